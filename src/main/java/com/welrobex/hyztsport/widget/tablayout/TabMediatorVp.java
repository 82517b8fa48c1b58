/*
 * Wires a TabLayoutScroll to a classic ViewPager. setAdapter installs the page adapter when it is
 * not already set and builds a TabAdapter that starts at the pager's current item. Tab clicks go
 * to setCurrentItem, and pager scroll and selection events go back to the tabs.
 */
package com.welrobex.hyztsport.widget.tablayout;

import androidx.viewpager.widget.ViewPager;

/**
 * 连接tab栏与ViewPager：点tab切页，翻页（或滑动）更新tab与指示线
 */
public class TabMediatorVp<T> {
    private final TabLayoutScroll tabLayout;
    private final ViewPager viewPager;

    public TabMediatorVp(TabLayoutScroll tabLayout, ViewPager viewPager) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public TabAdapter<T> setAdapter(FragPageAdapterVp<? extends T> pageAdapter) {
        if (viewPager.getAdapter() != pageAdapter) {
            viewPager.setAdapter(pageAdapter);
        }
        final TabAdapter<T> tabAdapter = new TabAdapter<>(tabLayout, pageAdapter, viewPager.getCurrentItem(),
                new TabAdapter.OnTabClickListener() {
                    @Override
                    public void onTabClick(int position) {
                        viewPager.setCurrentItem(position);
                    }
                });
        // onPageScrolled slides the indicator between neighbouring tabs, and onPageSelected
        // rebinds every tab. The returned TabAdapter starts with no items, so the caller must add
        // tab data to it.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabAdapter.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                tabAdapter.setSelected(position);
            }
        });
        return tabAdapter;
    }
}
