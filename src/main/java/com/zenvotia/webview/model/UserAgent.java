package com.zenvotia.webview.model;

/**
 * 写入 user agent 的应用信息
 */
public class UserAgent {
    public String appName;
}
