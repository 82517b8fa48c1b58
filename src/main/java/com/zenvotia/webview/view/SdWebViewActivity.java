/*
 * Hosts an X5 web page whose subclasses supply the JavaScript bridge, user-agent info, cookies and
 * URL parameters. Setup follows the base activity hooks: initData binds the views and attaches the
 * clients, initTouchListener extends the user agent, and initListeners either loads the URL or
 * sends the user to login first. Requests from the page arrive through WebViewBridge.mutualMethod,
 * which stores the parsed Mutual on the presenter, and callJs later reads that Mutual's callback
 * name to answer the page. Login results and token checks are passed back to the page through
 * presenter calls, and the presenter's urlList follows the page history used for back navigation.
 */
package com.zenvotia.webview.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;

import com.zenvotia.common.base.BaseActivity;
import com.zenvotia.common.common.Constant;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.common.modular.business.TokenContract;
import com.zenvotia.common.modular.launcher.LoginLauncher;
import com.zenvotia.common.modular.provider.ProviderManager;
import com.zenvotia.common.utils.CollectionUtil;
import com.zenvotia.common.utils.JsonUtils;
import com.zenvotia.common.utils.LogUtils;
import com.zenvotia.common.utils.PackageInfoUtils;
import com.zenvotia.common.utils.StringUtils;
import com.zenvotia.webview.R;
import com.zenvotia.webview.model.CbFunc;
import com.zenvotia.webview.model.Mutual;
import com.zenvotia.webview.model.UserAgent;
import com.zenvotia.webview.model.UserAgentAll;
import com.zenvotia.webview.presenter.WebViewPresenter;
import com.zenvotia.webview.util.CookieUtils;
import com.zenvotia.webview.view.contract.IWebView;
import com.tencent.smtt.sdk.ValueCallback;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SdWebViewActivity extends BaseActivity<WebViewPresenter> implements TokenContract.View, IWebView {
    public SdTenCentX5WebView webView;

    public HProgressBarLoading scheduleProgressBar;
    /**
     * Holds the user agent last built by initTouchListener, and getUserAgent returns it as is; it
     * stays empty when getAgentInfo returns null or building the JSON fails.
     */
    public String getUserAgentStr = "";

    @Override
    protected void beforeInitView() {
        super.beforeInitView();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Registers this activity as the token provider's view, so that refreshSucceed,
        // refreshFailed and isTokenExpired receive the results of token checks.
        ProviderManager.getInstance().getTokenProvider().injectView(this);
    }

    public abstract String[] addCookieDomain();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public WebViewPresenter getPresenter() {
        return new WebViewPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        webView = (SdTenCentX5WebView) findViewById(R.id.web_view);
        scheduleProgressBar = (HProgressBarLoading) findViewById(R.id.schedule_progress);
        // Must run after both views are looked up, because initWebView passes the progress bar
        // into the clients.
        initWebView();

        webView.requestFocus();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    protected void initTouchListener() {
        super.initTouchListener();
        UserAgent useAgent = getAgentInfo();
        if(null != useAgent) {
            // Starts from the engine's default agent, or from an empty string when there is none,
            // so the app's marker is appended to it rather than replacing it.
            String ua = StringUtils.isEmpty(webView.getSettings().getUserAgentString())
                    ? "" : webView.getSettings().getUserAgentString();

            StringBuilder builder = new StringBuilder(ua);
            // The result has the form <default agent>welrobex-<JSON object>-#, where the JSON
            // carries type native, platform android, the app name and the version name.
            builder.append("welrobex-");
            UserAgentAll allAttr = new UserAgentAll();
            allAttr.type = "native";
            allAttr.platform = "android";
            allAttr.appName = useAgent.appName;

            JSONObject jsonObject;
            try {
                // Converts the Gson output into a JSONObject so the version name can be added as
                // an extra key; on a JSON error the method returns, and both the settings and
                // getUserAgentStr keep their earlier values.
                String str = JsonUtils.Gson2String(allAttr);
                jsonObject = new JSONObject(str);
                jsonObject.put("version", PackageInfoUtils.getVersionName());
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            builder.append(jsonObject.toString());
            builder.append("-#");
            getUserAgentStr = builder.toString();
            webView.getSettings().setUserAgentString(builder.toString());

        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        String url = getIntent().getStringExtra("key_web_view_url");
        // Without a URL extra, no cookies are synced and nothing is loaded.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        //用户是否需要登录
        boolean isNeedLogin = getIntent().getBooleanExtra("key_web_view_login", false);
        // When the page requires login and the user is not logged in, login is launched instead of
        // the page, and the outcome arrives in onActivityResult.
        if (isNeedLogin && !TokenManager.getInstance().isLogin()) {
            LoginLauncher.launcherLogin(this, Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            // Cookies from getCookieMap go through the presenter and are synced before the load,
            // so the first request carries them.
            CookieUtils.syncWebCookie(presenter.setCookieMap(getCookieMap()));
            cookieAndLoad(url);
        }
    }

    /**
     * 获取user agent
     * @return
     */
    public String getUserAgent() {
        return getUserAgentStr;
    }

    /**
     * 获取user agent 信息
     * @return
     */
    protected abstract UserAgent getAgentInfo();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login request is handled; each result code is reported to the page, and on
        // cancel or failure noneLogin may also step back off the login page.
        if ( requestCode == LoginLauncher.LOGIN_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                //登录成功
                presenter.jsDistribute(CbFunc.Common.ActionType.SUCCEED);
            } else if (resultCode == RESULT_CANCELED) {
                presenter.jsDistribute(CbFunc.Common.ActionType.CANCEL);
                //用户取消登录
                noneLogin();
            } else if (resultCode == Constant.ACTIVITY_RESULT_LOGIN_FAILED) {
                presenter.jsDistribute(CbFunc.Common.ActionType.FAILED);
                noneLogin();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            ViewParent viewParent = webView.getParent();
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(webView);
            }
        }
        webView.stopLoading();
        webView.removeJavascriptInterface("JSBridge");
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.clearView();
        webView.removeAllViews();
        webView.destroy();
    }

    protected void initWebView() {
        // getFileChooser returns null here unless a subclass overrides it.
        webView.setWebChromeClient(new SdWebChromeClient(scheduleProgressBar, getFileChooser()));
        webView.setWebViewClient(new SdWebViewClient(scheduleProgressBar));
        // Both the bridge object and the name it is exposed under in JavaScript come from the
        // subclass.
        webView.addJavascriptInterface(getJsBridge(), getJsBridgeName());
    }

    /**
     * cookie注入和加载webView内容
     *
     * @param url
     */
    private void cookieAndLoad(String url) {
        // Appends the subclass's addUrlParams, which are null by default, through the presenter
        // and then loads the result.
        loadUrl(presenter.appendUrlParams(url, addUrlParams()));
    }

    /**
     * 执行Url
     *
     * @param url
     */
    protected void loadUrl(String url) {
        presenter.loadUrl(url);
    }

    /**
     * 添加标题栏
     *
     * @param view
     */
    protected void addTitleBarView(View view) {
        // The layout must contain a FrameLayout with id titlebar_container; each added view is
        // stacked over any earlier ones.
        FrameLayout titleBar = (FrameLayout) this.findViewById(R.id.titlebar_container);
        titleBar.addView(view);
    }

    /**
     * 作为后退按钮行为
     */
    protected void goBackOrFinish() {
        // Each back step drops the last entry of urlList, matching the entry
        // SdWebViewClient.onPageStarted adds, so the list keeps following the history; with no
        // history left, the activity finishes with RESULT_OK.
        if (webView.canGoBack()) {
            if (!CollectionUtil.isCollectionEmpty(presenter.urlList)) {
                presenter.urlList.remove(presenter.urlList.size() - 1);
            }
            webView.goBack();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    protected SdTenCentX5WebView.IFileChooser getFileChooser() {
        return null;
    }

    protected abstract String getJsBridgeName();

    protected abstract Object getJsBridge();

    protected void onUrlChanged(String url) {

    }

    /**
     * cookie 域值 H5
     * @return
     */
    public Map<String, String> getCookieMap() {
        // Defaults to null; subclasses override this to supply cookies for the page.
        return null;
    }

    /**
     * 追加参数
     * @return
     */
    public Map<String, String> addUrlParams() {
        // Defaults to null; subclasses override this to supply query parameters added to the URL.
        return null;
    }


    /**
     * 获取用户信息，刷新token成功
     */
    @Override
    public void refreshSucceed() {
        presenter.jsLogin(CbFunc.Common.ActionType.SUCCEED);
    }

    /**
     * 获取用户信息，刷新token失败
     */
    @Override
    public void refreshFailed() {
        goBackOrFinish();
    }

    @Override
    public void isTokenExpired(boolean isTokenExpired) {
        // An expired token is refreshed when a login exists, with the result arriving in
        // refreshSucceed or refreshFailed, and otherwise login is started; a valid token counts as
        // success at once.
        if (isTokenExpired) {
            if (TokenManager.getInstance().isLogin()) {
                ProviderManager.getInstance().getTokenProvider().refreshToken();
            } else {
                LoginLauncher.launcherLogin(this, 32768);
            }
        } else {
            refreshSucceed();
        }
    }

    /**
     * 登录页在url栈中时返回
     */
    private void noneLogin() {
        // Leaves the page only when the login page URL from jsLoginNew is in urlList; for example,
        // with urlList [A, loginUrl], one goBackOrFinish is done.
        if (!CollectionUtil.isCollectionEmpty(presenter.urlList)) {
            if (presenter.urlList.contains(presenter.jsLoginNew())) {
                goBackOrFinish();
            }
        }
    }

    /**
     * JsBridge
     */
    public static class WebViewBridge {
        /**
         * A weak reference, so the bridge held by the web view does not keep a destroyed activity
         * reachable.
         */
        protected WeakReference<SdWebViewActivity> activityRef;

        public WebViewBridge(SdWebViewActivity webActivity) {
            activityRef = new WeakReference<>(webActivity);
        }

        @JavascriptInterface
        public final void mutualMethod(final String jsonStr) {
            Log.d(SdWebViewActivity.class.getSimpleName(), "[mutualMethod] jsonStr:" + jsonStr);
            if (activityRef == null) {
                return;
            }
            SdWebViewActivity webActivity = activityRef.get();
            if (null == webActivity) {
                return;
            }
            // The parsed request is stored on the presenter so that callJs can later read its
            // callback name; when parsing gives null, only onMutualReceived runs, and it receives
            // null.
            webActivity.presenter.mutual = JsonUtils.fromJson(jsonStr, Mutual.class);
            if (webActivity.presenter.mutual == null) {
                onMutualReceived(webActivity.presenter.mutual);
                return;
            }
            // The presenter's custom handling receives the raw JSON rather than the parsed object.
            webActivity.presenter.optCustom(jsonStr);//自定义操作
            // Requests flagged needLogin check the token when the user is logged in, with the
            // answer arriving in isTokenExpired, or launch login otherwise; any other request is
            // reported as succeeded at once.
            if (null != webActivity.presenter.mutual.common
                    && webActivity.presenter.mutual.common.needLogin) {
                if (TokenManager.getInstance().isLogin()) {
                    ProviderManager.getInstance().getTokenProvider().isTokenExpired();
                } else {
                    LoginLauncher.launcherLogin(webActivity, Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
            } else {
                webActivity.presenter.jsDistribute(CbFunc.Common.ActionType.SUCCEED);
            }

            // The subclass hook runs after the presenter has been notified.
            onMutualReceived(webActivity.presenter.mutual);
        }

        /**
         * 在方法mutualMethod最后回调这个方法
         *
         * @param mutual
         */
        protected void onMutualReceived(Mutual mutual) {

        }
    }

    /**
     * js分发事件结束
     */
    public void jsDisposeFinish() {}

    /**
     * js分发事件结束
     *
     * @param jsonStr
     * @param action
     */
    public void jsDisposeFinishWithResult(final JSONObject jsonStr, String action) {}

    /**
     * js分发自定义处理(拓展)
     */
    public void jsOtherDispose() {}

    /**
     * js
     *
     * @param cbFunc
     */
    public void callJs(CbFunc cbFunc) {
        String text = null;
        // With no stored request or no common block, text stays null and no script is sent.
        if (null != presenter.mutual && null != presenter.mutual.common) {
            text = presenter.mutual.common.cbFuncName;
        }

        if (!TextUtils.isEmpty(text)) {
            // Calls the page function only if it exists; for cbFuncName onResult the script is
            // javascript: window.onResult && window.onResult({...}), with the Gson form of cbFunc
            // as the argument.
            String script = "javascript: window." + text + " && window."
                    + text + "(" + JsonUtils.Gson2String(cbFunc) + ")";
            webView.evaluateJavascript(script, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String result) {
                    LogUtils.debug(className, "value: " + result);
                }
            });
        }
    }

    @Override
    public Resources getResources() {//禁止app字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Resets any fontScale other than 1 back to 1, so text ignores the system font size
        // setting; for example, a system scale of 1.3 becomes 1.
        if (resources != null && configuration.fontScale != 1) {//非默认值
            configuration.fontScale = 1;
            if (Build.VERSION.SDK_INT >= 17) {
                // On API 17 and later, the resources come from a context built with the changed
                // configuration, and scaledDensity is set to density times 1.
                Context context = createConfigurationContext(configuration);
                resources = context.getResources();

                displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale;
            } else {
                resources.updateConfiguration(configuration, displayMetrics);
            }
        }
        return resources;
    }

    public void addExtraCookie(Map<String, String> cookie) {}
}
