/*
 * Measures twice: first normally so the pager creates its pages, then with an exact height equal
 * to the tallest page already added as a child.
 */
package com.welrobex.hyztsport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 高度随页面内容的ViewPager（放在NestedScrollView中）：取已加载页面中最高的一页
 */
public class AutoHeightViewPager extends ViewPager {
    public AutoHeightViewPager(Context context) {
        super(context);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 先让ViewPager建好当前页面，再按页面内容量高度
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each child is measured with unbounded height to get its natural size, and the tallest
        // wins: pages of 300 and 520 pixels give 520.
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // With no children, or all of height 0, the first measurement stands.
        if (height > 0) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}
