/*
 * Butter Knife binding for SettingActivity. It binds llLogout and activitySettingView, and
 * attaches Butter Knife's debouncing click listener to both the logout row and the tv_logout
 * label, each forwarding to SettingActivity.onClick. It keeps the two clicked views so unbind can
 * detach their listeners after nulling the fields.
 */
package com.welrobex.hyztsport.mine.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.mine.view.ActivitySettingView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View llLogoutView;

  private View tvLogoutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, so the description names both in any
    // error.
    view = Utils.findRequiredView(source, R.id.ll_logout, "field 'llLogout' and method 'onClick'");
    target.llLogout = Utils.castView(view, R.id.ll_logout, "field 'llLogout'", LinearLayout.class);
    llLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activitySettingView = Utils.findRequiredViewAsType(source, R.id.mine_setting_view, "field 'activitySettingView'", ActivitySettingView.class);
    // tv_logout has no field in the activity, so only its listener is bound and tracked.
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails here, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLogout = null;
    target.activitySettingView = null;

    // Removes the listeners so the views no longer reference the activity through the anonymous
    // classes.
    llLogoutView.setOnClickListener(null);
    llLogoutView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}
