/*
 * Builds dialogs of two kinds through the nested Builder: NORMAL fills the stock sd_dialog_normal
 * layout with a title, message and up to two buttons, or swaps its children for a caller view,
 * while CUSTOM shows a caller view bound to a BaseViewHolder. create and asyncCreate run
 * createDialog on the main thread, where dialogInit builds the content, initDialogSize stores the
 * builder, sizes the window and registers the dialog with DialogManager under getDialogKey, and a
 * DialogViewHolder is then linked to the dialog. dismiss hides the keyboard, tears down the
 * holder, unregisters the key and closes the window.
 */
package com.zenvotia.common.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenvotia.common.ProductViewSetting;
import com.zenvotia.common.R;
import com.zenvotia.common.base.BaseViewHolder;
import com.zenvotia.common.base.DialogViewHolder;
import com.zenvotia.common.utils.DensityUtils;
import com.zenvotia.common.utils.DisplayUtils;

public class SdDialog extends Dialog {

    /**
     * Set by initDialogSize and read without a null check by show, dismiss, isCustomDialog and
     * getViewHolder, so those need a dialog built through the Builder. The builder object is
     * shared, so clearing the holder in dismiss is seen by the builder too.
     */
    private Builder builder;

    public SdDialog(@NonNull Context context) {
        super(context);
    }

    public SdDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public boolean isCustomDialog() {
        return builder.type == DialogType.CUSTOM;
    }

    public BaseViewHolder getViewHolder() {
        return builder.holder;
    }

    /**
     * 初始化弹窗的宽度
     *
     * @param builder 弹窗的构建参数
     */
    public void initDialogSize(Builder builder) {
        // Throws before anything is changed when called off the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("当前线程不是主线程，不允许初始化Dialog");
        }
        this.builder = builder;
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        //设置弹窗位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is chosen in priority order: the builder's width, then for NORMAL the product
        // default, then 80% of the screen; CUSTOM dialogs wrap their content. A width of 0 means
        // unset, so 0 itself cannot be requested, while negative constants such as MATCH_PARENT
        // (-1) are applied as given.
        if (builder.dialogWidth != 0) {
            // 如果业务方指定了弹窗宽度,则按照指定的宽度来实现,优先级最高
            lp.width = builder.dialogWidth;
        } else {
            // 如果没有指定弹窗宽度，则尝试按照产品的规范实现视觉
            if (builder.type == DialogType.NORMAL) {
                if (ProductViewSetting.dialogWidth_px != 0) {
                    // 产品初始化时指定了默认的弹窗宽度，按照产品的要求来实现视觉
                    lp.width = ProductViewSetting.dialogWidth_px;
                } else {
                    // 如果产品没有指定视觉规范，则按照默认的弹窗视觉来实现
                    lp.width = (int) (DisplayUtils.getInstance(builder.context).getScreenWidth() * 0.8);
                }
            } else {
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            }
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 弹窗默认居中显示
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        // Registration happens at creation, before show, so DialogManager.dismiss can reach a
        // dialog that was never shown.
        DialogManager.get().add(builder.getDialogKey(), this);
    }

