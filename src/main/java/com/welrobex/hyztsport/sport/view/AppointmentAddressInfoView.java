/*
 * A card that shows a venue's name, address, distance, opening hours and status, and turns taps on
 * three of its children into listener events or a page change. The layout is inflated and its
 * fields are bound once in init. updateInfo then fills the texts from a VenueDetailEntity whenever
 * the caller has new detail. Taps on the know-more text and the map text go to the IItemListener
 * as item codes, while the notice row opens the booking notice page directly.
 */
package com.welrobex.hyztsport.sport.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.common.NoConfusion;
import com.welrobex.hyztsport.sport.activity.VenueBookingNoticeActivity;
import com.welrobex.hyztsport.sport.entity.VenueDetailEntity;
import com.welrobex.hyztsport.util.IntentUtils;
import com.welrobex.hyztsport.utils.SpannableStringUtils;
import com.welrobex.hyztsport.widget.selectedDialog.IItemListener;

/**
 * 场馆信息资料
 */
public class AppointmentAddressInfoView extends RelativeLayout implements View.OnClickListener, NoConfusion {

    /**
     * Item code passed to the listener with a null item when the know-more text is tapped.
     */
    public static final int APPOINTMENT_KNOW_MORE = 9;

    /**
     * Item code for a tap on the map text; it must stay distinct from APPOINTMENT_KNOW_MORE so the
     * listener can tell the two taps apart.
     */
    public static final int GOTO_MAP_INFO = 0X0010;

    @BindView(R.id.tv_appoint_know_more)
    TextView tvAppointKnowMore;


    @BindView(R.id.tv_goto_map)
    TextView tv_goto_map;

    @BindView(R.id.tv_appointment_address)
    TextView tv_appointment_address;


    @BindView(R.id.tv_venue_address_name)
    TextView tv_venue_address_name;


    @BindView(R.id.tv_business_time)
    TextView tv_business_time;


    @BindView(R.id.tv_appoint_in_business)
    TextView tv_appoint_in_business;


    @BindView(R.id.tv_appointment_address_distance)
    TextView tv_appointment_address_distance;

    @BindView(R.id.ll_address_xu_zhi)
    LinearLayout ll_address_xu_zhi;

    private IItemListener mListener;


    /**
     * Kept so the notice row can start an activity from the context the view was built with.
     */
    private Context context;


    public AppointmentAddressInfoView(Context context) {
        super(context);
        init(context);
    }

    public AppointmentAddressInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_appoint_address_info_view, this, true);
        ButterKnife.bind(this);
        tvAppointKnowMore.setOnClickListener(this);
        ll_address_xu_zhi.setOnClickListener(this);
        tv_goto_map.setOnClickListener(AppointmentAddressInfoView.this);
    }

    public void setListener(IItemListener listener) {
        mListener = listener;
    }

    /**
     * venueDetailEntity must not be null, because each getter is called on it directly. The venue
     * name goes to tv_appointment_address and the address to tv_venue_address_name, each shown as
     * -- when empty.
     */
    public void updateInfo(VenueDetailEntity venueDetailEntity) {
        tv_appointment_address.setText(TextUtils.isEmpty(venueDetailEntity.getName()) ? "--" : venueDetailEntity.getName());
        tv_venue_address_name.setText(TextUtils.isEmpty(venueDetailEntity.getAddress()) ? "--" : venueDetailEntity.getAddress());
        // Only the distance is coloured: a distance of 1.5 gives 距我1.5KM, with just 1.5 drawn in
        // #5EC58E.
        tv_appointment_address_distance.setText(SpannableStringUtils.getBuilder("距我")
                .append("" + venueDetailEntity.getDistance()).setForegroundColor(Color.parseColor("#5EC58E"))
                .append("KM")
                .create());
        // The ternary picks only the date part. An empty available date uses the fixed
        // default text. The date part and business time are joined with no separator.
        tv_business_time.setText((TextUtils.isEmpty(venueDetailEntity.getAvailableDate()) ? "周一至周日 " : venueDetailEntity.getAvailableDate()) + venueDetailEntity.getBusinessTime());
        tv_appoint_in_business.setText(venueDetailEntity.getStatus());
    }


    @Override
    public void onClick(View v) {
        // All three taps are ignored until setListener supplies a non-null listener, including the
        // notice-row navigation, which does not use the listener.
        if (mListener != null) {
            if (v == tvAppointKnowMore) {
                mListener.onItemClick(null, APPOINTMENT_KNOW_MORE);
            } else if (v == ll_address_xu_zhi) {
                IntentUtils.gotoActivity(context, VenueBookingNoticeActivity.class);
            } else if (v == tv_goto_map) {
                mListener.onItemClick(null, GOTO_MAP_INFO);
            }
        }

    }

}
