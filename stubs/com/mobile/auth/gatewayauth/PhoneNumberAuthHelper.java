/*
 * Stand-in for the one-click phone login SDK (com.mobile.auth.gatewayauth, the carrier gateway
 * sign-in service), which no registry serves: the members the app calls only.
 *
 * The phone number the carrier would report is the setting "gatewayauth.phone" (a system
 * property). getLoginToken shows the auth page (a dialog with the masked number, the login button
 * and the views the app added) when a number is set, and fails with 600008 when none is. Tapping
 * the login button gives the token "pns:<phone>:<random>", which the API stand-in server's
 * oneclick/login exchanges for the number, once. Results reach the listener on the main thread.
 */
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PhoneNumberAuthHelper {
    public static final String PHONE_SETTING = "gatewayauth.phone";

    private static PhoneNumberAuthHelper instance;
    private final PnsReporter reporter = new PnsReporter();
    private final List<AuthRegisterViewConfig> views = new ArrayList<>();
    private TokenResultListener listener;
    private AuthUIConfig uiConfig;
    private String sdkInfo;
    private Dialog authPage;

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public void addAuthRegistViewConfig(String id, AuthRegisterViewConfig config) {
        views.add(config);
    }

    public void removeAuthRegisterViewConfig() {
        views.clear();
    }

    public void getLoginToken(Context context, int timeout) {
        final String phone = System.getProperty(PHONE_SETTING, "");
        // The timeout is only logged here and no timer runs, so this stub never fails a call for
        // taking too long, unlike the SDK, where the timeout in milliseconds bounds the wait for
        // the token.
        reporter.log("getLoginToken timeout=" + timeout);
        if (TextUtils.isEmpty(sdkInfo) || TextUtils.isEmpty(phone) || !(context instanceof Activity)) {
            deliver(false, TokenRet.toJson("600008", "移动网络未开启", null));
            return;
        }
        main().post(() -> showAuthPage((Activity) context, phone));
    }

    private void showAuthPage(Activity activity, String phone) {
        if (activity.isFinishing()) {
            deliver(false, TokenRet.toJson("600002", "唤起授权页失败", null));
            return;
        }
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView number = new TextView(activity);
        number.setText(phone.length() >= 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        page.addView(number);
        Button login = new Button(activity);
        login.setText("本机号码一键登录");
        login.setOnClickListener(v -> deliver(true, TokenRet.toJson("600000", "获取token成功",
                "pns:" + phone + ":" + UUID.randomUUID())));
        page.addView(login);
        for (AuthRegisterViewConfig config : views) {
            if (config.view.getParent() instanceof ViewGroup) {
                ((ViewGroup) config.view.getParent()).removeView(config.view);
            }
            page.addView(config.view);
        }
        authPage = new Dialog(activity);
        authPage.requestWindowFeature(Window.FEATURE_NO_TITLE);
        authPage.setContentView(page);
        authPage.setOnCancelListener(d -> deliver(false, TokenRet.toJson("700000", "用户取消登录", null)));
        Window window = authPage.getWindow();
        authPage.show();
        if (window != null && uiConfig != null && uiConfig.dialogBottom) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (uiConfig.dialogHeightDp * activity.getResources().getDisplayMetrics().density));
        }
        deliver(true, TokenRet.toJson("600001", "唤起授权页成功", null));
    }

    public void quitLoginPage() {
        main().post(() -> {
            if (authPage != null && authPage.isShowing()) {
                authPage.dismiss();
            }
            authPage = null;
        });
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    private void deliver(boolean success, String ret) {
        main().post(() -> {
            TokenResultListener l = listener;
            if (l != null) {
                if (success) {
                    l.onTokenSuccess(ret);
                } else {
                    l.onTokenFailed(ret);
                }
            }
        });
    }
}
