/*
 * Binds the fragment's RecyclerView field from the given view and clears it again on unbind.
 * Binding throws if R.id.mine_msg_item is absent or is not a RecyclerView.
 */
package com.welrobex.hyztsport.mine.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;

public class MineMessageFragment_ViewBinding implements Unbinder {
  private MineMessageFragment target;

  @UiThread
  public MineMessageFragment_ViewBinding(MineMessageFragment target, View source) {
    this.target = target;

    target.mineMsgRecycleView = Utils.findRequiredViewAsType(source, R.id.mine_msg_item, "field 'mineMsgRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMessageFragment target = this.target;
    // unbind may run only once; a second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineMsgRecycleView = null;
  }
}
