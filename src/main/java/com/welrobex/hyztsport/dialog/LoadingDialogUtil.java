/*
 * Keeps at most one loading dialog in a static field. Both public methods route their work through
 * runOnMain, so the field is only read and written on the main thread. show reuses the dialog when
 * the same activity is already showing it and replaces it otherwise. The dismiss listener and
 * dismiss clear the field, so a later show always starts fresh.
 */
package com.welrobex.hyztsport.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import com.welrobex.hyztsport.R;

/**
 * 全局唯一的加载弹窗：show 显示（同一页面重复调用只显示一个），close 关闭。
 * 两个方法都可在任意线程调用，实际操作在主线程进行。
 */
public class LoadingDialogUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Null when no dialog is tracked. Only the main thread touches it, so it needs no locking.
     */
    private static Dialog dialog;

    private LoadingDialogUtil() {
    }

    public static void show(Context context) {
        runOnMain(() -> {
            // A dialog needs a live activity window, so a non-Activity context or a finishing or
            // destroyed activity shows nothing.
            if (!(context instanceof Activity) || isGone((Activity) context)) {
                return;
            }
            if (dialog != null) {
                if (dialog.getOwnerActivity() == context && dialog.isShowing()) {
                    return;
                }
                // A dialog that belongs to another activity, or one that is no longer showing, is
                // dropped before the new one is created.
                dismiss();
            }
            Dialog d = new Dialog(context, R.style.DefaultLoadingDialog);
            d.setOwnerActivity((Activity) context);
            d.setContentView(new ProgressBar(context));
            d.setCanceledOnTouchOutside(false);
            d.setOnDismissListener(di -> {
                // The field is cleared only if it still points at this dialog, so dismissing a
                // replaced dialog cannot drop its replacement.
                if (dialog == di) {
                    dialog = null;
                }
            });
            dialog = d;
            d.show();
        });
    }

    public static void close() {
        runOnMain(LoadingDialogUtil::dismiss);
    }

    private static void dismiss() {
        Dialog d = dialog;
        // Clearing the field first makes repeated close calls no-ops.
        dialog = null;
        if (d == null || !d.isShowing()) {
            return;
        }
        Activity owner = d.getOwnerActivity();
        // 页面已销毁时窗口已不在，无需也不能再 dismiss
        if (owner != null && owner.isDestroyed()) {
            return;
        }
        d.dismiss();
    }

    private static boolean isGone(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }

    private static void runOnMain(Runnable r) {
        // Calls made on the main thread run at once, and calls from other threads are posted in
        // the order they were made, so a show followed by a close keeps that order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
