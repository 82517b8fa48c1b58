/*
 * Finds the three row views of an AppointAddUserAdapter.ViewHolder by id and stores them in the
 * holder's fields, and unbind sets them back to null. Each lookup throws if the id is missing or
 * the view is not of the expected type.
 */
package com.welrobex.hyztsport.sport.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;

public class AppointAddUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AppointAddUserAdapter.ViewHolder target;

  @UiThread
  public AppointAddUserAdapter$ViewHolder_ViewBinding(AppointAddUserAdapter.ViewHolder target,
      View source) {
    // Keeping target lets unbind detect a repeated call and throw instead of clearing the fields
    // twice.
    this.target = target;

    target.iv_check_un_icon = Utils.findRequiredViewAsType(source, R.id.iv_check_un_icon, "field 'iv_check_un_icon'", ImageView.class);
    target.tv_name_add = Utils.findRequiredViewAsType(source, R.id.tv_name_add, "field 'tv_name_add'", TextView.class);
    target.ll_check_add_user = Utils.findRequiredViewAsType(source, R.id.ll_check_add_user, "field 'll_check_add_user'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointAddUserAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_check_un_icon = null;
    target.tv_name_add = null;
    target.ll_check_add_user = null;
  }
}
