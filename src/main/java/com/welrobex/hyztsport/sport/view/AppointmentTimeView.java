/*
 * Compound view that inflates a layout with two TextViews and reports taps on them to an
 * IItemListener. Both constructors run init, which inflates the layout, binds the fields and then
 * registers this view as their click listener. onClick passes the tapped TextView itself, with
 * code 1 for the date field or 2 for the receive-time field. A listener has to be set through
 * setListener first, because taps are dropped while it is null.
 */
package com.welrobex.hyztsport.sport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.common.NoConfusion;
import com.welrobex.hyztsport.sport.entity.VenueTimeEntity;
import com.welrobex.hyztsport.widget.selectedDialog.IItemListener;

public class AppointmentTimeView extends RelativeLayout implements View.OnClickListener, NoConfusion {

    @BindView(R.id.tv_select_appointment_date)
    TextView tvSelectAppointmentDate;
    @BindView(R.id.tv_receive_time)
    TextView tvReceiveTime;

    /**
     * Codes handed to onItemClick as its second argument, so the listener can tell the two fields
     * apart.
     */
    public static final int SELECTED_APPOINTMENT_DATE = 1;
    public static final int RECEIVE_TIME_CODE = 2;
    private IItemListener mListener;
    private boolean mIsLogin;

    public AppointmentTimeView(Context context) {
        super(context);
        init();
    }

    public AppointmentTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_appoint_time_view, this, true);
        // Runs after inflate because the bound TextViews exist only once the layout is attached to
        // this view. The click listeners below need those fields to be non-null.
        ButterKnife.bind(this);
        tvSelectAppointmentDate.setOnClickListener(this);
        tvReceiveTime.setOnClickListener(this);

    }

    public void setListener(IItemListener listener) {
        this.mListener = listener;
    }

    public void updateInfo(VenueTimeEntity venueTimeEntity){

    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            if (v == tvSelectAppointmentDate) {
                /**
                 * 选择预约时间
                 */
                mListener.onItemClick(tvSelectAppointmentDate,SELECTED_APPOINTMENT_DATE);

            } else if (v == tvReceiveTime) {
                /**
                 * 选择接收预约时间
                 */
                mListener.onItemClick(tvReceiveTime, RECEIVE_TIME_CODE);
            }
        }

    }

}
