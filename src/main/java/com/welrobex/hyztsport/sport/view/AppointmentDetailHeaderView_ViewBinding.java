/*
 * Binds and releases the single RecyclerView field of AppointmentDetailHeaderView. The constructor
 * finds it by id and checks its type, and unbind nulls both the target and the field, throwing if
 * called twice.
 */
package com.welrobex.hyztsport.sport.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;

public class AppointmentDetailHeaderView_ViewBinding implements Unbinder {
  private AppointmentDetailHeaderView target;

  @UiThread
  public AppointmentDetailHeaderView_ViewBinding(AppointmentDetailHeaderView target) {
    this(target, target);
  }

  @UiThread
  public AppointmentDetailHeaderView_ViewBinding(AppointmentDetailHeaderView target,
      View source) {
    this.target = target;

    // The id must match the @BindView on recyclerOurBuyView, or construction fails.
    target.recyclerOurBuyView = Utils.findRequiredViewAsType(source, R.id.recycler_appointment_detail_header_view, "field 'recyclerOurBuyView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentDetailHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerOurBuyView = null;
  }
}
