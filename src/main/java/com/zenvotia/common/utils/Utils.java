/*
 * Static helpers for process detection and the channel string built from the device brand and the
 * PackageInfoUtils version name. They also cover activity theme and orientation checks, and class
 * reflection that finds generic type arguments and separates plain value types from beans.
 */
package com.zenvotia.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Process;

import com.zenvotia.common.base.BaseApplication;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 通用工具：进程、渠道、页面主题方向、泛型类型
 */
public class Utils {

    private Utils() {
    }

    /**
     * 当前进程是否为应用主进程(进程名等于包名)
     */
    public static boolean isAppMainProcess() {
        Context context = BaseApplication.getInstance();
        String packageName = context.getPackageName();
        // From Android P the process name is read directly; older versions scan the running
        // processes for this pid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return packageName.equals(Application.getProcessName());
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return packageName.equals(info.processName);
                }
            }
        }
        // When the process list is unavailable or has no entry for this pid, the process is
        // treated as the main one.
        return true;
    }

    /**
     * 渠道标识，例如品牌 "BrandX"、版本 "1.2.0" 得到 "app_anroid_BrandX_1.2.0"(与 app 的 DeviceUtil.getChannel 相同)
     */
    public static String getChannel() {
        // If the version name cannot be read, the suffix is "Unknow", giving for example
        // "app_anroid_BrandX_Unknow".
        return "app_anroid_" + Build.BRAND + "_" + PackageInfoUtils.getVersionName();
    }

    /**
     * 页面主题是否为透明或浮动窗口(Android 8.0 上这类页面设置固定方向会崩溃)
     */
    public static boolean isTranslucentOrFloating(Activity activity) {
        // obtainStyledAttributes 要求属性按 id 升序：windowIsFloating < windowIsTranslucent
        TypedArray ta = activity.getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.windowIsFloating, android.R.attr.windowIsTranslucent});
        try {
            // Index 0 is windowIsFloating and index 1 is windowIsTranslucent, following the array
            // order. recycle runs in finally, so the TypedArray is released even if reading
            // throws.
            return ta.getBoolean(0, false) || ta.getBoolean(1, false);
        } finally {
            ta.recycle();
        }
    }

    /**
     * 把页面的方向改为不指定，避免透明页面在 Android 8.0 上因固定方向崩溃
     *
     * @return 是否修改成功
     */
    public static boolean fixOrientation(Activity activity) {
        try {
            // Reads Activity's private mActivityInfo by reflection and changes its orientation in
            // place. Any failure, such as the field being absent on a platform version, is printed
            // and reported as false.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(activity);
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 类(或其父类)继承时声明的第一个泛型参数的类，例如 new RxCodeCallBack&lt;ResEntity&lt;X&gt;&gt;(){} 得到 ResEntity；
     * 没有泛型参数时为 null
     */
    public static Class getRealType(Class clazz) {
        // Walks up the superclass chain. For class B extends A<String> and class C extends B,
        // getRealType(C) skips C's plain superclass B, then reads A<String> and returns String.
        while (clazz != null && clazz != Object.class) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof ParameterizedType) {
                    arg = ((ParameterizedType) arg).getRawType();
                }
                // The search stops at the first parameterized superclass; a type variable or
                // wildcard argument there gives null instead of a further search.
                return arg instanceof Class ? (Class) arg : null;
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }

    /**
     * 是否为可直接赋值的类型(基本类型及其包装类、字符串、日期、枚举、数组、集合)，否则视为需要逐字段复制的 bean
     */
    public static boolean isRawClass(Class clazz) {
        // Number covers the numeric wrappers and types such as BigDecimal, CharSequence covers
        // String, and Object itself also counts. So Integer.class gives true, while an ordinary
        // data class gives false.
        return clazz.isPrimitive()
                || Number.class.isAssignableFrom(clazz)
                || clazz == Boolean.class
                || clazz == Character.class
                || CharSequence.class.isAssignableFrom(clazz)
                || Date.class.isAssignableFrom(clazz)
                || clazz.isEnum()
                || clazz.isArray()
                || Collection.class.isAssignableFrom(clazz)
                || Map.class.isAssignableFrom(clazz)
                || clazz == Object.class;
    }
}
