/*
 * Finds the start control as a LinearLayout in the activity's window and assigns it to the
 * activity's field, then clears that field on unbind. Click handling is left to the activity's own
 * init.
 */
package com.welrobex.hyztsport.home.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;

public class WelcomeInteractionActivity_ViewBinding implements Unbinder {
  private WelcomeInteractionActivity target;

  @UiThread
  public WelcomeInteractionActivity_ViewBinding(WelcomeInteractionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeInteractionActivity_ViewBinding(WelcomeInteractionActivity target, View source) {
    this.target = target;

    // The lookup fails if the id is missing or if the view there is not a LinearLayout.
    target.welcome_body_start = Utils.findRequiredViewAsType(source, R.id.welcome_body_start, "field 'welcome_body_start'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeInteractionActivity target = this.target;
    // Unbinding twice throws because the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welcome_body_start = null;
  }
}
