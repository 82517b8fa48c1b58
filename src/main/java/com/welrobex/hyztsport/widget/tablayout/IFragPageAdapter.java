/*
 * Callbacks that a tab-and-page adapter implements to fill tab views, react to tab clicks and
 * scrolls, choose a layout for each tab, and create each page fragment.
 */
package com.welrobex.hyztsport.widget.tablayout;

import androidx.fragment.app.Fragment;

import java.util.List;

public interface IFragPageAdapter<T, V extends IViewHolder> {
    /**
     * @param un_selected 是否未选中
     */
    void bindDataToTab(V vh, int position, List<T> list, boolean un_selected);

    void onTabClick(V vh, int position, T data);

    void onTabScrolled(V vhl, int positionl, boolean un_selectedl, float offsetl, V vhr, int positionr, boolean un_selectedr, float offsetr);

    int getTabLayoutID(int position, T data);

    Fragment createFragment(T data, int position);
}
