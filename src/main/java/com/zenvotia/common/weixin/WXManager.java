/*
 * Holds one process-wide WXPresenter built from the WxInfo passed to createInstance.
 */
package com.zenvotia.common.weixin;

import com.zenvotia.common.weixin.model.WxInfo;
import com.zenvotia.common.weixin.presenter.WXPresenter;

/**
 * 微信登录入口：createInstance 设定应用信息，getWXPresenter 发起授权并读取微信回调。
 */
public class WXManager {
    private static WXManager instance;
    private final WXPresenter wxPresenter;

    private WXManager(WxInfo wxInfo) {
        wxPresenter = new WXPresenter(wxInfo);
    }

    public static void createInstance(WxInfo wxInfo) {
        // Each call replaces the instance, while presenters fetched earlier keep the old WxInfo.
        instance = new WXManager(wxInfo);
    }

    /**
     * Null until createInstance has run.
     */
    public static WXPresenter getWXPresenter() {
        return instance == null ? null : instance.wxPresenter;
    }
}
