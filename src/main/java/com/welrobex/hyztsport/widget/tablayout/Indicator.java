/*
 * Holds the indicator's size and colour plus the left and right pixel edges it should sit under.
 * The tab bar calls moveTo, which stores the edges and invalidates the owning view so it redraws.
 */
package com.welrobex.hyztsport.widget.tablayout;

import android.view.View;

/**
 * 指示线：宽高颜色，以及当前所在tab的左右边界（由tab栏移动）
 */
public class Indicator {
    int width;
    int height;
    int color;
    float left;
    float right;
    private final View view;

    Indicator(View view, int width, int height, int color) {
        this.view = view;
        this.width = width;
        this.height = height;
        this.color = color;
    }

    /**
     * 移到tab [left,right] 下方，线居中
     */
    void moveTo(float left, float right) {
        this.left = left;
        this.right = right;
        view.invalidate();
    }
}
