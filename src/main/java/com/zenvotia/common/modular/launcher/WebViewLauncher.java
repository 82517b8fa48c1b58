/*
 * Starts the web view route with login, URL, title and share values packed into an SdBundle, once
 * ModuleManager confirms the web module. An Activity context starts it for a result with
 * WEBVIEW_REQUEST_CODE. Any other context gets FLAG_ACTIVITY_NEW_TASK, and a null context is
 * replaced by the BaseApplication application context.
 */
package com.zenvotia.common.modular.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.common.modular.LauncherPaths;
import com.zenvotia.common.modular.ModuleManager;
import com.zenvotia.common.modular.SdBundle;
import com.zenvotia.common.modular.SdRouter;

public class WebViewLauncher implements LauncherPaths {

    public static final int WEBVIEW_REQUEST_CODE = 0x02;
    public static final String KEY_LOGIN = "key_web_view_login";
    public static final String KEY_URL = "key_web_view_url";
    public static final String KEY_TITLE = "key_web_view_title";
    public static final String KEY_SHARE = "key_web_view_isShare";

    public static void launcherWebView(Context context, int flag, boolean login, String url, String title, boolean share) {
        if (!hasWebModule()) return;

        SdRouter sdRouter = SdRouter.newInstance("/webViewModule/act/start");

        if (context instanceof Activity) {
            if (flag != 0) {
                sdRouter = sdRouter.addFlag(flag);
            }

            // The boolean login and share values box to Boolean and go through the Serializable
            // overload of put. A null or empty url or title is left out of the bundle.
            sdRouter
                    .withBundle(
                            new SdBundle()
                                    .put(KEY_LOGIN, login)
                                    .put(KEY_URL, url)
                                    .put(KEY_TITLE, title)
                                    .put(KEY_SHARE, share)
                    )
                    .navigation((Activity) context, WEBVIEW_REQUEST_CODE);
        } else {

            // Starting from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so it is OR-ed
            // into any caller flag; for example, a flag of 0 becomes just FLAG_ACTIVITY_NEW_TASK.
            if (flag != 0) {
                flag = Intent.FLAG_ACTIVITY_NEW_TASK | flag;
            } else {
                flag = Intent.FLAG_ACTIVITY_NEW_TASK;
            }
            sdRouter = sdRouter.addFlag(flag);

            if (context == null) {
                context = BaseApplication.getInstance().getApplicationContext();
            }

            sdRouter
                    .withBundle(
                            new SdBundle()
                                    .put(KEY_LOGIN, login)
                                    .put(KEY_URL, url)
                                    .put(KEY_TITLE, title)
                                    .put(KEY_SHARE, share)
                    )
                    .navigation(context);
        }
    }
    private static boolean hasWebModule() {
        return ModuleManager.getInstance().hasModule(ModuleManager.WebModule);
    }
}
