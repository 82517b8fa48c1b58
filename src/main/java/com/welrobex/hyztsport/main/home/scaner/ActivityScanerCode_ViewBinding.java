/*
 * Butter Knife binding for ActivityScanerCode: the constructor finds capture_preview in the source
 * view, which is the window's decor view by default, and stores it in capturePreview. unbind
 * clears that field again.
 */
package com.welrobex.hyztsport.main.home.scaner;

import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;

public class ActivityScanerCode_ViewBinding implements Unbinder {
  private ActivityScanerCode target;

  @UiThread
  public ActivityScanerCode_ViewBinding(ActivityScanerCode target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityScanerCode_ViewBinding(ActivityScanerCode target, View source) {
    this.target = target;

    target.capturePreview = Utils.findRequiredViewAsType(source, R.id.capture_preview, "field 'capturePreview'", SurfaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityScanerCode target = this.target;
    // The first unbind sets target to null, so a second call throws instead of clearing the field
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.capturePreview = null;
  }
}
