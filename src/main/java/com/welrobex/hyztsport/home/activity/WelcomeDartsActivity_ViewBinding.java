/*
 * Assigns the activity's start Button from the window's view tree and clears it on unbind. No
 * click listener is wired here, because the activity attaches its own listener in init.
 */
package com.welrobex.hyztsport.home.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;

public class WelcomeDartsActivity_ViewBinding implements Unbinder {
  private WelcomeDartsActivity target;

  @UiThread
  public WelcomeDartsActivity_ViewBinding(WelcomeDartsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeDartsActivity_ViewBinding(WelcomeDartsActivity target, View source) {
    this.target = target;

    // Fails if the layout lacks this id or if the view there is not a Button.
    target.welcome_body_start = Utils.findRequiredViewAsType(source, R.id.welcome_body_start, "field 'welcome_body_start'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeDartsActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welcome_body_start = null;
  }
}
