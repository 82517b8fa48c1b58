/*
 * Keeps the text on one line by shrinking the font. fit runs on every size and text change,
 * starting from the construction-time size and stepping down until the text fits.
 */
package com.zenvotia.common.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 单行标题：文字过长时缩小字号以放下整行（不小于10sp），不再截断
 */
public class AdaptionSizeTextView extends AppCompatTextView {
    private float maxTextSize;

    public AdaptionSizeTextView(Context context) {
        this(context, null);
    }

    public AdaptionSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        // The size from XML or the theme, in pixels, is the upper limit. fit always restarts from
        // it, so shorter text grows back.
        maxTextSize = getTextSize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit(w);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fit(getWidth());
    }

    private void fit(int width) {
        int avail = width - getPaddingLeft() - getPaddingRight();
        // onTextChanged can run inside the superclass constructor before maxTextSize is set, and
        // width is 0 before layout. Both cases return, and onSizeChanged fits the text later.
        if (avail <= 0 || maxTextSize <= 0) return;
        float min = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        String text = getText().toString();
        // Steps down 1 px at a time until the text fits the padded width, or until the size
        // reaches about 10sp.
        while (size > min && paint.measureText(text) > avail) {
            size -= 1f;
            paint.setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
