/*
 * Draws the selection indicator as a rounded bar along the bottom edge of this view, centred
 * between the Indicator's left and right edges. Those edges come from the tab bar through moveTo,
 * which invalidates this view and so leads to onDraw.
 */
package com.welrobex.hyztsport.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 画在tab下方的指示线，居中于当前tab
 */
public class IndicatorLineView extends View implements IIndicatorView {
    private final Indicator indicator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public IndicatorLineView(Context context) {
        this(context, null);
    }

    public IndicatorLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The default bar is 20dp by 3dp; density converts dp to pixels, so density 3 gives 60 by
        // 9 px.
        indicator = new Indicator(this, (int) (20 * density), (int) (3 * density), 0xff5EC58E);
    }

    @Override
    public Indicator getIndicator() {
        return indicator;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T getView() {
        return (T) this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn while both edges are still 0, before any tab has been placed.
        if (indicator.right <= indicator.left) return;
        float center = (indicator.left + indicator.right) / 2f;
        // The bar is never wider than the tab: a 60 px bar under a 40 px tab is drawn 40 px wide.
        float half = Math.min(indicator.width, indicator.right - indicator.left) / 2f;
        // The height is capped by the view height, and the corner radius of h/2 gives round ends.
        int h = Math.min(indicator.height, getHeight());
        rect.set(center - half, getHeight() - h, center + half, getHeight());
        paint.setColor(indicator.color);
        canvas.drawRoundRect(rect, h / 2f, h / 2f, paint);
    }
}
