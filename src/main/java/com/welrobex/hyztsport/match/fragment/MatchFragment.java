/*
 * Shows the match screen's title bar. It sets up a hidden right button that opens MyEventActivity
 * after a login check. It then listens on EventBus for scroll events that fade the bar in and for
 * multi-purpose events that show or hide the title and button. Registration happens in initViews2
 * and is undone in onDestroy, so the two calls must stay paired.
 */
package com.welrobex.hyztsport.match.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.BaseActivity;
import com.welrobex.hyztsport.base.BaseFragment;
import com.welrobex.hyztsport.event.MultiPurposeEvent;
import com.welrobex.hyztsport.event.ScrollEvent;
import com.welrobex.hyztsport.match.activity.MyEventActivity;
import com.welrobex.hyztsport.mine.login.LoginUtil;
import com.welrobex.hyztsport.util.IntentUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchFragment extends BaseFragment {

    @BindView(R.id.ll_title_bar)
    View llTitleBar;
    @BindView(R.id.tv_public_title)
    TextView toolbarUserName;
    @BindView(R.id.tv_right_btn)
    TextView tvRightBtn;
    @BindView(R.id.iv_left_back)
    ImageView iv_left_back;

    @Override
    protected void initViews2() {
        EventBus.getDefault().register(this);
        iv_left_back.setVisibility(View.GONE);
        // Starts hidden. Only a MultiPurposeEvent with isShow true makes it visible again.
        tvRightBtn.setVisibility(View.GONE);
        // Inside the anonymous callback below, this names the callback, so the fragment is
        // captured here to reach getActivity.
        MatchFragment fragment=this; tvRightBtn.setText("我的赛事");
        // This green is only the starting colour; the first scroll event overwrites it through
        // setTitleLayout.
        tvRightBtn.setTextColor(getResources().getColor(R.color.color_5EC58E));
        // The host activity is cast to BaseActivity, so a host of any other type throws
        // ClassCastException on click; a cancelled login does nothing.
        tvRightBtn.setOnClickListener(v -> LoginUtil.performNeedLogin((BaseActivity) getActivity(), new LoginUtil.LoginCallback() {
            @Override
            public void onLoginSuccess() {
            	IntentUtils.gotoActivity(fragment.getActivity(), MyEventActivity.class);
            }

            @Override
            public void onLoginUserCanceled() {

            }
        }));
        toolbarUserName.setText("赛事");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_events_layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("WrongConstant")
    public void onScroll(ScrollEvent event) {
        if (event != null) {
            // scrollY is passed straight in as the fade progress; setTitleLayout handles values
            // outside 0 to 1.
            setTitleLayout(event.scrollY);
        }
    }

    /**
     * 根据滚动进度调整标题栏背景与文字的透明度
     */
    private void setTitleLayout(float progress) {
        // Below 0 all three parts are fully transparent. From 0 to 1 the alpha is 255 times
        // progress, truncated, so 0.5 gives 127 with grey text. Above 1 the bar is opaque white
        // with dark text.
        if (progress <= 1) {
            if (progress < 0) {
                llTitleBar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                toolbarUserName.setTextColor(Color.argb(0, 255, 255, 255));
                tvRightBtn.setTextColor(Color.argb(0, 255, 255, 255));
            } else {
                llTitleBar.setBackgroundColor(Color.argb((int) (255 * progress), 255, 255, 255));
                toolbarUserName.setTextColor(Color.argb((int) (255 * progress), 177, 177, 177));
                tvRightBtn.setTextColor(Color.argb((int) (255 * progress), 177, 177, 177));
            }
        } else {
            // The text colour steps here: at exactly 1 it is still grey 177, and any value over 1
            // switches it to the darker 51.
            llTitleBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
            toolbarUserName.setTextColor(Color.argb((int) 255, 51, 51, 51));
            tvRightBtn.setTextColor(Color.argb((int) 255, 51, 51, 51));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("WrongConstant")
    public void multiPurpose(MultiPurposeEvent event) {
        boolean isShow = event.isShow;
        if (event != null) {
            // isShow true shows the title and the right button. false hides both.
            toolbarUserName.setVisibility(isShow == true ? View.VISIBLE : View.GONE);
            tvRightBtn.setVisibility(isShow == true ? View.VISIBLE : View.GONE);
        }
    }
}
