/*
 * Replaces the background with a GradientDrawable built from the shape attributes when the layout
 * gives a solid or a stroke color; otherwise the layout's background stays. A view created without
 * an AttributeSet returns before reading any attributes.
 */
package com.welrobex.hyztsport.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.welrobex.hyztsport.R;

/**
 * 可在布局里直接给出圆角背景的TextView：shapeSolidColor、shapeRadius、shapeStrokeColor、shapeStrokeWidth。
 * 未给shapeSolidColor与shapeStrokeColor时保留布局的background。
 */
public class CustomShapeTextView extends AppCompatTextView {

    public CustomShapeTextView(Context context) {
        this(context, null);
    }

    public CustomShapeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CustomShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null) return;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomShapeTextView);
        boolean hasSolid = a.hasValue(R.styleable.CustomShapeTextView_shapeSolidColor);
        boolean hasStroke = a.hasValue(R.styleable.CustomShapeTextView_shapeStrokeColor);
        if (hasSolid || hasStroke) {
            GradientDrawable shape = new GradientDrawable();
            // The radius defaults to 0, which gives square corners.
            shape.setCornerRadius(a.getDimension(R.styleable.CustomShapeTextView_shapeRadius, 0f));
            // With only a stroke color given, the fill color 0 is fully transparent, giving a
            // plain outline.
            shape.setColor(a.getColor(R.styleable.CustomShapeTextView_shapeSolidColor, 0));
            if (hasStroke) {
                // The stroke width defaults to 1 px when only its color is set.
                shape.setStroke(a.getDimensionPixelSize(R.styleable.CustomShapeTextView_shapeStrokeWidth, 1),
                        a.getColor(R.styleable.CustomShapeTextView_shapeStrokeColor, 0));
            }
            setBackground(shape);
        }
        // Recycled only after every attribute has been read.
        a.recycle();
    }
}
