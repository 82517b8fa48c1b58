/*
 * Shared keys, values and activity result codes. The non-final ints and loadingLibraryClass are
 * mutable statics that any code may reassign.
 */
package com.zenvotia.common.common;

public class Constant {
    public static final String H5_CHANNEL_KEY = "channel";
    public static final String PLATFORM_KEY = "platform";

    public static final int REQUEST_IMMEDIATE_CONNECT_TIMES = 2;

    /**
     * 分享失败
     */
    public static int ACTIVITY_RESULT_SHARE_FAILED = 2;
    /**
     * 登录失败
     */
    public static int ACTIVITY_RESULT_LOGIN_FAILED = 3;

    public static final String PLATFORM_VALUE = "android";

    public static Class loadingLibraryClass;

    public static final String COOKIE = "Cookie";


}
