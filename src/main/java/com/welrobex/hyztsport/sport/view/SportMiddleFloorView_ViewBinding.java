/*
 * Binds the floor view's skip-rope container to its field on construction and clears the field on
 * unbind. Both constructors end in the two-argument one, and the target is held only until unbind,
 * which may run once.
 */
package com.welrobex.hyztsport.sport.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;

public class SportMiddleFloorView_ViewBinding implements Unbinder {
  private SportMiddleFloorView target;

  @UiThread
  public SportMiddleFloorView_ViewBinding(SportMiddleFloorView target) {
    // The floor itself is the search root for its inflated children.
    this(target, target);
  }

  @UiThread
  public SportMiddleFloorView_ViewBinding(SportMiddleFloorView target, View source) {
    this.target = target;

    // Throws if the view tree under source lacks this id or the view there is not a
    // RelativeLayout.
    target.rlSportSkipRope = Utils.findRequiredViewAsType(source, R.id.rl_sport_skip_rope, "field 'rlSportSkipRope'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportMiddleFloorView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSportSkipRope = null;
  }
}
