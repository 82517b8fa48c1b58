/*
 * Looks up the venue detail screen's views by id and stores them in AppointmentKnowMoreActivity's
 * fields; unbind nulls the same fields again. No listeners are attached here, because the activity
 * sets its own in init and initTileView. The one-argument constructor searches the window's decor
 * view, so the content view must already be set. A binding can be cleared only once.
 */
package com.welrobex.hyztsport.sport.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.widget.MyNestedScrollView;
import com.zenvotia.common.view.banner.Banner;

/**
 * 预约详情
 */
public class AppointmentKnowMoreActivity_ViewBinding implements Unbinder {

    /**
     * The activity being bound; a null value means unbind has already run.
     */
    private AppointmentKnowMoreActivity target;

    @UiThread
    public AppointmentKnowMoreActivity_ViewBinding(AppointmentKnowMoreActivity target) {
        // The decor view is the window's root, so every id below is searched across the whole
        // screen.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppointmentKnowMoreActivity_ViewBinding(AppointmentKnowMoreActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by id and casts it to the given class; the quoted text only
        // words the error raised when the view is missing or of another type.
        target.appointmentKnowItemBanner = Utils.findRequiredViewAsType(source, R.id.appointment_know_item_banner,
                "field 'appointmentKnowItemBanner'", Banner.class);
        target.tv_appointment_info = Utils.findRequiredViewAsType(source, R.id.tv_appointment_info,
                "field 'tv_appointment_info'", TextView.class);
        target.tv_appointment_address = Utils.findRequiredViewAsType(source, R.id.tv_appointment_address,
                "field 'tv_appointment_address'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyNestedScrollView.class);
        target.rlBottomView = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'rlBottomView'", RelativeLayout.class);
        target.iv_left_back = Utils.findRequiredViewAsType(source, R.id.iv_left_back, "field 'iv_left_back'", ImageView.class);
        target.buttonBarLayout = Utils.findRequiredViewAsType(source, R.id.buttonBarLayout, "field 'buttonBarLayout'", ButtonBarLayout.class);
        target.flAppointmentKnowClosed = Utils.findRequiredViewAsType(source, R.id.fl_appointment_know_closed,
                "field 'flAppointmentKnowClosed'", FrameLayout.class);
        target.ivAppointmentKnowClosed = Utils.findRequiredViewAsType(source, R.id.iv_appointment_know_closed,
                "field 'ivAppointmentKnowClosed'", ImageView.class);
        // The layout id differs from the field name: appointment_detail_toolbar fills
        // appointToolbar.
        target.appointToolbar = Utils.findRequiredViewAsType(source, R.id.appointment_detail_toolbar, "field 'appointToolbar'", Toolbar.class);
        target.toolbar_username = Utils.findRequiredViewAsType(source, R.id.toolbar_username, "field 'toolbar_username'", TextView.class);

        target.tv_goto_map = Utils.findRequiredViewAsType(source, R.id.tv_goto_map, "field 'tv_goto_map'", TextView.class);
        target.tv_appointment_address_distance = Utils.findRequiredViewAsType(source, R.id.tv_appointment_address_distance, "field 'tv_appointment_address_distance'", TextView.class);
        target.tv_business_time = Utils.findRequiredViewAsType(source, R.id.tv_business_time, "field 'tv_business_time'", TextView.class);
        target.tv_venue_address_name = Utils.findRequiredViewAsType(source, R.id.tv_venue_address_name, "field 'tv_venue_address_name'", TextView.class);
        target.tv_appoint_in_business = Utils.findRequiredViewAsType(source, R.id.tv_appoint_in_business, "field 'tv_appoint_in_business'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppointmentKnowMoreActivity target = this.target;
        // A second call fails here instead of clearing the fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any repeated call is rejected by the check above.
        this.target = null;

        // Nulling the fields lets the activity release its views; no listeners were attached by
        // this class, so none are removed.
        target.appointmentKnowItemBanner = null;
        target.tv_appointment_info = null;
        target.tv_appointment_address = null;
        target.scrollView = null;
        target.rlBottomView = null;
        target.iv_left_back = null;
        target.buttonBarLayout = null;
        target.flAppointmentKnowClosed = null;
        target.ivAppointmentKnowClosed = null;
        target.appointToolbar = null;
        target.toolbar_username = null;

        target.tv_goto_map = null;
        target.tv_appointment_address_distance = null;
        target.tv_business_time = null;
        target.tv_venue_address_name = null;
        target.tv_appoint_in_business = null;

    }
}
