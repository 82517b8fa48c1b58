/*
 * Draws a full grey ring, then a green arc from the top going clockwise in proportion to num over
 * the 500 target. The unclamped number is centred inside the ring, with a unit label under it.
 * setTextNum only stores the value and invalidates.
 */
package com.welrobex.hyztsport.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 今日运动能量环：中间显示千卡数，圆环按每日目标（500千卡）画进度
 */
public class CustomSportProgress extends View {
    private static final int TARGET = 500;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private int num;

    public CustomSportProgress(Context context) {
        this(context, null);
    }

    public CustomSportProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public void setTextNum(int num) {
        this.num = num;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = 8 * density;
        // Shrinks the ring by one stroke width because the stroke is centred on the path, with
        // half of it on each side. Example: a 200×160 view at density 2 has a stroke of 16 and a
        // ring size of 144.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        rect.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xffeeeeee);
        canvas.drawArc(rect, 0, 360, false, paint);
        paint.setColor(0xff5EC58E);
        // -90 starts the arc at twelve o'clock. Capping at the target makes 250 sweep 180° and 800
        // a full 360°.
        canvas.drawArc(rect, -90, 360f * Math.min(num, TARGET) / TARGET, false, paint);
        // Switches back to fill, because the paint is still in stroke style from the arcs and the
        // text would otherwise be drawn as outlines.
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(24 * density);
        paint.setColor(0xff3f3f3f);
        // The number itself is not capped, so 800 prints as 800 while the ring stays full.
        canvas.drawText(String.valueOf(num), cx, cy + 4 * density, paint);
        paint.setTextSize(12 * density);
        paint.setColor(0xff999999);
        canvas.drawText("千卡", cx, cy + 22 * density, paint);
    }
}
