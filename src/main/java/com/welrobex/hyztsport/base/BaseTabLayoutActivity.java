/*
 * Tabbed activity base: init finds a TabLayout and ViewPager in activity_tablayout, gives the
 * pager a FragmentPagerAdapter and links the tabs to it. Tab count and labels come from getTitles,
 * and each page's fragment comes from createFragment, so both must cover the same index range.
 * getTitles is called again for every count and title lookup.
 */
package com.welrobex.hyztsport.base;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welrobex.hyztsport.R;

public abstract class BaseTabLayoutActivity extends BaseToolbarActivity {

    protected TabLayout tabLayout;
    protected ViewPager viewPager;

    @CallSuper
    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // Overrides of init must call super so these fields are set before use.
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager);
        // 初始化顶部Tab
        initTabLayout();
    }

    private void initTabLayout() {
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);
    }

    class ViewPagerAdapter extends FragmentPagerAdapter {

        @SuppressWarnings("deprecation")
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it holds no fragment for the position yet,
            // so createFragment should return a new instance.
            return createFragment(position);
        }

        @Override
        public int getCount() {
            return getTitles().length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTitles()[position];
        }
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public int getLayoutContentId() {
        return R.layout.activity_tablayout;
    }

    protected abstract Fragment createFragment(int index);

    protected abstract String[] getTitles();
}