    @Override
    public void show() {
        // builder.context is cast to Activity, so a dialog built from any other context fails here
        // with ClassCastException.
        if (((Activity) builder.context).isFinishing()) {
            // 当前页面已经finish
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden while the focused view still has a window token, before
        // super.dismiss removes the window.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // The holder is unlinked from the dialog, destroyed and cleared, so a second dismiss skips
        // this block; afterwards isCustomDialog still reports CUSTOM but getViewHolder returns
        // null.
        if (builder.type == DialogType.CUSTOM && builder.holder != null) {
            if (builder.holder instanceof DialogViewHolder) {
                ((DialogViewHolder) builder.holder).setDialog(null);
            }
            builder.holder.onDestroy();
            builder.holder = null;
        }
        // Removes the whole key, so any other dialog registered under the same activity name is
        // forgotten by the registry too.
        DialogManager.get().remove(builder.getDialogKey());
        super.dismiss();
    }

    /**
     * Collects the content and type of one dialog; the same builder stays attached to every dialog
     * it creates.
     */
    public static class Builder {

        private Context context;
        private String title;
        private SpannableStringBuilder message;
        /**
         * Passed to setTextAlignment in createNormal; centered unless changed.
         */
        private Integer messageAlign = View.TEXT_ALIGNMENT_CENTER;
        /**
         * Extra spacing in pixels added on top of the 1.3 multiplier; 0 by default.
         */
        private int messageLineSpacing;
        private View contentView;
        private String positiveButtonText;
        private String negativeButtonText;
        /**
         * 0 means no layout resource; createCustom and createNormal both test it against 0.
         */
        private int layoutId;
        private BaseViewHolder holder;
        /**
         * 0 means unset and lets initDialogSize choose the width.
         */
        private int dialogWidth;
        /**
         * 弹窗风格
         */
        private DialogType type;
        /**
         * 确定按钮的响应事件
         */
        OnClickListener positiveButtonClickListener;
        /**
         * 取消按钮的响应事件
         */
        OnClickListener negativeButtonClickListener;


        public Builder(Context context) {
            this.context = context;
            // Starts as NORMAL; only setViewHolder switches to CUSTOM.
            this.type = DialogType.NORMAL;

        }

        public Builder setMessage(int message) {
            this.message = new SpannableStringBuilder(context.getString(message));
            return this;
        }

        /**
         * Key shared with DialogManager: an Activity gives its class name relative to the app
         * package, any other context its simple class name, and a null context yields a null key.
         */
        String getDialogKey() {
            if (context instanceof Activity) {
                return ((Activity) context).getLocalClassName();
            }
            if (context != null) {
                return context.getClass().getSimpleName();
            }

            return null;
        }

        public Builder setMessage(String message) {
            this.message = new SpannableStringBuilder(message);
            return this;
        }

        /**
         * 弹窗的动态内容
         *
         * @param message 弹窗的动态内容
         * @return
         */
        public Builder setMessage(SpannableStringBuilder message) {
            this.message = message;
            return this;
        }

        /**
         * 弹窗的动态内容布局方式
         *
         * @param messageAlign 布局方式的int值。Eg:TEXT_ALIGNMENT_CENTER
         * @return
         */
        public Builder setMessageAlign(int messageAlign) {
            this.messageAlign = messageAlign;
            return this;
        }

        /**
         * 弹窗的动态内容行间距
         *
         * @param lineSpacing 行间距
         * @return
         */
        public Builder setMessageLineSpacing(int lineSpacing) {
            this.messageLineSpacing = lineSpacing;
            return this;
        }

        public Builder setTitle(int title) {
            this.title = context.getString(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDialogWidth(int dialogWidth) {
            this.dialogWidth = dialogWidth;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Set the positive button resource and it's listener
         *
         * @return
         */
        public Builder setPositiveButton(int positiveButtonText, OnClickListener listener) {
            // getText returns a CharSequence that is cast to String, so the resource must resolve
            // to plain, unstyled text.
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         *
         * @return
         */
        public Builder setNegativeButton(int negativeButtonText,
                                         OnClickListener listener) {
            // Same String cast as setPositiveButton.
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /**
         * Switches the type to CUSTOM for good, since no setter restores NORMAL; createCustom
         * later hands the view to this holder.
         */
        public Builder setViewHolder(BaseViewHolder holder) {
            this.holder = holder;
            this.type = DialogType.CUSTOM;
            return this;
        }




        /**
         * The message text is put in the exception to identify which dialog was requested off the
         * main thread.
         */
        public SdDialog create() throws IllegalStateException{
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("当前线程不是主线程，不允许弹出message为: " + message + "的Dialog");
            }
            return createDialog();
        }

        /**
         * A null callback returns without building. On the main thread the dialog is built and
         * delivered at once; otherwise creation is posted to the main looper, so the callback runs
         * later on the main thread and any IllegalStateException from createDialog is thrown
         * there, not to this caller.
         */
        public void asyncCreate(AsyncCreateDialogCallback callback) throws IllegalStateException{
            if(callback == null){
                return;
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                SdDialog sdDialog = createDialog();
                callback.createDialog(sdDialog);
            } else {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.createDialog(createDialog());
                    }
                });
            }
        }

        @NonNull
        private SdDialog createDialog() throws IllegalStateException{
            // Order matters: the content is built first, initDialogSize then attaches this builder
            // and registers the dialog, and only then is a DialogViewHolder linked to it.
            SdDialog dialog = dialogInit();
            dialog.initDialogSize(this);
            if (type == DialogType.CUSTOM && holder != null && holder instanceof DialogViewHolder) {
                ((DialogViewHolder) holder).setDialog(dialog);
            }
            return dialog;
        }

        public SdDialog dialogInit() throws IllegalStateException {
            SdDialog dialog;
            // CUSTOM builds the caller's view; NORMAL and any other value build the stock layout.
            switch (type) {
                case NORMAL:
                    dialog = createNormal();
                    break;
                case CUSTOM:
                    dialog = createCustom();
                    break;
                default:
                    dialog = createNormal();
                    break;
            }
            return dialog;
        }

        private SdDialog createCustom() throws IllegalStateException{
            // A CUSTOM dialog needs a holder and exactly one of contentView or layoutId; setting
            // both or neither throws.
            if (holder == null) {
                throw new IllegalStateException("BaseViewHolder为空");
            }
            if (contentView == null && layoutId == 0) {
                throw new IllegalStateException("view为空");
            } else if (contentView != null && layoutId != 0) {
                throw new IllegalStateException("contentView或者layoutId请传递一个");
            }
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewTmp = null;
            if (layoutId != 0) {
                // Inflating with a null root drops the layout_ attributes of the resource's root
                // view.
                viewTmp = inflater.inflate(layoutId, null);
            } else {
                viewTmp = contentView;
            }
            // The holder binds the view before the dialog exists; the dialog itself is linked
            // later in createDialog.
            holder.onCreate(viewTmp);
            SdDialog dialog = new SdDialog(context, R.style.NormalDialogStyle);
            dialog.setContentView(viewTmp);
            return dialog;
        }

        private SdDialog createNormal() {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.sd_dialog_normal, null);
            // A caller view replaces every child of the stock layout and is stretched with
            // MATCH_PARENT params.
            if (contentView != null || layoutId != 0) {
                // 存在自定义的部分布局文件，需要去初始化
                ((ViewGroup) layout).removeAllViews();
                if (contentView == null && layoutId != 0) {
                    // The inflated view is stored in contentView, so later calls on the same
                    // builder reuse that instance instead of inflating again.
                    contentView = inflater.inflate(layoutId, null);
                }
                WindowManager.LayoutParams params =
                        new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                                WindowManager.LayoutParams.MATCH_PARENT);
                ((ViewGroup) layout).addView(contentView, params);
            }

            // A null or empty title hides the title view; the product text size applies only when
            // it is nonzero.
            TextView tv_title = (TextView) layout.findViewById(R.id.dialog_title);
            if (TextUtils.isEmpty(title)) {
                tv_title.setVisibility(View.GONE);
            } else {
                tv_title.setText(title);
                if (ProductViewSetting.defaultTextSize_sp != 0) {
                    tv_title.setTextSize(ProductViewSetting.defaultTextSize_sp);
                }
            }
            TextView tv_message = (TextView) layout.findViewById(R.id.dialog_message);
            // The line spacing uses a 1.3 multiplier plus any extra spacing set on the builder.
            tv_message.setLineSpacing(messageLineSpacing, 1.3f);//行间距
            tv_message.setTextAlignment(messageAlign);
            // TextUtils.isEmpty treats null and "" alike, and both hide the message.
            if (TextUtils.isEmpty(message)) {
                tv_message.setVisibility(View.GONE);
            } else {
                tv_message.setText(message);

                // Without a title the message takes the black_33 color; with a title it gets a 15
                // dp top margin so it sits below the title.
                if (TextUtils.isEmpty(title)) {
                    tv_message.setTextColor(context.getResources().getColor(R.color.black_33));
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_message.getLayoutParams();
                    layoutParams.topMargin = DensityUtils.dp2px(15);
                    tv_message.setLayoutParams(layoutParams);
                }
            }
            // set the confirm button
            SdDialog dialog = new SdDialog(context, R.style.NormalDialogStyle);
            // The dialog is created before the buttons are wired so the click lambdas can capture
            // it and pass it to the listeners.
            TextView tv_positive = (TextView) layout.findViewById(R.id.dialog_positive_button);
            // Only null hides a button; an empty string still shows it.
            if (positiveButtonText != null) {
                if (ProductViewSetting.defaultTextSize_sp != 0) {
                    tv_positive.setTextSize(ProductViewSetting.defaultTextSize_sp);
                }
                if (ProductViewSetting.defaultThemeColor != 0) {
                    tv_positive.setTextColor(ProductViewSetting.defaultThemeColor);
                }
                tv_positive.setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    // The listener receives this dialog and BUTTON_POSITIVE; the click itself does
                    // not dismiss the dialog.
                    tv_positive.setOnClickListener(v -> positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE));
                }
            } else {
                // if no confirm button just set the visibility to GONE
                tv_positive.setVisibility(View.GONE);
            }
            // set the cancel button
            TextView tv_negative = (TextView) layout.findViewById(R.id.dialog_negative_button);
            if (negativeButtonText != null) {
                if (ProductViewSetting.defaultTextSize_sp != 0) {
                    tv_negative.setTextSize(ProductViewSetting.defaultTextSize_sp);
                }
                // The negative button takes defaultTextColor, not the theme color used for the
                // positive button.
                if (ProductViewSetting.defaultTextColor != 0) {
                    tv_negative.setTextColor(ProductViewSetting.defaultTextColor);
                }
                tv_negative.setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    tv_negative.setOnClickListener(v -> {
                        negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    });
                }
            } else {
                tv_negative.setVisibility(View.GONE);
            }
            // The divider between the buttons is shown only when both buttons are.
            if (positiveButtonText == null || negativeButtonText == null) {
                layout.findViewById(R.id.button_divide).setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }

    /**
     * 异步初始化dialog的回调
     */
    public interface AsyncCreateDialogCallback {
        /**
         * 返回一个dialog
         * @param dialog 初始化好的dialog
         */
        void createDialog(SdDialog dialog);

    }


    /**
     * 弹窗建议显示的类型
     */
    public enum DialogStyle {
        DIALOG_TCPN, //Title,Context,PositiveButton,NegativeButton
        DIALOG_CP, //Context,PositiveButton
        DIALOG_TCP, //Title,Context
        DIALOG_NONE,
    }

    public enum DialogType {

        /**
         * 标准弹窗，通过setTitle、setMessage、setMessageAlign、setPositiveButton、setNegativeButton设置内容，
         * 也可以通过setContentView或setLayoutId替换默认布局的内容
         */
        NORMAL,
        /**
         * 自定义弹窗
         */
        CUSTOM

    }

}
