/*
 * Declares the calls an H5 container view answers: cookie domains to use, extra cookies to add,
 * running a CbFunc in JavaScript, and three ways of reporting a JavaScript request as dealt with.
 */
package com.zenvotia.webview.view.contract;

import com.zenvotia.common.base.BaseViewContract;
import com.zenvotia.webview.model.CbFunc;

import org.json.JSONObject;

import java.util.Map;

/**
 * H5容器页面，由 WebViewPresenter 驱动
 */
public interface IWebView extends BaseViewContract {
    String[] addCookieDomain();

    void callJs(CbFunc cbFunc);

    void jsDisposeFinish();

    void jsDisposeFinishWithResult(JSONObject jsonStr, String action);

    void jsOtherDispose();

    void addExtraCookie(Map<String, String> cookie);
}
