/*
 * Venue booking screen that hosts a fragment declared in its layout, with a title bar whose look
 * follows that fragment's scrolling. init passes the tab index from the launching intent to the
 * fragment and registers an IScrolled listener. Scroll offsets fade the title background and text
 * in, and expand or collapse changes show or hide the title and the right-hand button. The
 * right-hand button opens MyAppointmentActivity, and the back icon closes the screen.
 */
package com.welrobex.hyztsport.sport.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.BaseActivity;
import com.welrobex.hyztsport.sport.fragment.VenueBookingFragment;
import com.welrobex.hyztsport.sport.interf.IScrolled;
import com.welrobex.hyztsport.util.IntentUtils;
import com.zenvotia.common.base.BasePresenter;

/**
 * 场地预约
 */
public class VenueBookingActivity extends BaseActivity {
    @BindView(R.id.ll_title_bar)
    View llTitleBar;
    @BindView(R.id.tv_public_title)
    TextView toolbarUserName;
    @BindView(R.id.tv_right_btn)
    TextView tvRightBtn;

    @BindView(R.id.iv_left_back)
    ImageView iv_left_back;

    private VenueBookingFragment venueBookingFragment;

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected boolean hasBackNavigation() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activiy_venue_booking;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // Index of the tab to open first; it is 0 when the intent carries no such extra.
        int curIndex = getIntent().getIntExtra("home_fu_jin_gang_guan", 0);
        toolbarUserName.setText(R.string.venue_ranking);
        tvRightBtn.setText(R.string.my_venue_ranking);
        tvRightBtn.setTextColor(getResources().getColor(R.color.color_5EC58E));
        // The fragment is part of the layout, so it is looked up rather than created. If it is
        // absent, no listener is set and the title bar keeps its initial look.
        venueBookingFragment = (VenueBookingFragment) getSupportFragmentManager().findFragmentById(R.id.venue_booking_frament);
        if (venueBookingFragment != null) {
            venueBookingFragment.jumpTag(curIndex);
            venueBookingFragment.setScrolledListener(new IScrolled() {
                @Override
                public void scrolledView(float offset) {
                    // The offset maps to alpha. Below 0 everything is transparent; from 0 to 1 the
                    // alpha is (int)(255 * offset) with grey 177 text; above 1 the bar is opaque
                    // white with dark 51 text. Example: an offset of 0.4 gives alpha 102.
                    if (offset <= 1) {
                        if (offset < 0) {
                            toolbarUserName.setBackgroundColor(Color.argb(0, 255, 255, 255));
                            toolbarUserName.setTextColor(Color.argb(0, 255, 255, 255));
                            tvRightBtn.setTextColor(Color.argb(0, 255, 255, 255));
                        } else {
                            toolbarUserName.setBackgroundColor(Color.argb((int) (255 * offset), 255, 255, 255));
                            toolbarUserName.setTextColor(Color.argb((int) (255 * offset), 177, 177, 177));
                            tvRightBtn.setTextColor(Color.argb((int) (255 * offset), 177, 177, 177));
                        }
                    } else {
                        toolbarUserName.setBackgroundColor(Color.argb(255, 255, 255, 255));
                        toolbarUserName.setTextColor(Color.argb(255, 51, 51, 51));
                        tvRightBtn.setTextColor(Color.argb(255, 51, 51, 51));
                    }
                }

                @Override
                public void onStateChanged(boolean expanded) {
                    // Returns early once the bound views have been cleared to null, so a state
                    // change arriving after unbinding does nothing.
                    if (toolbarUserName == null) {
                        return;
                    }

                    if (expanded) {
                        toolbarUserName.setVisibility(View.VISIBLE);
                        tvRightBtn.setVisibility(View.VISIBLE);
                    } else {
                        toolbarUserName.setVisibility(View.GONE);
                        tvRightBtn.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @OnClick({R.id.iv_left_back, R.id.tv_right_btn})
    public void onViewsClick(View view) {
        // The binding class wires both ids to this method through click listeners.
        switch (view.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.tv_right_btn:
                IntentUtils.gotoActivity(this, MyAppointmentActivity.class);
                break;
            default:
                break;
        }

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
