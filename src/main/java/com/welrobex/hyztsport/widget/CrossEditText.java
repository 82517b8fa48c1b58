/*
 * Shows a drawn "×" as the right compound drawable only while the field is allowed by
 * setCrossVisible, enabled, focused and non-empty. updateCross recomputes that state after every
 * text change, focus change and toggle. A touch release inside the button's horizontal strip
 * clears the text. The left, top and bottom compound drawables are passed through unchanged each
 * time.
 */
package com.welrobex.hyztsport.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 右侧带“×”清除按钮的输入框：有文字且获得焦点时显示，点击清空
 */
public class CrossEditText extends AppCompatEditText {
    /**
     * Created once with square bounds of 16dp; setCompoundDrawables uses the bounds already set on
     * the drawable, so they must exist before it is attached.
     */
    private final Drawable crossDrawable;
    private boolean crossVisible = true;

    public CrossEditText(Context context) {
        this(context, null);
    }

    public CrossEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CrossEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts 16dp to pixels, for example 48 px at density 3.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        crossDrawable = new CrossDrawable(size);
        crossDrawable.setBounds(0, 0, size, size);
        // onTextChanged also fires for setText, so clearing through the button hides the cross
        // again.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCross();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Sets the starting state; an unfocused, empty field shows no cross.
        updateCross();
    }

    /**
     * 是否允许显示清除按钮
     */
    public void setCrossVisible(boolean visible) {
        crossVisible = visible;
        updateCross();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateCross();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit test uses only x, so any release in the strip of button width left of the right
        // padding counts, whatever its y. Example: width 300, paddingRight 20, size 48 gives x >=
        // 232. Checking slot [2] lets taps in that strip edit normally while the cross is hidden.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - crossDrawable.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void updateCross() {
        // Skips calls that arrive before the constructor has assigned crossDrawable.
        if (crossDrawable == null) return;
        // getText() is checked for null before its length is read.
        boolean show = crossVisible && isEnabled() && hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], show ? crossDrawable : null, d[3]);
    }

    /** 画一个灰色的“×” */
    private static class CrossDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        CrossDrawable(int size) {
            paint.setColor(0xff999999);
            // The stroke is one eighth of the side, for example 6 px for a 48 px drawable.
            paint.setStrokeWidth(size / 8f);
        }

        @Override
        public void draw(Canvas canvas) {
            android.graphics.Rect b = getBounds();
            // Insets each end by a quarter of the width, so the two diagonals span the middle
            // half. For a 48 px box the lines run from 12 to 36.
            float in = b.width() / 4f;
            canvas.drawLine(b.left + in, b.top + in, b.right - in, b.bottom - in, paint);
            canvas.drawLine(b.right - in, b.top + in, b.left + in, b.bottom - in, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because only the anti-aliased lines are painted and the rest
            // of the box stays transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
