package com.welrobex.hyztsport.util;

/**
 * 获取用户信息类
 */
public class UserInfoUtil {
    /**
     * The result is always the fixed text " zenvotia--#", leading space included.
     */
    public static String getUserAgent() {
        StringBuilder sb = new StringBuilder();
        sb.append(" zenvotia").append("-");
        String channelName = "";
        sb.append(channelName);
        sb.append("-");
        sb.append("#");
        return sb.toString();
    }
}
