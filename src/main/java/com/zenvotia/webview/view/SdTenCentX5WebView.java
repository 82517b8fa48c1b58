/*
 * X5 WebView that applies its settings once from the constructor and logs each url given to
 * loadUrl. IFileChooser lets a host page take file picks in either the single-Uri or the Uri-array
 * callback form.
 */
package com.zenvotia.webview.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * 腾讯X5内核的WebView，配置与 SdWebView 相同
 */
public class SdTenCentX5WebView extends WebView {

    /**
     * 页面选择文件时的回调，由宿主页面处理
     */
    public interface IFileChooser {
        void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture);

        void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
    }

    public SdTenCentX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is the only constructor, the one used when inflating from XML, so views from
        // layouts get these settings.
        init(context);
    }

    /**
     * 初始化WebView的基本配置
     */
    private void init(Context context) {
        WebSettings webSetting = getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setGeolocationEnabled(true);
        // The path is the files directory joined to the constant with no separator added, so the
        // constant supplies any slash.
        webSetting.setDatabasePath(context.getFilesDir().getAbsolutePath() + SdWebView.WEBVIEW_CACHE_DIR);
        webSetting.setDatabaseEnabled(true);
        webSetting.setAppCachePath(context.getFilesDir().getAbsolutePath() + SdWebView.APP_CACAHE_DIR);
        webSetting.setAppCacheEnabled(true);
        // LOAD_DEFAULT uses cached resources when they are available and not expired, else the
        // network.
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        // Logged after the load is handed to the engine.
        Log.d("SdTenCentX5WebView", "[loadUrl] url:" + url);
    }
}
