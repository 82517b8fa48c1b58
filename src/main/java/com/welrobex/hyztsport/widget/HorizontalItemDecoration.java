/*
 * Sets horizontal gaps only: firstLeft before the first item, space before every other item, and
 * lastRight after the last item.
 */
package com.welrobex.hyztsport.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向列表的间距（px）：首项左边距、末项右边距、相邻两项之间的间距
 */
public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private final int firstLeft;
    private final int lastRight;
    private final int space;

    public HorizontalItemDecoration(int firstLeft, int lastRight, int space) {
        this.firstLeft = firstLeft;
        this.lastRight = lastRight;
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // Example with firstLeft 16, space 8 and lastRight 16 over three items: the lefts are 16,
        // 8, 8 and the rights are 0, 0, 16. A single item gets both firstLeft and lastRight.
        outRect.left = position == 0 ? firstLeft : space;
        outRect.right = position == count - 1 ? lastRight : 0;
    }
}
