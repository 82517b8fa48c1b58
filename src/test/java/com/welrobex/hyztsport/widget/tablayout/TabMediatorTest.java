/*
 * Ties a TabLayoutScroll to a ViewPager2 through TabMediatorVp2, and to a ViewPager through
 * TabMediatorVp. Each uses a fragment page adapter whose bindDataToTab sets the title and marks
 * the selected tab's title view. The page adapter and the tab adapter returned by setAdapter are
 * filled with the same titles. The test then checks that a tab click moves the pager and that a
 * pager move reselects the tab. The selected tab is found only through the selected flag that
 * bindDataToTab sets.
 */
package com.welrobex.hyztsport.widget.tablayout;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.widget.tablayout.tab2.FragPageAdapterVp2;
import com.welrobex.hyztsport.widget.tablayout.tab2.TabMediatorVp2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * Tabs drawn from the list stay in step with ViewPager / ViewPager2, both ways.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TabMediatorTest {
    /**
     * Four titles give four pages and four tabs.
     */
    private static final List<String> TITLES = Arrays.asList("本周", "本月", "今天", "全部");

    /** title of the tab bound as selected */
    private static String selectedTitle(TabLayoutScroll tabs) {
        LinearLayout container = tabs.getTabContainer();
        String selected = null;
        // Every tab is scanned and the last selected one is kept. The result is null when no tab
        // is selected.
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView tv = container.getChildAt(i).findViewById(R.id.sport_tab_lay_tv_title);
            if (tv.isSelected()) selected = tv.getText().toString();
        }
        return selected;
    }

    private static void bind(TabViewHolder holder, int position, List<String> list, boolean isSelect) {
        // getView finds the title view inside the tab layout that getTabLayoutID returns,
        // item_tab_msg.
        TextView tv = holder.getView(R.id.sport_tab_lay_tv_title);
        tv.setText(list.get(position));
        tv.setSelected(isSelect);
    }

    @Test
    public void viewPager2AndTabsFollowEachOther() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabLayoutScroll tabs = new TabLayoutScroll(activity);
        ViewPager2 pager = new ViewPager2(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // -1 is MATCH_PARENT. Heights of 120 and 800 px give both views a size once they are laid
        // out.
        root.addView(tabs, new LinearLayout.LayoutParams(-1, 120));
        root.addView(pager, new LinearLayout.LayoutParams(-1, 800));
        // Setting the content attaches the tabs and the pager to the activity window before any
        // adapter is set.
        activity.setContentView(root);

        FragPageAdapterVp2<String> pages = new FragPageAdapterVp2<String>(activity) {
            @Override
            public Fragment createFragment(String data, int position) {
                // Each page is an empty Fragment, since only the position matters to these checks.
                return new Fragment();
            }

            @Override
            public void bindDataToTab(TabViewHolder holder, int position, List<String> list, boolean isSelect) {
                bind(holder, position, list, isSelect);
            }

            @Override
            public int getTabLayoutID(int position, String data) {
                return R.layout.item_tab_msg;
            }
        };
        // setAdapter gives the page adapter to the pager and returns the adapter for the tabs.
        // Pages and tabs are filled separately, pages first, with the same list so that tab i
        // matches page i.
        TabAdapter<String> tabAdapter = new TabMediatorVp2<String>(tabs, pager).setAdapter(pages);
        pages.add(TITLES);
        tabAdapter.add(TITLES);
        // There is one child per title, and the first one is bound as selected before any click.
        assertEquals(4, tabs.getTabContainer().getChildCount());
        assertEquals("本周", selectedTitle(tabs));

        // Clicking the third tab moves the pager to index 2 at once, without a looper idle.
        tabs.getTabContainer().getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("今天", selectedTitle(tabs));

        // With smoothScroll set to false the pager jumps straight to page 1, and the tabs are
        // expected to follow.
        pager.setCurrentItem(1, false);
        assertEquals("本月", selectedTitle(tabs));
    }

    @Test
    public void viewPagerAndTabsFollowEachOther() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabLayoutScroll tabs = new TabLayoutScroll(activity);
        ViewPager pager = new ViewPager(activity);
        // The fragment adapter places its pages in the pager by the pager's view id, so the pager
        // gets a generated one.
        pager.setId(android.view.View.generateViewId());
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(tabs, new LinearLayout.LayoutParams(-1, 120));
        root.addView(pager, new LinearLayout.LayoutParams(-1, 800));
        activity.setContentView(root);

        FragPageAdapterVp<String> pages = new FragPageAdapterVp<String>(activity.getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment createFragment(String data, int position) {
                return new Fragment();
            }

            @Override
            public void bindDataToTab(TabViewHolder holder, int position, List<String> list, boolean isSelect) {
                bind(holder, position, list, isSelect);
            }

            @Override
            public int getTabLayoutID(int position, String data) {
                return R.layout.item_tab_msg;
            }
        };
        TabAdapter<String> tabAdapter = new TabMediatorVp<String>(tabs, pager).setAdapter(pages);
        // clearAdd replaces whatever the adapter held, where the ViewPager2 test used add on empty
        // adapters.
        pages.clearAdd(TITLES);
        tabAdapter.clearAdd(TITLES);

        tabs.getTabContainer().getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertEquals("全部", selectedTitle(tabs));

        // The pager is moved with the default smooth scroll this time, and the tabs are still
        // expected to follow.
        pager.setCurrentItem(0);
        assertEquals("本周", selectedTitle(tabs));
    }
}
