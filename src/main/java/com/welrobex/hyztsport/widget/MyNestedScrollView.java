/*
 * Adds no behaviour of its own; each constructor passes straight to NestedScrollView, so scrolling
 * and scroll-change callbacks come from the library class.
 */
package com.welrobex.hyztsport.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 页面的滚动容器：滚动位置经 setOnScrollChangeListener 报给页面（标题栏渐变、吸顶tab）
 */
public class MyNestedScrollView extends NestedScrollView {
    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
