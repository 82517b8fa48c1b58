/*
 * Binds HomeSportDataHeaderView's three TextView fields to views in a source hierarchy and nulls
 * them again on unbind. It attaches no listeners.
 */
package com.welrobex.hyztsport.home.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;

public class HomeSportDataHeaderView_ViewBinding implements Unbinder {
  private HomeSportDataHeaderView target;

  @UiThread
  public HomeSportDataHeaderView_ViewBinding(HomeSportDataHeaderView target) {
    // The view serves as its own source hierarchy, which is the form ButterKnife.bind(this) uses
    // for a view.
    this(target, target);
  }

  @UiThread
  public HomeSportDataHeaderView_ViewBinding(HomeSportDataHeaderView target, View source) {
    this.target = target;

    target.tvMyEventHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_my_event_header_title, "field 'tvMyEventHeaderTitle'", TextView.class);
    target.tvMyEventHeaderNum = Utils.findRequiredViewAsType(source, R.id.tv_my_event_header_num, "field 'tvMyEventHeaderNum'", TextView.class);
    target.tvMyEventHeaderFrequency = Utils.findRequiredViewAsType(source, R.id.tv_my_event_header_frequency, "field 'tvMyEventHeaderFrequency'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSportDataHeaderView target = this.target;
    // A second unbind call throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyEventHeaderTitle = null;
    target.tvMyEventHeaderNum = null;
    target.tvMyEventHeaderFrequency = null;
  }
}
