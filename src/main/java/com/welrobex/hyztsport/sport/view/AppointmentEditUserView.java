/*
 * A container that inflates its own layout into itself, binds it, and holds an IItemListener
 * passed in through setListener.
 */
package com.welrobex.hyztsport.sport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.common.NoConfusion;
import com.welrobex.hyztsport.widget.selectedDialog.IItemListener;

public class AppointmentEditUserView extends RelativeLayout implements View.OnClickListener, NoConfusion {

    //预约日期
    private static final int SELECTED_APPOINTMENT_DATE = 0X001;

    //预约时段
    private static final int RECEIVE_TIME_CODE = 0X002;

    private IItemListener mListener;



    public AppointmentEditUserView(Context context) {
        super(context);
        init();
    }

    public AppointmentEditUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The layout is attached to this view by inflate before ButterKnife.bind runs, so binding can
     * find its children.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_edit_appointment_user, this, true);
        ButterKnife.bind(this);
    }

    public void setListener(IItemListener listener) {
        mListener = listener;
    }


    @Override
    public void onClick(View v) {
    }


    public void updateLoginInfo() {
    }



}
