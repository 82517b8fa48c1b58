/*
 * Builder collects text one segment at a time. The pending segment waits in text with its style
 * flags until append or create calls applyLast. applyLast writes the segment into the shared
 * SpannableStringBuilder, sets spans over exactly that range, and then resets the style. Styles
 * set right after getBuilder therefore apply to the first text.
 */
package com.welrobex.hyztsport.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

/**
 * 分段设置样式的文字。样式作用于最近一次 append（或 getBuilder）的那一段：
 * getBuilder("距我").append("1.5").setForegroundColor(green).append("KM").create()
 * 只有 "1.5" 是绿色。
 */
public class SpannableStringUtils {

    private SpannableStringUtils() {
    }

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();

        private CharSequence text;
        private int foregroundColor;
        private boolean hasForegroundColor;
        /**
         * 1f means no size span; applyLast compares the value against it.
         */
        private float proportion = 1f;
        private boolean isBold;

        private Builder(CharSequence text) {
            this.text = text;
        }

        /** 追加一段，之后的样式设置作用于这一段 */
        public Builder append(CharSequence text) {
            applyLast();
            this.text = text;
            return this;
        }

        public Builder setForegroundColor(int color) {
            this.foregroundColor = color;
            this.hasForegroundColor = true;
            return this;
        }

        /** 字体相对大小，如 1.8f 为 1.8 倍 */
        public Builder setProportion(float proportion) {
            this.proportion = proportion;
            return this;
        }

        public Builder setBold() {
            this.isBold = true;
            return this;
        }

        /**
         * Writes the last pending segment; the object returned is the builder's own field, the
         * same one later appends would extend.
         */
        public SpannableStringBuilder create() {
            applyLast();
            return builder;
        }

        /** 把当前段和它的样式写入，然后清空样式 */
        private void applyLast() {
            // A null segment is written as empty text.
            if (text == null) {
                text = "";
            }
            // start and end bracket only the text just added: after "距我", the segment "1.5" spans
            // 2 to 5.
            int start = builder.length();
            builder.append(text);
            int end = builder.length();
            // Exclusive at both ends, so text appended next to this range later does not take its
            // style.
            int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            if (hasForegroundColor) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flag);
            }
            if (proportion != 1f) {
                builder.setSpan(new RelativeSizeSpan(proportion), start, end, flag);
            }
            if (isBold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
            }
            // All styles are reset, so each style covers one segment only, and a second create
            // appends an empty, unstyled segment.
            text = null;
            hasForegroundColor = false;
            proportion = 1f;
            isBold = false;
        }
    }
}
