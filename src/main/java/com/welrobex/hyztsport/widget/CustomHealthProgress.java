/*
 * Draws the title on the left and "<num> mmHg" right-aligned on one text row. Below it, a grey
 * rounded track gets a green fill and dot ending at num's place on a 0–200 scale. The setters only
 * store the value and invalidate; onDraw computes all positions from the current width, padding
 * and density.
 */
package com.welrobex.hyztsport.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 血压条：上方标题与数值（mmHg），下方0~200的横条，数值处画圆点标记
 */
public class CustomHealthProgress extends View {
    /**
     * Upper end of the scale; larger values are drawn as a full bar.
     */
    private static final int MAX = 200;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private String title = "舒张压";
    private int num;

    public CustomHealthProgress(Context context) {
        this(context, null);
    }

    public CustomHealthProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public void setTitle(String title) {
        this.title = title;
        invalidate();
    }

    public void setTextNum(int num) {
        this.num = num;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default height is 44dp. It holds the text baseline at 16dp, the bar from 28dp to
        // 34dp, and the dot, which reaches 37dp.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (44 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float left = getPaddingLeft();
        paint.setTextSize(13 * density);
        paint.setColor(0xff3f3f3f);
        canvas.drawText(title, left, 16 * density, paint);
        String value = num + " mmHg";
        // Right-aligns the value by starting it its own measured width before the right padding
        // edge.
        canvas.drawText(value, left + w - paint.measureText(value), 16 * density, paint);
        float barTop = 28 * density, barH = 6 * density;
        rect.set(left, barTop, left + w, barTop + barH);
        paint.setColor(0xffeeeeee);
        canvas.drawRoundRect(rect, barH / 2, barH / 2, paint);
        // Clamps num to [0, 200] before scaling. With w = 300, num 80 gives left + 120, and num
        // 250 gives the bar's end.
        float x = left + w * Math.max(0, Math.min(num, MAX)) / MAX;
        rect.set(left, barTop, x, barTop + barH);
        paint.setColor(0xff5EC58E);
        canvas.drawRoundRect(rect, barH / 2, barH / 2, paint);
        // The dot's radius equals the bar height, so it is twice as tall as the bar. At num 0 the
        // fill has zero width but the dot is still drawn at the left edge.
        canvas.drawCircle(x, barTop + barH / 2, barH, paint);
    }
}
