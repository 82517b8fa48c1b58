/*
 * Binds the four title-bar views of the sport-record screen into the activity's fields by ID and
 * clears them on unbind, which can succeed only once.
 */
package com.welrobex.hyztsport.sport.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;

public class SportRecordActivity_ViewBinding implements Unbinder {
  private SportRecordActivity target;

  @UiThread
  public SportRecordActivity_ViewBinding(SportRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SportRecordActivity_ViewBinding(SportRecordActivity target, View source) {
    this.target = target;

    // llTitleBar is typed View, so findRequiredView does no class check. The other three are
    // checked as TextView or ImageView and throw if the layout type differs.
    target.llTitleBar = Utils.findRequiredView(source, R.id.ll_title_bar, "field 'llTitleBar'");
    target.toolbarUserName = Utils.findRequiredViewAsType(source, R.id.tv_public_title, "field 'toolbarUserName'", TextView.class);
    target.tvRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_right_btn, "field 'tvRightBtn'", TextView.class);
    target.iv_left_back = Utils.findRequiredViewAsType(source, R.id.iv_left_back, "field 'iv_left_back'", ImageView.class);
  }

  /**
   * Nulls target first, so a repeated unbind throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    SportRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleBar = null;
    target.toolbarUserName = null;
    target.tvRightBtn = null;
    target.iv_left_back = null;
  }
}
