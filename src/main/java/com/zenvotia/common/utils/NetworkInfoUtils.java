/*
 * Reads the active network from the ConnectivityManager of the BaseApplication context. Both
 * public checks query it afresh, so each answer reflects the moment of the call.
 */
package com.zenvotia.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenvotia.common.base.BaseApplication;

/**
 * 网络状态
 */
public class NetworkInfoUtils {

    public enum NETWORK_TYPE {NONE, WIFI, MOBILE}

    private NetworkInfoUtils() {
    }

    private static NetworkInfo activeNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getInstance()
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and a missing active network both give null, which the callers below
        // treat as no connection.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isNetworkConnected() {
        NetworkInfo info = activeNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 当前网络类型：无网络、WIFI，其余(移动网络等)为 MOBILE
     */
    public static NETWORK_TYPE getAPNType() {
        NetworkInfo info = activeNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_TYPE.NONE;
        }
        // Any connected type other than Wi-Fi, for example Ethernet, is reported as MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_TYPE.WIFI : NETWORK_TYPE.MOBILE;
    }
}
