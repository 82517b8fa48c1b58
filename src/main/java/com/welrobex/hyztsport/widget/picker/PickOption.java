/*
 * Holds four resolved header colors for a picker: left (cancel) text, middle (title) text, right
 * (confirm) text and background. Instances come only from getPickDefaultOptionBuilder, then the
 * setters, then build. The values are copied from the Builder at build, so later Builder changes
 * leave a built option unchanged.
 */
package com.welrobex.hyztsport.widget.picker;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * 选择器外观：标题栏左（取消）、中（标题）、右（确定）文字颜色与标题栏背景
 */
public class PickOption {
    /**
     * Package-private so the picker classes in this package read the values directly.
     */
    final int leftTitleColor;
    final int rightTitleColor;
    final int middleTitleColor;
    final int titleBackground;

    private PickOption(Builder builder) {
        this.leftTitleColor = builder.leftTitleColor;
        this.rightTitleColor = builder.rightTitleColor;
        this.middleTitleColor = builder.middleTitleColor;
        this.titleBackground = builder.titleBackground;
    }

    /**
     * The public entry point; the Builder's constructor is package-private.
     */
    public static Builder getPickDefaultOptionBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private int leftTitleColor = 0xff999999;
        private int rightTitleColor = 0xff333333;
        private int middleTitleColor = 0xff333333;
        private int titleBackground = 0xffffffff;

        Builder(Context context) {
            this.context = context;
        }

        /** 颜色资源id */
        public Builder setLeftTitleColor(int colorRes) {
            // Each resource id is resolved at once with the builder's context.
            leftTitleColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        /** 颜色资源id */
        public Builder setRightTitleColor(int colorRes) {
            rightTitleColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        /** 颜色资源id */
        public Builder setMiddleTitleColor(int colorRes) {
            middleTitleColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        /** 颜色值 */
        public Builder setTitleBackground(int color) {
            // A raw color value, not a resource id.
            titleBackground = color;
            return this;
        }

        public PickOption build() {
            return new PickOption(this);
        }
    }
}
