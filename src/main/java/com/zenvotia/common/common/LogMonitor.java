/*
 * Detects main-thread stalls. startMonitor posts a task to a background "log" HandlerThread with a
 * 300 ms delay, and removeMonitor cancels it. If the task is not removed within 300 ms, it logs
 * the main thread's current stack through LogUtils. Wrapping a piece of main-thread work with
 * start and remove logs only work that runs longer than 300 ms.
 */
package com.zenvotia.common.common;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.zenvotia.common.utils.LogUtils;

public final class LogMonitor {

    private static final String TAG = "LogMonitor";
    /**
     * Created eagerly, so the "log" HandlerThread starts when the class is first loaded.
     */
    private static LogMonitor sInstance = new LogMonitor();
    private static final long TIME_BLOCK = 300L;
    /**
     * Holds mLogRunnable's hash code after startMonitor and 0 after removeMonitor. It stays set
     * after the task fires, until removeMonitor is called.
     */
    private int runableHashCode;
    private static Runnable mLogRunnable = new Runnable() {
        @Override
        public void run() {
            StringBuilder sb = new StringBuilder();
            // Read from the log thread when the delay ends, so the trace shows where the main
            // thread is at that moment.
            StackTraceElement[] stackTrace = Looper.getMainLooper().getThread().getStackTrace();
            for (StackTraceElement s : stackTrace) {
                sb.append(s.toString()).append("\n");
            }
            LogUtils.error(TAG, sb.toString());
        }
    };
    private Handler mIoHandler;

    private LogMonitor() {
        HandlerThread logThread = new HandlerThread("log");
        logThread.start();
        mIoHandler = new Handler(logThread.getLooper());
    }

    public static LogMonitor getInstance() {
        return sInstance;
    }

    public boolean isMonitor() {
        boolean result = false;
        if(mLogRunnable == null){
            runableHashCode = 0;
            return result;
        }
        return runableHashCode == mLogRunnable.hashCode();
    }

    public void startMonitor() {
        if(mLogRunnable == null){
            runableHashCode = 0;
            return;
        }
        runableHashCode = mLogRunnable.hashCode();
        mIoHandler.postDelayed(mLogRunnable, TIME_BLOCK);
    }

    public void removeMonitor() {
        if( mLogRunnable == null){
            runableHashCode = 0;
            return;
        }
        if(runableHashCode == mLogRunnable.hashCode()){
            runableHashCode = 0;
        }
        mIoHandler.removeCallbacks(mLogRunnable);
    }

}
