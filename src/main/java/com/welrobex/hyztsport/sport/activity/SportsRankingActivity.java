/*
 * Shows the user's own sport ranking for four periods as tabs, with the user's figures in a
 * summary view above the pages. init styles that view and asks the presenter for the first period.
 * Each successful reply to resSportRankingOwnerData is appended to myRankingEntityList and
 * triggers the request for the next period, so the four requests run strictly one after another.
 * Once four entries exist, setViewData builds the tab strip and the pager. From then on,
 * bindDataToTab fills the summary view with the entry whose index matches the selected tab.
 */
package com.welrobex.hyztsport.sport.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.BaseCenterActivity;
import com.welrobex.hyztsport.dialog.LoadingDialogUtil;
import com.welrobex.hyztsport.sport.contract.SportRankingContract;
import com.welrobex.hyztsport.sport.entity.MyRankingEntity;
import com.welrobex.hyztsport.sport.entity.SportRankingEntity;
import com.welrobex.hyztsport.sport.fragment.SportRankingFragment;
import com.welrobex.hyztsport.sport.interf.ISportRankingInterface;
import com.welrobex.hyztsport.sport.presenter.SportRankingPresenter;
import com.welrobex.hyztsport.sport.view.SportItemView;
import com.welrobex.hyztsport.utils.ScreenUtils;
import com.welrobex.hyztsport.widget.tablayout.TabAdapter;
import com.welrobex.hyztsport.widget.tablayout.TabLayoutScroll;
import com.welrobex.hyztsport.widget.tablayout.TabViewHolder;
import com.welrobex.hyztsport.widget.tablayout.tab2.FragPageAdapterVp2;
import com.welrobex.hyztsport.widget.tablayout.tab2.TabMediatorVp2;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动排名
 */
public class SportsRankingActivity extends BaseCenterActivity<SportRankingPresenter> implements SportRankingContract.View {

    @BindView(R.id.sport_ranking_view_pager)
    ViewPager2 viewPager;
    @BindView(R.id.sport_ranking_tab_layout)
    TabLayoutScroll sportRankingTabLayoutScroll;
    @BindView(R.id.activity_sport_item_view)
    SportItemView activitySportView;
    private SportRankingEntity sportRankingEntity;

    /**
     * Request keys, in the same order as the tab labels added in setViewData. Index i of this
     * array, of myRankingEntityList and of the tabs therefore all mean the same period.
     */
    private String[] recordPeriod = {"weekRecord", "monthRecord", "todayRecord", "totalRecord"};
    /**
     * Index into recordPeriod of the request in flight; it only grows, from 0 up to 3, once per
     * successful reply.
     */
    private int periodIndex = 0;
    /**
     * Created on the first successful reply and filled in request order. For example, element 2
     * holds the reply for "todayRecord", which is shown under the 今天 tab.
     */
    private List<MyRankingEntity> myRankingEntityList;

    @Override
    public void init(@Nullable Bundle savedInstanceState) {

        // Recolours the four text views inside the summary view before any ranking data reaches
        // it.
        activitySportView.getNameSportView().setTextColor(getResources().getColor(R.color.white));
        activitySportView.getGenderSportView().setTextColor(getResources().getColor(R.color.color_7BE4AC));
        activitySportView.getNumSportView().setTextColor(getResources().getColor(R.color.white));
        activitySportView.getKkSportView().setTextColor(getResources().getColor(R.color.color_7BE4AC));

        // Starts the chain of four requests, one after another, at period 0. The loading dialog
        // stays up until the fourth reply arrives or a request fails.
        presenter.reqSportRankingOwnerData(recordPeriod[periodIndex]);
        LoadingDialogUtil.show(this);
    }

    @Override
    protected int getTitleRes() {
        return R.string.sport_ranking;
    }

