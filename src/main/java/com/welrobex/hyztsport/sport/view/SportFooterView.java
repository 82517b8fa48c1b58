/*
 * Footer compound view with three tappable RelativeLayout tiles whose clicks become integer codes
 * for an IItemListener. init inflates the layout, binds the tiles and listens for clicks on them.
 * onClick calls onItemClick with a null view and code 1, 2 or 3. Taps do nothing until setListener
 * has been given a non-null listener.
 */
package com.welrobex.hyztsport.sport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.common.NoConfusion;
import com.welrobex.hyztsport.widget.selectedDialog.IItemListener;

public class SportFooterView extends RelativeLayout implements View.OnClickListener, NoConfusion {

    @BindView(R.id.rl_sport_pai_hang_bang)
    RelativeLayout rlSportPaiHangBang;
    @BindView(R.id.rl_venue_booking)
    RelativeLayout rlVenueBooking;

    /**
     * Codes 1 to 3 map to the ranking, venue booking and sport record tiles. SportMiddleFloorView
     * continues the sequence with 4.
     */
    public static final int ONCLICK_SPORT_PAI_HANG_BANG = 1;
    public static final int ONCLICK_VENUE_BOOKING = 2;
    public static final int ONCLICK_VENUE_SPORT_REPORT=3;
    private IItemListener mListener;
    private boolean mIsLogin;
    @BindView(R.id.rl_sport_record)
    RelativeLayout rl_sport_record;

    public SportFooterView(Context context) {
        super(context);
        init();
    }

    public SportFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.sport_footer_layout, this, true);
        ButterKnife.bind(this);
        rlSportPaiHangBang.setOnClickListener(this);
        rlVenueBooking.setOnClickListener(this);
        rl_sport_record.setOnClickListener(this);


    }

    public void setListener(IItemListener listener) {
        this.mListener = listener;
    }

    public void updateLoginInfo() {

    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // Views are compared by reference against the bound tiles. Every branch passes null as
            // the view, so the listener learns which tile was hit only from the code.
            if (v == rlSportPaiHangBang) {
                /**
                 * 体育排行榜
                 */
                mListener.onItemClick(null, ONCLICK_SPORT_PAI_HANG_BANG);

            } else if (v == rlVenueBooking) {
                /**
                 * 场馆预约
                 */
                mListener.onItemClick(null, ONCLICK_VENUE_BOOKING);
            }else if (v==rl_sport_record){
                /**
                 * 运动记录
                 */
                mListener.onItemClick(null,ONCLICK_VENUE_SPORT_REPORT);
            }
        }
    }
}
