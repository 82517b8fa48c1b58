/*
 * Shows a venue's details. init reads the venue passed in the "appointment_data" intent extra,
 * shows its status, and asks the presenter for fuller data using the venue code and the device's
 * last known position. When resAppointmentDetailData arrives, the reply's venue replaces the
 * intent's venue, and initBanner and initTileView then fill the banner and the texts and set up
 * the toolbar. The toolbar fades from transparent to white over the first 170dp of scrolling. The
 * close buttons and the back arrow finish the activity, and the map link opens navigation to the
 * venue. The other contract callbacks do nothing.
 */
package com.welrobex.hyztsport.sport.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.BaseActivity;
import com.welrobex.hyztsport.sport.contract.AppointmentContract;
import com.welrobex.hyztsport.sport.entity.VenueDetailEntity;
import com.welrobex.hyztsport.sport.entity.VenueNewDetailBean;
import com.welrobex.hyztsport.sport.entity.VenueTimeEntity;
import com.welrobex.hyztsport.sport.presenter.AppointmentDetailPresenter;
import com.welrobex.hyztsport.util.GDLocationUtil;
import com.welrobex.hyztsport.utils.MapUtil;
import com.welrobex.hyztsport.utils.SpannableStringUtils;
import com.welrobex.hyztsport.widget.MyNestedScrollView;
import com.zenvotia.common.utils.DensityUtils;
import com.zenvotia.common.view.banner.Banner;
import com.zenvotia.common.view.banner.listener.OnBannerItemListener;
import com.zenvotia.common.view.banner.view.BannerRoundRectImgLoader;

import java.util.List;

/**
 * 预约场馆的详情activity
 */
public class AppointmentKnowMoreActivity extends BaseActivity<AppointmentDetailPresenter> implements View.OnClickListener, AppointmentContract.View {

    /**
     * These view fields are filled by AppointmentKnowMoreActivity_ViewBinding, which must run
     * before init touches them.
     */
    @BindView(R.id.appointment_know_item_banner)
    Banner appointmentKnowItemBanner;
    @BindView(R.id.tv_appointment_info)
    TextView tv_appointment_info;
    @BindView(R.id.tv_appointment_address)
    TextView tv_appointment_address;
    @BindView(R.id.appointment_detail_toolbar)
    Toolbar appointToolbar;
    @BindView(R.id.scrollView)
    MyNestedScrollView scrollView;

    @BindView(R.id.rl_bottom_view)
    RelativeLayout rlBottomView;
    @BindView(R.id.iv_left_back)
    ImageView iv_left_back;

    @BindView(R.id.buttonBarLayout)
    ButtonBarLayout buttonBarLayout;

    @BindView(R.id.fl_appointment_know_closed)
    FrameLayout flAppointmentKnowClosed;
    @BindView(R.id.iv_appointment_know_closed)
    ImageView ivAppointmentKnowClosed;
    @BindView(R.id.toolbar_username)
    TextView toolbar_username;
    @BindView(R.id.tv_goto_map)
    TextView tv_goto_map;
    @BindView(R.id.tv_appointment_address_distance)
    TextView tv_appointment_address_distance;
    @BindView(R.id.tv_business_time)
    TextView tv_business_time;
    @BindView(R.id.tv_venue_address_name)
    TextView tv_venue_address_name;
    @BindView(R.id.tv_appoint_in_business)
    TextView tv_appoint_in_business;

