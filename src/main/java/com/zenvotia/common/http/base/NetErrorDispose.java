/*
 * Turns an API error code and message into user feedback. A, B and C each show an asynchronously
 * built dialog. D shows an optional toast and runs an optional callback. One shared instance
 * records whether an error dialog is on screen and which Activity shows it, so a second error does
 * not stack a second dialog. That record is set by showErrorDialog, cleared by the dismiss
 * listener, and also reset at each call when the host Activity is gone or finishing. The boolean
 * result tells the caller whether the error was handled here.
 */
package com.zenvotia.common.http.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.lang.ref.WeakReference;

import com.zenvotia.common.utils.LogUtils;
import com.zenvotia.common.utils.SdToast;
import com.zenvotia.common.view.dialog.SdDialog;

/**
 * -------- 网络错误消息的封装处理类 --------
 * 1.对现有的网络错误code区分三种提示类型A,B,C,也可以自定义提示文案，具体查看[resultCode][ResultCodeType]
 * 2.自定义dialog里的OnClickListener,[DirectDisposeWayCallback]
 * 3.自定义提示为Toast类型[ResultCodeType.D]
 * 4.A,B,C中的错误消息message的类型为String或SpannableStringBuilder，具体查看方法[errorDispose]
 */
public class NetErrorDispose {
    public interface Constants {
        String ERROR_PERMISSION_CALL = "无权限操作，请联系客服反馈";
        String ERROR_SERVICE_CALL = "服务异常，请联系客服反馈";
        String ERROR_SERVICE_RETRY = "服务异常，请重试";
        String ERROR_REQUEST_RETRY = "请求超时，请重试";
    }

    public enum ResultCodeType {
        A, B, C, D;
    }

    public enum DisposeType {
        RETRY
    }

    public interface DirectDisposeWayCallback {
        void specialDispose();
    }

    private static final String TAG = NetErrorDispose.class.getSimpleName();
    /**
     * Set only once an async dialog is actually shown and cleared on its dismissal or once its host
     * Activity is finishing or gone; while true, A,
     * B and C build no new dialog but still report the error as handled.
     */
    private boolean isErrorDialogShow;
    private WeakReference<Activity> errorDialogHost;
    private static volatile NetErrorDispose instance;

    private NetErrorDispose() {

    }

    /**
     * Double-checked locking on a volatile field gives all callers one instance, so the dialog
     * flag is shared across every screen.
     */
    public static NetErrorDispose getInstance() {
        if (instance == null) {
            synchronized (NetErrorDispose.class) {
                if (instance == null) {
                    instance = new NetErrorDispose();
                }
            }
        }
        return instance;
    }

    /**
     * @param context      使用Activity实例
     * @param resultCode   接口返回的错误code
     * @param message      接口返回的错误消息，类型为String或SpannableStringBuilder
     * @param resultCodeType      resultCode的类型，具体查看[ResultCodeType]
     * @param dialogTitle  仅在A,C中使用，未传则默认提示
     * @param listener     定制dialog里的OnClickListener,在A,B,C中PositiveButton的OnClickListener都为此，在方法中对取消创建了默认OnClickListener
     * @param isShowToast  是否显示toast，仅对应ResultCodeType.D
     * @return 是否对此错误做了处理，true表示有相应处理，否则为false预留如果未处理需要采取其他方式进行处理
     */
    public boolean errorDispose(Context context, int resultCode, Object message, ResultCodeType resultCodeType, String dialogTitle,
                                DialogInterface.OnClickListener listener, boolean isShowToast) {
        return errorDispose(context, resultCode, message, resultCodeType, dialogTitle, listener, isShowToast, null);
    }

