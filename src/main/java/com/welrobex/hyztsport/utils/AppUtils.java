/*
 * Static helpers that convert between dp and pixels using the context's display density. They also
 * read the window's width or height in pixels from the default display.
 */
package com.welrobex.hyztsport.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class AppUtils {
    public static int dp2px(Context context, float dp) {
        final float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception ex) {
            return (int) dp;
        }
        // Adding 0.5 before the int cast rounds positive values to nearest: 10dp at density 2.75
        // gives 27.5 + 0.5, truncated to 28.
        return (int) (dp * scale + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        final float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception ex) {
            return (int) px;
        }
        // Same rounding: 100px at density 3 gives 33.33 + 0.5, truncated to 33.
        return (int) (px / scale + 0.5f);
    }

    /**
     * 获取手机宽像素
     */
    public static int getPhoneWidthPixels(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // Without a window manager the new metrics are never filled, so the returned value is
        // whatever an unfilled DisplayMetrics holds.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        }

        return metrics.widthPixels;
    }

    /**
     * 获取手机高像素
     */
    public static int getPhoneHeightPixels(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        }

        return metrics.heightPixels;
    }
}
