package com.welrobex.hyztsport.match;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.welrobex.hyztsport.api.SportRetro;
import com.welrobex.hyztsport.home.fragment.HomeFragment;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.common.http.base.BaseRetro;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/** What the match tests share: the stand-in server, a logged-in user, waiting and reading the screen. */
public final class MatchTests {
    private MatchTests() {
    }

    /** A fresh server from the seed, with the app pointed at it and logged out. */
    public static ApiServer startServer() throws Exception {
        ApiServer server = new ApiServer(ApiServer.DEFAULT_SEED).start(0);
        System.setProperty(SportRetro.API_URL_PROPERTY, server.baseUrl());
        BaseRetro.clear();
        TokenManager.getInstance().clearToken();
        HomeFragment.sysId = "";
        return server;
    }

    /** Logs a seed user in as the login screen does: by saving the token the server gave. */
    public static void login(String token) {
        TokenManager.getInstance().saveToken(token);
    }

    /** Runs the main looper until the condition holds (answers come back from the server's threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    private static long lastTap;

    /** A tap that comes as a person's would, not within the app's fast-click window (1.2 s) of the last one. */
    public static void tap(View view) {
        long wait = lastTap + 1300 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        lastTap = System.currentTimeMillis();
        view.performClick();
    }

    /** Lays the window out at phone size, so list rows are drawn. */
    public static View layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** The texts of the shown TextViews under a view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out, null);
        return out;
    }

    /** The shown TextView with exactly this text, or null. */
    public static TextView find(View view, String text) {
        List<TextView> found = new ArrayList<>();
        collect(view, null, found);
        for (TextView t : found) {
            if (text.contentEquals(t.getText())) {
                return t;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts, List<TextView> views) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            if (texts != null) texts.add(((TextView) view).getText().toString());
            if (views != null) views.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts, views);
            }
        }
    }

    /** The texts of the dialogs showing now. */
    public static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                out.addAll(texts(dialog.getWindow().getDecorView()));
            }
        }
        return out;
    }

    /** The text of the toast shown last, plain or drawn by a custom view. */
    public static String toastText() {
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null) {
            return text;
        }
        Toast toast = ShadowToast.getLatestToast();
        return toast == null || toast.getView() == null ? null : String.join("", texts(toast.getView()));
    }
}
