/*
 * Venue booking screen built around the VenueBookingV2Fragment declared in its layout. init
 * forwards the intent's tab index to the fragment. It also registers an IScrolled listener that
 * fades the title bar with the scroll offset and shows the title only while expanded. The
 * right-hand button is set GONE at the end of init and on every state change, so this code shows
 * only the back icon and the title.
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
import com.welrobex.hyztsport.sport.fragment.VenueBookingV2Fragment;
import com.welrobex.hyztsport.sport.interf.IScrolled;
import com.welrobex.hyztsport.util.IntentUtils;
import com.zenvotia.common.base.BasePresenter;

/**
 * 场地预约
 */
public class VenueBookingV2Activity extends BaseActivity {
    @BindView(R.id.ll_title_bar)
    View llTitleBar;
    @BindView(R.id.tv_public_title)
    TextView toolbarUserName;
    @BindView(R.id.tv_right_btn)
    TextView tvRightBtn;

    @BindView(R.id.iv_left_back)
    ImageView iv_left_back;

    private VenueBookingV2Fragment venueBookingFragment;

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
        return R.layout.activiy_venue_booking_v2;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // Index of the tab to open first; it is 0 when the extra is absent.
        int curIndex = getIntent().getIntExtra("home_fu_jin_gang_guan", 0);
        venueBookingFragment = (VenueBookingV2Fragment) getSupportFragmentManager().findFragmentById(R.id.venue_booking_frament);
        if (venueBookingFragment != null) {
            venueBookingFragment.jumpTag(curIndex);
            venueBookingFragment.setScrolledListener(new IScrolled() {
                @Override
                public void scrolledView(float offset) {
                    // The alpha is (int)(255 * offset) from 0 to 1, so an offset of exactly 1
                    // gives alpha 255 with grey 177 text. Only offsets above 1 switch to dark 51
                    // text on opaque white, and negative offsets make everything transparent.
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

                    // Only the title follows the expanded state; the right-hand button is hidden
                    // in both states.
                    toolbarUserName.setVisibility(expanded ? View.VISIBLE : View.GONE);
                    tvRightBtn.setVisibility(View.GONE);
                }
            });
        }

        // Runs whether or not the fragment was found, so the button starts hidden even when no
        // listener was set.
        tvRightBtn.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_left_back, R.id.tv_right_btn})
    public void onViewsClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            // Opens MyAppointmentActivity when the right-hand button is visible and clicked.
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
