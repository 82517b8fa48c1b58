/*
 * ButterKnife binding for SkipRopeStartNumActivity: eighteen views are looked up by id under a
 * root view and written into that activity's fields, and unbind sets the same eighteen back to
 * null. The one-argument constructor uses the window's decor view as the root, so it may only run
 * once the content view is set. Each lookup is required and type-checked, so the bind fails with
 * an exception if the layout lacks an id or holds a different widget class. unbind works once per
 * binding instance.
 */
package com.welrobex.hyztsport.sport.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;

public class SkipRopeStartNumActivity_ViewBinding implements Unbinder {
  private SkipRopeStartNumActivity target;

  @UiThread
  public SkipRopeStartNumActivity_ViewBinding(SkipRopeStartNumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkipRopeStartNumActivity_ViewBinding(SkipRopeStartNumActivity target, View source) {
    this.target = target;

    // The jia, jian and numortime ids carry the skip_rope_selected_set prefix rather than
    // skip_rope_start_num. They are still required, so the layout must contain them under exactly
    // these ids.
    target.skip_rope_selected_set_jia = Utils.findRequiredViewAsType(source, R.id.skip_rope_selected_set_jia, "field 'skip_rope_selected_set_jia'", ImageView.class);
    target.skip_rope_selected_set_jian = Utils.findRequiredViewAsType(source, R.id.skip_rope_selected_set_jian, "field 'skip_rope_selected_set_jian'", ImageView.class);
    target.skip_rope_selected_set_numortime = Utils.findRequiredViewAsType(source, R.id.skip_rope_selected_set_numortime, "field 'skip_rope_selected_set_numortime'", TextView.class);
    target.skip_rope_start_num_start = Utils.findRequiredViewAsType(source, R.id.skip_rope_start_num_start, "field 'skip_rope_start_num_start'", LinearLayout.class);
    // count_down_rel, ball and count_down_time share their ids with
    // SkipRopeStartFreeActivity_ViewBinding, so both layouts must define all three.
    target.count_down_rel = Utils.findRequiredViewAsType(source, R.id.count_down_rel, "field 'count_down_rel'", RelativeLayout.class);
    target.ball = Utils.findRequiredViewAsType(source, R.id.ball, "field 'ball'", ImageView.class);
    target.count_down_time = Utils.findRequiredViewAsType(source, R.id.count_down_time, "field 'count_down_time'", TextView.class);
    target.skip_rope_start_num_skipline = Utils.findRequiredViewAsType(source, R.id.skip_rope_start_num_skipline, "field 'skip_rope_start_num_skipline'", LinearLayout.class);
    target.skip_rope_start_num_selected_rel = Utils.findRequiredViewAsType(source, R.id.skip_rope_start_num_selected_rel, "field 'skip_rope_start_num_selected_rel'", RelativeLayout.class);
    target.skip_rope_start_num_skip_num = Utils.findRequiredViewAsType(source, R.id.skip_rope_start_num_skip_num, "field 'skip_rope_start_num_skip_num'", TextView.class);
    target.skip_rope_start_num_skip_time = Utils.findRequiredViewAsType(source, R.id.skip_rope_start_num_skip_time, "field 'skip_rope_start_num_skip_time'", TextView.class);
    target.skip_rope_start_num_skip_speed = Utils.findRequiredViewAsType(source, R.id.skip_rope_start_num_skip_speed, "field 'skip_rope_start_num_skip_speed'", TextView.class);
    target.skip_rope_start_num_skip_amount = Utils.findRequiredViewAsType(source, R.id.skip_rope_start_num_skip_amount, "field 'skip_rope_start_num_skip_amount'", TextView.class);
    target.skip_rope_start_num_skip_rate = Utils.findRequiredViewAsType(source, R.id.skip_rope_start_num_skip_rate, "field 'skip_rope_start_num_skip_rate'", TextView.class);
    target.skip_rope_start_num_skip_end = Utils.findRequiredViewAsType(source, R.id.skip_rope_start_num_skip_end, "field 'skip_rope_start_num_skip_end'", LinearLayout.class);
    target.skip_rope_start_num_back = Utils.findRequiredViewAsType(source, R.id.skip_rope_start_num_back, "field 'skip_rope_start_num_back'", ImageView.class);
    target.skip_rope_start_num_disconnect = Utils.findRequiredViewAsType(source, R.id.skip_rope_start_num_disconnect, "field 'skip_rope_start_num_disconnect'", TextView.class);
    // This is the only ProgressBar binding. findRequiredViewAsType checks the class, so replacing
    // this view in the layout with one that is not a ProgressBar fails here.
    target.skip_rope_start_num_skip_progressbar = Utils.findRequiredViewAsType(source, R.id.skip_rope_start_num_skip_progressbar, "field 'skip_rope_start_num_skip_progressbar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkipRopeStartNumActivity target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields set in the constructor, in the same order. A field added to the
    // constructor without a line here would keep its view alive after unbind.
    target.skip_rope_selected_set_jia = null;
    target.skip_rope_selected_set_jian = null;
    target.skip_rope_selected_set_numortime = null;
    target.skip_rope_start_num_start = null;
    target.count_down_rel = null;
    target.ball = null;
    target.count_down_time = null;
    target.skip_rope_start_num_skipline = null;
    target.skip_rope_start_num_selected_rel = null;
    target.skip_rope_start_num_skip_num = null;
    target.skip_rope_start_num_skip_time = null;
    target.skip_rope_start_num_skip_speed = null;
    target.skip_rope_start_num_skip_amount = null;
    target.skip_rope_start_num_skip_rate = null;
    target.skip_rope_start_num_skip_end = null;
    target.skip_rope_start_num_back = null;
    target.skip_rope_start_num_disconnect = null;
    target.skip_rope_start_num_skip_progressbar = null;
  }
}
