/*
 * Application base that exposes itself through a static instance. Only in the main process does it
 * initialise ARouter, register the lifecycle callbacks, install a global RxJava error handler and
 * configure Logger. MultiDex is installed in attachBaseContext, which runs before onCreate. Memory
 * and terminate events are logged with the process id. hasActivityStart and hasActivityStop are
 * empty hooks that the lifecycle callbacks invoke, and onDestroyApplication is an empty hook as
 * well.
 */
package com.zenvotia.common.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.zenvotia.common.ActivityLifecycleTaskCallbacks;
import com.zenvotia.common.utils.LogUtils;
import com.zenvotia.common.utils.Utils;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public abstract class BaseApplication extends Application {


    private final String TAG = BaseApplication.class.getSimpleName();
    /**
     * Kept so registration happens at most once and can later be undone.
     */
    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks;


    // 提供静态变量用来在其他类中获取当前的Application实例对象
    private static BaseApplication instance;


    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set before the process check, so getInstance works in every process even
        // though the callbacks register only in the main one.
        instance = this;

        LogUtils.info(TAG, "onCreate() " + this.toString() + "pid:" + android.os.Process.myPid());

        boolean isAppMainProcess = Utils.isAppMainProcess();
        LogUtils.debug(TAG, isAppMainProcess ? "isAppMainProcess" : "非主进程，不进行初始化");
        if (isAppMainProcess) {
            ARouter.init(this);

            // CrashHandler is first created from onActivityCreated, so unless something creates it
            // earlier, crash handling starts with the first activity.
            initActivityLifecycleCallbacks();

            setRxJavaErrorHandler();

            initLogger();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here loads the secondary dex files before onCreate runs any code from them;
        // it is protected so subclasses can replace it.
        initMultiDex();
    }

    private void setRxJavaErrorHandler() {
        // With a handler set, RxJava errors that have nowhere to be delivered are passed here and
        // only logged, instead of reaching the thread's uncaught handler.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtils.error(null, "Rx异常:  " + Log.getStackTraceString(throwable));
                LogUtils.infoLogView(null, "Rx异常:  " + Log.getStackTraceString(throwable));
            }
        });
    }


    protected void initMultiDex(){
        MultiDex.install(this);
    }

    private void initLogger() {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)  // Whether to show thread info or not
                .methodCount(0)         // How many method lines to show
                .methodOffset(7)        // Hides internal method calls up to offset
                .tag("")   // Global tag for every log
                .build();
        // The adapter reports every priority and tag as not loggable, so Logger calls routed
        // through it print nothing.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
    }

    /**
     * 初始化Activity生命周期回调
     */
    public void initActivityLifecycleCallbacks() {
        // Registering twice would deliver every lifecycle event twice, so a second call does
        // nothing.
        if (activityLifecycleCallbacks != null) {
            return;
        }
        activityLifecycleCallbacks = new ActivityLifecycleTaskCallbacks();
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }


    /**
     * This no-argument overload sits beside the platform method; clearing the field lets
     * initActivityLifecycleCallbacks register again later.
     */
    public void unregisterActivityLifecycleCallbacks(){
        if(activityLifecycleCallbacks==null){
            return;
        }
        unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
        activityLifecycleCallbacks = null;
    }


    /**
     * 对外提供静态方法，获取BaseApplication的实例
     */
    public static BaseApplication getInstance() {
        // Null until onCreate has run.
        return instance;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LogUtils.info(TAG, "onLowMemory()" + this.toString() + "pid:" + android.os.Process.myPid());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        LogUtils.info(TAG, "onTerminate()" + this.toString() + "pid:" + android.os.Process.myPid());
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        LogUtils.info(TAG, "onTrimMemory()" + this.toString() + "pid:" + android.os.Process.myPid());
    }

    /**
     * Application销毁，app真正退出
     */
    public void onDestroyApplication() {

    }

    /**
     * 有Activity start
     */
    public void hasActivityStart() {

    }

    /**
     * 有Activity stop
     *
     * @param activity 停止的Activity
     */
    public void hasActivityStop(Activity activity) {

    }

}
