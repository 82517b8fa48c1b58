package com.zenvotia.webview.model;

import org.json.JSONObject;

/**
 * H5 通过 JSBridge.mutualMethod 传来的消息
 */
public class Mutual {
    public String method;
    /**
     * 自定义参数，由 WebViewPresenter.optCustom 从原始JSON读出
     */
    public transient JSONObject custom;
    public Common common;

    public static class Common {
        /**
         * 处理完后回调的 window 方法名
         */
        public String cbFuncName;
        public boolean needLogin;
    }
}
