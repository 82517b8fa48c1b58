/*
 * Looks up the views of the appointment detail screen, stores them in the activity's fields, and
 * routes taps on three of them to the activity's onClicker method. unbind undoes this work. The
 * one-argument constructor searches the window's decor view, so the activity's content view must
 * already be set. The three bound-view fields keep the clicked views reachable after the target is
 * dropped, so unbind can still detach their listeners. A binding can be cleared only once.
 */
package com.welrobex.hyztsport.sport.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.sport.view.AppointmentAddressInfoView;
import com.welrobex.hyztsport.sport.view.AppointmentDetailHeaderView;
import com.welrobex.hyztsport.sport.view.AppointmentTimeView;
import com.welrobex.hyztsport.widget.MyNestedScrollView;
import com.welrobex.hyztsport.widget.NoScrollGridView;
import com.welrobex.hyztsport.widget.ShadowLayout;

/**
 * 预约详情(xml Data View)
 */
public class AppointmentDetailsActivity_ViewBinding implements Unbinder {

    /**
     * The activity being bound; unbind sets it to null, and a null value is how a second unbind
     * call is detected.
     */
    private AppointmentDetailsActivity target;

    /**
     * Each clickable view is kept here as well as in the activity, because unbind clears the
     * activity's fields before it removes the listeners.
     */
    private View boundRlAddUserView;
    private View boundBtnGotoView;
    /**
     * The back arrow has no field on the activity, so this reference is the only handle unbind has
     * for removing its listener.
     */
    private View boundIvLeftBackView;

    @UiThread
    public AppointmentDetailsActivity_ViewBinding(AppointmentDetailsActivity target) {
        // The decor view is the root of the whole window, so every id below is searched across the
        // full content hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppointmentDetailsActivity_ViewBinding(final AppointmentDetailsActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by id and casts it to the given class; the quoted description
        // is only used to word the error if the id is missing or the type does not match.
        target.tvPublicTitle = Utils.findRequiredViewAsType(source, R.id.tv_public_title, "field 'tvPublicTitle'", TextView.class);
        target.tvRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_right_btn, "field 'tvRightBtn'", TextView.class);
        target.appointmentDetailHeaderView = Utils.findRequiredViewAsType(source, R.id.appointment_detail_header_floor_view,
                "field 'appointmentDetailHeaderView'", AppointmentDetailHeaderView.class);

        target.appointmentAddressInfoView = Utils.findRequiredViewAsType(source, R.id.appointment_address_info,
                "field 'appointmentAddressInfoView'", AppointmentAddressInfoView.class);
        target.appointment_title_bar_bg = Utils.findRequiredViewAsType(source, R.id.appointment_title_bar_bg,
                "field 'appointment_title_bar_bg'", ShadowLayout.class);
        target.appointmentTimeView = Utils.findRequiredViewAsType(source, R.id.appointment_time_view,
                "field 'appointmentTimeView'", AppointmentTimeView.class);
        target.add_user_grid_view = Utils.findRequiredViewAsType(source, R.id.add_user_grid_view,
                "field 'add_user_grid_view'", NoScrollGridView.class);
        target.user_add_recyclerview = Utils.findRequiredViewAsType(source, R.id.user_add_recyclerview,
                "field 'user_add_recyclerview'", RecyclerView.class);
        // The lookup and the cast are separate steps here because the same view both fills a field
        // and receives a click listener.
        View rlAddUserView = Utils.findRequiredView(source, R.id.rl_add_user,
                "field 'rl_add_user' and method 'onClicker'");
        target.rl_add_user = Utils.castView(rlAddUserView, R.id.rl_add_user, "field 'rl_add_user'", RelativeLayout.class);
        boundRlAddUserView = rlAddUserView;
        // ButterKnife's debouncing listener ignores further clicks until a posted reset has run on
        // the main thread, so a quick double tap reaches onClicker once.
        rlAddUserView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicker(v);
            }
        });
        View btnGotoView = Utils.findRequiredView(source, R.id.btn_appointment_goto,
                "field 'btn_appointment_goto' and method 'onClicker'");
        target.btn_appointment_goto = Utils.castView(btnGotoView, R.id.btn_appointment_goto, "field 'btn_appointment_goto'", RelativeLayout.class);
        boundBtnGotoView = btnGotoView;
        btnGotoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicker(v);
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyNestedScrollView.class);

        // All three listeners call the same onClicker method and pass the tapped view, so the
        // activity has to tell them apart itself.
        boundIvLeftBackView = Utils.findRequiredView(source, R.id.iv_left_back, "method 'onClicker'");
        boundIvLeftBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicker(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AppointmentDetailsActivity target = this.target;
        // A second unbind call fails here instead of silently clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before any other work, so a repeated call is rejected by the check
        // above.
        this.target = null;

        target.tvPublicTitle = null;
        target.tvRightBtn = null;
        target.appointmentDetailHeaderView = null;
        target.appointmentAddressInfoView = null;
        target.appointment_title_bar_bg = null;
        target.appointmentTimeView = null;
        target.add_user_grid_view = null;
        target.user_add_recyclerview = null;
        target.rl_add_user = null;
        target.btn_appointment_goto = null;
        target.scrollView = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer reference it once it is gone.
        boundRlAddUserView.setOnClickListener(null);
        boundRlAddUserView = null;
        boundBtnGotoView.setOnClickListener(null);
        boundBtnGotoView = null;
        boundIvLeftBackView.setOnClickListener(null);
        boundIvLeftBackView = null;
    }
}
