/*
 * Looks up each view of the timed skip-rope screen by resource ID and stores it in the matching
 * field of the activity, then clears those same fields on unbind. Construction fills all eighteen
 * fields in one pass. Unbind nulls the same eighteen fields and can succeed only once for each
 * binding object.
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

public class SkipRopeStartTimeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. unbind sets it to null, and a second unbind call
   * detects that.
   */
  private SkipRopeStartTimeActivity target;

  /**
   * Binds against the decor view of the activity window. The content view must already be
   * inflated, or the required lookups below find nothing and throw.
   */
  @UiThread
  public SkipRopeStartTimeActivity_ViewBinding(SkipRopeStartTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The two-argument form takes the root view explicitly. Each Utils.findRequiredViewAsType call
   * throws if the ID is absent under source or the view is not of the given class. The quoted
   * field text is what the error message names.
   */
  @UiThread
  public SkipRopeStartTimeActivity_ViewBinding(SkipRopeStartTimeActivity target, View source) {
    this.target = target;

    // Each assignment pairs one layout ID with one field. A new bound view needs a line here and a
    // matching null in unbind.
    target.skip_rope_selected_set_jia = Utils.findRequiredViewAsType(source, R.id.skip_rope_selected_set_jia, "field 'skip_rope_selected_set_jia'", ImageView.class);
    target.skip_rope_selected_set_jian = Utils.findRequiredViewAsType(source, R.id.skip_rope_selected_set_jian, "field 'skip_rope_selected_set_jian'", ImageView.class);
    target.skip_rope_selected_set_numortime = Utils.findRequiredViewAsType(source, R.id.skip_rope_selected_set_numortime, "field 'skip_rope_selected_set_numortime'", TextView.class);
    target.count_down_rel = Utils.findRequiredViewAsType(source, R.id.count_down_rel, "field 'count_down_rel'", RelativeLayout.class);
    target.ball = Utils.findRequiredViewAsType(source, R.id.ball, "field 'ball'", ImageView.class);
    target.count_down_time = Utils.findRequiredViewAsType(source, R.id.count_down_time, "field 'count_down_time'", TextView.class);
    target.skip_rope_start_time_back = Utils.findRequiredViewAsType(source, R.id.skip_rope_start_time_back, "field 'skip_rope_start_time_back'", ImageView.class);
    target.skip_rope_start_time_skipline = Utils.findRequiredViewAsType(source, R.id.skip_rope_start_time_skipline, "field 'skip_rope_start_time_skipline'", LinearLayout.class);
    target.skip_rope_start_time_selected_rel = Utils.findRequiredViewAsType(source, R.id.skip_rope_start_time_selected_rel, "field 'skip_rope_start_time_selected_rel'", RelativeLayout.class);
    target.skip_rope_start_time_start = Utils.findRequiredViewAsType(source, R.id.skip_rope_start_time_start, "field 'skip_rope_start_time_start'", LinearLayout.class);
    target.skip_rope_start_time_skip_num = Utils.findRequiredViewAsType(source, R.id.skip_rope_start_time_skip_num, "field 'skip_rope_start_time_skip_num'", TextView.class);
    target.skip_rope_start_time_skip_time = Utils.findRequiredViewAsType(source, R.id.skip_rope_start_time_skip_time, "field 'skip_rope_start_time_skip_time'", TextView.class);
    target.skip_rope_start_time_skip_speed = Utils.findRequiredViewAsType(source, R.id.skip_rope_start_time_skip_speed, "field 'skip_rope_start_time_skip_speed'", TextView.class);
    target.skip_rope_start_time_skip_amount = Utils.findRequiredViewAsType(source, R.id.skip_rope_start_time_skip_amount, "field 'skip_rope_start_time_skip_amount'", TextView.class);
    target.skip_rope_start_time_skip_rate = Utils.findRequiredViewAsType(source, R.id.skip_rope_start_time_skip_rate, "field 'skip_rope_start_time_skip_rate'", TextView.class);
    // This is the only ProgressBar in the set. If the layout puts another widget type at this ID,
    // the class check fails at bind time.
    target.skip_rope_start_time_skip_progressbar = Utils.findRequiredViewAsType(source, R.id.skip_rope_start_time_skip_progressbar, "field 'skip_rope_start_time_skip_progressbar'", ProgressBar.class);
    target.skip_rope_start_time_skip_end = Utils.findRequiredViewAsType(source, R.id.skip_rope_start_time_skip_end, "field 'skip_rope_start_time_skip_end'", LinearLayout.class);
    target.skip_rope_start_time_disconnect = Utils.findRequiredViewAsType(source, R.id.skip_rope_start_time_disconnect, "field 'skip_rope_start_time_disconnect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkipRopeStartTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling removes the activity's references to its views, so the views are not held through
    // these fields after unbinding.
    target.skip_rope_selected_set_jia = null;
    target.skip_rope_selected_set_jian = null;
    target.skip_rope_selected_set_numortime = null;
    target.count_down_rel = null;
    target.ball = null;
    target.count_down_time = null;
    target.skip_rope_start_time_back = null;
    target.skip_rope_start_time_skipline = null;
    target.skip_rope_start_time_selected_rel = null;
    target.skip_rope_start_time_start = null;
    target.skip_rope_start_time_skip_num = null;
    target.skip_rope_start_time_skip_time = null;
    target.skip_rope_start_time_skip_speed = null;
    target.skip_rope_start_time_skip_amount = null;
    target.skip_rope_start_time_skip_rate = null;
    target.skip_rope_start_time_skip_progressbar = null;
    target.skip_rope_start_time_skip_end = null;
    target.skip_rope_start_time_disconnect = null;
  }
}
