/*
 * Wires a TabLayoutScroll to a ViewPager2. setAdapter installs the page adapter if it is not
 * already set and builds a TabAdapter that starts at the current item. Tab clicks go to
 * setCurrentItem, and a registered page callback feeds scroll and selection events into the tab
 * adapter.
 */
package com.welrobex.hyztsport.widget.tablayout.tab2;

import androidx.viewpager2.widget.ViewPager2;

import com.welrobex.hyztsport.widget.tablayout.TabAdapter;
import com.welrobex.hyztsport.widget.tablayout.TabLayoutScroll;

/**
 * 连接tab栏与ViewPager2：点tab切页，翻页（或滑动）更新tab与指示线
 */
public class TabMediatorVp2<T> {
    private final TabLayoutScroll tabLayout;
    private final ViewPager2 viewPager;

    public TabMediatorVp2(TabLayoutScroll tabLayout, ViewPager2 viewPager) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public TabAdapter<T> setAdapter(FragPageAdapterVp2<? extends T> pageAdapter) {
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
        // The scroll callback moves the indicator between tabs by position and offset, and the
        // selection callback rebinds all tabs. The returned TabAdapter has no items yet; each add
        // the caller makes re-renders and reselects.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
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
