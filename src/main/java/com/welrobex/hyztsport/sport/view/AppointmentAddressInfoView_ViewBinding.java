/*
 * Connects the @BindView fields of AppointmentAddressInfoView to the views of its inflated layout
 * and later releases them. The constructor looks up each child by id in the source view and casts
 * it to the field's type, and unbind clears the same eight fields. Every field in the view class
 * needs a matching line in both places, with the same id as its @BindView annotation.
 */
package com.welrobex.hyztsport.sport.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;

public class AppointmentAddressInfoView_ViewBinding implements Unbinder {
  private AppointmentAddressInfoView target;

  @UiThread
  public AppointmentAddressInfoView_ViewBinding(AppointmentAddressInfoView target) {
    // The view itself serves as the search root when no separate source is given.
    this(target, target);
  }

  @UiThread
  public AppointmentAddressInfoView_ViewBinding(AppointmentAddressInfoView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has another type, so a layout change without a matching id breaks
    // construction.
    target.tvAppointKnowMore = Utils.findRequiredViewAsType(source, R.id.tv_appoint_know_more, "field 'tvAppointKnowMore'", TextView.class);
    target.tv_goto_map = Utils.findRequiredViewAsType(source, R.id.tv_goto_map, "field 'tv_goto_map'", TextView.class);
    target.tv_appointment_address = Utils.findRequiredViewAsType(source, R.id.tv_appointment_address, "field 'tv_appointment_address'", TextView.class);
    target.tv_venue_address_name = Utils.findRequiredViewAsType(source, R.id.tv_venue_address_name, "field 'tv_venue_address_name'", TextView.class);
    target.tv_business_time = Utils.findRequiredViewAsType(source, R.id.tv_business_time, "field 'tv_business_time'", TextView.class);
    target.tv_appoint_in_business = Utils.findRequiredViewAsType(source, R.id.tv_appoint_in_business, "field 'tv_appoint_in_business'", TextView.class);
    target.tv_appointment_address_distance = Utils.findRequiredViewAsType(source, R.id.tv_appointment_address_distance, "field 'tv_appointment_address_distance'", TextView.class);
    target.ll_address_xu_zhi = Utils.findRequiredViewAsType(source, R.id.ll_address_xu_zhi, "field 'll_address_xu_zhi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentAddressInfoView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding holds no reference to the view once
    // unbinding is done.
    this.target = null;

    target.tvAppointKnowMore = null;
    target.tv_goto_map = null;
    target.tv_appointment_address = null;
    target.tv_venue_address_name = null;
    target.tv_business_time = null;
    target.tv_appoint_in_business = null;
    target.tv_appointment_address_distance = null;
    target.ll_address_xu_zhi = null;
  }
}
