/*
 * A Dialog whose look comes from the given style and whose content is the view the caller built,
 * set in the constructor so the dialog is complete before show.
 */
package com.welrobex.hyztsport.common.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.StyleRes;

/**
 * 以调用方给出的 View 为内容的居中弹窗，样式由 themeResId 决定（如 R.style.MyDialog）。
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, View contentView, @StyleRes int themeResId) {
        super(context, themeResId);
        setContentView(contentView);
    }
}
