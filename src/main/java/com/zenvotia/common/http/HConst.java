/*
 * Holds the request-logging switch and the base URLs. BASE_API_URL_HZ and BASE_API_URL_CHOU are
 * each built as protocol + "api" + host suffix. Because their two suffixes are equal, both URLs
 * come out identical.
 */
package com.zenvotia.common.http;

public class HConst {
    /**
     * 是否显示请求log
     */
    public static final boolean HTTP_LOG_ENABLE = true;

    /**
     * BASE_API 前的协议
     */
    public static final String BASE_API_PROTOCOL = "https://";

    /**
     * 接口的Host前缀
     */
    public static final String HOST_API = "api";

    /**
     * 接口的Host域名
     */
    public static final String HOST_HUZHU = ".baidu.com";
    public static final String HOST_CHOU = ".baidu.com";
    public static final String HOST_LOG = "log";

    /**
     * huzhu base请求URL
     */
    public static final String BASE_API_URL_HZ = BASE_API_PROTOCOL + HOST_API + HOST_HUZHU;

    /**
     * 筹筹base URL
     */
    public static final String BASE_API_URL_CHOU = BASE_API_PROTOCOL + HOST_API + HOST_CHOU;

    /**
     * 微信BASE URL，对接微信SDK使用
     */
    public static final String BASE_WX_URL = "https://api.weixin.qq.com";

    public enum API_TYPE {WX, CUSTOM}
}
