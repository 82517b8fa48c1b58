/*
 * Connects UserSportActivity to its layout by finding seven required views and assigning them to
 * the activity's fields. It routes taps on only the start button to onViewsClick. The start
 * button's view is kept so that unbind can remove its listener, while the other views need only
 * their fields cleared. The lookups must run after the activity's layout is set, because any
 * missing id fails at once.
 */
package com.welrobex.hyztsport.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.widget.CustomShapeTextView;

public class UserSportActivity_ViewBinding implements Unbinder {
  private UserSportActivity target;

  private View startUserView;

  @UiThread
  public UserSportActivity_ViewBinding(UserSportActivity target) {
    // Uses the window's decor view as the root, so the search covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSportActivity_ViewBinding(final UserSportActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_start_user, "field 'tvStartUser' and method 'onViewsClick'");
    // The cast checks that the found view really is a CustomShapeTextView and fails with this
    // description if it is not.
    target.tvStartUser = Utils.castView(view, R.id.tv_start_user, "field 'tvStartUser'", CustomShapeTextView.class);
    startUserView = view;
    // Debounced, so a quick repeated tap does not fire onViewsClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewsClick(clickedView);
      }
    });
    target.tvUserStatusBtn = Utils.findRequiredViewAsType(source, R.id.tv_user_status_btn, "field 'tvUserStatusBtn'", CustomShapeTextView.class);
    target.ivUserEquipmentStatus = Utils.findRequiredViewAsType(source, R.id.iv_user_equipment_status, "field 'ivUserEquipmentStatus'", ImageView.class);
    target.ivCenterUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_center_user_icon, "field 'ivCenterUserIcon'", ImageView.class);
    target.tvEquipmentStatus = Utils.findRequiredViewAsType(source, R.id.tv_equipment_status, "field 'tvEquipmentStatus'", TextView.class);
    target.tvUserStatusCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_user_status_center_title, "field 'tvUserStatusCenterTitle'", TextView.class);
    target.tvEquipmentWorking = Utils.findRequiredViewAsType(source, R.id.tv_equipment_working, "field 'tvEquipmentWorking'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSportActivity target = this.target;
    // Calling unbind a second time throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartUser = null;
    target.tvUserStatusBtn = null;
    target.ivUserEquipmentStatus = null;
    target.ivCenterUserIcon = null;
    target.tvEquipmentStatus = null;
    target.tvUserStatusCenterTitle = null;
    target.tvEquipmentWorking = null;

    // Detaching the listener drops the inner class's reference to the activity.
    startUserView.setOnClickListener(null);
    startUserView = null;
  }
}
