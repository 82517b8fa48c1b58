/*
 * On its first creation the singleton becomes the default uncaught-exception handler. On a crash
 * it logs the stack trace, sets a crash flag in shared preferences, may schedule a relaunch of the
 * first recorded activity, and then kills the process. A relaunch happens only after startReboot()
 * and is limited by a counter stored alongside the last crash time.
 */
package com.zenvotia.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.common.common.AppManager;
import com.zenvotia.common.utils.LogUtils;
import com.zenvotia.common.utils.SpUtils;

import java.util.concurrent.TimeUnit;

/**
 * CrashHandler
 * 全局异常捕捉重启应用
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static final String TAG = "CrashHandler";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile CrashHandler instance;

    private boolean isReboot;
    private String launchActivityName; // 启动的Activity名称

    /**
     * Building the instance installs it as the default handler, so the first getInstance call is
     * what turns crash handling on.
     */
    private CrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    /**
     * 启动重启逻辑，默认不重启
     */
    public void startReboot() {
        this.isReboot = true;
    }

    /**
     * 设置启动的Activity的名称，只记录第一次
     */
    public void setLaunchActivityName(String launchActivityName) {
        // Only the first non-empty name is kept, and later activities don't overwrite it.
        if (TextUtils.isEmpty(this.launchActivityName)) {
            this.launchActivityName = launchActivityName;
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        LogUtils.error(TAG, Log.getStackTraceString(e));
        SpUtils.getInstance().initSp(null).putData("occur_crash", true);
        if (isReboot) {
            rebootLogic();
        }
        // The process is killed here whether or not a reboot was scheduled; System.exit covers the
        // case where the kill hasn't taken effect yet.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }

    /**
     * 一分钟内连续崩溃超过3次则不再重启
     */
    private void rebootLogic() {
        // The previous crash time is read before being overwritten with now, so the next crash
        // compares against this one.
        long lastCrashTime = SpUtils.getInstance().initSp(null).getLongData("crash_time", 0L);
        SpUtils.getInstance().initSp(null).putData("crash_time", System.currentTimeMillis());
        if (lastCrashTime != 0) {
            long currentCrashTime = System.currentTimeMillis();
            // Both times are truncated to whole seconds before the gap is taken.
            long lastUnitTime = TimeUnit.MILLISECONDS.toSeconds(lastCrashTime);
            long currentUnitTime = TimeUnit.MILLISECONDS.toSeconds(currentCrashTime);
            long interval = currentUnitTime - lastUnitTime;

            // Example: crashes at 0 s, 20 s, 40 s and 55 s. The first has no stored time and
            // reboots; the next ones raise the counter from its default of 1 to 2 and 3 and
            // reboot; at 55 s it reaches 4 and returns without rebooting. A gap of 60 s or more
            // resets the counter to 1 and reboots.
            if (interval < 60) {
                int times = SpUtils.getInstance().initSp(null).getIntData("crash_times", 1);
                ++times;
                SpUtils.getInstance().initSp(null).putData("crash_times", times);
                if (times > 3) {
                    return;
                }
            } else {
                SpUtils.getInstance().initSp(null).putData("crash_times", 1);
            }
        }
        crashReboot();
    }

    /**
     * 崩溃后重启应用
     */
    private void crashReboot() {
        LogUtils.error(TAG, "crashReboot");
        LogUtils.infoLogView(TAG, "crashReboot");

        Context context = BaseApplication.getInstance().getApplicationContext();
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Relies on launchActivityName having been set by the lifecycle callbacks before the
        // crash.
        ComponentName componentName = new ComponentName(context, launchActivityName);
        intent.setComponent(componentName);
        PendingIntent restartIntent = PendingIntent.getActivity(
                context, 0, intent, 0);
        // An RTC alarm set 500 ms ahead fires the launcher intent after this process is gone, so
        // the system starts a new one.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 500, restartIntent); // 0.5秒钟后重启应用

        // AppManager's exit runs before uncaughtException goes on to kill the process.
        AppManager.AppExit();
    }
}
