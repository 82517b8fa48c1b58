/*
 * Starts WeChat authorization by sending an Intent to the WeChat package, with the app id, this
 * app's package, the scope and the state as extras, and reads the answer Intent's extras with
 * matching keys. Both calls use the same WxInfo, so the state sent by loginWX is the one
 * getAuthCode requires back.
 */
package com.zenvotia.common.weixin.presenter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.common.utils.SdToast;
import com.zenvotia.common.weixin.model.WxInfo;

/**
 * 微信授权登录：loginWX 请微信授权；微信把结果（授权 code）交给本应用的 wxapi.WXEntryActivity，
 * 由 getAuthCode 读出。
 */
public class WXPresenter {
    public static final String WX_PACKAGE = "com.tencent.mm";
    public static final String ACTION_SEND_AUTH = "com.tencent.mm.action.SEND_AUTH";
    public static final String EXTRA_APP_ID = "_wxapi_appid";
    public static final String EXTRA_CALLER_PACKAGE = "_wxapi_caller_package";
    public static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
    public static final String EXTRA_SCOPE = "_wxapi_sendauth_req_scope";
    public static final String EXTRA_REQ_STATE = "_wxapi_sendauth_req_state";
    public static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    public static final String EXTRA_CODE = "_wxapi_sendauth_resp_token";
    public static final String EXTRA_RESP_STATE = "_wxapi_sendauth_resp_state";
    public static final int COMMAND_SENDAUTH = 1;
    public static final int ERR_OK = 0;

    private final WxInfo wxInfo;

    public WXPresenter(WxInfo wxInfo) {
        this.wxInfo = wxInfo;
    }

    /**
     * 拉起微信授权，scope 为 snsapi_userinfo。没有安装微信时只提示。
     */
    public void loginWX() {
        // The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed to start
        // an activity from it.
        Context context = BaseApplication.getInstance();
        Intent intent = new Intent(ACTION_SEND_AUTH);
        intent.setPackage(WX_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_COMMAND_TYPE, COMMAND_SENDAUTH);
        intent.putExtra(EXTRA_APP_ID, wxInfo.getAppId());
        intent.putExtra(EXTRA_CALLER_PACKAGE, context.getPackageName());
        intent.putExtra(EXTRA_SCOPE, "snsapi_userinfo");
        intent.putExtra(EXTRA_REQ_STATE, wxInfo.getState());
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SdToast.showNormal("请先安装微信");
        }
    }

    /**
     * The auth code of WeChat's answer, or null when the user refused, the answer is not to an
     * auth request, or its state is not the one this request sent.
     */
    public String getAuthCode(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        // Each check rejects one case: a missing command type reads as 0 and fails the auth check,
        // a missing error code defaults to -1, and a state that differs from the one sent, or is
        // absent, fails the equals test.
        if (extras == null || extras.getInt(EXTRA_COMMAND_TYPE) != COMMAND_SENDAUTH
                || extras.getInt(EXTRA_ERR_CODE, -1) != ERR_OK
                || !wxInfo.getState().equals(extras.getString(EXTRA_RESP_STATE))) {
            return null;
        }
        // This may still be null if the answer has no code extra.
        return extras.getString(EXTRA_CODE);
    }
}
