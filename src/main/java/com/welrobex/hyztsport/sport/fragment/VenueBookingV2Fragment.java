/*
 * Shows a paged list of venues with no header, and fetches each page only after a location fix
 * arrives. loadData stores the page and shows a loading dialog. getLocationData sends one
 * VenueListPresenter request, using the fix's coordinates and an order chosen by tag.
 * resVenueListData then replaces all rows for page 1 or appends later pages. Tapping a row or its
 * button always opens the venue detail screen, whatever the venue status. Scroll progress and
 * refresh state go to an optional IScrolled listener.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.SimpleListFragment;
import com.welrobex.hyztsport.dialog.LoadingDialogUtil;
import com.welrobex.hyztsport.mine.entity.MyAppointmentEntity;
import com.welrobex.hyztsport.sport.activity.AppointmentKnowMoreActivity;
import com.welrobex.hyztsport.sport.contract.VenueListContract;
import com.welrobex.hyztsport.sport.entity.VenueDataEntity;
import com.welrobex.hyztsport.sport.entity.VenueDetailEntity;
import com.welrobex.hyztsport.sport.entity.VenueListDataEntity;
import com.welrobex.hyztsport.sport.interf.IScrolled;
import com.welrobex.hyztsport.sport.presenter.VenueListPresenter;
import com.welrobex.hyztsport.util.GDLocationUtil;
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

public class VenueBookingV2Fragment extends SimpleListFragment implements VenueListContract.View {

    /**
     * Page of the request in flight. resVenueListData reads it to choose between replacing and
     * appending, so it must match the page that was sent.
     */
    private int page = 1;
    /**
     * Sort choice: 0 sends CLASSIC and any other value sends SMART. It is read when the fix
     * arrives, not when loadData runs.
     */
    private int tag = 0;
    private VenueListPresenter venueListPresenter;
    public static final String VENUE_CODE = "venue_code";
    /**
     * Optional receiver of the scroll ratio and the refresh state. While it is null, those events
     * are dropped.
     */
    private IScrolled iScrolled;

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return createVenueViewHolder(parent, viewType);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, int position, Object o) {
        // The list must hold only VenueListDataEntity items and this fragment's holders. Otherwise
        // these casts throw ClassCastException.
        VenueListDataEntity venueListDataEntity = (VenueListDataEntity) o;
        VenueBookViewHolder venueBookViewHolder = (VenueBookViewHolder) holder;
        bindVenueItem(venueBookViewHolder, position, venueListDataEntity);
    }

    /**
     * Sets the order for later requests and does not reload on its own.
     */
    public void jumpTag(int i) {
        tag = i;
    }


    /**
     * Holds the row's views, looked up by id once per holder.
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
     * opening hours. For example, a distance of 2.3 shows as 距我2.3KM, with 2.3 in green. The
     * status is not read, so every row behaves the same, and the listeners are reset on every bind
     * so a recycled holder points at the current venue.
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
        holder.itemView.setOnClickListener(view -> {
            // A click that arrives after the fragment has left its activity is ignored.
            if (getActivity() != null) {
                // Copies only the listed fields from the list entity. VenueDetailEntity must be
                // Parcelable or Serializable for putExtra to accept it.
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
        });
        // The button forwards to the row's click through performClick, so both open the same
        // screen and the screen-opening code lives in one listener.
        holder.tvGotoVenueBooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    holder.itemView.performClick();
                }
            }
        });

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
        // setListener uses recyclerView and mPtrLayout, so it runs after super.onActivityCreated.
        setListener();
    }

    public void setScrolledListener(IScrolled iScrolled) {
        this.iScrolled = iScrolled;
    }

    protected VenueBookViewHolder createVenueViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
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
        // Stops the static GDLocationUtil location work when this fragment is destroyed.
        GDLocationUtil.destroy();
    }

    private void getLocationData() {
        // Captured so the request uses the page from loadData, even if page changes before the
        // fix.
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
                // The coordinates stay local here and are sent as decimal strings.
                String myLongitude = aMapLocation.getLongitude() + "";
                String myLatitude = aMapLocation.getLatitude() + "";
                String order = "";
                // Example: after jumpTag(1), the order is SMART, and with tag 0 it is CLASSIC.
                if (tag == 0) {
                    order = "CLASSIC";
                } else {
                    order = "SMART";
                }
                page = requestPage;
                // The page size literal 20 must stay equal to getPageSize.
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
            // Example: page 1 replaces the whole list with its rows, since there is no header to
            // keep. Page 2 appends its rows after them.
            if (page == 1) {
                handleData(data.getList());
            } else {
                appendData(data.getList());
            }
        }
    }

    /**
     * Only the venue list is requested here, so these contract callbacks have nothing to handle.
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
                // The * 1.0f makes the division below a float division.
                float headerHeight = DensityUtils.dp2px(120) * 1.0f;
                // Example: if dp2px(120) gives 360, an offset of 180 gives 0.5. The ratio is not
                // clamped, so deep scrolls give values above 1.
                float alpha = scrollY / headerHeight;
                if (iScrolled != null) {
                    iScrolled.scrolledView(alpha);
                }
            }
        });

        // Only onStateChanged does anything. The other callbacks are required by the interface and
        // left empty.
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
                // Idle, finished and canceled states report true, pulling down reports false, and
                // other states send nothing.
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
