/*
 * Butter Knife binding for MainActivity: the constructor finds ll_main_tabs in the source view,
 * which is the window's decor view by default, and stores it in llMainTabs. unbind clears the
 * field again.
 */
package com.welrobex.hyztsport;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.llMainTabs = Utils.findRequiredViewAsType(source, R.id.ll_main_tabs, "field 'llMainTabs'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMainTabs = null;
  }
}
