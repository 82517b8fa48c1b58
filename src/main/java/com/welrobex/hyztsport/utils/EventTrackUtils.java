/*
 * Provides visibility checks for views and for the children of a LinearLayoutManager, plus a
 * wrap-content height measurement. The find methods scan the layout manager's currently attached
 * children and report the first or last one that isCompleteVisiable accepts. The index returned is
 * the child's index among attached children, not its adapter position.
 */
package com.welrobex.hyztsport.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class EventTrackUtils {


    public static boolean isCompleteVisiable(View view) {
        if (view == null) {
            return false;
        }

        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }

        Rect rect = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is on screen; otherwise rect
        // holds the clipped visible area in screen coordinates.
        boolean globalVisible = view.getGlobalVisibleRect(rect);
        if (!globalVisible) {
            return false;
        }
        int measuredHeight = view.getMeasuredHeight();
        int measuredWidth = view.getMeasuredWidth();

        // Compares the visible area with the measured area: a 100x200 view showing 100x200 passes,
        // while any clipping shrinks the visible area and fails.
        return rect.width() * rect.height() == measuredHeight * measuredWidth;


    }

    public static boolean isAnyVisiable(View view) {
        if (view == null) {
            return false;
        }

        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }

        Rect rect = new Rect();
        return view.getGlobalVisibleRect(rect);
    }

    /**
     * Temporarily switches the height to WRAP_CONTENT and measures with spec 0 (UNSPECIFIED, size
     * 0), so the result is the content's natural height. The old height is then put back without
     * requesting layout. The layout params must be non-null.
     */
    public static int calcHeight(ViewGroup viewGroup) {
        ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
        int oldHeight = layoutParams.height;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        viewGroup.measure(0, 0);
        int height = viewGroup.getMeasuredHeight();
        layoutParams.height = oldHeight;

        return height;
    }

    public static int findFirstCompletelyVisibleItemPosition(LinearLayoutManager linearLayoutManager) {

        if (linearLayoutManager == null) {
            return RecyclerView.NO_POSITION;
        }
        if (linearLayoutManager.getChildCount() < 0) {
            return RecyclerView.NO_POSITION;
        }

        int childCount = linearLayoutManager.getChildCount();
        // Scans from the first attached child and returns its index, or NO_POSITION when there are
        // no children or none is fully visible.
        for (int index = 0; index < childCount; index++) {
            if (linearLayoutManager.getChildAt(index) != null) {
                if (EventTrackUtils.isCompleteVisiable(linearLayoutManager.getChildAt(index))) {
                    return index;
                }
            }
        }

        return RecyclerView.NO_POSITION;
    }

    public static int findLastCompletelyVisibleItemPosition(LinearLayoutManager linearLayoutManager) {
        if (linearLayoutManager == null) {
            return RecyclerView.NO_POSITION;
        }
        if (linearLayoutManager.getChildCount() < 0) {
            return RecyclerView.NO_POSITION;
        }


        int childCount = linearLayoutManager.getChildCount();
        // Scans backwards so the last fully visible child is the one found first.
        for (int index = childCount - 1; index >= 0; index--) {
            if (linearLayoutManager.getChildAt(index) != null) {
                if (EventTrackUtils.isCompleteVisiable(linearLayoutManager.getChildAt(index))) {
                    return index;
                }
            }
        }

        return RecyclerView.NO_POSITION;
    }

    public static boolean isVisibleLocal(View view) {
        Rect rect = new Rect();
        // getLocalVisibleRect fills rect in the view's own coordinates, so top == 0 means the
        // view's top edge is not clipped.
        view.getLocalVisibleRect(rect);
        return rect.top == 0;
    }

}
