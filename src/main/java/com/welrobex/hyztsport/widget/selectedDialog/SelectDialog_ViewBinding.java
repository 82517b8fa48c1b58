/*
 * Binds the dialog's views and click handlers into its fields, as ButterKnife.bind does for
 * SelectDialog. The constructor looks up each view by id and fails if a view is missing or has the
 * wrong type. Both buttons route to onItemClick through debouncing listeners, which drop rapid
 * repeat clicks. unbind clears the fields and listeners and can be called only once.
 */
package com.welrobex.hyztsport.widget.selectedDialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.widget.selectedDialog.wheelview.WheelView;

public class SelectDialog_ViewBinding implements Unbinder {
  private SelectDialog target;

  private View viewCancle;
  private View viewCfg;

  @UiThread
  public SelectDialog_ViewBinding(SelectDialog target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDialog_ViewBinding(final SelectDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.auth_dialog_cancle, "field 'mTxtCancle' and method 'onItemClick'");
    target.mTxtCancle = Utils.castView(view, R.id.auth_dialog_cancle, "field 'mTxtCancle'", TextView.class);
    viewCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_dialog_cfg, "field 'mTxtComplete' and method 'onItemClick'");
    target.mTxtComplete = Utils.castView(view, R.id.auth_dialog_cfg, "field 'mTxtComplete'", TextView.class);
    viewCfg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.auth_dialog_title, "field 'tvDialogTitle'", TextView.class);
    target.mWheelView = Utils.findRequiredViewAsType(source, R.id.auth_age_wheelview, "field 'mWheelView'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDialog target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtCancle = null;
    target.mTxtComplete = null;
    target.tvDialogTitle = null;
    target.mWheelView = null;

    // Removing the listeners drops the references they hold to the dialog.
    viewCancle.setOnClickListener(null);
    viewCancle = null;
    viewCfg.setOnClickListener(null);
    viewCfg = null;
  }
}
