/*
 * ButterKnife binding for SkipRopeModelSelectActivity: the constructor looks up six views by id
 * under a root view and stores them in the activity's fields, and unbind clears those fields
 * again. Each lookup is required, so a layout that lacks an id, or holds a view of another class,
 * fails at bind time instead of leaving a null field.
 */
package com.welrobex.hyztsport.sport.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;

public class SkipRopeModelSelectActivity_ViewBinding implements Unbinder {
  private SkipRopeModelSelectActivity target;

  /**
   * Searches from the window's decor view, so ids anywhere in the activity's content are found.
   */
  @UiThread
  public SkipRopeModelSelectActivity_ViewBinding(SkipRopeModelSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkipRopeModelSelectActivity_ViewBinding(SkipRopeModelSelectActivity target, View source) {
    this.target = target;

    // The quoted text only names the field in the exception message when the view is missing or
    // has the wrong type.
    target.skip_rope_model_select_free = Utils.findRequiredViewAsType(source, R.id.skip_rope_model_select_free, "field 'skip_rope_model_select_free'", ImageView.class);
    target.skip_rope_model_select_num = Utils.findRequiredViewAsType(source, R.id.skip_rope_model_select_num, "field 'skip_rope_model_select_num'", ImageView.class);
    target.skip_rope_model_select_time = Utils.findRequiredViewAsType(source, R.id.skip_rope_model_select_time, "field 'skip_rope_model_select_time'", ImageView.class);
    target.skip_rope_model_select_not_open = Utils.findRequiredViewAsType(source, R.id.skip_rope_model_select_not_open, "field 'skip_rope_model_select_not_open'", LinearLayout.class);
    target.skip_rope_model_select_not_link = Utils.findRequiredViewAsType(source, R.id.skip_rope_model_select_not_link, "field 'skip_rope_model_select_not_link'", TextView.class);
    target.skip_rope_model_select_back = Utils.findRequiredViewAsType(source, R.id.skip_rope_model_select_back, "field 'skip_rope_model_select_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkipRopeModelSelectActivity target = this.target;
    // A second call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skip_rope_model_select_free = null;
    target.skip_rope_model_select_num = null;
    target.skip_rope_model_select_time = null;
    target.skip_rope_model_select_not_open = null;
    target.skip_rope_model_select_not_link = null;
    target.skip_rope_model_select_back = null;
  }
}
