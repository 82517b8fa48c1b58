/*
 * Fills AppointmentTimeView's two TextView fields for ButterKnife.bind. The constructor finds each
 * TextView by id in the source view and stores it on the target, and unbind clears the fields
 * again.
 */
package com.welrobex.hyztsport.sport.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;

public class AppointmentTimeView_ViewBinding implements Unbinder {
  private AppointmentTimeView target;

  @UiThread
  public AppointmentTimeView_ViewBinding(AppointmentTimeView target) {
    // The view is both target and source, so the lookups search the view's own inflated children.
    this(target, target);
  }

  @UiThread
  public AppointmentTimeView_ViewBinding(AppointmentTimeView target, View source) {
    this.target = target;

    target.tvSelectAppointmentDate = Utils.findRequiredViewAsType(source, R.id.tv_select_appointment_date, "field 'tvSelectAppointmentDate'", TextView.class);
    target.tvReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_receive_time, "field 'tvReceiveTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentTimeView target = this.target;
    // A second unbind fails here, because target is set to null just below, before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectAppointmentDate = null;
    target.tvReceiveTime = null;
  }
}
