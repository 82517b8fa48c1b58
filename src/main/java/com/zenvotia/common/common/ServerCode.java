/*
 * Numeric codes compared against server responses. 99997 and 99999 are custom network and
 * connection errors, and the success status is a mutable static.
 */
package com.zenvotia.common.common;

/**
 * 服务器返回错误码
 */
public class ServerCode {
    //======errorCode====
    public static int SERVIER_SUCCED_STATUS = 200;

    public static final int UNLOGIN = 20102;
    /**
     * 登录过期
     */
    public static final int TOKEN_PAST = 20205;

    /**
     * 自定义链接错误
     */
    public static final int ERR_COMMON_CUSTOM_ERROR_NETWORK = 99997;
    public static final int ERR_COMMON_CUSTOM_ERROR_CONNECT = 99999;
}
