/*
 * Backs a classic ViewPager with one fragment per item of list_bean, passing each item and its
 * index to the subclass's createFragment; the same list also drives the tab strip through the
 * IFragPageAdapter callbacks. add and clearAdd change the list and then call notifyDataSetChanged.
 * Because getItemPosition returns POSITION_NONE unconditionally, every existing page is rebuilt
 * after each change.
 */
package com.welrobex.hyztsport.widget.tablayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的页面Adapter：每项数据一页（createFragment），同一份数据也决定tab的外观
 */
public abstract class BaseFragPageAdapterVp<T, V extends IViewHolder> extends FragmentStatePagerAdapter
        implements IFragPageAdapter<T, V> {

    private final List<T> list_bean = new ArrayList<>();

    public BaseFragPageAdapterVp(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public BaseFragPageAdapterVp<T, V> add(List<T> data) {
        list_bean.addAll(data);
        notifyDataSetChanged();
        return this;
    }

    /**
     * Clearing first and then reusing add keeps a single notifyDataSetChanged per replacement.
     */
    public BaseFragPageAdapterVp<T, V> clearAdd(List<T> data) {
        list_bean.clear();
        return add(data);
    }

    public List<T> getList_bean() {
        return list_bean;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return createFragment(list_bean.get(position), position);
    }

    @Override
    public int getCount() {
        return list_bean.size();
    }

    /**
     * POSITION_NONE makes the pager drop each existing fragment and ask getItem again, so pages
     * follow the new list order after clearAdd.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public void onTabClick(V vh, int position, T data) {
    }

    @Override
    public void onTabScrolled(V vhl, int positionl, boolean un_selectedl, float offsetl, V vhr, int positionr, boolean un_selectedr, float offsetr) {
    }
}
