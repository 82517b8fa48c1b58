/*
 * A WebView subclass that applies one fixed set of settings in init(), which every constructor
 * calls, and logs each loadUrl and reload. It enables JavaScript, DOM storage, database storage
 * and the application cache. The storage paths sit under the app files directory plus the folder
 * constants below. It also turns on zoom, file access and geolocation, and from API 21 it uses
 * compatibility mode for mixed content.
 */
package com.zenvotia.webview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

/**
 * 用于设置拓展功能的WebView
 */
public class SdWebView extends WebView {

    public static final String BRIDGE_NAME = "JSBridge";

    /**
     * Appended to getFilesDir() in init(); CookieUtils holds constants with the same names but
     * resolves them against the cache directory.
     */
    public static final String WEBVIEW_CACHE_DIR = "/webviewCache";
    public static final String APP_CACAHE_DIR = "/webcache";


    public SdWebView(Context context) {
        super(context);
        init(context);
    }

    public SdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SdWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The four-argument super constructor exists only from API 21, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SdWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * 初始化WebView的基本配置
     */
    @SuppressLint("WrongConstant")
    private void init(Context context) {
        WebSettings webSetting = getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        // 设置自适应屏幕
        webSetting.setUseWideViewPort(true); // 将图片调整到适合webView的大小
        webSetting.setSupportMultipleWindows(false);
        // 启用地理定位
        webSetting.setGeolocationEnabled(true);

        // Long.MAX_VALUE sets no practical limit on the application cache size.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);

        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        //开启database storage API功能
        webSetting.setDatabasePath(context.getFilesDir().getAbsolutePath() + WEBVIEW_CACHE_DIR);
        webSetting.setDatabaseEnabled(true);

        //开启Application Cache功能
        webSetting.setAppCachePath(context.getFilesDir().getAbsolutePath() + APP_CACAHE_DIR);
        webSetting.setAppCacheEnabled(true);

        //排版适应屏幕
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //缓存模式
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);

        // setMixedContentMode is only available from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //    http 与 https 混合加载
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // This static call turns off remote debugging for every WebView in the process, not only
        // this one.
        setWebContentsDebuggingEnabled(false);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
    }


    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        Log.d("SdWebView", "[loadUrl] url:" + url);
    }

    @Override
    public void reload() {
        super.reload();
        // Uses the same tag and "[loadUrl]" prefix as loadUrl, so reloads appear alongside loads
        // in the log.
        Log.d("SdWebView", "[loadUrl] reload");
    }
}
