/*
 * Controls navigation inside the X5 web view for SdWebViewActivity. Addresses starting with http
 * or ftp load in the view itself, while tel: links and every other scheme go to the system as a
 * VIEW intent, with a toast when no app can open them. Each newly started page is appended to the
 * hosting activity presenter's urlList, which goBackOrFinish trims. A failed main-frame load hides
 * the view and shows the progress bar.
 */
package com.zenvotia.webview.view;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

public class SdWebViewClient extends WebViewClient {

    /**
     * 跳转打开第三方应用的URL特征
     */
    private static final CharSequence OPEN_OTHER_APP = "platformapi/startApp";
    /**
     * 微信支付的URL
     */
    private static final String WECHAT_PAY_URL = "https://wx.tenpay.com";
    /**
     * 微信支付场景以H5打开APP会以type跳转
     */
    private static final String WECHAT_PAY_URL_TYPE_HOST = "https://payapp.weixin.qq.com";
    /**
     * 微信文件的URL
     */
    private static final String WECHAT_FILE_URL = "weixin://";
    /**
     * 未安装微信支付
     */
    private static final String UN_INSALL_WECHAT = "weixin://wap/pay?";
    /**
     * 模拟微信支付填入referer
     */
    private static final String REFERER = "Referer";
    private static final String REFERER_URL = "https://pay.example";

    private final String TAG = this.getClass().getSimpleName();
    /**
     * Made visible again by errorOperation when a main-frame load fails.
     */
    protected HProgressBarLoading progressBar;

    public SdWebViewClient(HProgressBarLoading progressBar) {
        this.progressBar = progressBar;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d(TAG, "[shouldOverrideUrlLoading] url:" + url);

        // Empty URLs fall back to the SDK's default handling.
        if (TextUtils.isEmpty(url)) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        //处理电话链接
        if (url.startsWith("tel:")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(view.getContext(), "手机还没有安装支持打开此网页的应用！", Toast.LENGTH_SHORT).show();
            }
            return true;
        } else if (url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp")) {
            return false;
        } else {
            //处理其他自定义scheme
            try {
                // Any other scheme, such as a custom app scheme, is offered to whichever installed
                // app can view it.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(view.getContext(), "手机还没有安装支持打开此网页的应用！", Toast.LENGTH_SHORT).show();
            }

            // Returns true even when no app was found, so the view never tries to load the scheme
            // itself.
            return true;
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        // 记录打开的页面轨迹
        SdWebViewActivity context = (SdWebViewActivity) webView.getContext();

        if (context != null && context.presenter != null) {
            List<String> urlList = context.presenter.urlList;
            // Adds the URL unless it equals the last entry, so restarting the same page leaves the
            // list unchanged; for example, reloading B with urlList [A, B] keeps [A, B].
            if (urlList != null
                    && (urlList.size() == 0 || !TextUtils.equals(url, urlList.get(urlList.size() - 1)))) {
                urlList.add(url);
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Only main-frame errors trigger errorOperation; sub-resource failures are ignored.
        if (request.isForMainFrame()) {
            errorOperation(view);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancels loading on any SSL error, so such a page is not shown.
        handler.cancel();
    }

    private void errorOperation(WebView view) {
        view.setVisibility(View.INVISIBLE);

        // Shows the progress bar only if it is INVISIBLE; a bar that is GONE stays hidden.
        if (View.INVISIBLE == progressBar.getVisibility()) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

}
