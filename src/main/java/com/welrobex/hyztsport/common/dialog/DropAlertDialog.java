/*
 * An alert dialog whose content and button clicks are handled by an SDAlertController. The nested
 * Builder collects title, message, buttons and cancel settings in a JDAlertParams; create() builds
 * the dialog with a fixed style, copies those params into the controller, then attaches the cancel
 * and dismiss listeners. The layout is only inflated and bound when the framework calls onCreate,
 * so everything must be applied through the Builder before the dialog is shown.
 */
package com.welrobex.hyztsport.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import androidx.annotation.AnyRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

import com.welrobex.hyztsport.R;

public class DropAlertDialog extends Dialog implements DialogInterface {
	/** 无效的ID */
    @AnyRes
    private static final int ID_NULL = 0;
    /**
     * Created in the constructor and filled by Builder.create() before show(), so onCreate finds
     * title, message and buttons already stored.
     */
    private SDAlertController mAlert;

    /**
     * When createThemeContextWrapper is false the theme passed to Dialog is 0, which leaves Dialog
     * to pick its default theme.
     */
    DropAlertDialog(Context context, @StyleRes int themeResId, boolean createThemeContextWrapper) {
        super(context, createThemeContextWrapper ? resolveDialogTheme(context, themeResId) : 0);
        // getWindow() already exists after super(); the controller requests FEATURE_NO_TITLE on it
        // here, which must happen before any content view is set.
        this.mAlert = SDAlertController.create(getContext(), this, getWindow());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and binds the stored texts to it; this is why params must be applied
        // before the dialog is first shown.
        mAlert.installContent();
    }

    @StyleRes
    private static int resolveDialogTheme(Context context, @StyleRes int resid) {
        // A valid id is used as given; anything else, e.g. 0, falls back to the alertDialogTheme
        // attribute of the context's theme.
        if(isValidResId(resid))
            return resid;
        else {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, outValue, true);
            return outValue.resourceId;
        }
    }

    private static boolean isValidResId(@AnyRes int resid) {
        // The two masks select the top byte and the next byte of an Android resource id (package
        // and type); both must be non-zero. So 0 and -1 are rejected, while an app resource such
        // as 0x7f0d0001 passes.
        return resid != -1 && (-16777216 & resid) != 0 && (16711680 & resid) != 0;
    }

    public static class Builder {
    	/** 真正设置对话框的类 */
        private final SDAlertController.JDAlertParams P;

        public Builder(Context context) {
            // Resolving 0 yields the theme's alertDialogTheme id, which the second constructor
            // then checks again before use.
            this(context, resolveDialogTheme(context, 0));
        }

        public Builder(Context context, @StyleRes int themeResId) {
            // The params keep a ContextThemeWrapper, so getText() in the setters and the dialog
            // built in create() both use this resolved theme.
            P = new SDAlertController.JDAlertParams(new ContextThemeWrapper(context,
            		DropAlertDialog.resolveDialogTheme(context, themeResId)));
        }

        public Context getContext() {
            return P.mContext;
        }
        
        /**
         * 设置标题
         * @param titleId
         */
        public DropAlertDialog.Builder setTitle(@StringRes int titleId) {
            // The string is read from resources now, at builder time, not when the dialog is
            // shown.
            P.mTitle = P.mContext.getText(titleId);
            return this;
        }

        /**
         * 设置标题
         * @param title
         */
        public DropAlertDialog.Builder setTitle(CharSequence title) {
            P.mTitle = title;
            return this;
        }
        
        /**
         * 设置内容
         * @param messageId
         */
        public DropAlertDialog.Builder setMessage(@StringRes int messageId) {
            P.mMessage = P.mContext.getText(messageId);
            return this;
        }

        /**
         * 设置内容
         * @param message
         */
        public DropAlertDialog.Builder setMessage(CharSequence message) {
            P.mMessage = message;
            return this;
        }

        /**
         * 设置正按钮文字和回调
         * @param textId
         * @param listener
         */
        public DropAlertDialog.Builder setPositiveButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
            P.mPositiveButtonText = P.mContext.getText(textId);
            P.mPositiveButtonListener = listener;
            return this;
        }

        /**
         * 设置正按钮文字和点击回调
         * @param text
         * @param listener
         */
        public DropAlertDialog.Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.mPositiveButtonText = text;
            P.mPositiveButtonListener = listener;
            return this;
        }

        /**
         * 消极按钮文字和点击回调
         * @param textId
         * @param listener
         */
        public DropAlertDialog.Builder setNegativeButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
            P.mNegativeButtonText = P.mContext.getText(textId);
            P.mNegativeButtonListener = listener;
            return this;
        }

        /**
         * 设置副按钮
         * @param text
         * @param listener
         */
        public DropAlertDialog.Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.mNegativeButtonText = text;
            P.mNegativeButtonListener = listener;
            return this;
        }
        
        /**
         * 设置setCancelable
         * @param cancelable
         */
        public DropAlertDialog.Builder setCancelable(boolean cancelable) {
            // Defaults to true in JDAlertParams if never called.
            P.mCancelable = cancelable;
            return this;
        }

        /**
         * 设置OnCancelListener
         * @param onCancelListener
         */
        public DropAlertDialog.Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            P.mOnCancelListener = onCancelListener;
            return this;
        }

        /**
         * 设置OnDismissListener
         * @param onDismissListener
         */
        public DropAlertDialog.Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            P.mOnDismissListener = onDismissListener;
            return this;
        }
       
        /**
         * 创建{@link DropAlertDialog}
         */
        public DropAlertDialog create() {
        	// The style is always R.style.SDMAlertDialog; the themeResId given to the Builder only
        	// affects P.mContext.
        	DropAlertDialog dialog = new DropAlertDialog(P.mContext, R.style.SDMAlertDialog, true);
            // Copies the params into the controller before show(), so installContent in onCreate
            // binds them.
            P.apply(dialog.mAlert);
            dialog.setCancelable(P.mCancelable);
            // A cancelable dialog is also cancelled by a touch outside it; with false, only
            // setCancelable(false) applies.
            if(P.mCancelable) {
            	dialog.setCanceledOnTouchOutside(true);
            }
            dialog.setOnCancelListener(P.mOnCancelListener);
            dialog.setOnDismissListener(P.mOnDismissListener);
            // Only applied when set, leaving the dialog's own key handling otherwise.
            if(P.mOnKeyListener != null) {
            	dialog.setOnKeyListener(P.mOnKeyListener);
            }

            return dialog;
        }

        /**
         * 显示{@link DropAlertDialog}
         */
        public DropAlertDialog show() {
        	// Each call builds and shows a new dialog from the same params.
        	DropAlertDialog dialog = this.create();
            dialog.show();
            return dialog;
        }
    }
}
