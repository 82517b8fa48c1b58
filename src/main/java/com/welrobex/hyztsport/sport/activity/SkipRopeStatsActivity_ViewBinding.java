/*
 * Binds the nine views of the skip-rope results screen into the activity's fields by resource ID
 * and nulls them again on unbind. Unbind can succeed only once for each binding object.
 */
package com.welrobex.hyztsport.sport.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;

public class SkipRopeStatsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled. It is cleared by unbind to mark the binding as spent.
   */
  private SkipRopeStatsActivity target;

  /**
   * Uses the window's decor view as the root, so the layout must already be set on the activity.
   */
  @UiThread
  public SkipRopeStatsActivity_ViewBinding(SkipRopeStatsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the ID is missing under source or the view has another class, naming the
   * field in the message.
   */
  @UiThread
  public SkipRopeStatsActivity_ViewBinding(SkipRopeStatsActivity target, View source) {
    this.target = target;

    // Back and restart are checked as Button, so the layout must hold a Button or subclass at
    // these IDs.
    target.skip_rope_stats_back = Utils.findRequiredViewAsType(source, R.id.skip_rope_stats_back, "field 'skip_rope_stats_back'", Button.class);
    target.skip_rope_stats_timeornum_one = Utils.findRequiredViewAsType(source, R.id.skip_rope_stats_timeornum_one, "field 'skip_rope_stats_timeornum_one'", TextView.class);
    target.skip_rope_stats_timeornum_two = Utils.findRequiredViewAsType(source, R.id.skip_rope_stats_timeornum_two, "field 'skip_rope_stats_timeornum_two'", TextView.class);
    target.skip_rope_stats_avg = Utils.findRequiredViewAsType(source, R.id.skip_rope_stats_avg, "field 'skip_rope_stats_avg'", TextView.class);
    target.skip_rope_stats_amount = Utils.findRequiredViewAsType(source, R.id.skip_rope_stats_amount, "field 'skip_rope_stats_amount'", TextView.class);
    target.skip_rope_stats_restart = Utils.findRequiredViewAsType(source, R.id.skip_rope_stats_restart, "field 'skip_rope_stats_restart'", Button.class);
    target.skip_rope_stats_timeornum_ci = Utils.findRequiredViewAsType(source, R.id.skip_rope_stats_timeornum_ci, "field 'skip_rope_stats_timeornum_ci'", TextView.class);
    target.skip_rope_stats_timeornum_yongshi = Utils.findRequiredViewAsType(source, R.id.skip_rope_stats_timeornum_yongshi, "field 'skip_rope_stats_timeornum_yongshi'", TextView.class);
    target.skip_rope_stats_timeornum_two_ci = Utils.findRequiredViewAsType(source, R.id.skip_rope_stats_timeornum_two_ci, "field 'skip_rope_stats_timeornum_two_ci'", TextView.class);
  }

  /**
   * Nulls target before the views, so calling this a second time throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    SkipRopeStatsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skip_rope_stats_back = null;
    target.skip_rope_stats_timeornum_one = null;
    target.skip_rope_stats_timeornum_two = null;
    target.skip_rope_stats_avg = null;
    target.skip_rope_stats_amount = null;
    target.skip_rope_stats_restart = null;
    target.skip_rope_stats_timeornum_ci = null;
    target.skip_rope_stats_timeornum_yongshi = null;
    target.skip_rope_stats_timeornum_two_ci = null;
  }
}
