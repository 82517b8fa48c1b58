/*
 * Web view screen opened through the routing path below and built on SdWebViewActivity. It
 * supplies the JS bridge name, the user agent app name, cookie domains, an empty cookie map, and a
 * title bar whose text comes from the intent extra "key_web_view_title". File choosers opened by
 * the page only store their ValueCallback. onActivityResult later passes the returned Uri, or
 * null, to the stored callback, preferring the array form. The title-bar back button finishes the
 * screen after either opening MainActivity or setting RESULT_OK, while the system back key defers
 * to goBackOrFinish.
 */
package com.welrobex.hyztsport.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welrobex.hyztsport.MainActivity;
import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.util.StatusBarUtil;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.view.AdaptionSizeTextView;
import com.zenvotia.webview.model.Mutual;
import com.zenvotia.webview.model.UserAgent;
import com.zenvotia.webview.view.SdTenCentX5WebView;
import com.zenvotia.webview.view.SdWebViewActivity;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@Route(path = "/webViewModule/act/start")
public class MutualWebViewActivity extends SdWebViewActivity {
    /**
     * When true, the title-bar back button opens MainActivity instead of setting RESULT_OK.
     */
    private boolean needToMain = false;

    /**
     * Neither method opens a picker here; each only keeps the callback, which onResult answers
     * once a matching activity result arrives.
     */
    SdTenCentX5WebView.IFileChooser fileChooser = new SdTenCentX5WebView.IFileChooser() {

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            TextUtils.isEmpty(acceptType);
            mUploadCallbackAbove41 = uploadMsg;
        }

