/*
 * Holds the string keys for login details, login type, install and crash markers, and the two
 * tokens in key-value storage. TokenManager reads and writes the TOKEN and REFRESH_TOKEN keys
 * through SpUtils.
 */
package com.zenvotia.common.common;

public class SpKey {
    //登录信息
    public static final String KEY_CRYPTO_USER_ID = "user_cryptoUserId";
    public static final String KEY_USER_ID = "user_userId";
    public static final String KEY_ACCOUNT = "user_account";
    public static final String KEY_MOBILE = "user_mobile";
    public static final String KEY_NICK_NAME = "user_nickname";
    public static final String KEY_GENDER = "user_gender";
    public static final String KEY_HEAD_URL = "user_headImgUrl";
    public static final String KEY_USER_VERIFYSTATUS = "user_verify_status";
    public static final String KEY_BIND_MOBILE = "user_bind_mobile";
    public static final String KEY_BIND_WX = "user_bind_wx";
    // 第三方登录的open id
    public static final String KEY_LOGIN_OPEN_ID = "wx_open_id";
    // 登录类型:微信1,手机号2
    public static final String KEY_TYPE = "user_login_type";
    /**
     * These two are the values written under KEY_TYPE, not storage keys themselves.
     */
    public static final String KEY_TYPE_LOGIN_WX = "1";
    public static final String KEY_TYPE_LOGIN_MOBILE = "2";
    // 是否第一次注册
    public static final String KEY_IS_FIRST_REGISTER = "is_first_register";
    //是否安装过app
    public static final String KEY_INSTALLED = "is_installed";
    public static final String APP_START_TIME = "app_start_time";
    public static final String KEY_CRASH_TIME = "crash_time";
    public static final String KEY_OCCUR_CRASH = "occur_crash";
    public static final String KEY_CRASH_SAME_TIMES = "crash_times";
    // token
    public static final String TOKEN = "sdToken";
    /**
     * Stored together with TOKEN in the cache_userinfo store.
     */
    public static final String REFRESH_TOKEN = "refreshToken";
}
