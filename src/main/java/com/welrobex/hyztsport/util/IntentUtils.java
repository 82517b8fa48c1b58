/*
 * Starts activities: the splash screen, the in-app web view with a URL and title passed as extras,
 * any given activity class, or an arbitrary intent after checking that it resolves. gotoActivity
 * adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, since a non-activity context
 * cannot start into an existing task. startIntent reports success as a boolean and does not throw.
 */
package com.welrobex.hyztsport.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.welrobex.hyztsport.splash.SplashActivity;
import com.welrobex.hyztsport.webview.MutualWebViewActivity;

public class IntentUtils {

    public static final void startSplashActivity(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        context.startActivity(intent);
    }

    public static final void startWebViewActivity(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, MutualWebViewActivity.class);
        intent.putExtra("key_web_view_url", url);
        intent.putExtra("key_web_view_title", title);
        activity.startActivity(intent);
    }

    public static final void gotoActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 启动一个intent
     * @param context
     * @param intent
     * @return 是否启动成功
     */
    public static boolean startIntent(@NonNull Context context, @NonNull Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        // resolveActivity with MATCH_DEFAULT_ONLY confirms that a default-category handler exists,
        // so an intent nothing can handle returns false without reaching startActivity. Any
        // exception thrown while starting is printed and also yields false.
        if (packageManager != null && packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            try {
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
