/*
 * Drives an HProgressBarLoading from page-load progress, passes page titles to the hosting
 * SdWebViewActivity and hands file-chooser requests to the IFileChooser given to the constructor.
 * Progress under 80 is shown directly. The first report at 80 or above starts a timed animation
 * whose end listener calls the activity's presenter.finishOperation(), and a report of 100 cancels
 * the animation and calls finishOperation() at once. The isContinue flag ties these steps together
 * so that one load starts one animation. File chooser calls only log when no chooser was given.
 */
package com.zenvotia.webview.view;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.zenvotia.common.utils.NetworkInfoUtils;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class SdWebChromeClient extends WebChromeClient {
    private final String TAG = getClass().getSimpleName();
    private HProgressBarLoading scheduleProgressBar;
    /**
     * True while the 80-and-above animation runs; reset in its end listener only when the activity
     * and its presenter are present.
     */
    private boolean isContinue = false;
    private SdTenCentX5WebView.IFileChooser mFileChooser;

    public SdWebChromeClient(HProgressBarLoading progressBarLoading, SdTenCentX5WebView.IFileChooser fileChooser) {
        scheduleProgressBar = progressBarLoading;
        mFileChooser = fileChooser;
    }

    /**
     * 进度变化监听器
     */
    @Override
    public void onProgressChanged(final WebView view, int progress) {
        // With no network the method returns here, so neither the bar nor finishOperation() is
        // driven while offline.
        super.onProgressChanged(view, progress);
        if (!NetworkInfoUtils.isNetworkConnected()) {
            return;
        }
        // Only INVISIBLE is switched back; a bar set to GONE stays hidden.
        if (View.INVISIBLE == scheduleProgressBar.getVisibility()) {
            scheduleProgressBar.setVisibility(View.VISIBLE);
        }
        if (progress == 100) {
            scheduleProgressBar.cancelProgressAnim();
            // The view's context must be an SdWebViewActivity here, or the cast throws.
            SdWebViewActivity sdWebViewActivity = (SdWebViewActivity) view.getContext();
            if (sdWebViewActivity != null && sdWebViewActivity.presenter != null) {
                sdWebViewActivity.presenter.finishOperation();
            }

        } else if (progress >= 80) {
            // Later reports such as 85 or 95 return here, so the running animation is not
            // restarted; e.g. a first report of 82 starts it from 82 with duration 2000.
            if (isContinue) {
                return;
            }
            isContinue = true;
            scheduleProgressBar.setProgressAnim(progress, 2000, new HProgressBarLoading.OnEndListener() {
                @Override
                public void onEnd() {
                    if (view.getContext() != null) {
                        SdWebViewActivity sdWebViewActivity = (SdWebViewActivity) view.getContext();
                        if (sdWebViewActivity != null && sdWebViewActivity.presenter != null) {
                            sdWebViewActivity.presenter.finishOperation();
                            isContinue = false;
                        }
                    }
                }
            });
        } else {
            // Below 80 the bar shows the reported value directly.
            scheduleProgressBar.setNormalProgress(progress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        Context context = view.getContext();
        // Titles from any other host context are ignored.
        if (context instanceof SdWebViewActivity) {
            SdWebViewActivity sdWebViewActivity = (SdWebViewActivity) context;
            if (sdWebViewActivity != null) {
                sdWebViewActivity.onUrlChanged(title);
            }
        }
    }

    @Override
    public void openFileChooser( ValueCallback<Uri > uploadFile, String acceptType, String capture) {
        super.openFileChooser(uploadFile, acceptType, capture);
        Log.d(TAG, "[openFileChooser] ....");
        if (null != mFileChooser) {
            mFileChooser.openFileChooser(uploadFile, acceptType, capture);
        }
    }

    /**
     * Overload without the capture argument; it only logs and does not reach mFileChooser.
     */
    public void openFileChooser( ValueCallback uploadMsg, String acceptType ) {
        Log.d( TAG, "openFileChoose( ValueCallback uploadMsg, String acceptType )" );
    }


    @Override
    public boolean onShowFileChooser( WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams ) {
        Log.d(TAG, "[onShowFileChooser] webView");
        if (null != mFileChooser) {
            // Returning true tells the WebView that the chooser will answer filePathCallback;
            // false leaves the request to the WebView.
            mFileChooser.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            return true;
        } else {
            return false;
        }
    }

}
