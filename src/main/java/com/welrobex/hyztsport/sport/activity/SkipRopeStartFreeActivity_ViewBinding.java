/*
 * ButterKnife binding for SkipRopeStartFreeActivity: it resolves thirteen views under a root view
 * into that activity's fields and, on unbind, sets the same thirteen fields back to null. The
 * one-argument constructor searches the whole window's decor view, and the two-argument form
 * searches any given root. Every lookup is required, so a missing id or a view of another class
 * stops binding with an exception.
 */
package com.welrobex.hyztsport.sport.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;

public class SkipRopeStartFreeActivity_ViewBinding implements Unbinder {
  private SkipRopeStartFreeActivity target;

  @UiThread
  public SkipRopeStartFreeActivity_ViewBinding(SkipRopeStartFreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkipRopeStartFreeActivity_ViewBinding(SkipRopeStartFreeActivity target, View source) {
    this.target = target;

    // Each assignment depends only on source and its own id, so the lookups are independent of one
    // another and their order has no effect.
    target.skip_rope_start_free_skipline = Utils.findRequiredViewAsType(source, R.id.skip_rope_start_free_skipline, "field 'skip_rope_start_free_skipline'", LinearLayout.class);
    target.skip_rope_start_free_selected_rel = Utils.findRequiredViewAsType(source, R.id.skip_rope_start_free_selected_rel, "field 'skip_rope_start_free_selected_rel'", RelativeLayout.class);
    target.skip_rope_start_free_start = Utils.findRequiredViewAsType(source, R.id.skip_rope_start_free_start, "field 'skip_rope_start_free_start'", LinearLayout.class);
    // count_down_rel, count_down_time and ball use ids without the screen prefix.
    // SkipRopeStartNumActivity_ViewBinding requires the same three ids, so each of the two layouts
    // must define them.
    target.count_down_rel = Utils.findRequiredViewAsType(source, R.id.count_down_rel, "field 'count_down_rel'", RelativeLayout.class);
    target.count_down_time = Utils.findRequiredViewAsType(source, R.id.count_down_time, "field 'count_down_time'", TextView.class);
    target.ball = Utils.findRequiredViewAsType(source, R.id.ball, "field 'ball'", ImageView.class);
    target.skip_rope_start_free_skip_num = Utils.findRequiredViewAsType(source, R.id.skip_rope_start_free_skip_num, "field 'skip_rope_start_free_skip_num'", TextView.class);
    target.skip_rope_start_free_skip_time = Utils.findRequiredViewAsType(source, R.id.skip_rope_start_free_skip_time, "field 'skip_rope_start_free_skip_time'", TextView.class);
    target.skip_rope_start_free_skip_end = Utils.findRequiredViewAsType(source, R.id.skip_rope_start_free_skip_end, "field 'skip_rope_start_free_skip_end'", LinearLayout.class);
    target.skip_rope_start_free_skip_speed = Utils.findRequiredViewAsType(source, R.id.skip_rope_start_free_skip_speed, "field 'skip_rope_start_free_skip_speed'", TextView.class);
    target.skip_rope_start_free_skip_amount = Utils.findRequiredViewAsType(source, R.id.skip_rope_start_free_skip_amount, "field 'skip_rope_start_free_skip_amount'", TextView.class);
    target.skip_rope_start_free_back = Utils.findRequiredViewAsType(source, R.id.skip_rope_start_free_back, "field 'skip_rope_start_free_back'", ImageView.class);
    target.skip_rope_start_free_disconnect = Utils.findRequiredViewAsType(source, R.id.skip_rope_start_free_disconnect, "field 'skip_rope_start_free_disconnect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkipRopeStartFreeActivity target = this.target;
    // Throws on a second unbind, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field assigned in the constructor, so after unbind the activity keeps no
    // references to views of its old hierarchy. Any binding added above needs a matching null
    // here.
    target.skip_rope_start_free_skipline = null;
    target.skip_rope_start_free_selected_rel = null;
    target.skip_rope_start_free_start = null;
    target.count_down_rel = null;
    target.count_down_time = null;
    target.ball = null;
    target.skip_rope_start_free_skip_num = null;
    target.skip_rope_start_free_skip_time = null;
    target.skip_rope_start_free_skip_end = null;
    target.skip_rope_start_free_skip_speed = null;
    target.skip_rope_start_free_skip_amount = null;
    target.skip_rope_start_free_back = null;
    target.skip_rope_start_free_disconnect = null;
  }
}
