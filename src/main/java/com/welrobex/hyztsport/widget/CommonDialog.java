/*
 * Setters only store values and return the dialog for chaining. onCreate runs when the dialog is
 * first created; it copies the values into the dialog_common layout and wires both buttons. Values
 * set after that do not change the views already shown. The type decides whether the left button,
 * the divider and the content appear. Each button runs its listener, if any, and then dismisses.
 */
package com.welrobex.hyztsport.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welrobex.hyztsport.R;

/**
 * 通用提示框：标题、内容、左右两个按钮（左=negative，右=positive），点任一按钮先回调再关闭。
 * ONE_BTN 只有一个“我知道了”按钮（回调positive）；TWO_BTN_NO_CONTENT 不显示内容。
 */
public class CommonDialog extends Dialog {

    public enum DialogTypeEnum {
        /** 一个按钮 */
        ONE_BTN,
        /** 两个按钮，有内容 */
        TWO_BTN,
        /** 两个按钮，只有标题 */
        TWO_BTN_NO_CONTENT
    }

    /**
     * TWO_BTN when setDialogType is never called.
     */
    private DialogTypeEnum dialogType = DialogTypeEnum.TWO_BTN;
    private String titleStr;
    private String content;
    private String leftButton;
    private String rightButton;
    private View.OnClickListener negativeListener;
    private View.OnClickListener positiveListener;

    public CommonDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    public CommonDialog setDialogType(DialogTypeEnum dialogType) {
        this.dialogType = dialogType;
        return this;
    }

    public CommonDialog setTitleStr(String titleStr) {
        this.titleStr = titleStr;
        return this;
    }

    public CommonDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public CommonDialog setLeftButton(String leftButton) {
        this.leftButton = leftButton;
        return this;
    }

    public CommonDialog setRightButton(String rightButton) {
        this.rightButton = rightButton;
        return this;
    }

    /** 左按钮 */
    public CommonDialog setNegativeListener(View.OnClickListener listener) {
        this.negativeListener = listener;
        return this;
    }

    /** 右按钮（单按钮时即该按钮） */
    public CommonDialog setPositiveListener(View.OnClickListener listener) {
        this.positiveListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        TextView title = findViewById(R.id.common_dialog_title);
        TextView contentView = findViewById(R.id.common_dialog_content);
        TextView left = findViewById(R.id.common_dialog_left);
        TextView right = findViewById(R.id.common_dialog_right);

        // A null or empty title hides the title view entirely.
        title.setVisibility(TextUtils.isEmpty(titleStr) ? View.GONE : View.VISIBLE);
        title.setText(titleStr);
        // Content shows only when the type allows it and the text is not empty, so TWO_BTN without
        // content looks like TWO_BTN_NO_CONTENT.
        boolean showContent = dialogType != DialogTypeEnum.TWO_BTN_NO_CONTENT && !TextUtils.isEmpty(content);
        contentView.setVisibility(showContent ? View.VISIBLE : View.GONE);
        contentView.setText(content);

        // In ONE_BTN only the right button stays visible, so only the positive listener can fire.
        if (dialogType == DialogTypeEnum.ONE_BTN) {
            left.setVisibility(View.GONE);
            findViewById(R.id.common_dialog_divider).setVisibility(View.GONE);
            // Uses the default label when no right text was given.
            right.setText(TextUtils.isEmpty(rightButton) ? "我知道了" : rightButton);
        } else {
            // Empty button texts keep whatever text the layout defines.
            if (!TextUtils.isEmpty(leftButton)) left.setText(leftButton);
            if (!TextUtils.isEmpty(rightButton)) right.setText(rightButton);
        }
        left.setOnClickListener(v -> {
            // The listener runs before dismiss, while the dialog is still showing; with no
            // listener the button only closes the dialog.
            if (negativeListener != null) negativeListener.onClick(v);
            dismiss();
        });
        right.setOnClickListener(v -> {
            if (positiveListener != null) positiveListener.onClick(v);
            dismiss();
        });
    }
}
