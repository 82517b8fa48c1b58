/*
 * Binds the eleven child views that MyMatchInfoItemView's layout must provide to its fields, and
 * releases them in unbind. ButterKnife.bind on the view reaches the two-argument constructor with
 * the view as both target and source, so the ids are searched inside the item's own inflated
 * children. A missing id or a view of another class makes the constructor fail with an exception
 * naming the field, and the fields read by updateInfo and onClick are only usable after it has
 * run.
 */
package com.welrobex.hyztsport.match.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;

public class MyMatchInfoItemView_ViewBinding implements Unbinder {
  private MyMatchInfoItemView target;

  @UiThread
  public MyMatchInfoItemView_ViewBinding(MyMatchInfoItemView target) {
    this(target, target);
  }

  @UiThread
  public MyMatchInfoItemView_ViewBinding(MyMatchInfoItemView target, View source) {
    this.target = target;

    // The target's fields are assigned directly, so they must stay accessible from this package
    // rather than private in the view class.
    target.rlMatchItemInfoHeader = Utils.findRequiredViewAsType(source, R.id.rl_match_item_info_header, "field 'rlMatchItemInfoHeader'", RelativeLayout.class);
    target.tvMatchDetail = Utils.findRequiredViewAsType(source, R.id.tv_match_detail, "field 'tvMatchDetail'", TextView.class);
    target.tv_match_info_type = Utils.findRequiredViewAsType(source, R.id.tv_match_info_type, "field 'tv_match_info_type'", TextView.class);
    target.tv_match_info_ing_name = Utils.findRequiredViewAsType(source, R.id.tv_match_info_ing_name, "field 'tv_match_info_ing_name'", TextView.class);
    target.tv_match_item_ing_achievement = Utils.findRequiredViewAsType(source, R.id.tv_match_item_ing_achievement, "field 'tv_match_item_ing_achievement'", TextView.class);
    target.tv_match_ing_time = Utils.findRequiredViewAsType(source, R.id.tv_match_ing_time, "field 'tv_match_ing_time'", TextView.class);
    target.tv_match_item_ing_finish_time = Utils.findRequiredViewAsType(source, R.id.tv_match_item_ing_finish_time, "field 'tv_match_item_ing_finish_time'", TextView.class);
    target.tv_match_go_on = Utils.findRequiredViewAsType(source, R.id.tv_match_go_on, "field 'tv_match_go_on'", TextView.class);
    target.rl_match_not_finish = Utils.findRequiredViewAsType(source, R.id.rl_match_not_finish, "field 'rl_match_not_finish'", RelativeLayout.class);
    target.rl_match_time_info = Utils.findRequiredViewAsType(source, R.id.rl_match_time_info, "field 'rl_match_time_info'", RelativeLayout.class);
    target.iv_match_icon = Utils.findRequiredViewAsType(source, R.id.iv_match_icon, "field 'iv_match_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMatchInfoItemView target = this.target;
    // Unbinding twice throws; after a successful call every bound field is null, so updateInfo on
    // the same view would fail until it is bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMatchItemInfoHeader = null;
    target.tvMatchDetail = null;
    target.tv_match_info_type = null;
    target.tv_match_info_ing_name = null;
    target.tv_match_item_ing_achievement = null;
    target.tv_match_ing_time = null;
    target.tv_match_item_ing_finish_time = null;
    target.tv_match_go_on = null;
    target.rl_match_not_finish = null;
    target.rl_match_time_info = null;
    target.iv_match_icon = null;
  }
}
