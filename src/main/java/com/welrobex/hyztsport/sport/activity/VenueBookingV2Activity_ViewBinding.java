/*
 * Binds the title-bar views of a VenueBookingV2Activity into its fields and sends clicks on the
 * right button and the back icon to the activity's onViewsClick. The constructors look up each
 * view by id under a source view and throw if one is missing or has the wrong type. Each clickable
 * view is also kept in a field of this binding so that unbind can later detach its listener.
 * unbind clears the activity's fields and those listeners, and it may run only once for each
 * binding.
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

public class VenueBookingV2Activity_ViewBinding implements Unbinder {
    private VenueBookingV2Activity target;

    private View view7f0803f9;
    private View view7f080187;

    @UiThread
    public VenueBookingV2Activity_ViewBinding(VenueBookingV2Activity target) {
        // For an activity, the window's decor view is the root that gets searched, so the content
        // view must already be set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VenueBookingV2Activity_ViewBinding(final VenueBookingV2Activity target, View source) {
        this.target = target;

        View view;
        target.llTitleBar = Utils.findRequiredView(source, R.id.ll_title_bar, "field 'llTitleBar'");
        target.toolbarUserName = Utils.findRequiredViewAsType(source, R.id.tv_public_title, "field 'toolbarUserName'", TextView.class);
        // The message names both the field and the click method, so a missing id reports both uses
        // of the view.
        view = Utils.findRequiredView(source, R.id.tv_right_btn, "field 'tvRightBtn' and method 'onViewsClick'");
        target.tvRightBtn = Utils.castView(view, R.id.tv_right_btn, "field 'tvRightBtn'", TextView.class);
        // The view is kept here so that unbind can remove its click listener later.
        view7f0803f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both clickable views share this handler, so onViewsClick must tell them apart by
                // the view it receives.
                target.onViewsClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_left_back, "field 'iv_left_back' and method 'onViewsClick'");
        target.iv_left_back = Utils.castView(view, R.id.iv_left_back, "field 'iv_left_back'", ImageView.class);
        view7f080187 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewsClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VenueBookingV2Activity target = this.target;
        // A second call throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTitleBar = null;
        target.toolbarUserName = null;
        target.tvRightBtn = null;
        target.iv_left_back = null;

        // Removing the listeners stops the views from holding the anonymous listeners, and through
        // them the activity.
        view7f0803f9.setOnClickListener(null);
        view7f0803f9 = null;
        view7f080187.setOnClickListener(null);
        view7f080187 = null;
    }
}
