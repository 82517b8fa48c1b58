/*
 * Butter Knife binding for VenueBookingActivity. The constructor finds the title bar views by id
 * and stores them in the activity. It also attaches click listeners on the right-hand button and
 * the back icon, and both forward to onViewsClick. The binding keeps its own references to those
 * two views so that unbind can detach the listeners after clearing the activity's fields.
 */
package com.welrobex.hyztsport.sport.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;

public class VenueBookingActivity_ViewBinding implements Unbinder {
    private VenueBookingActivity target;

    /**
     * Kept only so unbind can remove the click listener, since the activity's own field is nulled
     * first.
     */
    private View tvRightBtnView;
    private View ivLeftBackView;


    @UiThread
    public VenueBookingActivity_ViewBinding(VenueBookingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VenueBookingActivity_ViewBinding(final VenueBookingActivity target, View source) {
        this.target = target;

        target.llTitleBar = Utils.findRequiredView(source, R.id.ll_title_bar, "field 'llTitleBar'");
        target.toolbarUserName = Utils.findRequiredViewAsType(source, R.id.tv_public_title, "field 'toolbarUserName'", TextView.class);
        // One lookup serves both the field and the click method, so the error message names both.
        View view = Utils.findRequiredView(source, R.id.tv_right_btn, "field 'tvRightBtn' and method 'onViewsClick'");
        target.tvRightBtn = Utils.castView(view, R.id.tv_right_btn, "field 'tvRightBtn'", TextView.class);
        tvRightBtnView = view;
        // DebouncingOnClickListener lets one click through and drops further clicks until a
        // runnable posted to the main thread enables them again. A quick double tap therefore
        // opens MyAppointmentActivity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewsClick(p0);
            }
        });
        // Reuses the same local for the second view; the back icon is stored in ivLeftBackView
        // before the local is overwritten again.
        view = Utils.findRequiredView(source, R.id.iv_left_back, "field 'iv_left_back' and method 'onViewsClick'");
        target.iv_left_back = Utils.castView(view, R.id.iv_left_back, "field 'iv_left_back'", ImageView.class);
        ivLeftBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewsClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VenueBookingActivity target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.llTitleBar = null;
        target.toolbarUserName = null;
        target.tvRightBtn = null;
        target.iv_left_back = null;

        // Detaching the listeners drops the references the anonymous listeners hold to the
        // activity.
        tvRightBtnView.setOnClickListener(null);
        tvRightBtnView = null;
        ivLeftBackView.setOnClickListener(null);
        ivLeftBackView = null;

    }

}
