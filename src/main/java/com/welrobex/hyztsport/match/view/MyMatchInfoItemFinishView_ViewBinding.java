/*
 * Looks up six child views of a MyMatchInfoItemFinishView by resource id and stores them in its
 * fields, then clears those fields again in unbind. The one-argument constructor searches the
 * target itself, while the two-argument form lets another view supply the children. Each lookup
 * fails with an exception naming the field if the id is missing or the view is of a different
 * type, so the searched layout must contain all six.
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

public class MyMatchInfoItemFinishView_ViewBinding implements Unbinder {
  private MyMatchInfoItemFinishView target;

  @UiThread
  public MyMatchInfoItemFinishView_ViewBinding(MyMatchInfoItemFinishView target) {
    this(target, target);
  }

  @UiThread
  public MyMatchInfoItemFinishView_ViewBinding(MyMatchInfoItemFinishView target, View source) {
    this.target = target;

    target.rlMatchItemInfoHeader = Utils.findRequiredViewAsType(source, R.id.rl_match_item_info_header, "field 'rlMatchItemInfoHeader'", RelativeLayout.class);
    target.tv_item_match_finish_time = Utils.findRequiredViewAsType(source, R.id.tv_item_match_finish_time, "field 'tv_item_match_finish_time'", TextView.class);
    target.tv_match_info_finish_name = Utils.findRequiredViewAsType(source, R.id.tv_match_info_finish_name, "field 'tv_match_info_finish_name'", TextView.class);
    target.tv_match_finish_detail = Utils.findRequiredViewAsType(source, R.id.tv_match_finish_detail, "field 'tv_match_finish_detail'", TextView.class);
    target.tv_match_info_finish_type = Utils.findRequiredViewAsType(source, R.id.tv_match_info_finish_type, "field 'tv_match_info_finish_type'", TextView.class);
    target.iv_match_icon = Utils.findRequiredViewAsType(source, R.id.iv_match_icon, "field 'iv_match_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMatchInfoItemFinishView target = this.target;
    // A second unbind call throws because the first one nulled target, and target is cleared
    // before the views so this binding keeps no reference to the view afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMatchItemInfoHeader = null;
    target.tv_item_match_finish_time = null;
    target.tv_match_info_finish_name = null;
    target.tv_match_finish_detail = null;
    target.tv_match_info_finish_type = null;
    target.iv_match_icon = null;
  }
}
