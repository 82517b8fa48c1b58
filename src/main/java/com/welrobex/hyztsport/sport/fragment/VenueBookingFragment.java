/*
 * Shows a paged list of venues under a fixed header, and fetches each page only after a location
 * fix arrives. loadData stores the page and shows a loading dialog. getLocationData waits for the
 * first fix and asks VenueListPresenter for that page, using the fix's coordinates and an order
 * chosen by tag. resVenueListData then replaces the rows for page 1 or appends later pages. Each
 * row opens either a booking screen or a venue detail screen, depending on the venue status.
 * Scroll progress and refresh state are passed to an optional IScrolled listener.
 */
package com.welrobex.hyztsport.sport.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.BaseActivity;
import com.welrobex.hyztsport.base.SimpleListFragment;
import com.welrobex.hyztsport.dialog.LoadingDialogUtil;
import com.welrobex.hyztsport.mine.entity.MyAppointmentEntity;
import com.welrobex.hyztsport.mine.login.LoginUtil;
import com.welrobex.hyztsport.sport.activity.AppointmentDetailsActivity;
import com.welrobex.hyztsport.sport.activity.AppointmentKnowMoreActivity;
import com.welrobex.hyztsport.sport.activity.MyAppointmentActivity;
import com.welrobex.hyztsport.sport.activity.VenueBookingNoticeActivity;
import com.welrobex.hyztsport.sport.contract.VenueListContract;
import com.welrobex.hyztsport.sport.entity.VenueDataEntity;
import com.welrobex.hyztsport.sport.entity.VenueDetailEntity;
import com.welrobex.hyztsport.sport.entity.VenueListDataEntity;
import com.welrobex.hyztsport.sport.interf.IScrolled;
import com.welrobex.hyztsport.sport.presenter.VenueListPresenter;
import com.welrobex.hyztsport.util.GDLocationUtil;
import com.welrobex.hyztsport.util.IntentUtils;
import com.welrobex.hyztsport.utils.ImageLoaderUtil;
import com.welrobex.hyztsport.utils.SpannableStringUtils;
import com.welrobex.hyztsport.widget.CustomShapeTextView;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.utils.DensityUtils;
import com.zenvotia.common.view.recyclerview.holder.BaseViewHolder;

public class VenueBookingFragment extends SimpleListFragment implements VenueListContract.View {

    /**
     * Page of the request in flight. resVenueListData reads it to choose between replacing and
     * appending rows, so it must match the page that was sent.
     */
    private int page = 1;
    /**
     * Sort choice for requests: 0 sends CLASSIC and any other value sends SMART. It is read when
     * the location fix arrives, not when loadData runs.
     */
    private int tag = 0;
    private VenueListPresenter venueListPresenter;
    /**
     * Coordinates of the latest fix, kept as the decimal strings that are sent with the request.
     */
    private String myLongitude;
    private String myLatitude;
    /**
     * Intent extra key under which the venue code reaches AppointmentDetailsActivity.
     */
    public static final String VENUE_CODE = "venue_code";
    /**
     * Wrapper view from the header. It is null until createHeaderView runs, and it is made visible
     * once a page loads successfully.
     */
    private RelativeLayout rl_venue_booking_layout;
    /**
     * Optional receiver of the scroll ratio and the refresh state. While it is null, those events
     * are dropped.
     */
    private IScrolled iScrolled;

