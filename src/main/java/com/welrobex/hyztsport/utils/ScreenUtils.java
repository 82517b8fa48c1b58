/*
 * Scales a dp or sp value by the ratio of the screen's shorter side in dp to a design width, 360
 * by default. It also reads the full display width or height in pixels.
 */
package com.welrobex.hyztsport.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {
	public static int dpAdapt(Context context, float value) {
		return dpAdapt(context, value, 360);
	}

	public static int dpAdapt(Context context, float value, float design) {
		DisplayMetrics display = context.getResources().getDisplayMetrics();
		int height = display.heightPixels;
		int width = display.widthPixels;
		float scale = display.density;
		float x = height / scale;
		float y = width / scale;
		float w = x > y ? y : x;
		// For example, a 720x1280 screen at density 2 gives w = 360, and value 16 with design 360
		// gives 16*360/360*2 + 0.5 = 32.5, truncated to 32 px.
		return (int) (value * w / design * scale + 0.5f);
	}

	/**
	 * 返回屏幕宽度，单位Pixel
	 */
	public static int getScreenWidth(Context context) {
		int width;
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// From API 18 getRealMetrics covers the whole display including system bars, while API 17
		// and below use getMetrics. wm must be non-null here.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			wm.getDefaultDisplay().getMetrics(dm);
		} else {
			wm.getDefaultDisplay().getRealMetrics(dm);
		}
		width = dm.widthPixels;
		return width;
	}

	/**
	 * 返回屏幕高度，单位Pixel
	 */
	public static int getScreenHeight(Context context) {
		int height = 0;
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			wm.getDefaultDisplay().getMetrics(dm);
		} else {
			wm.getDefaultDisplay().getRealMetrics(dm);
		}
		height = dm.heightPixels;
		return height;
	}

	/**
	 * 按屏幕较短边(dp)与设计宽度的比例缩放sp值
	 */
	public static int spAdapt(Context context, float value, float design) {
		DisplayMetrics display = context.getResources().getDisplayMetrics();
		int height = display.heightPixels;
		int width = display.widthPixels;
		float scale = display.density;
		float x = height / scale;
		float y = width / scale;
		float w = x > y ? y : x;
		// Unlike dpAdapt, the result is not multiplied by density, so it stays a scaled sp value
		// rather than pixels. For example, 14 with w = 411.4 and design 360 gives about 16.0 +
		// 0.5, truncated to 16.
		return (int) (value * w / design + 0.5f);
	}
}
