/*
 * Turns a list of items into tab views inside the TabLayoutScroll's container. The page adapter
 * supplies each tab's layout id, binding and callbacks. Every add or clearAdd rebuilds all tabs
 * from scratch through render, which then reapplies the selection. A mediator drives setSelected
 * and onPageScrolled from the pager side, while tab clicks flow out through OnTabClickListener.
 * The selected index and the holders list are the state these paths share.
 */
package com.welrobex.hyztsport.widget.tablayout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 把列表画成TabLayoutScroll中的tab；外观由页面Adapter的 getTabLayoutID / bindDataToTab 决定。
 * 由TabMediatorVp/TabMediatorVp2创建，并与ViewPager互相同步。
 */
public class TabAdapter<T> implements ITabAdapter<T> {

    /** tab被点击（交给中介者切换页面） */
    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    private final TabLayoutScroll tabLayout;
    @SuppressWarnings("rawtypes")
    private final IFragPageAdapter pageAdapter;
    private final OnTabClickListener clickListener;
    private final List<T> list = new ArrayList<>();
    /**
     * holders is index-aligned with list and with the container's children; render rebuilds all
     * three together.
     */
    private final List<TabViewHolder> holders = new ArrayList<>();
    /**
     * This is the index of the selected tab; render resets it to 0 when the list no longer reaches
     * it.
     */
    private int selected;

    @SuppressWarnings("rawtypes")
    public TabAdapter(TabLayoutScroll tabLayout, IFragPageAdapter pageAdapter, int selected, OnTabClickListener clickListener) {
        this.tabLayout = tabLayout;
        this.pageAdapter = pageAdapter;
        this.selected = selected;
        this.clickListener = clickListener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <W extends ITabAdapter> W add(T item) {
        list.add(item);
        render();
        return (W) this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <W extends ITabAdapter> W add(List<T> data) {
        list.addAll(data);
        render();
        return (W) this;
    }

    @SuppressWarnings("unchecked")
    public <W extends ITabAdapter> W clearAdd(List<T> data) {
        list.clear();
        return add(data);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <W extends ITabAdapter> W getAdapter() {
        return (W) this;
    }

    public List<T> getList() {
        return list;
    }

    @SuppressWarnings("unchecked")
    private void render() {
        LinearLayout container = tabLayout.getTabContainer();
        container.removeAllViews();
        holders.clear();
        LayoutInflater inflater = LayoutInflater.from(tabLayout.getContext());
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            // Inflating with attachToRoot false returns the tab view itself rather than the
            // container, which the holder and click listener need; the tab is added explicitly
            // below.
            View tab = inflater.inflate(pageAdapter.getTabLayoutID(i, list.get(i)), container, false);
            final TabViewHolder holder = new TabViewHolder(tab);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The page adapter sees the click before the mediator switches page; the item
                    // is read from the list at click time.
                    pageAdapter.onTabClick(holder, position, list.get(position));
                    if (clickListener != null) clickListener.onTabClick(position);
                }
            });
            container.addView(tab);
            holders.add(holder);
        }
        // This keeps the selection in range when the list shrank: selected 4 with 3 items becomes
        // 0. With an empty list it becomes 0 and no tab exists.
        if (selected >= list.size()) selected = 0;
        setSelected(selected);
    }

    /**
     * 选中position：重绑所有tab（选中的传true），指示线移过去
     */
    @SuppressWarnings("unchecked")
    public void setSelected(int position) {
        selected = position;
        for (int i = 0; i < holders.size(); i++) {
            // Every tab is rebound, not just the old and new selections, so bindDataToTab must
            // apply both the selected and the unselected look.
            pageAdapter.bindDataToTab(holders.get(i), i, list, i == position);
        }
        tabLayout.selectTab(position);
    }

    /**
     * 页面滑动中：左tab的进度为1-offset，右tab为offset
     */
    @SuppressWarnings("unchecked")
    public void onPageScrolled(int position, float offset) {
        // Both a left and a right tab are needed. With 3 tabs, position 2 returns here, as does
        // any position when there are no tabs.
        if (position < 0 || position + 1 >= holders.size()) return;
        // At offset 0.25 the left tab gets progress 0.75 and the right tab 0.25; each flag says
        // whether that tab is the current selection.
        pageAdapter.onTabScrolled(holders.get(position), position, position == selected, 1f - offset,
                holders.get(position + 1), position + 1, position + 1 == selected, offset);
        tabLayout.scrollIndicator(position, offset);
    }
}
