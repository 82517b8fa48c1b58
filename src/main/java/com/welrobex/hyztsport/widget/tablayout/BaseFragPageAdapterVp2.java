/*
 * Applies the same list-to-page scheme to ViewPager2. FragmentStateAdapter calls
 * createFragment(int), which looks up the item in list_bean and passes it with its index to the
 * subclass's two-argument createFragment. Unlike the ViewPager version there is no clearAdd.
 * getList_bean returns the live list, so edits made through it do not call notifyDataSetChanged.
 */
package com.welrobex.hyztsport.widget.tablayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager2 的页面Adapter：每项数据一页（createFragment），同一份数据也决定tab的外观
 */
public abstract class BaseFragPageAdapterVp2<T, V extends IViewHolder> extends FragmentStateAdapter
        implements IFragPageAdapter<T, V> {

    private final List<T> list_bean = new ArrayList<>();

    public BaseFragPageAdapterVp2(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public BaseFragPageAdapterVp2(@NonNull Fragment fragment) {
        super(fragment);
    }

    public BaseFragPageAdapterVp2(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    /**
     * notifyDataSetChanged runs after addAll so ViewPager2 re-reads getItemCount and creates the
     * new pages; an empty list still triggers the refresh.
     */
    public BaseFragPageAdapterVp2<T, V> add(List<T> data) {
        list_bean.addAll(data);
        notifyDataSetChanged();
        return this;
    }

    public List<T> getList_bean() {
        return list_bean;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return createFragment(list_bean.get(position), position);
    }

    /**
     * The page count is the list size, so it also bounds the positions passed to createFragment.
     */
    @Override
    public int getItemCount() {
        return list_bean.size();
    }

    @Override
    public void onTabClick(V vh, int position, T data) {
    }

    @Override
    public void onTabScrolled(V vhl, int positionl, boolean un_selectedl, float offsetl, V vhr, int positionr, boolean un_selectedr, float offsetr) {
    }
}
