/*
 * Paints a white rounded rectangle with a soft drop shadow behind the children. The rectangle is
 * inset by the shadow size on every side. When no padding is given, padding of the same size keeps
 * the children on the card.
 */
package com.welrobex.hyztsport.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 带阴影的白色圆角容器：阴影画在内边距里，子view在其上
 */
public class ShadowLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float radius;
    private final float shadow;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 8 * density;
        shadow = 4 * density;
        // FrameLayout skips onDraw by default; this turns it back on so the card is painted.
        setWillNotDraw(false);
        // A software layer is used so the paint's shadow layer is rendered around the drawn shape.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setColor(0xffffffff);
        // The shadow blurs by 4dp and is offset 2dp downward, half the blur, with no horizontal
        // offset.
        paint.setShadowLayer(shadow, 0, shadow / 2, 0x33000000);
        int pad = (int) shadow;
        // Padding is added only when all four sides are zero; any padding given in the layout is
        // kept exactly.
        if (getPaddingLeft() == 0 && getPaddingTop() == 0 && getPaddingRight() == 0 && getPaddingBottom() == 0) {
            setPadding(pad, pad, pad, pad);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The card is inset by the shadow size so the blur has room inside the view's bounds. It
        // is drawn before the children, which are painted on top afterwards.
        rect.set(shadow, shadow, getWidth() - shadow, getHeight() - shadow);
        canvas.drawRoundRect(rect, radius, radius, paint);
        super.onDraw(canvas);
    }
}
