/*
 * Logs each activity lifecycle event the Application reports through LogUtils.infoMemory under one
 * shared tag, and does nothing else. Subclasses override single callbacks and call super first, so
 * the log line comes before their own work.
 */
package com.zenvotia.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zenvotia.common.utils.LogUtils;

/**
 * LifecycleLogCallbacks
 * 通用的、具有打印log功能的LifecycleCallbacks
 */
public class ActivityLifecycleLogCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * One tag for every lifecycle line, so the whole create-to-destroy sequence can be filtered
     * together.
     */
    private static final String TAG = "ActivityLifecycle";

    /**
     * 当 Activity 调用了 onCreate() 方法之后，会调用此方法
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The Bundle is null on a fresh start and non-null when the activity is recreated from
        // saved state, which tells the two cases apart in the log.
        LogUtils.infoMemory(TAG, "===========>onActivityCreated: " + activity + "savedInstanceState: " + savedInstanceState);
    }

    /**
     * 当 Activity 到达 onStart() 状态时调用此方法
     */
    @Override
    public void onActivityStarted(Activity activity) {
        LogUtils.infoMemory(TAG, "===========>onActivityStarted: " + activity);
    }

    /**
     * 当 Activity 到达 onResume() 状态时调用此方法
     */
    @Override
    public void onActivityResumed(Activity activity) {
        LogUtils.infoMemory(TAG, "===========>onActivityResumed: " + activity);
    }

    /**
     * 当 Activity 到达 onPause() 状态时调用此方法
     */
    @Override
    public void onActivityPaused(Activity activity) {
        LogUtils.infoMemory(TAG, "===========>onActivityPaused: " + activity);
    }

    /**
     * 当 Activity 到达 onStop() 状态时调用此方法
     */
    @Override
    public void onActivityStopped(Activity activity) {
        LogUtils.infoMemory(TAG, "===========>onActivityStopped: " + activity);
    }

    /**
     * 当 Activity 的状态被保存时调用此方法
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Only the activity is logged here; the contents of outState are left out.
        LogUtils.infoMemory(TAG, "===========>onActivitySaveInstanceState: " + activity);
    }

    /**
     * 当 Activity 到达 onDestroy() 状态时调用此方法
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        LogUtils.infoMemory(TAG, "===========>onActivityDestroyed: " + activity);
    }

}
