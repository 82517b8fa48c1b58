/*
 * ButterKnife binding for MyInfoGridView. The constructor finds the grid by its id in the source
 * view and assigns it to the target's field. unbind clears that field and the target, and it can
 * do so only once.
 */
package com.welrobex.hyztsport.mine.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.widget.NoScrollGridView;

public class MyInfoGridView_ViewBinding implements Unbinder {
  private MyInfoGridView target;

  @UiThread
  public MyInfoGridView_ViewBinding(MyInfoGridView target) {
    this(target, target);
  }

  @UiThread
  public MyInfoGridView_ViewBinding(MyInfoGridView target, View source) {
    this.target = target;

    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'mGridView'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoGridView target = this.target;
    // A second unbind call fails here because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
  }
}
