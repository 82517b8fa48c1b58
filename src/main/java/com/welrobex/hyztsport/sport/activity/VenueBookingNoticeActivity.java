/*
 * Shows the venue-booking notice. init opens the loading dialog and asks NoticePresenter for the
 * "VENUE_RESERVE_ANNOUNCEMENT" notice. resNoticeData then closes the dialog and fills the body and
 * title text views.
 */
package com.welrobex.hyztsport.sport.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.BaseGreenActivity;
import com.welrobex.hyztsport.dialog.LoadingDialogUtil;
import com.welrobex.hyztsport.sport.contract.NoticeContract;
import com.welrobex.hyztsport.sport.presenter.NoticePresenter;

public class VenueBookingNoticeActivity extends BaseGreenActivity<NoticePresenter> implements NoticeContract.View {
    @BindView(R.id.tv_venue_booking_notice)
    TextView tv_venue_booking_notice;
    @BindView(R.id.tv_venue_booking_notice_title)
    TextView tv_venue_booking_notice_title;

    @Override
    public NoticePresenter getPresenter() {
        return new NoticePresenter();
    }

    @Override
    protected int getTitleRes() {
        return R.string.notice_for_venue_booking;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_venue_booking_notice;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        LoadingDialogUtil.show(this);
        presenter.reqNoticeData("VENUE_RESERVE_ANNOUNCEMENT");
    }

    @Override
    public void resNoticeData(boolean result, VenueNoticeEntity venueNoticeEntity) {
        // Closed first, whatever the result flag says, so neither a failed reply nor an empty one
        // leaves the dialog up.
        LoadingDialogUtil.close();
        // A null entity leaves both views as laid out. An empty detail or type shows "--";
        // otherwise the text is shown with two leading spaces.
        if (venueNoticeEntity != null) {
            tv_venue_booking_notice.setText(TextUtils.isEmpty(venueNoticeEntity.getDetail()) ? "--" : "  " + venueNoticeEntity.getDetail());
            tv_venue_booking_notice_title.setText(TextUtils.isEmpty(venueNoticeEntity.getType()) ? "--" : "  " + venueNoticeEntity.getType());
        }
    }

}
