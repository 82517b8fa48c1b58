/*
 * Builds the match screen: an auto-playing image banner, a link to the user's own events, and a
 * tab strip paired with a ViewPager whose pages are MyNewMatchFooterFragment lists. initViews
 * works on the view fields that NewMatchFragment_ViewBinding fills from the layout, so that
 * binding has to be done first. It sets up the banner and the link, then through
 * initMagicIndicator the tabs and pages. Tabs and pages come from one list of four titles, so tab
 * i always shows page i.
 */
package com.welrobex.hyztsport.match.fragment;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.match.activity.MyEventActivity;
import com.welrobex.hyztsport.util.IntentUtils;
import com.welrobex.hyztsport.widget.AutoHeightViewPager;
import com.welrobex.hyztsport.widget.MyNestedScrollView;
import com.welrobex.hyztsport.widget.tablayout.FragPageAdapterVp;
import com.welrobex.hyztsport.widget.tablayout.TabAdapter;
import com.welrobex.hyztsport.widget.tablayout.TabLayoutScroll;
import com.welrobex.hyztsport.widget.tablayout.TabMediatorVp;
import com.welrobex.hyztsport.widget.tablayout.TabViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvotia.common.base.BaseFragment;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.utils.ToastUtil;
import com.zenvotia.common.view.banner.Banner;
import com.zenvotia.common.view.banner.listener.OnBannerItemListener;
import com.zenvotia.common.view.banner.view.BannerRoundRectImgLoader;

import java.util.ArrayList;
import java.util.List;

public class NewMatchFragment extends BaseFragment {

    @BindView(R.id.recyler_item_banner)
    Banner eventBannerHeader;
    @BindView(R.id.tv_my_match)
    TextView tv_my_match;
    @BindView(R.id.home_tablayout)
    TabLayoutScroll homeTabLayoutScroll;
    @BindView(R.id.new_match_view_pager)
    AutoHeightViewPager viewPager;
    @BindView(R.id.scrollView)
    MyNestedScrollView scrollView;
    @BindView(R.id.buttonBarLayout)
    ButtonBarLayout buttonBarLayout;
    @BindView(R.id.new_match_refreshLayout)
    SmartRefreshLayout homeRefreshLayout;
    @BindView(R.id.new_match_toolbar)
    Toolbar toolbar;
    /**
     * Creates one MyNewMatchFooterFragment per title and is filled with the same titles as
     * tabAdapter.
     */
    private FragPageAdapterVp<String> fragmentPageAdapter;
    /**
     * Returned by TabMediatorVp, which links homeTabLayoutScroll to viewPager and draws the tabs
     * through fragmentPageAdapter.
     */
    private TabAdapter<String> tabAdapter;



    @Override
    protected void initViews2() {
            // Entry point for view setup; all of the work happens in initViews.
            initViews();
    }
    private void initViews() {
        List<String >lst=new ArrayList<>();
        lst.add("https://img30.360buyimg.com/img/jfs/t1/117714/9/7969/163745/5eca3856Efc757ce1/ef6c84bc4bc013d2.jpg");
        lst.add("https://img30.360buyimg.com/img/jfs/t1/113902/23/3991/210156/5eaafdc0Ec6645349/d2af5fdee0cebc8f.jpg");
        lst.add("https://img30.360buyimg.com/img/jfs/t1/117714/9/7969/163745/5eca3856Efc757ce1/ef6c84bc4bc013d2.jpg");
        lst.add("https://img30.360buyimg.com/img/jfs/t1/113902/23/3991/210156/5eaafdc0Ec6645349/d2af5fdee0cebc8f.jpg");
        // The banner gets its style, loader, indicator, images, auto-play and interval first, and
        // start() is called last so that it runs with all of them.
        eventBannerHeader.setBannerStyle(1);
        // The loader draws rounded images, and a click shows a toast with the position of the
        // clicked image.
        eventBannerHeader.setImageLoader(new BannerRoundRectImgLoader(new OnBannerItemListener() {
            @Override
            public void OnBannerClick(int position) {
                ToastUtil.showNormal(position+"===");
            }
        }));
        //设置指示器的位置
        eventBannerHeader.setIndicatorGravity(6);
        //设置Banner的图片资源
        eventBannerHeader.setImages(lst);
        //设置是否自动轮播
        eventBannerHeader.isAutoPlay(true);
        //设置轮播间隔
        eventBannerHeader.setDelayTime(3000);
        eventBannerHeader.start();
        tv_my_match.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到我的赛事
                IntentUtils.gotoActivity(getActivity(),MyEventActivity.class);
            }
        });
        //初始化指示器
        initMagicIndicator();
    }

    private void initMagicIndicator() {

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED; the
        // other pages stop at STARTED.
        fragmentPageAdapter = new FragPageAdapterVp<String>(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment createFragment(String data, int pos) {
                // Passes on the tab title and its index; the third argument is null.
                return MyNewMatchFooterFragment.newInstance(data,pos, null);
            }

            @Override
            public void bindDataToTab(TabViewHolder holder, int position, List<String> data, boolean isSelect) {
                // A null or empty list leaves the tab untouched.
                if (data != null && data.size() > 0) {
                    String name = data.get(position);
                    TextView tab_lay_tv_title = (TextView) holder.getView(R.id.match_tab_lay_tv_title);
                    // The selected tab is drawn bold at 16sp in color_5EC58E and the others normal
                    // at 14sp in color_3F3F3F, so a change of selection restyles both the old tab
                    // and the new one.
                    if (isSelect) {
                        tab_lay_tv_title.setTextColor(getActivity().getResources().getColor(R.color.color_5EC58E));
                        tab_lay_tv_title.setTextSize(16);
                        tab_lay_tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        tab_lay_tv_title.setTextColor(getActivity().getResources().getColor(R.color.color_3F3F3F));
                        tab_lay_tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tab_lay_tv_title.setTextSize(14);

                    }
                    tab_lay_tv_title.setText(name);
                }
            }

            @Override
            public int getTabLayoutID(int position, String data) {
                // Every tab uses the same item_tab layout, which must contain
                // match_tab_lay_tv_title.
                return R.layout.item_tab;
            }
        };

        // The mediator links the tab strip to the pager, and it is set up before any titles are
        // added.
        tabAdapter = new TabMediatorVp<String>(homeTabLayoutScroll, viewPager).setAdapter(fragmentPageAdapter);
        List<String>lst=new ArrayList<>();
        lst.add("全部");
        lst.add("报名中");
        lst.add("比赛中");
        lst.add("已结束");
        //设置缓存的ViewPager最大页数，，影响缓存与懒加载
        viewPager.setOffscreenPageLimit(lst.size());
        // Both adapters get the same list, so the number of tabs and the number of pages stay
        // equal.
        fragmentPageAdapter.add(lst);
        tabAdapter.add(lst);
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter backs this fragment.
        return null;
    }

    @Override
    protected int getLayoutId() {
        // This layout must hold every id bound in NewMatchFragment_ViewBinding, or binding fails.
        return R.layout.frgment_new_match_layout;
    }
}
