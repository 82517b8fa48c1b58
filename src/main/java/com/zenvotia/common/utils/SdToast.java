/*
 * Shows a centred toast with a custom layout for any length of time and can be called from any
 * thread. showNormal moves the call onto the main thread when needed. show builds the toast into a
 * static field and schedules a ToastThread, which keeps showing the toast in 3500 ms steps while
 * at least that much time remains, shows it once more for the remainder, and then cancels it.
 */
package com.zenvotia.common.utils;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvotia.common.R;
import com.zenvotia.common.base.BaseApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * SdToast 工具类
 */
public class SdToast {
    /**
     * Shared by every call. A ToastThread reads this field when it is created, so it acts on the
     * toast created by the show() call that scheduled it.
     */
    private static Toast toast;

    /**
     * 显示一个toast,默认显示两秒
     * @param text 显示内容
     */

    public static void showNormal(String text) {
        // The default is 2000 ms: less than one 3500 ms step, so the toast is shown once and
        // cancelled 2000 ms later.
        showNormal(text, TimeUnit.SECONDS.toMillis(2));
    }

    /**
     * 显示一个toast
     * @param text  显示内容
     * @param duration  显示时长
     */
    public static void showNormal(String text, long duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(text, duration);
        } else {
            // Calls made off the main thread are posted to it, because show creates and shows
            // views.
            AndroidSchedulers.mainThread().scheduleDirect(()->show(text, duration));
        }

    }

    static void show(String text, long duration) {
        Context context = BaseApplication.getInstance().getApplicationContext();
        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // Every show uses the long length, and ToastThread decides how long the toast stays up in
        // total by showing it again and cancelling it.
        toast.setDuration(Toast.LENGTH_LONG);
        View view = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
        view.setBackgroundResource(R.drawable.bg_toast_black);
        TextView tvToast = (TextView) view.findViewById(R.id.tv_toast);
        tvToast.setText(text);
        toast.setView(view);
        // This must come after the toast field is assigned, because ToastThread copies that field
        // when it is constructed.
        AndroidSchedulers.mainThread().scheduleDirect(new ToastThread(duration));
    }

    private static class ToastThread implements Runnable {
        long duration;
        boolean needCancel = false;
        /**
         * Copied once, so a later show() that replaces the static field does not change which
         * toast this runnable shows or cancels.
         */
        Toast toast = SdToast.toast;

        public ToastThread(long duration) {
            this.duration = duration;
        }

        @Override
        public void run() {
            // 3500ms 为一次长 toast 的显示时长，超出部分分段重复显示
            if(duration == 0){
                toast.cancel();
            }else if (3500L <= duration) {
                // Trace for 8000 ms: the first run shows and leaves 4500; the second run, 3510 ms
                // later, shows and leaves 1000; the third run shows and waits 1000 ms; the fourth
                // run cancels.
                duration -= 3500L;
                toast.show();
                AndroidSchedulers.mainThread().scheduleDirect(this, 3510L, TimeUnit.MILLISECONDS);
            } else {
                // needCancel tells the first visit to the remainder, which shows the toast, from
                // the second visit, which hides it.
                if (needCancel) {
                    toast.cancel();
                } else {
                    needCancel = true;
                    toast.show();
                    AndroidSchedulers.mainThread().scheduleDirect(this, duration, TimeUnit.MILLISECONDS);
                }
            }
        }
    }
}
