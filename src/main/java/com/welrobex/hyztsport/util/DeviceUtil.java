/*
 * Reads the installed app's version name, version code and a meta-data channel value through the
 * application's PackageManager, and exposes the OS release, brand and model from android.os.Build.
 * Every method is static and keeps no state. Each package lookup gets the application from
 * MyApplication.getInstance() at call time, so it needs that instance to be available. getChannel
 * builds a tag from the brand and a version name taken from PackageInfoUtils.
 */
package com.welrobex.hyztsport.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.welrobex.hyztsport.MyApplication;
import com.zenvotia.common.utils.PackageInfoUtils;

/**
 * 设备相关的
 */
public class DeviceUtil {

    /**
     * 获取versionName
     *
     * @return versionName
     */
    public static String getVersionName() {
        PackageManager manager = MyApplication.getInstance().getPackageManager();
        ApplicationInfo app = MyApplication.getInstance().getApplicationInfo();
        try {
            PackageInfo info = manager.getPackageInfo(app.packageName, 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "Unknow";
    }

    /**
     * 获取versionCode
     *
     * @return versionCode
     */
    public static int getVersionCode() {
        // Stays 0 when the lookup fails, so callers get 0 and not an exception.
        int versionCode = 0;
        PackageManager packageManager = MyApplication.getInstance()
                .getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(MyApplication
                    .getInstance().getPackageName(), 0);
            versionCode = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * get channel name...
     *
     * @return channe name
     */
    public static String getChannelName() {
        // Stays null if the package manager, the application info or its meta-data bundle is
        // absent, or if the lookup throws.
        String packageName = null;
        try {
            PackageManager packageManager = MyApplication.getInstance()
                    .getPackageManager();
            if (packageManager != null) {
                ApplicationInfo info = packageManager
                        .getApplicationInfo(MyApplication.getInstance()
                                .getPackageName(), PackageManager.GET_META_DATA);
                if (info != null && info.metaData != null) {
                    packageName = info.metaData.getString("");
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageName;
    }

    /**
     * 当前Android 系统版本
     *
     * @return OS version
     */
    public static String getOSVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 当前系统的品牌
     *
     * @return OS Brand
     */
    public static String getOSBRand() {
        return android.os.Build.BRAND;
    }

    /**
     * 当前系统的型号
     *
     * @return OS Model
     */
    public static String getOSModel() {
        return android.os.Build.MODEL;
    }


    public static String getChannel() {
        // For example, brand "X" with version name "1.0" yields "app_anroid_X_1.0". The version
        // comes from PackageInfoUtils, not from getVersionName in this class.
        return "app_anroid_" + getOSBRand() + "_" + PackageInfoUtils.getVersionName();
    }
}