    @Override
    protected boolean hasBackNavigation() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sport_ranking_layout;
    }

    @Override
    public SportRankingPresenter getPresenter() {
        return new SportRankingPresenter();
    }

    /**
     * Called only from resSportRankingOwnerData, after all four period entries have arrived,
     * because bindDataToTab reads myRankingEntityList by tab position.
     */
    private void setViewData() {
        //排名Tab
        FragPageAdapterVp2<String> stringFragPageAdapterVp2 = new FragPageAdapterVp2<String>(this) {
            @Override
            public SportRankingFragment createFragment(String data, int position) {
                // Each page is created with its position, and the callback stores the ranking that
                // page reports into sportRankingEntity.
                return SportRankingFragment.newInstance(position, new ISportRankingInterface() {
                    @Override
                    public void sportRanking(SportRankingEntity sportRankingEntity) {
                        SportsRankingActivity.this.sportRankingEntity = sportRankingEntity;
                    }
                });
            }

            @Override
            public void bindDataToTab(TabViewHolder holder, int position, List<String> datas, boolean isSelected) {
                // Skips binding while the label list is still null or empty.
                if (datas != null && datas.size() > 0) {
                    String data = datas.get(position);
                    TextView view = holder.getView(R.id.sport_tab_lay_tv_title);
                    if (isSelected) {
                        view.setTextColor(getResources().getColor(R.color.color_5EC58E));
                        view.setTextSize(18f);
                        view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        // Only a tab bound as selected fills the summary view, so switching tabs
                        // swaps in that period's entry. The size check keeps get(position) in
                        // range for positions 0 to 3.
                        if (myRankingEntityList.size() == 4) {
                            activitySportView.setVisibility(View.VISIBLE);
                            activitySportView.setMyRankingData(myRankingEntityList.get(position));
                        }
                    } else {
                        view.setTextColor(getResources().getColor(R.color.color_3F3F3F));
                        view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        view.setTextSize(12f);
                    }
                    view.setText(data);
                }
            }

            @Override
            public void onTabScrolled(TabViewHolder h1, int p1, boolean f1, float per1, TabViewHolder h2, int p2, boolean f2, float per2) {
                super.onTabScrolled(h1, p1, f1, per1, h2, p2, f2, per2);
                TextView view1 = h1.getView(R.id.sport_tab_lay_tv_title);
                TextView view2 = h2.getView(R.id.sport_tab_lay_tv_title);
                //字号随滑动进度缩放，最小为 12sp
                view1.setTextSize(Math.max(ScreenUtils.spAdapt(SportsRankingActivity.this, 18F, 360f) * per1, ScreenUtils.spAdapt(SportsRankingActivity.this, 12F, 360f)));
                view2.setTextSize(Math.max(ScreenUtils.spAdapt(SportsRankingActivity.this, 18F, 360f) * per2, ScreenUtils.spAdapt(SportsRankingActivity.this, 12F, 360f)));
            }

            @Override
            public int getTabLayoutID(int i, String s) {
                //默认的tab布局
                return R.layout.item_tab_msg;
            }
        };
        // The mediator links the tab strip to the pager and returns the tab-side adapter, which
        // needs its own copy of the labels below.
        TabAdapter<String> adapter = new TabMediatorVp2<String>(sportRankingTabLayoutScroll, viewPager).setAdapter(stringFragPageAdapterVp2);
        List<String> scoreRankingList = new ArrayList<>();
        scoreRankingList.add("本周");
        scoreRankingList.add("本月");
        scoreRankingList.add("今天");
        scoreRankingList.add("全部");
        // Both adapters receive the same four labels, one as the pager's page list and the other
        // as the tab strip's tab list, so page i and tab i line up.
        stringFragPageAdapterVp2.add(scoreRankingList);
        adapter.add(scoreRankingList);
        stringFragPageAdapterVp2.createFragment(0);
        // With four pages, a limit of three keeps every other page alive on either side of the
        // current one, so switching tabs does not recreate fragments.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles one owner-ranking reply per call, and the chain advances only on success.
     */
    @Override
    public void resSportRankingOwnerData(boolean result, MyRankingEntity myRankingEntity) {
        // A false result ends the chain here. No further period is requested and the dialog opened
        // in init is closed.
        if (!result) {
            LoadingDialogUtil.close();
        } else {
            if (myRankingEntityList == null) {
                myRankingEntityList = new ArrayList<>();
            }
            myRankingEntityList.add(myRankingEntity);
            // After the fourth entry the tabs are built; until then the next key is requested.
            // Example: after the "monthRecord" reply the list holds two entries, periodIndex
            // becomes 2 and "todayRecord" is requested.
            if (myRankingEntityList.size() == 4) {
                setViewData();
                LoadingDialogUtil.close();
            } else {
                periodIndex++;
                presenter.reqSportRankingOwnerData(recordPeriod[periodIndex]);
            }
        }
    }

    @Override
    public void resSportRankingData(boolean result, SportRankingEntity mSportRankingEntity) {

    }
}
