/*
 * Lists the user's appointments in five tabs (all, to use, used, cancelled, expired). Each tab is
 * a MyAppointmentFragment page in a ViewPager2, and a mediator links the pager to a scrolling tab
 * strip. launch passes the starting tab index in the "pos" extra, and init reads it with a default
 * of 0. setViewData builds the adapter, loads the titles into both the pager and the tabs, and
 * only then selects that page.
 */
package com.welrobex.hyztsport.sport.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.BaseCenterActivity;
import com.welrobex.hyztsport.sport.fragment.MyAppointmentFragment;
import com.welrobex.hyztsport.utils.ScreenUtils;
import com.welrobex.hyztsport.widget.tablayout.TabAdapter;
import com.welrobex.hyztsport.widget.tablayout.TabLayoutScroll;
import com.welrobex.hyztsport.widget.tablayout.TabViewHolder;
import com.welrobex.hyztsport.widget.tablayout.tab2.FragPageAdapterVp2;
import com.welrobex.hyztsport.widget.tablayout.tab2.TabMediatorVp2;
import com.zenvotia.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class MyAppointmentActivity extends BaseCenterActivity {
    @BindView(R.id.my_appointment_tab_layout)
    TabLayoutScroll myAppOintMentTabLayoutScroll;
    @BindView(R.id.my_appointment_view_pager)
    ViewPager2 myAppointviewPager;

    /**
     * Intent extra key for the starting tab index, shared by launch and init.
     */
    private static final String SEARCH_POSITION = "pos";

    @Override
    protected int getTitleRes() {
        return R.string.my_venue_ranking;
    }

    @Override
    protected boolean hasBackNavigation() {
        return true;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_appointment_layout;
    }

    /**
     * index is a position in the title list built in setViewData: 0 for all, up to 4 for expired.
     */
    public static void launch(int index, Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MyAppointmentActivity.class);
        intent.putExtra(SEARCH_POSITION, index);
        context.startActivity(intent);
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        setViewData(getIntent().getIntExtra(SEARCH_POSITION, 0));
    }

    private void setViewData(int pos) {
        FragPageAdapterVp2<String> adapter = new FragPageAdapterVp2<String>(this) {
            @Override
            public Fragment createFragment(String str, int position) {
                // Each page gets its position and its title from the adapter's list, which is
                // filled by adapter.add below.
                return MyAppointmentFragment.newInstance(position, getList_bean().get(position));
            }

            @Override
            public void bindDataToTab(TabViewHolder holder, int position, List<String> list_bean, boolean isSelect) {
                // An empty list leaves the tab view unchanged.
                if (list_bean != null && list_bean.size() > 0) {
                    String title = list_bean.get(position);
                    TextView textView = holder.getView(R.id.sport_tab_lay_tv_title);
                    // The selected tab is green, 18 and bold; the others are grey, 12 and bold.
                    if (isSelect) {
                        textView.setTextColor(getResources().getColor(R.color.color_5EC58E));
                        textView.setTextSize(18);
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        textView.setTextColor(getResources().getColor(R.color.color_3F3F3F));
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        textView.setTextSize(12);
                    }
                    textView.setText(title);
                }
            }

            @Override
            public void onTabScrolled(TabViewHolder holder, int pos, boolean isSelect, float positionOff, TabViewHolder holderNext, int posNext, boolean isSelectNext, float positionNext) {
                super.onTabScrolled(holder, pos, isSelect, positionOff, holderNext, posNext, isSelectNext, positionNext);
                TextView tv1 = holder.getView(R.id.sport_tab_lay_tv_title);
                TextView tv2 = holderNext.getView(R.id.sport_tab_lay_tv_title);
                // The size grows with the scroll offset but never drops below the adapted 12
                // value. For example, if the adapted values were 18 and 12, an offset of 0.8 gives
                // 14.4, while 0.5 gives 12.
                tv1.setTextSize(Math.max(ScreenUtils.spAdapt(MyAppointmentActivity.this, 18, 360) * positionOff, ScreenUtils.spAdapt(MyAppointmentActivity.this, 12, 360)));
                tv2.setTextSize(Math.max(ScreenUtils.spAdapt(MyAppointmentActivity.this, 18, 360) * positionNext, ScreenUtils.spAdapt(MyAppointmentActivity.this, 12, 360)));

            }

            @Override
            public int getTabLayoutID(int pos, String o) {
                return R.layout.item_my_appointment_tab_msg;
            }
        };
        // The mediator ties the tab strip and the pager together and hands back the tab-side
        // adapter.
        TabAdapter tabAdapter = new TabMediatorVp2<>(myAppOintMentTabLayoutScroll, myAppointviewPager).setAdapter(adapter);
        List<String> myAppointmentList = new ArrayList<>();
        myAppointmentList.add("全部");
        myAppointmentList.add("待使用");
        myAppointmentList.add("已使用");
        myAppointmentList.add("已取消");
        myAppointmentList.add("已过期");
        // The same list feeds both sides: the pager adapter creates one page per title, and the
        // tab adapter creates one tab per title.
        adapter.add(myAppointmentList);
        tabAdapter.add(myAppointmentList);
        // Keeps up to three pages on each side of the current one alive. This runs after both
        // adapters have their titles, so the page selected next exists.
        myAppointviewPager.setOffscreenPageLimit(3);
        //如果跳转页面切换指定页面
        myAppointviewPager.setCurrentItem(pos);
    }
}
