/*
 * One tab of the user's reservations, paged through SimpleListFragment. The tab position from the
 * arguments picks a status code that is sent with every page request to VenueListPresenter. The
 * page field remembers which page was asked for, so the response either replaces the list on page
 * 1 or appends to it. Rows whose status is WAIT_USE show a cancel button; its success reloads the
 * list from the first page. The list reloads on every onResume instead of on creation.
 */
package com.welrobex.hyztsport.sport.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.SimpleListFragment;
import com.welrobex.hyztsport.dialog.LoadingDialogUtil;
import com.welrobex.hyztsport.mine.entity.MyAppointmentEntity;
import com.welrobex.hyztsport.mine.entity.MyAppointmentItemEntity;
import com.welrobex.hyztsport.sport.contract.VenueListContract;
import com.welrobex.hyztsport.sport.entity.VenueDataEntity;
import com.welrobex.hyztsport.sport.presenter.VenueListPresenter;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.utils.ToastUtil;
import com.zenvotia.common.view.recyclerview.holder.BaseViewHolder;

/**
 * 我的预约的一个标签页：按状态分页列出预约（pageMyReserve），待使用的预约可以取消（cancelOrder）。
 */
public class MyAppointmentFragment extends SimpleListFragment<MyAppointmentItemEntity, MyAppointmentFragment.MyAppointmentViewHolder>
        implements VenueListContract.View {

    /**
     * Argument keys written by newInstance; only POSITION is read back, in loadData.
     */
    private static final String POSITION = "position";
    private static final String TITLE = "title";
    /**
     * 标签页下标对应的预约状态：全部、待使用、已使用、已取消、已过期
     */
    private static final String[] STATUS = {"", "WAIT_USE", "USED", "CANCELLED", "EXPIRED"};
    /**
     * Parallel to STATUS by index; index 0 stays empty because the all tab has no single status
     * name.
     */
    private static final String[] STATUS_NAME = {"", "待使用", "已使用", "已取消", "已过期"};
    /**
     * Sent as the page size and also returned from getPageSize, so the base class and the server
     * agree on page length.
     */
    private static final int PAGE_SIZE = 20;

    private VenueListPresenter venueListPresenter;
    /**
     * Last page number requested; loadData sets it and resMyReserveListData reads it to choose
     * between replacing and appending.
     */
    private int page = 1;
    /**
     * Position selects the status filter in loadData, for example 1 for WAIT_USE; out-of-range
     * values fall back to all.
     */
    public static MyAppointmentFragment newInstance(int position, String title) {
        MyAppointmentFragment fragment = new MyAppointmentFragment();
        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        args.putString(TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    public static class MyAppointmentViewHolder extends BaseViewHolder {
        TextView tvVenue;
        TextView tvStatus;
        TextView tvTime;
        TextView tvName;
        TextView tvCancel;

        public MyAppointmentViewHolder(View itemView) {
            super(itemView);
            tvVenue = (TextView) getView(R.id.tv_my_appointment_venue);
            tvStatus = (TextView) getView(R.id.tv_my_appointment_status);
            tvTime = (TextView) getView(R.id.tv_my_appointment_time);
            tvName = (TextView) getView(R.id.tv_my_appointment_name);
            tvCancel = (TextView) getView(R.id.tv_my_appointment_cancel);
        }
    }

    @Override
    protected MyAppointmentViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_appointment_layout, parent, false);
        return new MyAppointmentViewHolder(view);
    }

    @Override
    protected void bindItem(MyAppointmentViewHolder holder, int position, MyAppointmentItemEntity item) {
        // Missing venue or person names show "--" instead of an empty row.
        holder.tvVenue.setText(TextUtils.isEmpty(item.getVenueName()) ? "--" : item.getVenueName());
        holder.tvTime.setText(item.getReserveDate() + " " + item.getArriveTime());
        holder.tvName.setText("预约人：" + (TextUtils.isEmpty(item.getName()) ? "--" : item.getName()));
        holder.tvStatus.setText(statusName(item.getReserveStatus()));
        //只有待使用的预约可以取消
        boolean canCancel = STATUS[1].equals(item.getReserveStatus());
        holder.tvCancel.setVisibility(canCancel ? View.VISIBLE : View.GONE);
        // Non-cancellable rows get a null listener because holders are reused; otherwise a
        // recycled row could still cancel a reservation it no longer shows.
        holder.tvCancel.setOnClickListener(canCancel ? v -> {
            // The dialog stays up until respAppointmentCancelOrder closes it, whatever the
            // outcome.
            LoadingDialogUtil.show(getActivity());
            venueListPresenter.resAppointmentCancelOrder(item.getReserveId());
        } : null);
    }

    /**
     * Starts at index 1 to skip the empty all code; an unknown code such as "PENDING" is shown as
     * it is, and null gives null.
     */
    private static String statusName(String status) {
        for (int i = 1; i < STATUS.length; i++) {
            if (STATUS[i].equals(status)) {
                return STATUS_NAME[i];
            }
        }
        return status;
    }

    @Override
    public BasePresenter[] addCommonPresenter() {
        // The field is assigned inside the array, so loadData and the cancel click use the same
        // presenter the base class registers.
        return new BasePresenter[]{venueListPresenter = new VenueListPresenter()};
    }

    @Override
    protected void loadData(int page) {
        this.page = page;
        // Missing arguments or an out-of-range position fall back to the empty status, meaning all
        // reservations; position 2 sends "USED".
        int position = getArguments() == null ? 0 : getArguments().getInt(POSITION, 0);
        String status = position >= 0 && position < STATUS.length ? STATUS[position] : "";
        venueListPresenter.respageMyReserveData(String.valueOf(page), String.valueOf(PAGE_SIZE), status);
    }

    /**
     * 每次切到本页（onResume）都重新加载第一页，别的页里取消的预约才会出现在这里。
     */
    @Override
    protected boolean isAutoLoad() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page each time the tab becomes visible, so changes made on other
        // tabs show up.
        refreshData();
    }

    @Override
    public void resMyReserveListData(boolean isSuccess, MyAppointmentEntity data) {
        // On failure the list keeps what it showed and only the pull-to-refresh indicator stops.
        if (!isSuccess) {
            mPtrLayout.finishRefresh();
            return;
        }
        // Page 1 replaces the whole list, so a refresh drops rows from earlier pages; later pages
        // append.
        if (page == 1) {
            handleData(data.getList());
        } else {
            appendData(data.getList());
        }
    }

    @Override
    public void respAppointmentCancelOrder(boolean isSuccess, String msg) {
        // Closed on both outcomes; a failed cancel shows no message and leaves the row as it was.
        LoadingDialogUtil.close();
        if (isSuccess) {
            ToastUtil.showNormal(msg);
            // Reloads from the first page so the cancelled row moves out of the WAIT_USE view.
            refreshData();
        }
    }

    /**
     * Required by the shared contract; this screen never requests the venue list.
     */
    @Override
    public void resVenueListData(boolean isSuccess, VenueDataEntity msg) {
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
        return PAGE_SIZE;
    }
}
