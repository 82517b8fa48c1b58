/*
 * An alert dialog whose layout and button clicks are delegated to an SDAlertController. Its
 * Builder gathers title, message, buttons, cancelable flag and listeners into a JDAlertParams;
 * create() makes the dialog with a fixed style, copies the params into the controller and sets the
 * cancel and dismiss listeners. The controller inflates and binds its views only in onCreate, so
 * all settings must go through the Builder before the dialog is shown.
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

public class SDAlertDialog extends Dialog implements DialogInterface {
	/** 无效的ID */
    @AnyRes
    private static final int ID_NULL = 0;
    /**
     * Built in the constructor and given its content by Builder.create() before the framework
     * calls onCreate.
     */
    private SDAlertController mAlert;

    SDAlertDialog(Context context, @StyleRes int themeResId, boolean createThemeContextWrapper) {
        // With createThemeContextWrapper false, 0 is passed and Dialog chooses its default theme.
        super(context, createThemeContextWrapper ? resolveDialogTheme(context, themeResId) : 0);
        // The window exists after super(); the controller requests FEATURE_NO_TITLE on it at once,
        // ahead of any setContentView.
        this.mAlert = SDAlertController.create(getContext(), this, getWindow());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout and fills it from the stored values, so they must already be applied.
        mAlert.installContent();
    }

    @StyleRes
    private static int resolveDialogTheme(Context context, @StyleRes int resid) {
        // A valid id is returned unchanged; ID_NULL (0) or -1 fall back to the context theme's
        // alertDialogTheme attribute.
        if(isValidResId(resid))
            return resid;
        else {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, outValue, true);
            return outValue.resourceId;
        }
    }

    private static boolean isValidResId(@AnyRes int resid) {
        // Masks out the top byte and the second byte of a resource id (package and type); both
        // must be non-zero, so 0 and -1 fail while an id like 0x7f0d0001 passes.
        return resid != -1 && (-16777216 & resid) != 0 && (16711680 & resid) != 0;
    }

    public static class Builder {
    	/** 真正设置对话框的类 */
        private final SDAlertController.JDAlertParams P;

        public Builder(Context context) {
            // ID_NULL resolves to the alertDialogTheme id, which the next constructor checks once
            // more.
            this(context, resolveDialogTheme(context, ID_NULL));
        }

        public Builder(Context context, @StyleRes int themeResId) {
            // The params hold a themed ContextThemeWrapper, used both for getText() below and as
            // the context of the dialog in create().
            P = new SDAlertController.JDAlertParams(new ContextThemeWrapper(context,
            		SDAlertDialog.resolveDialogTheme(context, themeResId)));
        }

        public Context getContext() {
            return P.mContext;
        }
        
        /**
         * 设置标题
         * @param titleId
         */
        public SDAlertDialog.Builder setTitle(@StringRes int titleId) {
            // Resource text is resolved here, when the builder method is called.
            P.mTitle = P.mContext.getText(titleId);
            return this;
        }

        /**
         * 设置标题
         * @param title
         */
        public SDAlertDialog.Builder setTitle(CharSequence title) {
            P.mTitle = title;
            return this;
        }
        
        /**
         * 设置内容
         * @param messageId
         */
        public SDAlertDialog.Builder setMessage(@StringRes int messageId) {
            P.mMessage = P.mContext.getText(messageId);
            return this;
        }

        /**
         * 设置内容
         * @param message
         */
        public SDAlertDialog.Builder setMessage(CharSequence message) {
            P.mMessage = message;
            return this;
        }

        /**
         * 设置主按钮文字和回调
         * @param textId
         * @param listener
         */
        public SDAlertDialog.Builder setPositiveButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
            P.mPositiveButtonText = P.mContext.getText(textId);
            P.mPositiveButtonListener = listener;
            return this;
        }

        /**
         * 设置主按钮文字和点击回调
         * @param text
         * @param listener
         */
        public SDAlertDialog.Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.mPositiveButtonText = text;
            P.mPositiveButtonListener = listener;
            return this;
        }

        /**
         * 消极按钮文字和点击回调
         * @param textId
         * @param listener
         */
        public SDAlertDialog.Builder setNegativeButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
            P.mNegativeButtonText = P.mContext.getText(textId);
            P.mNegativeButtonListener = listener;
            return this;
        }

        /**
         * 设置副按钮
         * @param text
         * @param listener
         */
        public SDAlertDialog.Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.mNegativeButtonText = text;
            P.mNegativeButtonListener = listener;
            return this;
        }
        
        /**
         * 设置setCancelable
         * @param cancelable
         */
        public SDAlertDialog.Builder setCancelable(boolean cancelable) {
            // Without this call the value stays at the JDAlertParams default of true.
            P.mCancelable = cancelable;
            return this;
        }

        /**
         * 设置OnCancelListener
         * @param onCancelListener
         */
        public SDAlertDialog.Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            P.mOnCancelListener = onCancelListener;
            return this;
        }

        /**
         * 设置OnDismissListener
         * @param onDismissListener
         */
        public SDAlertDialog.Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            P.mOnDismissListener = onDismissListener;
            return this;
        }
       
        /**
         * 创建{@link SDAlertDialog}
         */
        public SDAlertDialog create() {
        	// Always styled with R.style.SDMAlertDialog; a themeResId given to the Builder only
        	// shapes P.mContext.
        	SDAlertDialog dialog = new SDAlertDialog(P.mContext, R.style.SDMAlertDialog, true);
            // Must happen before show(), because onCreate binds whatever the controller holds
            // then.
            P.apply(dialog.mAlert);
            dialog.setCancelable(P.mCancelable);
            // Cancelable dialogs also cancel on a touch outside; non-cancelable ones get only
            // setCancelable(false).
            if(P.mCancelable) {
            	dialog.setCanceledOnTouchOutside(true);
            }
            dialog.setOnCancelListener(P.mOnCancelListener);
            dialog.setOnDismissListener(P.mOnDismissListener);
            // Set only when present, otherwise the dialog's default key handling stays.
            if(P.mOnKeyListener != null) {
            	dialog.setOnKeyListener(P.mOnKeyListener);
            }

            return dialog;
        }

        /**
         * 显示{@link SDAlertDialog}
         */
        public SDAlertDialog show() {
        	// Every call creates and shows a separate dialog from the same params.
        	SDAlertDialog dialog = this.create();
            dialog.show();
            return dialog;
        }
    }
}
