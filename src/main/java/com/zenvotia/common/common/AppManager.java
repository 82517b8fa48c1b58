/*
 * Static facade whose methods each forward unchanged to the lazily created AppManagerInstance
 * singleton. Callers can track, look up and finish activities without holding that instance.
 */
package com.zenvotia.common.common;

import android.app.Activity;

/**
 * 用于管理Activity栈的管理类
 */
public class AppManager {


    //===============================业务相关代码===============================================

    /**
     * 添加Activity
     */
    public static void addActivity(Activity activity) {
        AppManagerInstance.getInstance().addActivity(activity);
    }

    /**
     * 删除指定的Activity
     */
    public static boolean removeActivity(Activity act) {
        // Returns false only when the stack is empty. Otherwise it returns true, even if the
        // activity was not tracked.
        return AppManagerInstance.getInstance().removeActivity(act);
    }

    /**
     * 当前栈顶的Activity
     */
    public static Activity currentActivity() {
        return AppManagerInstance.getInstance().currentActivity();
    }

    /**
     * 获取指定的activity
     */
    public static <T extends Activity> T getActivity(Class<T> clazz) {
        // Matches by simple class name and returns the oldest matching entry.
        return AppManagerInstance.getInstance().getActivity(clazz);
    }

    public static void finishCurrentActivity() {
        AppManagerInstance.getInstance().finishCurrentActivity();
    }

    /**
     * 结束指定的Activity
     */
    public static void finishActivity(Activity activity) {
        AppManagerInstance.getInstance().finishActivity(activity);
    }

    /**
     * 结束指定类名的Ativity
     */
    public static <T extends Activity> void finishActivity(Class<T> clazz) {
        // Only the first, oldest activity whose simple class name matches is finished.
        AppManagerInstance.getInstance().finishActivityByClass(clazz);
    }

    /**
     * 结束所有的activity 除了指定的activity
     */
    public static void finishAllActivity(Activity act) {
        // The given activity stays tracked, so this call never empties the stack on its own.
        AppManagerInstance.getInstance().finishAllActivityExcept(act);
    }

    /**
     * 结束所有的Activity
     */
    public static void finishAllActivity() {
        // When the last entry is removed, finishActivity calls
        // BaseApplication.onDestroyApplication.
        AppManagerInstance.getInstance().finishAllActivity();
    }

    /**
     * 要结束的只剩下最后一个activity
     */
    public static void finishUpActivity() {
        // Finishes every tracked activity except the top, most recently added entry.
        AppManagerInstance.getInstance().finishUpActivity();
    }

    /**
     * 检测是否存在activity
     */
    public static <T extends Activity> boolean isActivityExist(Class<T> clazz) {
        return AppManagerInstance.getInstance().isActivityExist(clazz);
    }

    /**
     * 退出应用程序
     */
    public static void AppExit() {
        // Finishes all tracked activities, then kills the process.
        AppManagerInstance.getInstance().exitApp();
    }
}
