/*
 * Looks up this app's own PackageInfo through the application context on every call and reads
 * versionName or versionCode from it. It falls back to "Unknow" or 0 when the lookup fails.
 */
package com.zenvotia.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zenvotia.common.base.BaseApplication;

/**
 * 本应用的版本信息(app 里 util.DeviceUtil 的 getVersionName/getVersionCode 与此相同，公共库里以此为准)
 */
public class PackageInfoUtils {

    private PackageInfoUtils() {
    }

    private static PackageInfo packageInfo() {
        Context context = BaseApplication.getInstance().getApplicationContext();
        try {
            // Flags 0 asks only for the basic fields, which include the version. A
            // NameNotFoundException is printed and becomes null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @return versionName，取不到时为 "Unknow"
     */
    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "Unknow" : info.versionName;
    }

    /**
     * @return versionCode，取不到时为 0
     */
    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }
}
