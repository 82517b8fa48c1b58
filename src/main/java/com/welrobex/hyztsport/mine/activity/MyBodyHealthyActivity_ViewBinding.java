/*
 * Looks up the four title-bar views of MyBodyHealthyActivity and stores them in its fields. No
 * listeners are attached here, so the back arrow's click is wired by the activity itself in init.
 * unbind sets those fields to null and throws if it is called twice.
 */
package com.welrobex.hyztsport.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;

public class MyBodyHealthyActivity_ViewBinding implements Unbinder {
  private MyBodyHealthyActivity target;

  @UiThread
  public MyBodyHealthyActivity_ViewBinding(MyBodyHealthyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBodyHealthyActivity_ViewBinding(MyBodyHealthyActivity target, View source) {
    this.target = target;

    // llTitleBar is kept as a plain View, so unlike the three typed lookups below it gets no type
    // check.
    target.llTitleBar = Utils.findRequiredView(source, R.id.ll_title_bar, "field 'llTitleBar'");
    target.toolbarUserName = Utils.findRequiredViewAsType(source, R.id.tv_public_title, "field 'toolbarUserName'", TextView.class);
    target.tvRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_right_btn, "field 'tvRightBtn'", TextView.class);
    target.iv_left_back = Utils.findRequiredViewAsType(source, R.id.iv_left_back, "field 'iv_left_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBodyHealthyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleBar = null;
    target.toolbarUserName = null;
    target.tvRightBtn = null;
    target.iv_left_back = null;
  }
}