    /**
     * The code is always appended in parentheses. For example, message "服务异常" with code 500
     * becomes "服务异常(500)". A message that is neither a String nor a SpannableStringBuilder returns
     * false with nothing shown.
     */
    public boolean errorDispose(Context context, int resultCode, Object message, ResultCodeType resultCodeType, String dialogTitle,
                                DialogInterface.OnClickListener listener, boolean isShowToast, DirectDisposeWayCallback callback) {
        SpannableStringBuilder builderMessage;

        if (message instanceof String) {
            builderMessage = new SpannableStringBuilder(message + "(" + resultCode + ")");
        } else if (message instanceof SpannableStringBuilder) {
            // SpannableStringBuilder.append changes the caller's builder in place, so passing the
            // same builder twice gives it two code suffixes.
            builderMessage = ((SpannableStringBuilder) message).append("(").append(String.valueOf(resultCode)).append(")");
        } else {
            builderMessage = null;
        }

        if (builderMessage == null)
            return false;

        // Only D may run without a usable Activity. For A to C, a rejected context makes the
        // method report the error as unhandled, even when verifyContext has already shown a toast.
        if (resultCodeType != ResultCodeType.D && verifyContext(context, builderMessage.toString())) {
            return false;
        }

        // If the Activity that showed the last dialog has been collected, is finishing or is
        // destroyed, its dismiss listener may never run. The flag is therefore cleared here so new
        // errors can show a dialog again.
        Activity host = errorDialogHost == null ? null : errorDialogHost.get();
        if (host == null || host.isFinishing() || host.isDestroyed())
            isErrorDialogShow = false;

        if (resultCodeType == ResultCodeType.A) {
            if (!isErrorDialogShow)
                new SdDialog.Builder(context)
                        .setTitle(dialogTitle == null ? "提示" : dialogTitle)
                        .setMessage(builderMessage)
                        .setPositiveButton("我知道了", listener)
                        .asyncCreate(new SdDialog.AsyncCreateDialogCallback() {
                            @Override
                            public void createDialog(SdDialog dialog) {
                                // The cast holds because verifyContext lets A to C through only
                                // with an Activity. Recording the host before showing lets the
                                // check above find a dead host later.
                                errorDialogHost = new WeakReference<>((Activity) context);
                                showErrorDialog(dialog);
                            }
                        });

            return true;
        }

        if (resultCodeType == ResultCodeType.B) {
            if (!isErrorDialogShow)
                new SdDialog.Builder(context)
                        .setMessage(builderMessage)
                        .setPositiveButton("知道了", listener)
                        .asyncCreate(new SdDialog.AsyncCreateDialogCallback() {
                            @Override
                            public void createDialog(SdDialog dialog) {
                                errorDialogHost = new WeakReference<>((Activity) context);
                                showErrorDialog(dialog);
                            }
                        });

            return true;
        }

        // C alone adds a cancel button. That button only dismisses the dialog, which runs the
        // dismiss listener and clears the flag.
        if (resultCodeType == ResultCodeType.C) {
            if (!isErrorDialogShow)
                new SdDialog.Builder(context)
                        .setTitle(dialogTitle == null ? "警告" : dialogTitle)
                        .setMessage(builderMessage)
                        .setPositiveButton("确定", listener)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .asyncCreate(new SdDialog.AsyncCreateDialogCallback() {
                            @Override
                            public void createDialog(SdDialog dialog) {
                                errorDialogHost = new WeakReference<>((Activity) context);
                                showErrorDialog(dialog);
                            }
                        });

            return true;
        }

        // D never checks the context, so a toast and the callback can run even with a null or
        // non-Activity context.
        if (resultCodeType == ResultCodeType.D) {
            if (isShowToast)
                SdToast.showNormal(builderMessage.toString());

            if (callback != null)
                callback.specialDispose();
            return true;
        }

        // Reached only when resultCodeType is null, since every enum value returns above.
        LogUtils.info(TAG, "此API错误没有enum定义");
        return false;
    }

    /**
     * The flag is set right after show, and the dismiss listener is the normal path that clears it
     * again.
     */
    private void showErrorDialog(SdDialog dialog) {
        dialog.show();
        isErrorDialogShow = true;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isErrorDialogShow = false;
            }
        });
    }

    /**
     * Returns true when the context cannot host a dialog. A null context toasts a notice. A
     * destroyed Activity returns true silently. Any non-Activity context logs an error and toasts
     * the message itself. Only a live Activity returns false.
     */
    private boolean verifyContext(Context context, String message) {
        if (context == null) {
            SdToast.showNormal("context 为null");
            return true;
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isDestroyed())
                return false;
        } else {
            LogUtils.errorMemory(TAG, "NetErrorDispose context需要传递Activity实例");
            SdToast.showNormal(message);
        }
        return true;
    }

    /**
     * Builds a coloured message for errorDispose. setMessage must come first, because setTextColor
     * adds a span to that builder. With SPAN_INCLUSIVE_EXCLUSIVE, setTextColor(color, 0, 2)
     * colours the first two characters, and text later inserted at index 0 takes the colour too.
     */
    public static class MessageSpecial {
        private SpannableStringBuilder message;

        public MessageSpecial setMessage(String message) {
            this.message = new SpannableStringBuilder(message);
            return this;
        }

        public MessageSpecial setTextColor(int color, int start, int end) {
            this.message.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpannableStringBuilder getSpannableStringBuilder() {
            return this.message;
        }
    }
}