    //获取到得Intent数据
    private VenueDetailEntity venueDetailEntity;
    private String venuCode;
    /**
     * The scroll offset clamped to the range 0 to h; it drives both the button bar's alpha and the
     * toolbar's background alpha.
     */
    private int mScrollY = 0;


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
        return R.layout.activity_appointment_know_more;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        tv_goto_map.setOnClickListener(this);
        iv_left_back.setOnClickListener(this);
        if (getIntent() != null) {
            // The extra must hold a VenueDetailEntity; its code is what identifies the venue in
            // the request below.
            venueDetailEntity = (VenueDetailEntity) getIntent().getSerializableExtra("appointment_data");
            tv_appoint_in_business.setText(venueDetailEntity.getStatus());
            Log.d("阿三大苏打", "init: "+venueDetailEntity.getStatus());
            // The distance is from this device's last fix (none sent without a fix), longitude
            // before latitude.
            AMapLocation myLocation = GDLocationUtil.sLocation;
            // Until resAppointmentDetailData runs, only the status text is filled; the banner, the
            // other texts and the scroll behaviour are set up there.
            presenter.resVenueUserList(venueDetailEntity.getCode(), myLocation == null ? "" : myLocation.getLongitude() + "",
                    myLocation == null ? "" : myLocation.getLatitude() + "");
        }
    }

    @Override
    public AppointmentDetailPresenter getPresenter() {
        return new AppointmentDetailPresenter();
    }

    /**
     * Does nothing when no venue is held. The banner is skipped when there are no URLs, but the
     * texts are still filled, with "--" shown for empty values.
     */
    private void initBanner() {
        if (venueDetailEntity != null) {
            if (venueDetailEntity.getBannerUrls() != null) {
                List<String> bannerList = venueDetailEntity.getBannerUrls();
                appointmentKnowItemBanner.setBannerStyle(1);

                appointmentKnowItemBanner.setImageLoader(new BannerRoundRectImgLoader(new OnBannerItemListener() {
                    @Override
                    public void OnBannerClick(int position) {
                    }
                }));
                appointmentKnowItemBanner.setIndicatorGravity(7);

                appointmentKnowItemBanner.setBannerStyle(2);
                //设置图片集合
                appointmentKnowItemBanner.setImages(bannerList);
                appointmentKnowItemBanner.isAutoPlay(false);
                appointmentKnowItemBanner.setDelayTime(3000);
                // 开始使用
                appointmentKnowItemBanner.start();
            }
            tv_appointment_address.setText(TextUtils.isEmpty(venueDetailEntity.getName()) ? "--" : venueDetailEntity.getName());
            // Builds "距我", the distance and "KM" as one styled text; the green colour is set right
            // after the distance is appended.
            tv_appointment_address_distance.setText(SpannableStringUtils.getBuilder("距我")
                    .append("" + venueDetailEntity.getDistance())
                    .setForegroundColor(Color.parseColor("#5EC58E"))
                    .append("KM").create());

            // The ternary binds before the outer +. An empty date gives "周一至周日 " plus the business
            // time. A date such as "周六" gives "周六08:00-22:00" for the time "08:00-22:00".
            tv_business_time.setText((TextUtils.isEmpty(venueDetailEntity.getAvailableDate()) ? "周一至周日 " : ""
                    + venueDetailEntity.getAvailableDate()) + venueDetailEntity.getBusinessTime());

            tv_venue_address_name.setText(TextUtils.isEmpty(venueDetailEntity.getAddress()) ? "--" : venueDetailEntity.getAddress());

            // A non-empty introduction gets two leading spaces as an indent.
            tv_appointment_info.setText(TextUtils.isEmpty(venueDetailEntity.getIntroduction()) ? "--" : "  " + venueDetailEntity.getIntroduction());
        }
    }

    /**
     * Runs each time a detail reply arrives. It installs a new scroll listener, which replaces any
     * earlier one, and resets the toolbar to transparent.
     */
    private void initTileView() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // The last scroll position seen, so each event knows whether the previous position was
            // still inside the fade range.
            int lastScrollY = 0;
            //控制变色距离
            int h = DensityUtils.dp2px(170);

            // White with its alpha byte stripped, so a computed alpha can be OR-ed into the top
            // eight bits.
            int color = ContextCompat.getColor(getApplicationContext(), R.color.white) & 0x00ffffff;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] coord = new int[]{0, 0};

                // Fading only updates while the previous position was below h, so once the toolbar
                // is fully shown, further scrolling down leaves it alone. Example: with h = 510px,
                // scrollY 255 gives an alpha of 0.5 and a background of 127 << 24 | white, which
                // is 0x7FFFFFFF.
                if (lastScrollY < h) {
                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;
                    buttonBarLayout.setAlpha(1f * mScrollY / h);
                    appointToolbar.setBackgroundColor(255 * mScrollY / h << 24 | color);
                }
                // Updated on every event, so scrolling back above h from further down resumes
                // fading on the next event.
                lastScrollY = scrollY;
            }
        });

        // The starting state is fully transparent, matching a scroll offset of 0.
        buttonBarLayout.setAlpha(0.0f);
        appointToolbar.setBackgroundColor(0);
        flAppointmentKnowClosed.setOnClickListener(this);
        ivAppointmentKnowClosed.setOnClickListener(this);
        toolbar_username.setText(TextUtils.isEmpty(venueDetailEntity.getName()) ? "--" : venueDetailEntity.getName());

    }

    @Override
    public void onClick(View view) {
        // Both close views and the back arrow simply end the screen.
        switch (view.getId()) {
            case R.id.fl_appointment_know_closed:
            case R.id.iv_appointment_know_closed:
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.tv_goto_map:
                // The map is opened with latitude before longitude, the opposite order from the
                // location request in init.
                MapUtil.gotoMap(this, venueDetailEntity.getLatitude(), venueDetailEntity.getLongitude(), venueDetailEntity.getAddress());
                break;
        }
    }

    @Override
    public void resVenueUserListData(boolean success, Object obj) {

    }

    @Override
    public void resCheckReceiveData(boolean success, Object obj) {

    }

    @Override
    public void resAppointmentDetailData(boolean success, VenueNewDetailBean obj) {
        // The reply's venue replaces the intent's venue, so the banner, the texts and the map
        // button all use the fetched data.
        venueDetailEntity = obj.getVenueRsp();
        tv_appoint_in_business.setText(obj.getVenueRsp().getStatus());
        initBanner();
        initTileView();
    }

    @Override
    public void resVenueReserveData(boolean success, List<VenueTimeEntity> list) {

    }

    @Override
    public void resReceiveVenueData(boolean success, List<VenueTimeEntity> list) {

    }

}
