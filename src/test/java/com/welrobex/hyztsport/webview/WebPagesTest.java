/*
 * Runs the app's web screens under Robolectric against a local API server started for each test,
 * with the token cleared first. The about test loads a static page and also fetches its URL over
 * HTTP to check what the server serves. The container tests open MutualWebViewActivity through
 * WebViewLauncher from a bare host activity, then replay the started intent into a real build of
 * the activity. The bridge test calls the page's bridge directly with JSON and reads each answer
 * back as the last JavaScript the shadow WebView evaluated.
 */
package com.welrobex.hyztsport.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.main.StaticWebViewActivity;
import com.welrobex.hyztsport.mine.login.LoginActivity;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.common.modular.launcher.WebViewLauncher;
import com.zenvotia.webview.view.SdWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import start.Screens;
import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Static pages from the app's web host, and the H5 container opened through its route with the JS
 * bridge answering the page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        // Every test starts logged out. The bridge test saves a token only before its last call.
        TokenManager.getInstance().clearToken();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aboutPageLoadsFromTheWebHost() throws Exception {
        // The from extra picks which static page and which title StaticWebViewActivity shows.
        Intent intent = new Intent().putExtra("from", "about");
        StaticWebViewActivity page = Robolectric.buildActivity(StaticWebViewActivity.class, intent).setup().get();
        assertEquals("关于", ((TextView) page.findViewById(R.id.tv_public_title)).getText().toString());
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // The URL is passed as the failure message, so a wrong host shows up in the report.
        assertTrue(url, url.startsWith(server.baseUrl()));
        try (InputStream in = new URL(url).openStream()) {
            // A Scanner with \A as delimiter reads the whole stream as one token, so the check
            // covers the full page the server returns.
            assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("<title>关于</title>"));
        }
    }

    @Test
    public void routeOpensTheContainerAndABridgeCallThatNeedsLoginGetsTheLoginResult() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String url = server.baseUrl() + "h5/activity.html";
        // The launcher starts the container for a result from the host, which is why the intent is
        // taken with getNextStartedActivityForResult.
        WebViewLauncher.launcherWebView(host, 0, false, url, "活动", false);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(MutualWebViewActivity.class.getName(), started.intent.getComponent().getClassName());

        MutualWebViewActivity web = Robolectric.buildActivity(MutualWebViewActivity.class, started.intent).setup().get();
        assertEquals("活动", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // the page gets the window below the title bar
        shadowOf(Looper.getMainLooper()).idle();
        View webView = web.findViewById(R.id.web_view);
        assertTrue(webView.getHeight() > 0 && webView.getTop() >= web.findViewById(R.id.titlebar_container).getBottom());
        ShadowWebView page = shadowOf((WebView) web.webView.getView());
        assertEquals(url, page.getLastLoadedUrl());
        // The user agent carries a JSON fragment that names the platform.
        assertTrue(web.getUserAgent().contains("\"platform\":\"android\""));

        // the page asks for something that needs login: the login route opens
        bridge(web).mutualMethod("{\"method\":\"signUp\",\"custom\":{\"id\":7},\"common\":{\"cbFuncName\":\"onSignUp\",\"needLogin\":true}}");
        Intent login = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(7, web.presenter.mutual.custom.getInt("id"));

        // the user backs out: the page's callback hears CANCEL
        shadowOf(web).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertTrue(page.getLastEvaluatedJavascript().contains("window.onSignUp({\"method\":\"signUp\",\"common\":{\"actionType\":\"CANCEL\""));

        // a call that needs no login is answered at once
        bridge(web).mutualMethod("{\"method\":\"share\",\"common\":{\"cbFuncName\":\"onShare\",\"needLogin\":false}}");
        assertTrue(page.getLastEvaluatedJavascript().contains("window.onShare({\"method\":\"share\",\"common\":{\"actionType\":\"SUCCEED\""));

        // this time the user logs in: SUCCEED
        bridge(web).mutualMethod("{\"method\":\"signUp\",\"common\":{\"cbFuncName\":\"onSignUp\",\"needLogin\":true}}");
        login = shadowOf(web).getNextStartedActivityForResult().intent;
        // RESULT_OK from the login screen turns the pending call's answer into SUCCEED.
        shadowOf(web).receiveResult(login, Activity.RESULT_OK, null);
        assertTrue(page.getLastEvaluatedJavascript().contains("window.onSignUp({\"method\":\"signUp\",\"common\":{\"actionType\":\"SUCCEED\""));

        // logged in, the token is checked through the token provider, then SUCCEED with the token
        TokenManager.getInstance().saveToken("tk-r20001");
        bridge(web).mutualMethod("{\"method\":\"signUp\",\"common\":{\"cbFuncName\":\"onSignUp\",\"needLogin\":true}}");
        assertTrue(Screens.waitFor(() -> page.getLastEvaluatedJavascript().contains("\"actionType\":\"SUCCEED\",\"token\":\"tk-r20001\""), 10_000));
    }

    @Test
    public void telLinkWithoutADialerAndAFailedImageLeaveThePageUp() {
        // With checkActivities set to true, starting an intent that no activity resolves throws,
        // as a real device without a dialer would.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app here handles tel:
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewLauncher.launcherWebView(host, 0, false, server.baseUrl() + "h5/activity.html", "活动", false);
        MutualWebViewActivity web = Robolectric.buildActivity(MutualWebViewActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        WebView page = (WebView) web.webView.getView();
        WebViewClient client = shadowOf(page).getWebViewClient();

        // Returning true means the client handled the tel: link itself. With no app to open it,
        // the client shows a toast and does not throw.
        assertTrue(client.shouldOverrideUrlLoading(page, "tel:075512345678"));
        assertEquals("手机还没有安装支持打开此网页的应用！", ShadowToast.getTextOfLatestToast());

        // an image of the page fails to load: the page stays
        WebResourceRequest image = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null);
        // The proxy answers false for boolean methods such as isForMainFrame and null for all
        // others, so this is a subresource's error. The error argument itself is null.
        client.onReceivedError(page, image, null);
        assertEquals(View.VISIBLE, web.webView.getVisibility());
    }

    private static SdWebViewActivity.WebViewBridge bridge(MutualWebViewActivity web) {
        // SdWebViewBridge is an inner class, so it is created with web.new and tied to that
        // activity. The cast exposes mutualMethod as the page would call it.
        Object bridge = web.new SdWebViewBridge(web);
        assertNotNull(bridge);
        return (SdWebViewActivity.WebViewBridge) bridge;
    }
}
