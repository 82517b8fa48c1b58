/*
 * Binds MatchFragment's four view fields from a root view by id and clears them on unbind; Butter
 * Knife's required lookups throw if an id is missing or the view has another type.
 */
package com.welrobex.hyztsport.match.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;

public class MatchFragment_ViewBinding implements Unbinder {
  private MatchFragment target;

  @UiThread
  public MatchFragment_ViewBinding(MatchFragment target, View source) {
    this.target = target;

    target.llTitleBar = Utils.findRequiredView(source, R.id.ll_title_bar, "field 'llTitleBar'");
    target.toolbarUserName = Utils.findRequiredViewAsType(source, R.id.tv_public_title, "field 'toolbarUserName'", TextView.class);
    target.tvRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_right_btn, "field 'tvRightBtn'", TextView.class);
    target.iv_left_back = Utils.findRequiredViewAsType(source, R.id.iv_left_back, "field 'iv_left_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's hold on the views, so any use of them after unbind
    // throws NullPointerException.
    target.llTitleBar = null;
    target.toolbarUserName = null;
    target.tvRightBtn = null;
    target.iv_left_back = null;
  }
}
