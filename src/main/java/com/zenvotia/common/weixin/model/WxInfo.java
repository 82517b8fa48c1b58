/*
 * Immutable holder; WXPresenter sends both values with the auth request and compares the state on
 * the answer.
 */
package com.zenvotia.common.weixin.model;

/**
 * 微信开放平台应用信息：appId，以及授权请求带上的 state（微信原样带回，用来认出自己发出的请求）。
 */
public class WxInfo {
    private final String appId;
    private final String state;

    public WxInfo(String appId, String state) {
        this.appId = appId;
        this.state = state;
    }

    public String getAppId() {
        return appId;
    }

    public String getState() {
        return state;
    }
}
