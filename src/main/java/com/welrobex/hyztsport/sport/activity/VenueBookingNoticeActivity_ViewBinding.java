/*
 * Butter Knife binding for VenueBookingNoticeActivity. The constructor finds the notice body and
 * title text views under the source view and stores them in the activity, and unbind sets both
 * fields back to null.
 */
package com.welrobex.hyztsport.sport.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;

public class VenueBookingNoticeActivity_ViewBinding implements Unbinder {
    private VenueBookingNoticeActivity target;

    @UiThread
    public VenueBookingNoticeActivity_ViewBinding(VenueBookingNoticeActivity target) {
        // Uses the window's decor view as the search root when no source view is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VenueBookingNoticeActivity_ViewBinding(VenueBookingNoticeActivity target, View source) {
        this.target = target;

        target.tv_venue_booking_notice = Utils.findRequiredViewAsType(source, R.id.tv_venue_booking_notice, "field 'tv_venue_booking_notice'", TextView.class);
        target.tv_venue_booking_notice_title = Utils.findRequiredViewAsType(source, R.id.tv_venue_booking_notice_title, "field 'tv_venue_booking_notice_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VenueBookingNoticeActivity target = this.target;
        if (target == null) {
            // Throws on a second call, because target has already been set to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tv_venue_booking_notice = null;
        target.tv_venue_booking_notice_title = null;
    }
}
