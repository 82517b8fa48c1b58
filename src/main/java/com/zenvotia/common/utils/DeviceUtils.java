/*
 * Reads device and screen facts through the application instance: build model and brand, telephony
 * and Wi-Fi identifiers, Android ID, display size, SDK level, language and screen-size class.
 * getDeviceId tries four identifier getters in a fixed order and returns the first one that is not
 * empty. Telephony identifiers are read only when hasPermission reports READ_PHONE_STATE.
 */
package com.zenvotia.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.zenvotia.common.base.BaseApplication;

/**
 * Device related tools, such as: mobile phone brand, mobile phone model, IMEI, IMSI, MAC, etc.
 */

public final class DeviceUtils {
    /**
     * 禁止实例化
     */
    private DeviceUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Get the model name of mobile phone
     *
     * @return String the model of phone
     */
    public static String getModel() {
        return android.os.Build.MODEL;
    }

    /**
     * Get the manufacturer name（BRAND）
     *
     * @return String 手机制造商
     */
    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * IMEI(国际移动设备识别码)
     *
     * @return String
     */
    public static String getIMEI() {
        TelephonyManager tm =
                (TelephonyManager) BaseApplication.getInstance()
                        .getApplicationContext()
                        .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = null;
        if (hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            if (tm != null) {
                // Without the permission or the service, imei stays null, and the caller gets ""
                // rather than null.
                imei = tm.getDeviceId();
            }
        }
        return (imei == null) ? "" : imei;
    }

    private static boolean hasPermission(String permission) {
        // Before API 23, permissions are granted at install time, so they are treated as granted
        // without a runtime check.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || (BaseApplication.getInstance().getApplicationContext()
                .checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * IMSI（国际移动用户识别号）
     *
     * @return String IMSI
     */
    public static String getIMSI() {
        TelephonyManager tm =
                (TelephonyManager) BaseApplication.getInstance().getApplicationContext()
                        .getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = (tm == null || !hasPermission(Manifest.permission.READ_PHONE_STATE))
                ? null : tm.getSubscriberId();
        return (imsi == null) ? "" : imsi;
    }

    /**
     * 返回手机MAC地址，获取不到时返回null。开启了系统安全性限制的手机可能返回假的
     * Mac地址 02:00:00:00:00:00
     */
    public static String getMac() {
        WifiManager wifiManager =
                (WifiManager) BaseApplication.getInstance().getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
        // Unlike the other identifier getters, this returns null, not "", when Wi-Fi info is
        // unavailable.
        return wifiInfo != null ? wifiInfo.getMacAddress() : null;
    }

    /**
     * get android id
     *
     * @return String android id
     */
    public static String getAndroidId() {
        String android_id = "";
        Context context = BaseApplication.getInstance().getApplicationContext();
        if (context != null) {
            android_id =
                    android.provider.Settings.Secure.getString(
                            context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(android_id)) {
                // A null from Settings.Secure becomes "", so callers can rely on a non-null
                // result.
                android_id = "";
            }
        }
        return android_id;
    }

    /**
     * 依次尝试android id、IMEI、IMSI、MAC，返回第一个非空值
     */
    public static String getDeviceId() {
        String device_id = "";

        // The order is Android ID, then IMEI, then IMSI, then MAC. Appending to "" just returns
        // the first value found, and "" is returned when all four are empty or null.
        String android_id = getAndroidId();
        if (!TextUtils.isEmpty(android_id)) {
            device_id += android_id;
            return device_id;
        }

        String imei_id = getIMEI();
        if (!TextUtils.isEmpty(imei_id)) {
            device_id += imei_id;
            return device_id;
        }

        String imsi_id = getIMSI();
        if (!TextUtils.isEmpty(imsi_id)) {
            device_id += imsi_id;
            return device_id;
        }

        String mac_id = getMac();
        if (!TextUtils.isEmpty(mac_id)) {
            device_id += mac_id;
            return device_id;
        }

        return device_id;
    }

    public static String getScreenString() {
        WindowManager wm =
                (WindowManager) BaseApplication.getInstance()
                        .getApplicationContext()
                        .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        int screenHeight = outMetrics.heightPixels;
        int density = outMetrics.densityDpi;

        // The format is width*height*dpi in pixels, for example "1080*2340*440".
        return screenWidth + "*" + screenHeight + "*" + density;
    }

    /**
     * 安卓版本号
     */
    public static int getOSVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    /**
     * 获取手机语言
     *
     * @return 手机语言
     */
    public static String getLanguage() {
        Configuration configuration =
                BaseApplication.getInstance()
                        .getApplicationContext()
                        .getResources()
                        .getConfiguration();
        if (configuration != null && configuration.locale != null) {
            // This is the language code only, such as "zh", with no country part.
            return configuration.locale.getLanguage();
        }
        return "";
    }

    public static boolean isPad() {
        // The size bits of screenLayout are masked and compared by value, so both LARGE and XLARGE
        // screens count as a pad.
        boolean largeScreen =
                (BaseApplication.getInstance().getResources().getConfiguration().screenLayout
                        & Configuration.SCREENLAYOUT_SIZE_MASK)
                        >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        return largeScreen;
    }
}
