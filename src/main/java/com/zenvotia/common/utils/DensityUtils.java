/*
 * Converts between dp, sp and pixels using the display metrics of the application instance, and
 * reports the device density. Methods that return int either truncate or round, as each one notes.
 */
package com.zenvotia.common.utils;

import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.zenvotia.common.base.BaseApplication;

/**
 * 窗口密度像素单位，转换工具
 */

public class DensityUtils {

    private final static String TAG = "DensityUtils";

    private DensityUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 将dp换算成像素.
     *
     * @param dp dp值
     * @return 像素
     */
    public static int dp2px(float dp) {
        // For example, at density 2.75, 10 dp gives 27.5, which is truncated here to 27.
        float value = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                BaseApplication.getInstance().getApplicationContext().getResources()
                        .getDisplayMetrics());
        return (int) value;
    }

    /**
     * Value of dp to value of px.
     *
     * @param dpValue 将dp转换成px
     * @return int
     */
    public static int dpToPx(float dpValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel, so the same 27.5 becomes 28.
        return (int) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dpValue,
                BaseApplication.getInstance().getApplicationContext().getResources()
                        .getDisplayMetrics()) + 0.5);
    }

    /**
     * Value of px to value of dp 返回dp.
     *
     * @param pxValue px
     * @return float
     */
    public static float pxToDp(int pxValue) {
        float scale = BaseApplication.getInstance().getApplicationContext().getResources()
                .getDisplayMetrics().density;
        return pxValue / scale;
    }


    /**
     * sp换算成像素
     *
     * @param spValue sp
     * @return float
     */
    public static float sp2px(float spValue) {
        float value = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                spValue,
                BaseApplication.getInstance().getApplicationContext().getResources()
                        .getDisplayMetrics());
        // The result is truncated to a whole pixel and then widened back to float, so 27.5 is
        // returned as 27.0.
        return (int) value;
    }

    /**
     * 像素转dp
     *
     * @param pxValue px
     * @return float
     */
    public static float px2dp(float pxValue) {
        final float scale = BaseApplication.getInstance().getApplicationContext().getResources()
                .getDisplayMetrics().density;
        return (pxValue / scale);
    }


    /**
     * px与dip转换
     *
     * @param pxValue px
     * @return int
     */
    public static int px2dp(int pxValue) {
        final float scale = BaseApplication.getInstance().getApplicationContext().getResources()
                .getDisplayMetrics().density;
        // The result is truncated: at density 2.75, 30 px gives 10.9, which becomes 10.
        return (int) (pxValue / scale);
    }

    /**
     * px与sp转换
     *
     * @param pxValue px
     * @return float
     */
    public static float px2sp(float pxValue) {
        final float scale = BaseApplication.getInstance().getApplicationContext().getResources()
                .getDisplayMetrics().scaledDensity;
        return (pxValue / scale);
    }

    /**
     * 获得当前设备Density(密度).
     *
     * @return float
     */
    public static float getDensity() {
        DisplayMetrics dm =
                BaseApplication.getInstance().getApplicationContext().getResources()
                        .getDisplayMetrics();
        // Each call writes the density to the log.
        LogUtils.infoMemory(TAG, "Density is " + dm.density);
        return dm.density;
    }

    /**
     * 获得当前设备DensityDpi(每英寸点数)
     *
     * @return int
     */
    public static int getDensityDpi() {
        DisplayMetrics dm =
                BaseApplication.getInstance().getApplicationContext().getResources()
                        .getDisplayMetrics();
        LogUtils.infoMemory(TAG, "DensityDpi is " + dm.densityDpi);
        return dm.densityDpi;
    }


}
