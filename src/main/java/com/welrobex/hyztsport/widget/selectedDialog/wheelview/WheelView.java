/*
 * Holds a list of items and a selected index, and draws the items as rows centred on the selected
 * one between two divider lines. Dragging adds up a pixel offset. Each time the offset passes half
 * a row, the selection steps by one and the offset moves back by a row. On release the offset
 * snaps to zero and the listener gets the final index. setData keeps the old index clamped to the
 * new list; setSelectedItemPosition notifies only when the index changes.
 */
package com.welrobex.hyztsport.widget.selectedDialog.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.welrobex.hyztsport.widget.picker.widget.PickString;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择：上下拖动，松手停在最近一项，中间一项为选中项。
 * 文字取 IWheelEntity.getWheelText()、PickString.pickDisplayName()，否则 toString()。
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    /** 选中项变化 */
    public interface OnItemSelectedListener {
        void onItemSelected(WheelView view, int position);
    }

    /**
     * A copy of the caller's elements, so later changes to the caller's list do not show until
     * setData runs again.
     */
    private final List<Object> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * Kept within [0, size - 1]; it is 0 when the list is empty.
     */
    private int selected;
    /**
     * Drag displacement in pixels. A positive value moves rows downward, bringing earlier items
     * toward the centre.
     */
    private float scrollOffset;
    private float lastY;
    private OnItemSelectedListener listener;
    private float lineSpacingMultiplier = 1.5f;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<?> list) {
        data.clear();
        if (list != null) data.addAll(list);
        // Example: a selection of 30 with a new 28-item list becomes 27, and an empty list gives
        // max(0, -1) = 0. The listener is not told about this clamp.
        selected = Math.max(0, Math.min(selected, data.size() - 1));
        scrollOffset = 0;
        invalidate();
    }

    public int getSelectedItemPosition() {
        return selected;
    }

    public void setSelectedItemPosition(int position) {
        // Ignored on an empty list, so the current index stays.
        if (data.isEmpty()) return;
        int p = Math.max(0, Math.min(position, data.size() - 1));
        scrollOffset = 0;
        if (p != selected) {
            selected = p;
            if (listener != null) listener.onItemSelected(this, p);
        }
        invalidate();
    }

    public Object getSelectedItemData() {
        // Returns null when there is no data.
        return data.isEmpty() ? null : data.get(selected);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** 行高 = 16dp × (1 + 行距倍数) */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        requestLayout();
        invalidate();
    }

    private float itemHeight() {
        // Example: density 2 with multiplier 1.5 gives 80 px per row, so onMeasure asks for 400
        // px.
        return 16 * density * (1 + lineSpacingMultiplier);
    }

    static String textOf(Object o) {
        // IWheelEntity is checked first, so an item implementing both interfaces shows
        // getWheelText().
        if (o instanceof IWheelEntity) return ((IWheelEntity) o).getWheelText();
        if (o instanceof PickString) return ((PickString) o).pickDisplayName();
        return String.valueOf(o);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops the parent from taking over the drag once it starts on the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                // 每拖过一项高度，选中项移动一格
                while (scrollOffset > itemHeight() / 2 && selected > 0) {
                    scrollOffset -= itemHeight();
                    selected--;
                }
                while (scrollOffset < -itemHeight() / 2 && selected < data.size() - 1) {
                    scrollOffset += itemHeight();
                    selected++;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The wheel snaps straight back to centre with no animation.
                scrollOffset = 0;
                invalidate();
                // Notifies on every release, even a tap with no movement, unlike
                // setSelectedItemPosition.
                if (listener != null && !data.isEmpty()) listener.onItemSelected(this, selected);
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(0xffeeeeee);
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, paint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, paint);
        for (int i = 0; i < data.size(); i++) {
            // Places row i's centre relative to the view's centre, shifted by the live drag
            // offset.
            float y = centerY + (i - selected) * h + scrollOffset;
            // Skips rows lying more than one row outside the view.
            if (y < -h || y > getHeight() + h) continue;
            boolean isSelected = i == selected;
            paint.setColor(isSelected ? 0xff333333 : 0xff999999);
            paint.setTextSize((isSelected ? 18 : 15) * density);
            // Subtracting half of descent + ascent, where ascent is negative, centres the glyphs
            // vertically on y.
            canvas.drawText(textOf(data.get(i)), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
