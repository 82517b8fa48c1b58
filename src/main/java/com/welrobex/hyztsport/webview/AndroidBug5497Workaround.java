/*
 * The constructor hooks a global layout listener on the first child of the activity's content
 * frame. On each layout pass the listener compares the visible window bottom with the last value.
 * When it has changed, the listener sets that child's height to fit above the keyboard or back to
 * match-parent. The same layout params object is changed in place, then a new layout is requested.
 */
package com.welrobex.hyztsport.webview;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 全屏/沉浸式页面里 adjustResize 不生效（Android issue 5497）：软键盘弹出时内容不缩小，
 * 输入框被挡住。这里监听布局变化，把内容高度改为可见区域的高度，键盘收起后恢复。
 */
public class AndroidBug5497Workaround {

    private final View childOfContent;
    private final ViewGroup.LayoutParams layoutParams;
    /**
     * Starts at 0, so the first layout pass always runs the resize check.
     */
    private int usableHeightPrevious;

    public AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // The activity must already have set its content view, or getChildAt(0) returns null.
        childOfContent = content.getChildAt(0);
        layoutParams = childOfContent.getLayoutParams();
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow == usableHeightPrevious) {
            return;
        }
        int fullHeight = childOfContent.getRootView().getHeight();
        int heightDifference = fullHeight - usableHeightNow;
        // A gap larger than a quarter of the root height counts as a keyboard. With root 2000 and
        // visible bottom 1200, the gap of 800 exceeds 500, so the child becomes 1200 tall. A gap
        // of 80 restores match-parent.
        if (heightDifference > fullHeight / 4) {
            // 键盘弹出：高度减去键盘占用的部分
            layoutParams.height = fullHeight - heightDifference;
        } else {
            // 键盘收起：恢复占满
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        childOfContent.requestLayout();
        usableHeightPrevious = usableHeightNow;
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        // The bottom edge of the visible frame, not its height, so anything above the frame does
        // not count toward the gap.
        return r.bottom;
    }
}
