/*
 * Binds a BodyDataActivity to its views and routes all seven clickable views to its single onClick
 * method. Five of them are also stored in the activity's SimpleItem fields after a checked cast,
 * while the two update controls only get a listener. Each clicked view is kept in a field so that
 * unbind can remove its listener. unbind then clears the activity's fields and throws if it is
 * called a second time.
 */
package com.welrobex.hyztsport.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.widget.SimpleItem;

public class BodyDataActivity_ViewBinding implements Unbinder {
  private BodyDataActivity target;

  private View view7f0802ba;

  private View view7f0802b7;

  private View view7f0802b6;

  private View view7f0802c7;

  private View view7f0802bc;

  private View view7f0801ad;

  private View view7f08039a;

  @UiThread
  public BodyDataActivity_ViewBinding(BodyDataActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set; otherwise the
    // required lookups fail and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BodyDataActivity_ViewBinding(final BodyDataActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.simple_item_body_birth, "field 'simpleItemBodyBirth' and method 'onClick'");
    // castView checks that the found view is a SimpleItem and fails with the field name if it is
    // not.
    target.simpleItemBodyBirth = Utils.castView(view, R.id.simple_item_body_birth, "field 'simpleItemBodyBirth'", SimpleItem.class);
    view7f0802ba = view;
    // DebouncingOnClickListener ignores further debounced clicks until the main thread has handled
    // the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.simple_body_sex, "field 'simpleBodySex' and method 'onClick'");
    target.simpleBodySex = Utils.castView(view, R.id.simple_body_sex, "field 'simpleBodySex'", SimpleItem.class);
    view7f0802b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.simple_body_height, "field 'simpleBodyHeight' and method 'onClick'");
    target.simpleBodyHeight = Utils.castView(view, R.id.simple_body_height, "field 'simpleBodyHeight'", SimpleItem.class);
    view7f0802b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.simple_item_weight_data_fight, "field 'simpleItemWeightDataFight' and method 'onClick'");
    target.simpleItemWeightDataFight = Utils.castView(view, R.id.simple_item_weight_data_fight, "field 'simpleItemWeightDataFight'", SimpleItem.class);
    view7f0802c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.simple_item_face_data, "field 'simpleItemFaceData' and method 'onClick'");
    target.simpleItemFaceData = Utils.castView(view, R.id.simple_item_face_data, "field 'simpleItemFaceData'", SimpleItem.class);
    view7f0802bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_body_data_update and tv_body_data_update both reach the same update branch in onClick;
    // neither is stored on the activity.
    view = Utils.findRequiredView(source, R.id.ll_body_data_update, "method 'onClick'");
    view7f0801ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_body_data_update, "method 'onClick'");
    view7f08039a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BodyDataActivity target = this.target;
    // target doubles as the bound flag, so a repeated unbind is rejected instead of dereferencing
    // the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleItemBodyBirth = null;
    target.simpleBodySex = null;
    target.simpleBodyHeight = null;
    target.simpleItemWeightDataFight = null;
    target.simpleItemFaceData = null;

    // Removing the listeners drops each anonymous listener's captured reference to the activity
    // before the view fields are cleared.
    view7f0802ba.setOnClickListener(null);
    view7f0802ba = null;
    view7f0802b7.setOnClickListener(null);
    view7f0802b7 = null;
    view7f0802b6.setOnClickListener(null);
    view7f0802b6 = null;
    view7f0802c7.setOnClickListener(null);
    view7f0802c7 = null;
    view7f0802bc.setOnClickListener(null);
    view7f0802bc = null;
    view7f0801ad.setOnClickListener(null);
    view7f0801ad = null;
    view7f08039a.setOnClickListener(null);
    view7f08039a = null;
  }
}
