/*
 * Logic behind the page container. It builds per-domain cookie maps carrying the login token,
 * loads urls into an SdWebViewActivity while recording them in urlList, and handles the bridge
 * message held in mutual. optCustom reads the message's custom object and hands control to the
 * view, then jsDistribute, or jsLogin after a login, sends a CbFunc back and tells the view the
 * message is done. Most methods do nothing when no view is attached or the view is not an
 * SdWebViewActivity.
 */
package com.zenvotia.webview.presenter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.webview.model.CbFunc;
import com.zenvotia.webview.model.Mutual;
import com.zenvotia.webview.view.SdWebViewActivity;
import com.zenvotia.webview.view.contract.IWebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * H5容器的逻辑：加载记录、cookie、JS消息的分发与回调
 */
public class WebViewPresenter extends BasePresenter<IWebView> {
    /**
     * 当前处理中的JS消息
     */
    public Mutual mutual;
    /**
     * 已加载的url栈
     */
    public List<String> urlList = new ArrayList<>();
    /**
     * 要求登录时所在的页面
     */
    private String loginUrl;

    /**
     * 每个cookie域都写入这些cookie，登录后带上token
     */
    public Map<String, Map<String, String>> setCookieMap(Map<String, String> cookies) {
        // A copy, so the caller's map is not changed.
        Map<String, String> all = cookies == null ? new HashMap<>() : new HashMap<>(cookies);
        if (TokenManager.getInstance().isLogin()) {
            all.put("token", TokenManager.getInstance().getToken());
        }
        Map<String, Map<String, String>> cookieMap = new HashMap<>();
        if (getView() != null) {
            getView().addExtraCookie(all);
            for (String domain : getView().addCookieDomain()) {
                // Every domain maps to the same map object, so any later change to it shows under
                // all domains.
                cookieMap.put(domain, all);
            }
        }
        return cookieMap;
    }

    public String appendUrlParams(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // appendQueryParameter encodes keys and values: page?a=1 with b set to "x y" becomes
            // page?a=1&b=x%20y.
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    public void loadUrl(String url) {
        if (!(getView() instanceof SdWebViewActivity)) {
            return;
        }
        // Recorded before loading; the last entry is what optCustom takes as the login page.
        urlList.add(url);
        ((SdWebViewActivity) getView()).webView.loadUrl(url);
    }

    /**
     * 读出消息的自定义参数；要求登录时记下当前页面
     */
    public void optCustom(String jsonStr) {
        try {
            // mutual must already be set; a parse error or a missing custom object leaves custom
            // null.
            mutual.custom = new JSONObject(jsonStr).optJSONObject("custom");
        } catch (JSONException e) {
            mutual.custom = null;
        }
        if (mutual.common != null && mutual.common.needLogin && !urlList.isEmpty()) {
            loginUrl = urlList.get(urlList.size() - 1);
        }
        if (getView() != null) {
            getView().jsOtherDispose();
        }
    }

    /**
     * 把处理结果回调给H5
     */
    public void jsDistribute(String actionType) {
        if (getView() == null) {
            return;
        }
        CbFunc cbFunc = new CbFunc();
        // A null mutual gives a null method.
        cbFunc.method = mutual == null ? null : mutual.method;
        cbFunc.common = new CbFunc.Common();
        cbFunc.common.actionType = actionType;
        if (CbFunc.Common.ActionType.SUCCEED.equals(actionType) && TokenManager.getInstance().isLogin()) {
            cbFunc.common.token = TokenManager.getInstance().getToken();
        }
        getView().callJs(cbFunc);
        getView().jsDisposeFinish();
    }

    /**
     * 登录（或刷新token）之后：先把新token写入cookie，再回调H5
     */
    public void jsLogin(String actionType) {
        if (getView() instanceof SdWebViewActivity) {
            // Cookies are rewritten before the callback, so the page already has the new token in
            // its cookies when it hears the result.
            com.zenvotia.webview.util.CookieUtils.syncWebCookie(setCookieMap(((SdWebViewActivity) getView()).getCookieMap()));
        }
        jsDistribute(actionType);
    }

    public String jsLoginNew() {
        // Returns an empty string, never null, when no login page was recorded.
        return TextUtils.isEmpty(loginUrl) ? "" : loginUrl;
    }

    /**
     * 页面加载完成，收起进度条
     */
    public void finishOperation() {
        // INVISIBLE keeps the bar's layout space.
        if (getView() instanceof SdWebViewActivity && ((SdWebViewActivity) getView()).scheduleProgressBar != null) {
            ((SdWebViewActivity) getView()).scheduleProgressBar.setVisibility(View.INVISIBLE);
        }
    }
}
