/*
 * Plain data fields with no logic; each may be null.
 */
package com.zenvotia.webview.model;

/**
 * user agent 中的全部属性，序列化为JSON
 */
public class UserAgentAll {
    public String type;
    public String platform;
    public String appName;
}
