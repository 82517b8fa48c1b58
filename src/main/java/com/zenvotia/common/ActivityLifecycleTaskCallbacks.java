/*
 * Adds bookkeeping to the logging callbacks. Created activities are registered with AppManager and
 * their class name is offered to CrashHandler. Starts and stops are forwarded to the
 * BaseApplication hooks, and destroyed activities are removed from AppManager. Every override
 * calls super first, so the log line precedes the task.
 */
package com.zenvotia.common;

import android.app.Activity;
import android.os.Bundle;

import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.common.common.AppManager;

/**
 * 处理一些具体的Activity生命周期任务
 */
public class ActivityLifecycleTaskCallbacks extends ActivityLifecycleLogCallbacks  {


    /**
     * 当 Activity 调用了 onCreate() 方法之后，会调用此方法
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);
        // CrashHandler keeps only the first name it gets, so this records the first activity
        // created in the process, which a crash reboot later relaunches.
        CrashHandler.getInstance().setLaunchActivityName(activity.getClass().getName());
        AppManager.addActivity(activity);
    }

    /**
     * 当 Activity 到达 onStart() 状态时调用此方法
     */
    @Override
    public void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);
        // BaseApplication registers these callbacks in its own onCreate after setting its
        // instance, so getInstance is non-null here.
        BaseApplication.getInstance().hasActivityStart();
    }

    /**
     * 当 Activity 到达 onStop() 状态时调用此方法
     */
    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);
        BaseApplication.getInstance().hasActivityStop(activity);
    }


    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
        AppManager.removeActivity(activity);
    }
}
