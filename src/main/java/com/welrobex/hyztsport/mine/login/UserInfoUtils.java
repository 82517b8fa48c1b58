/*
 * Stores the signed-in user's profile in a preferences store named "cache_userinfo" and reads it
 * back, while the login token is kept separately through TokenManager. savaLocal and savaLocalAll
 * write a LoginEntity's fields and its token. getUserInfo builds a new LoginEntity from the stored
 * strings and the current token. The typed getters and setters read and write any key in the same
 * store, and clear removes only the token.
 */
package com.welrobex.hyztsport.mine.login;

import android.text.TextUtils;

import com.welrobex.hyztsport.mine.login.entity.LoginEntity;
import com.welrobex.hyztsport.mine.login.entity.RegisterBean;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.common.utils.SpUtils;

public class UserInfoUtils {


    /**
     * Needs a non-null user with a non-null register object, because every field is read without a
     * check. Empty fields are written as empty strings, and the open id is not written here.
     */
    public static void savaLocal(LoginEntity user) {
        SpUtils.getInstance().initSp("cache_userinfo")
                .putData("user_nickname", TextUtils.isEmpty(user.getRegister().getNickName()) ? "" : user.getRegister().getNickName())
                .putData("user_headImgUrl", TextUtils.isEmpty(user.getRegister().getHeadimgUrl()) ? "" : user.
                        getRegister().getHeadimgUrl())
                .putData("user_account", TextUtils.isEmpty(user.getRegister().getAccount()) ? "" : user.getRegister().getAccount()).
                putData("user_mobile", TextUtils.isEmpty(user.getRegister().getAccount()) ? "" : user.getRegister().getAccount())
                .putData("is_first_register", user.getRegister().isFirstRegister());
        // The token is saved after the profile fields, through TokenManager rather than the
        // "cache_userinfo" store.
        TokenManager.getInstance().saveToken(user.getToken());
    }

    /**
     * 保存用户名  用户头像可能为空
     */
    public static void savaLocalAll(LoginEntity user) {
        // When the register object is missing, the profile keys keep their old values and only the
        // token is updated below.
        if (user != null && user.getRegister() != null) {
            SpUtils.getInstance().initSp("cache_userinfo")
                    .putData("user_nickname", TextUtils.isEmpty(user.getRegister().getNickName()) ? "" : user.getRegister().getNickName())
                    .putData("wx_open_id", TextUtils.isEmpty(user.getOpenId()) ? "" : user.getOpenId())
                    .putData("user_headImgUrl", TextUtils.isEmpty(user.getRegister().getHeadimgUrl()) ? "" : user.
                            getRegister().getHeadimgUrl())
                    .putData("user_account", TextUtils.isEmpty(user.getRegister().getAccount()) ? "" : user.getRegister().getAccount())
                    .putData("user_mobile", TextUtils.isEmpty(user.getRegister().getPhone()) ? "" : user.getRegister().getPhone())
                    .putData("is_first_register", user.getRegister().isFirstRegister());
        }
        // Kept apart from the check above so the token is still saved when the user has no
        // register object.
        if (user != null) {
            TokenManager.getInstance().saveToken(user.getToken());
        }
    }

    /**
     * 获取头像和用户名  以及token
     */
    public static LoginEntity getUserInfo() {
        SpUtils spUtils = SpUtils.getInstance().initSp("cache_userinfo");
        LoginEntity userInfo = new LoginEntity();
        RegisterBean registerBean = new RegisterBean();
        registerBean.setHeadimgUrl(spUtils.getStringData("user_headImgUrl", ""));
        registerBean.setNickName(spUtils.getStringData("user_nickname", ""));
        registerBean.setPhone(spUtils.getStringData("user_mobile", ""));
        userInfo.setRegister(registerBean);
        userInfo.setToken(TokenManager.getInstance().getToken());
        userInfo.setOpenId(spUtils.getStringData("wx_open_id", ""));
        return userInfo;
    }


    public static String getStringData(String fieldName) {
        SpUtils spUtils = SpUtils.getInstance().initSp("cache_userinfo");
        String result = spUtils.getStringData(fieldName, "");
        return result;
    }

    public static void setStringData(String fieldName, String data) {
        SpUtils spUtils = SpUtils.getInstance().initSp("cache_userinfo");
        spUtils.putData(fieldName, data);
    }

    public static void setIntData(String fieldName, int data) {
        SpUtils spUtils = SpUtils.getInstance().initSp("cache_userinfo");
        spUtils.putData(fieldName, data);
    }

    public static int getIntData(String fieldName) {
        SpUtils spUtils = SpUtils.getInstance().initSp("cache_userinfo");
        // A missing key returns 1, not 0, so callers cannot tell "unset" from a stored 1.
        int result = spUtils.getIntData(fieldName, 1);
        return result;
    }

    public static boolean getBooleanData(String fieldName) {
        SpUtils spUtils = SpUtils.getInstance().initSp("cache_userinfo");
        // A missing key returns false.
        boolean result = spUtils.getBooleanData(fieldName, false);
        return result;
    }

    public static void setBooleanData(String fieldName, boolean data) {
        SpUtils spUtils = SpUtils.getInstance().initSp("cache_userinfo");
        spUtils.putData(fieldName, data);
    }

    /**
     * Only the token is removed, so after this call getUserInfo still returns the cached nickname,
     * head image and phone, with the token that TokenManager now holds.
     */
    public static void clear() {
        TokenManager.getInstance().clearToken();
    }
}
