/*
 * Wires a MineFragment to its layout. The constructor looks up four required child views under the
 * given root and stores them in the fragment's fields. It then attaches debounced click listeners
 * to two more views, and both forward to the fragment's onClicker. Those two views are kept in
 * fields here so that unbind can detach their listeners later. unbind clears the fragment's fields
 * and listeners, and a second call throws because target is already null.
 */
package com.welrobex.hyztsport.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.mine.view.MineSettingItemView;
import com.welrobex.hyztsport.mine.view.MyInfoGridView;
import com.welrobex.hyztsport.mine.view.MyInfoHeaderView;
import com.welrobex.hyztsport.widget.CircleView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings have already been
   * released.
   */
  private MineFragment target;

  private View view7f08018a;

  private View view7f080283;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.myInfoGridView = Utils.findRequiredViewAsType(source, R.id.my_info_grid_view, "field 'myInfoGridView'", MyInfoGridView.class);
    target.circle_mine = Utils.findRequiredViewAsType(source, R.id.circle_mine, "field 'circle_mine'", CircleView.class);
    target.mineSettingItemView = Utils.findRequiredViewAsType(source, R.id.mine_setting_item_view, "field 'mineSettingItemView'", MineSettingItemView.class);
    target.myInfoHeaderView = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'myInfoHeaderView'", MyInfoHeaderView.class);
    // The message icon and the row around it both call the same onClicker, so the fragment tells
    // them apart by the view it is passed.
    view = Utils.findRequiredView(source, R.id.iv_mine_message, "method 'onClicker'");
    view7f08018a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicker(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_message, "method 'onClicker'");
    view7f080283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicker(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myInfoGridView = null;
    target.circle_mine = null;
    target.mineSettingItemView = null;
    target.myInfoHeaderView = null;

    // Removing the listeners drops the anonymous listeners' hold on the fragment, which they
    // captured as target.
    view7f08018a.setOnClickListener(null);
    view7f08018a = null;
    view7f080283.setOnClickListener(null);
    view7f080283 = null;
  }
}
