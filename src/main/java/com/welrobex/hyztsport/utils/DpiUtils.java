/*
 * Converts between dp and pixels through the application-wide resources, and scales a value
 * against a design width using the screen's shorter side. It also reads the full screen width or
 * height in pixels. dpToPx and pxToDp need MyApplication's resources to be available, while the
 * other methods use the context passed in.
 */
package com.welrobex.hyztsport.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import com.welrobex.hyztsport.MyApplication;

public class DpiUtils {

    public static int dpToPx(float dp) {
        // applyDimension multiplies dp by density, and adding 0.5 rounds to nearest: 16dp at
        // density 3 gives 48.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                MyApplication.resources().getDisplayMetrics()) + 0.5);
    }

    public static float pxToDp(int px) {
        // Not rounded: 100px at density 3 returns 33.333...
        return px / MyApplication.resources().getDisplayMetrics().density;
    }

    public static int dpAdapt(Context context, float value) {
        return dpAdapt(context, value, 360);
    }

    public static int dpAdapt(Context context, float value, float design) {
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        int height = display.heightPixels;
        int width = display.widthPixels;
        float scale = display.density;
        // Both sides are converted to dp and the smaller is taken, so the result does not change
        // with orientation. For example, 1080x2340 at density 3 gives w = 360, and value 20 with
        // design 360 gives 20*360/360*3 + 0.5, which is 60.
        float x = height / scale;
        float y = width / scale;
        float w = x > y ? y : x;
        return (int) (value * w / design * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        int width;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Up to API 17 getMetrics is used. From API 18 getRealMetrics reports the whole physical
        // display, including areas such as the navigation bar that getMetrics leaves out.
        if (Build.VERSION.SDK_INT<= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getMetrics(dm);
        } else {
            wm.getDefaultDisplay().getRealMetrics(dm);
        }
        width = dm.widthPixels;
        return width;
    }

    public static int getScreenHeight(Context context) {
        int height = 0;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT<= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getMetrics(dm);
        } else {
            wm.getDefaultDisplay().getRealMetrics(dm);
        }
        height = dm.heightPixels;
        return height;
    }

}
