/*
 * Provides a horizontally scrolling tab bar whose single child is a FrameLayout. That frame stacks
 * a horizontal LinearLayout of tabs under a full-size indicator view. TabAdapter fills the tab
 * container, and selectTab and scrollIndicator store a tab index and an offset. updateIndicator
 * turns the index and offset into left and right pixel edges and passes them to the indicator. The
 * update reruns after each layout, so the indicator follows tab sizes once they are measured.
 */
package com.welrobex.hyztsport.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 可横向滚动的tab栏：tab由TabAdapter按列表画出，下方指示线随ViewPager滑动
 */
public class TabLayoutScroll extends HorizontalScrollView implements ITabLayout {
    private final FrameLayout content;
    private final LinearLayout tabContainer;
    private IIndicatorView indicatorView;
    /**
     * These two fields keep the last requested indicator state so that onLayout can reapply it.
     */
    private int indicatorPosition;
    private float indicatorOffset;

    public TabLayoutScroll(Context context) {
        this(context, null);
    }

    public TabLayoutScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // fillViewport lets the content stretch to the bar's width when the tabs are narrower than
        // it.
        setFillViewport(true);
        content = new FrameLayout(context);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(tabContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A line indicator is installed by default; setIndicatorView can replace it.
        setIndicatorView(new IndicatorLineView(context));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T getView() {
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ITabLayout> T setIndicatorView(IIndicatorView it) {
        // The old indicator view is removed only if it sits in this bar's content. A new view that
        // already has a parent is not added here, so its placement is left to the caller.
        if (indicatorView != null && indicatorView.getView().getParent() == content) {
            content.removeView(indicatorView.getView());
        }
        indicatorView = it;
        View view = it.getView();
        if (view.getParent() == null) {
            content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return (T) this;
    }

    LinearLayout getTabContainer() {
        return tabContainer;
    }

    /**
     * 选中tab：指示线移到该tab下，并滚动使其居中可见
     */
    void selectTab(int position) {
        indicatorPosition = position;
        // Offset 0 places the indicator exactly under the selected tab, cancelling any half-way
        // scroll state.
        indicatorOffset = 0f;
        updateIndicator();
        View tab = tabContainer.getChildAt(position);
        if (tab != null) {
            // This centres the tab. For a 1080 px bar and a 200 px tab at left 1500, scrollX is
            // 1500 - 440 = 1060; tabs near the start clamp to 0.
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
    }

    /**
     * ViewPager滑动中：指示线在position与position+1之间按offset插值
     */
    void scrollIndicator(int position, float offset) {
        indicatorPosition = position;
        indicatorOffset = offset;
        updateIndicator();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Tabs get their positions only during layout, and before that getLeft and getRight are 0,
        // so the indicator is recomputed here.
        updateIndicator();
    }

    private void updateIndicator() {
        View current = tabContainer.getChildAt(indicatorPosition);
        // If there is no tab at the index, for example in an empty container, the indicator stays
        // where it was.
        if (current == null || indicatorView == null) return;
        float left = current.getLeft();
        float right = current.getRight();
        View next = tabContainer.getChildAt(indicatorPosition + 1);
        if (next != null && indicatorOffset > 0f) {
            // This interpolates linearly toward the next tab. With the current tab at 0..100, the
            // next at 100..300 and offset 0.5, the result is 50..200.
            left += (next.getLeft() - left) * indicatorOffset;
            right += (next.getRight() - right) * indicatorOffset;
        }
        indicatorView.getIndicator().moveTo(left, right);
    }
}
