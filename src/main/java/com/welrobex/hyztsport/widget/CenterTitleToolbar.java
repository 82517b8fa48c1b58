/*
 * setTitle sends titles to a centered TextView, which it creates and adds as a child on first use.
 * getTitle reads the text back. setTitleTextColor stores the color so that a title created later
 * also gets it.
 */
package com.welrobex.hyztsport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * 标题居中的Toolbar：setTitle 的文字显示在中间的TextView（getTextTitle），不用左侧默认标题
 */
public class CenterTitleToolbar extends Toolbar {
    private TextView textTitle;
    /**
     * Null until setTitleTextColor is called; until then a new TextView keeps its default color.
     */
    private Integer titleColor;

    public CenterTitleToolbar(Context context) {
        this(context, null);
    }

    public CenterTitleToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Created once, as a single 17sp line; later calls only replace the text.
        if (textTitle == null) {
            textTitle = new TextView(getContext());
            textTitle.setSingleLine();
            textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            if (titleColor != null) textTitle.setTextColor(titleColor);
            // Center gravity in the Toolbar layout params places the title in the middle of the
            // bar.
            addView(textTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        textTitle.setText(title);
    }

    @Override
    public CharSequence getTitle() {
        // Null before the first setTitle.
        return textTitle == null ? null : textTitle.getText();
    }

    @Override
    public void setTitleTextColor(int color) {
        titleColor = color;
        if (textTitle != null) textTitle.setTextColor(color);
    }

    /**
     * 居中的标题，未设置过标题时为null
     */
    public TextView getTextTitle() {
        return textTitle;
    }
}
