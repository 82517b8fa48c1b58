/*
 * Looks up the header view's title, count and frequency text views by id and assigns them to its
 * fields, failing with an exception that names the field if any is absent or of another type.
 * unbind nulls them and rejects a second call.
 */
package com.welrobex.hyztsport.match.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;

public class ViewMyMatchHeaderView_ViewBinding implements Unbinder {
  private ViewMyMatchHeaderView target;

  @UiThread
  public ViewMyMatchHeaderView_ViewBinding(ViewMyMatchHeaderView target) {
    this(target, target);
  }

  @UiThread
  public ViewMyMatchHeaderView_ViewBinding(ViewMyMatchHeaderView target, View source) {
    this.target = target;

    target.tvMyEventHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_my_event_header_title, "field 'tvMyEventHeaderTitle'", TextView.class);
    target.tvMyEventHeaderNum = Utils.findRequiredViewAsType(source, R.id.tv_my_event_header_num, "field 'tvMyEventHeaderNum'", TextView.class);
    target.tvMyEventHeaderFrequency = Utils.findRequiredViewAsType(source, R.id.tv_my_event_header_frequency, "field 'tvMyEventHeaderFrequency'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewMyMatchHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind hit the already-cleared check.
    this.target = null;

    target.tvMyEventHeaderTitle = null;
    target.tvMyEventHeaderNum = null;
    target.tvMyEventHeaderFrequency = null;
  }
}