    /**
     * Every view type gets the same venue row, because createVenueViewHolder ignores viewType.
     */
    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return createVenueViewHolder(parent, viewType);
    }

    /**
     * The list must hold only VenueListDataEntity items and this fragment's holders. Any other
     * type fails these casts with ClassCastException.
     */
    @Override
    protected void bindItem(BaseViewHolder holder, int position, Object o) {
        VenueListDataEntity venueListDataEntity = (VenueListDataEntity) o;
        VenueBookViewHolder venueBookViewHolder = (VenueBookViewHolder) holder;
        bindVenueItem(venueBookViewHolder, position, venueListDataEntity);
    }

    /**
     * Sets the order for later requests. It does not reload on its own, so a change takes effect
     * at the next location answer after loadData.
     */
    public void jumpTag(int i) {
        tag = i;
    }


    /**
     * Holds the row's views, looked up by id once so that each bind does not search the view tree
     * again.
     */
    public static class VenueBookViewHolder extends BaseViewHolder {

        public CustomShapeTextView tvGotoVenueBooking;
        public ImageView iv_venue_booking_url_bg;
        public TextView tv_venue_booking_address;
        public TextView tv_venue_booking_distance;
        public TextView tv_venue_booking_business_hours;

        public VenueBookViewHolder(View itemView) {
            super(itemView);
            tvGotoVenueBooking = (CustomShapeTextView) getView(R.id.tv_goto_venue_booking);
            iv_venue_booking_url_bg = (ImageView) getView(R.id.iv_venue_booking_url_bg);
            tv_venue_booking_address = (TextView) getView(R.id.tv_venue_booking_address);
            tv_venue_booking_distance = (TextView) getView(R.id.tv_venue_booking_distance);
            tv_venue_booking_business_hours = (TextView) getView(R.id.tv_venue_booking_business_hours);
        }
    }


    /**
     * Fills one row with the image, the name ("--" when null or empty), the distance and the
     * opening hours, then wires the button by venue status. For example, a distance of 2.3 shows
     * as 距我2.3KM, with only 2.3 tinted green. A listener is set on every bind, so a recycled
     * holder never keeps the click action of an earlier venue.
     */
    protected void bindVenueItem(VenueBookViewHolder holder, int position, final VenueListDataEntity entity) {
        //场馆背景图
        ImageLoaderUtil.showImg(holder.iv_venue_booking_url_bg, entity.getVenueImgUrl());
        //场馆名称
        holder.tv_venue_booking_address.setText(TextUtils.isEmpty(entity.getName()) ? "--" : entity.getName());
        //场馆距离
        holder.tv_venue_booking_distance.setText(SpannableStringUtils.getBuilder("距我")
                .append("" + entity.getDistance()).setForegroundColor(Color.parseColor("#5EC58E"))
                .append("KM").create());
        //营业时间
        holder.tv_venue_booking_business_hours.setText("营业时间：" + entity.getOpenTime() + "-" + entity.getCloseTime());

        //设置详情按钮
        if (entity.getStatus().equals("营业中")) {
            // Reached only when the status string equals the open-for-business text exactly. The
            // button then reads as a booking action and passes only the venue code to
            // AppointmentDetailsActivity.
            holder.tvGotoVenueBooking.setText("预约");
            holder.tvGotoVenueBooking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click may arrive after the fragment has left its activity. With no
                    // activity there is nothing to start from, so the click is ignored.
                    if (getActivity() != null) {
                        Intent intent = new Intent(getActivity(), AppointmentDetailsActivity.class);
                        intent.putExtra(VENUE_CODE, entity.getCode());
                        startActivity(intent);
                    }
                }
            });
        } else {
            // Any other status, including one that differs only in spacing, gets the view action.
            // It opens AppointmentKnowMoreActivity with a detail object built from this row.
            holder.tvGotoVenueBooking.setText("查看");
            holder.tvGotoVenueBooking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        // Copies only the listed fields from the list entity. VenueDetailEntity
                        // must be Parcelable or Serializable for putExtra to accept it.
                        VenueDetailEntity venueDetailEntity = new VenueDetailEntity();
                        venueDetailEntity.setIntroduction(entity.getIntroduction());
                        venueDetailEntity.setAddress(entity.getAddress());
                        venueDetailEntity.setBusinessTime(entity.getBusinessTime());
                        venueDetailEntity.setName(entity.getName());
                        venueDetailEntity.setBannerUrls(entity.getVenueBannersUrls());
                        venueDetailEntity.setCode(entity.getCode());
                        venueDetailEntity.setLatitude(entity.getLatitude());
                        venueDetailEntity.setLongitude(entity.getLongitude());
                        Intent intent = new Intent(getActivity(), AppointmentKnowMoreActivity.class);
                        intent.putExtra("appointment_data", venueDetailEntity);
                        startActivity(intent);
                    }
                }
            });
        }

    }

    @Override
    public BasePresenter[] addCommonPresenter() {
        // Creates the presenter and keeps the reference for getLocationData, while returning it to
        // the base class in an array.
        return new BasePresenter[]{venueListPresenter = new VenueListPresenter()};
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setListener uses recyclerView and mPtrLayout, so it runs here, after
        // super.onActivityCreated, and not earlier in the lifecycle.
        setListener();
    }

    /**
     * May be called at any time, because the scroll and refresh listeners read the field on each
     * event.
     */
    public void setScrolledListener(IScrolled iScrolled) {
        this.iScrolled = iScrolled;
    }

    protected VenueBookViewHolder createVenueViewHolder(ViewGroup parent, int viewType) {
        // Passes the parent so the row gets layout params, but with attachToRoot false, since
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_venue_booking_layout,
                parent, false);
        return new VenueBookViewHolder(view);
    }

    @Override
    protected void loadData(int page) {
        // The page is captured for the location callback now, and page is set again to that value
        // when the request is sent.
        this.page = page;
        // The dialog stays open until resVenueListData closes it.
        LoadingDialogUtil.show(getActivity());
        getLocationData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // GDLocationUtil is reached through static calls, so stopping the location work is tied to
        // this fragment's destroy.
        GDLocationUtil.destroy();
    }

    /**
     * Registers two listeners. The first sends the list request on its first answer, and the
     * second receives fixes and does nothing with them.
     */
    private void getLocationData() {
        // Captured now so the request uses the page asked for in loadData, even if page changes
        // before the fix comes.
        final int requestPage = page;
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            private boolean sent;

            @Override
            public void result(AMapLocation aMapLocation) {
                // The location client keeps this listener and answers it again at each later fix;
                // only the first answer sends the request.
                if (sent) {
                    return;
                }
                sent = true;
                myLongitude = aMapLocation.getLongitude() + "";
                myLatitude = aMapLocation.getLatitude() + "";
                String order = "";
                // Example: after jumpTag(1), the request goes out with order SMART. With tag 0 it
                // uses CLASSIC.
                if (tag == 0) {
                    order = "CLASSIC";
                } else {
                    order = "SMART";
                }
                page = requestPage;
                // The page size is passed as the literal 20 and must stay equal to getPageSize.
                venueListPresenter.reqVenueListData(order, String.valueOf(requestPage), String.valueOf(20), myLongitude, myLatitude);

            }
        });

        GDLocationUtil.getCurrentLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation aMapLocation) {

            }
        });
    }

    @Override
    public void resVenueListData(boolean isSuccess, VenueDataEntity data) {
        // Closes the dialog on both outcomes. On failure the current rows stay as they are.
        LoadingDialogUtil.close();
        if (isSuccess) {
            // Relies on createHeaderView having run before the first response arrives.
            rl_venue_booking_layout.setVisibility(View.VISIBLE);
            // Example: page 1 returns 20 rows, which replace the list below the header. Page 2
            // then appends its rows after them.
            if (page == 1) {
                handleDataKeepHeader(data.getList(), false);
            } else {
                appendData(data.getList());
            }
        }
    }

    /**
     * This fragment only requests the venue list, so the reserve-list and cancel callbacks of the
     * contract have nothing to handle.
     */
    @Override
    public void resMyReserveListData(boolean isSuccess, MyAppointmentEntity data) {

    }

    @Override
    public void respAppointmentCancelOrder(boolean isSuccess, String msg) {

    }

    @Override
    protected void initViews2() {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected int getPageSize() {
        // Must match the 20 sent with each request.
        return 20;
    }

    /*头部*/
    @Override
    protected View createHeaderView() {
        // Builds the fixed header: a row that opens the booking notice, and a link to the user's
        // bookings behind a login check. It also stores rl_venue_booking_layout for
        // resVenueListData. getActivity() must be non-null when this runs.
        View v = getActivity().getLayoutInflater().inflate(R.layout.fragment_venue_booking_header, null);
        TextView tv_my_venue_booking = v.findViewById(R.id.tv_my_venue_booking);
        rl_venue_booking_layout = v.findViewById(R.id.rl_venue_booking_layout);
        LinearLayout ll_fragment_venue_booking = v.findViewById(R.id.ll_fragment_venue_booking);
        ll_fragment_venue_booking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.gotoActivity(getActivity(), VenueBookingNoticeActivity.class);
            }
        });

        tv_my_venue_booking.setOnClickListener(onClickListener -> {
            // The host activity is cast to BaseActivity, so this fragment must sit in one. On
            // login success MyAppointmentActivity opens, and on cancel nothing happens.
            LoginUtil.performNeedLogin((BaseActivity) getActivity(), new LoginUtil.LoginCallback() {
                @Override
                public void onLoginSuccess() {
                    IntentUtils.gotoActivity(getActivity(), MyAppointmentActivity.class);
                }

                @Override
                public void onLoginUserCanceled() {

                }
            });
        });
        return v;
    }


    /**
     * Passes vertical scroll progress and the pull-down refresh state to iScrolled.
     */
    private void setListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dy 滚动Y轴方向偏移  dx 滚动X轴方向偏移
                int scrollY = recyclerView.computeVerticalScrollOffset();//滚动轴方向的距离
                // Header height used for the ratio. The * 1.0f makes the division below a float
                // division, not an integer one.
                float headerHeight = DensityUtils.dp2px(120) * 1.0f;
                // Example: if dp2px(120) gives 360, an offset of 180 gives 0.5 and an offset of
                // 720 gives 2.0. The ratio is not clamped to 1.
                float alpha = scrollY / headerHeight;
                if (iScrolled != null) {
                    iScrolled.scrolledView(alpha);
                }
            }
        });

        // Only onStateChanged does anything. The other callbacks are required by OnMultiListener
        // and are left empty.
        mPtrLayout.setOnMultiListener(new OnMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                // Idle, finished and canceled states report true, and pulling down reports false.
                // Any other state sends nothing.
                if (newState == RefreshState.RefreshFinish || newState == RefreshState.PullDownCanceled || newState == RefreshState.None) {
                    if (null != iScrolled) {
                        iScrolled.onStateChanged(true);
                    }

                } else if (newState == RefreshState.PullDownToRefresh) {
                    if (null != iScrolled) {
                        iScrolled.onStateChanged(false);
                    }

                }
            }
        });
    }

}
