/*
 * Pushes cookies from a map of domain to name/value pairs into the com.tencent.smtt CookieManager,
 * writes them to storage, and clears cookies and local web data. syncWebCookie walks the outer map
 * and hands each non-empty domain to setDomainCookie. setDomainCookie writes each pair as a
 * "name=value" string and then persists the store. deleteWebViewCache removes all cookies, two
 * databases and two folders under the app cache directory, named by the constants below. All
 * members are static and the constructor throws.
 */
package com.zenvotia.webview.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.common.utils.CollectionUtil;
import com.zenvotia.common.utils.FileUtils;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

import java.io.File;
import java.util.Map;

public class CookieUtils {

    /**
     * Appended to the cache directory path in deleteWebViewCache; the leading slash lets plain
     * string concatenation form a child path.
     */
    public static final String WEBVIEW_CACHE_DIR = "/webviewCache";
    public static final String APP_CACAHE_DIR = "/webcache";

    /**
     * Cookie同步到WebView
     */
    public static void syncWebCookie(Map<String, Map<String, String>> cookieMap) {
        // An empty map returns before CookieManager is touched, so nothing is flushed either.
        if (CollectionUtil.isMapEmpty(cookieMap)) {
            return;
        }
        CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        for (Map.Entry<String, Map<String, String>> entry : cookieMap.entrySet()) {
            // Entries with an empty domain key are skipped; an empty inner map still reaches
            // setDomainCookie, which then only persists the store.
            if (TextUtils.isEmpty(entry.getKey())) {
                continue;
            }
            setDomainCookie(entry.getKey(), entry.getValue());
        }
    }

    /**
     * 设置Cookie
     */
    public static void setDomainCookie(String domain, Map<String, String> cookies) {
        CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        if (!CollectionUtil.isMapEmpty(cookies)) {
            for (Map.Entry<String, String> item : cookies.entrySet()) {
                // Pairs with an empty name or value are dropped; e.g. {"token":"ab", "uid":""}
                // writes only "token=ab" for the domain.
                if (!TextUtils.isEmpty(item.getKey()) && !TextUtils.isEmpty(item.getValue())) {
                    instance.setCookie(domain, item.getKey() + "=" + item.getValue());
                }
            }
        }
        // Below API 21 cookies are persisted through CookieSyncManager, which needs the
        // application context; from 21 on, CookieManager.flush() writes them.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(BaseApplication.getInstance().getApplicationContext()).sync();
        } else {
            instance.flush();
        }
    }

    /**
     * 退出登录情况cookie
     */
    public static void destroyWebCookie() {
        CookieManager.getInstance().removeAllCookie();
    }

    /**
     * 清除WebView缓存 如果不调用该方法会记录H5缓存
     */
    public static void deleteWebViewCache(Context ctx) {
        // CookieSyncManager is created first so that getInstance() below returns it; the sync
        // after removal persists the emptied cookie store.
        CookieSyncManager.createInstance(ctx);
        CookieManager.getInstance().removeAllCookie();
        //sync
        CookieSyncManager.getInstance().sync();

        // Database deletion errors are only printed, so the folder cleanup below still runs.
        try {
            ctx.deleteDatabase("webview.db");
            ctx.deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each folder is deleted only if it exists; e.g. the first path resolves to
        // <cacheDir>/webviewCache.
        File file = new File(ctx.getCacheDir().getAbsolutePath() + WEBVIEW_CACHE_DIR);
        if (file.exists()) {
            FileUtils.deleteFile(file);
        }
        File file1 = new File(ctx.getCacheDir().getAbsolutePath() + APP_CACAHE_DIR);
        if (file1.exists()) {
            FileUtils.deleteFile(file1);
        }
    }

    private CookieUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }
}
