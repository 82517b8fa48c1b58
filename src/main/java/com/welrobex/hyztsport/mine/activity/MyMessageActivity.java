/*
 * Builds the message-centre screen, with two tabs that each show a MessageListFragment inside one
 * ViewPager. Two tab strips are attached to the same ViewPager and the same page adapter: one
 * scrolls with the content and one stays pinned at the top, so choosing a tab in either strip
 * changes the same page. A scroll listener decides which strip is shown and whether the compact
 * title bar appears. Header clicks come back through onItemClick, which either broadcasts a
 * ClearMsgEvent on EventBus or closes the screen. init runs the steps in a fixed order: window
 * flags and header listener, then scroll handling, then tab and page setup.
 */
package com.welrobex.hyztsport.mine.activity;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.BaseActivity;
import com.welrobex.hyztsport.mine.event.ClearMsgEvent;
import com.welrobex.hyztsport.mine.fragment.MessageListFragment;
import com.welrobex.hyztsport.mine.view.ActivityMessageHeaderView;
import com.welrobex.hyztsport.utils.EventTrackUtils;
import com.welrobex.hyztsport.widget.MyNestedScrollView;
import com.welrobex.hyztsport.widget.selectedDialog.IItemListener;
import com.welrobex.hyztsport.widget.tablayout.FragPageAdapterVp;
import com.welrobex.hyztsport.widget.tablayout.IndicatorLineView;
import com.welrobex.hyztsport.widget.tablayout.TabAdapter;
import com.welrobex.hyztsport.widget.tablayout.TabLayoutScroll;
import com.welrobex.hyztsport.widget.tablayout.TabMediatorVp;
import com.welrobex.hyztsport.widget.tablayout.TabViewHolder;
import com.zenvotia.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 消息中心
 */
public class MyMessageActivity extends BaseActivity implements IItemListener {
    private static final String TAG = "MyMessageActivity";

    @BindView(R.id.message_view_pager)
    ViewPager viewPager;
    @BindView(R.id.mine_message_scrollView)
    MyNestedScrollView scrollView;
    @BindView(R.id.mine_msg_title_bar)
    View titleBar;
    @BindView(R.id.toolbar_username)
    TextView tvHomeTitle;
    @BindView(R.id.iv_mine_msg_back)
    ImageView ivMineMsgBack;
    @BindView(R.id.tv_clear_mine_message)
    TextView tvClearMineMessage;
    //随内容滚动的tab
    @BindView(R.id.mine_message_tablayout)
    TabLayoutScroll mineMsgTabLayoutScroll;
    //吸顶的tab
    @BindView(R.id.mine_msg_tablayout_top)
    TabLayoutScroll mineMsgTopTabLayoutScroll;
    @BindView(R.id.mine_msg_indicator_line_view_middle)
    IndicatorLineView mineMsgIndicatorLineViewMiddle;
    @BindView(R.id.message_header_view)
    ActivityMessageHeaderView activityMessageHeaderView;

    /**
     * Each adapter is returned by the mediator that links its strip to the ViewPager. They are
     * kept so initMagicIndicator can give both strips the same titles.
     */
    private TabAdapter<String> tabAdapter, tabAdapterTop;
    /**
     * The page adapter is shared by both mediators, so both strips always describe the same set of
     * pages.
     */
    private FragPageAdapterVp<String> fragmentPageAdapter;

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initViews();
        handleHeader();
        initMagicIndicator();
    }

    private void initViews() {
        // 设置图标高亮
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // From API 23, SYSTEM_UI_FLAG_LIGHT_STATUS_BAR draws dark status-bar icons over a
            // light background. Older versions only get the fullscreen layout flag, so content is
            // drawn under the status bar in both cases.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Clear and back taps in the header are handled by this activity's onItemClick.
        activityMessageHeaderView.setListener(this);
    }

    private void handleHeader() {
        // 处理滚动部分
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] location = new int[2];
                activityMessageHeaderView.getLocationOnScreen(location);
                //处理 tab 的变换
                boolean visibleLocal = EventTrackUtils.isVisibleLocal(mineMsgTabLayoutScroll);
                mineMsgTopTabLayoutScroll.setVisibility(visibleLocal ? View.GONE : View.VISIBLE);

                // Compares the scroll offset with the value calcHeight returns for the header. For
                // example, with 600 the title bar shows at scrollY 620 and hides at scrollY 300.
                int scrollMaxY = EventTrackUtils.calcHeight(activityMessageHeaderView);
                boolean gtHeader = scrollY >= scrollMaxY;
                titleBar.setVisibility(gtHeader ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void initMagicIndicator() {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the selected page's fragment is resumed;
        // the other page is held at STARTED.
        fragmentPageAdapter = new FragPageAdapterVp<String>(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            @Override
            public void bindDataToTab(TabViewHolder holder, int pos, List<String> data, boolean isSelect) {
                // Skips binding when there are no titles, so an empty list never reaches
                // data.get(pos).
                if (data != null && data.size() > 0) {
                    String data2 = data.get(pos);
                    TextView tabTv = (TextView) holder.getView(R.id.mine_msg_tab_lay_tv_title);
                    // The selected tab uses the 5EC58E colour resource, 16sp and bold. Other tabs
                    // use 3F3F3F, 14sp and normal weight. The change is reapplied every time the
                    // selection moves.
                    if (isSelect) {
                        tabTv.setTextColor(getResources().getColor(R.color.color_5EC58E));
                        tabTv.setTextSize(16);
                        tabTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        tabTv.setTextColor(getResources().getColor(R.color.color_3F3F3F));
                        tabTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tabTv.setTextSize(14);
                    }
                    tabTv.setText(data2);
                }
            }

            @Override
            public int getTabLayoutID(int index, String val) {
                // Every tab, whatever its index or title, is inflated from the same item layout.
                return R.layout.mine_msg_item_tab;
            }

            @Override
            public Fragment createFragment(String title, int index) {
                // Only the position is passed, so page 0 and page 1 follow the order of
                // indicatorList: system messages, then event messages.
                return MessageListFragment.newInstance(index, null);
            }
        };
        // Both mediators drive the one viewPager, which keeps the two strips' selection in step.
        tabAdapter = new TabMediatorVp<String>(mineMsgTabLayoutScroll, viewPager)
                .setAdapter(fragmentPageAdapter);
        tabAdapterTop = new TabMediatorVp<String>(mineMsgTopTabLayoutScroll, viewPager)
                .setAdapter(fragmentPageAdapter);
        List<String> indicatorList = new ArrayList<>();
        indicatorList.add("系统消息");
        indicatorList.add("赛事消息");
        // A limit equal to the tab count (2) keeps both message lists alive, so switching tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(indicatorList.size());
        // The same list goes to the page adapter and to both tab adapters, so tab position i
        // always matches page i.
        fragmentPageAdapter.clearAdd(indicatorList);
        tabAdapter.clearAdd(indicatorList);
        tabAdapterTop.clearAdd(indicatorList);
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected boolean hasBackNavigation() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_message;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onItemClick(Object itemData, int clickType) {
        // Click types other than the two handled here are ignored.
        switch (clickType) {
            case ActivityMessageHeaderView.MINE_CLEAR_MESSAGE:
                //清理消息
                EventBus.getDefault().post(new ClearMsgEvent());
                break;
            case ActivityMessageHeaderView.MINE_MSG_HEADER_BACK:
                //返回
                finish();
                break;
        }
    }

}