        @Override
        public void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            String[] params = fileChooserParams.getAcceptTypes();
            // Takes the first accept type, or an empty string when the page gave none.
            String type = (params == null || params.length <= 0 ? "" : params[0]);
            mUploadCallbackAbove5 = filePathCallback;
        }

    };
    /**
     * Pending upload callbacks; onResult answers the array form first, and the single-Uri form
     * only when the array form is unset.
     */
    private ValueCallback<Uri> mUploadCallbackAbove41;
    private ValueCallback<Uri[]> mUploadCallbackAbove5;
    private AdaptionSizeTextView mMTvTitle;
    private ImageView mMIvShare;
    private View mTitleBarView;
    /**
     * Request codes that onActivityResult checks to route a returned file to onResult.
     */
    private final int CHOOSE_FILE_REQUEST_CODE = 3;
    private final int REQUEST_CODE_RECORD_VIDEO = 2;
    private final int TYPE_VIDEO = 1;     //录制视频
    private final int TYPE_PIC = 2;   //照相
    private Toast toast;

    public final static String SCOPE = "all";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
    }

    @Override
    public String[] addCookieDomain() {
        return new String[]{".baidu.com", ".baidu.com"};
    }

    @Override
    public Map<String, String> getCookieMap() {


        return new HashMap<>();
    }

    @Override
    protected String getJsBridgeName() {
        // 设置 H5 桥名字
        return "JSBridge";
    }


    @Override
    protected void initListeners() {
        super.initListeners();
        Log.d(className, "[initListeners]...");
    }

    @Override
    public BasePresenter[] addCommonPresenter() {
        return null;
    }

    @Override
    protected Object getJsBridge() {
        // Each call creates a new bridge bound to this activity.
        return new SdWebViewBridge(this);
    }

    @Override
    protected UserAgent getAgentInfo() {
        UserAgent userAgent = new UserAgent();
        // Only appName is filled in; the other UserAgent fields keep their defaults.
        userAgent.appName = "ku_sai";
        return userAgent;
    }

    @Override
    public void onBackPressed() {
        // 如果需要自定义返回逻辑，请复写这个方法
        // ~ 对应页面的 后退事件
        goBackOrFinish();
    }

    public class SdWebViewBridge extends SdWebViewActivity.WebViewBridge {

        SdWebViewBridge(MutualWebViewActivity webViewActivity) {
            super(webViewActivity);
            // Holds the activity weakly, so the bridge does not keep it from being collected.
            activityRef = new WeakReference<>(webViewActivity);
        }

        @Override
        protected void onMutualReceived(Mutual mutual) {
            super.onMutualReceived(mutual);
            // mutual -->  JS --> Android
            String method = mutual.method;
            JSONObject custom = mutual.custom;
            // A message without a method name stops here.
            if (TextUtils.isEmpty(method)) return;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        //强制设置白底，黑字
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.common_eee));
        StatusBarUtil.StatusBarLightMode(this);
        initTitleBar();
        new AndroidBug5497Workaround(this);
    }


    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }


    @Override
    protected SdTenCentX5WebView.IFileChooser getFileChooser() {
        return fileChooser;
    }


    protected void initTitleBar() {
        // Inflated with no parent; addTitleBarView then attaches it to the screen.
        mTitleBarView = LayoutInflater.from(this).inflate(R.layout.mutual_title_layout, null);
        addTitleBarView(mTitleBarView);
        mMTvTitle = (AdaptionSizeTextView) mTitleBarView.findViewById(R.id.tv_title);
        mMTvTitle.setGravity(Gravity.CENTER);
        ImageView backimg = (ImageView) mTitleBarView.findViewById(R.id.iv_back);
        backimg.setVisibility(View.VISIBLE);
        mMIvShare = (ImageView) mTitleBarView.findViewById(R.id.iv_share);
        mMIvShare.setOnClickListener(v -> {
        });

        // Either opens the main page or reports RESULT_OK to the caller, then always finishes.
        backimg.setOnClickListener(view -> {
            if (needToMain) startMainPage();
            else setResult(Activity.RESULT_OK);
            finish();
        });

        mMIvShare.setVisibility(View.GONE);
        // A null or empty title leaves the text view's existing text, because showTitle skips it.
        String title = getIntent().getStringExtra("key_web_view_title");
        showTitle(title);

    }

    protected void showTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mMTvTitle.setText(title);
        }
    }

    /**
     * Builds a readable summary of a bridge message, adding the callback name and login flag only
     * when common is present.
     */
    private String mutual2Str(Mutual mutual) {
        if (mutual == null) return "";
        if (mutual.common != null) {
            return "method:" + mutual.method + " custom:" + mutual.custom + " Common.FuncName:" + mutual.common.cbFuncName
                    + " needLogin:" + mutual.common.needLogin;
        }
        return "method:" + mutual.method + " custom:" + mutual.custom;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Both request codes are handled alike: the intent's data Uri is used if present; a
        // cancelled pick with no intent yields null, which is still forwarded.
        if (requestCode == CHOOSE_FILE_REQUEST_CODE) {
            Uri uri = null;
            if (intent != null) {
                uri = intent.getData();
            }

            if (uri != null) {
                uri.toString();
            }

            onResult(uri);

        } else if (requestCode == REQUEST_CODE_RECORD_VIDEO) {
            Uri uri = null;
            if (intent != null) {
                uri = intent.getData();
            }

            if (uri != null) {
                uri.toString();
            }

            onResult(uri);
        }
    }

    /**
     * Null is still delivered to the waiting callback, so the page learns the choice was cancelled
     * rather than left pending.
     */
    private void onResult(Uri uri) {
        if (mUploadCallbackAbove5 != null) {
            if (uri != null) {
                mUploadCallbackAbove5.onReceiveValue(new Uri[]{uri});
            } else {
                mUploadCallbackAbove5.onReceiveValue(null);
            }
        } else if (mUploadCallbackAbove41 != null) {
            if (uri != null) {
                mUploadCallbackAbove41.onReceiveValue(uri);
            } else {
                mUploadCallbackAbove41.onReceiveValue(null);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void startMainPage() { // 这里可以直接 先关闭当前页面再打开首页，也可以结束所有页面再打开首页
        // Intent that opens the app's main screen.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

    }


}
