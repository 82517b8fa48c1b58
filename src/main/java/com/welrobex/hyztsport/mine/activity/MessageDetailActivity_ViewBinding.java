/*
 * Binds MessageDetailActivity's two text fields and sends clicks on tv_msg_detail_look to
 * onViewsClick through a debounced listener. The clicked view is held so that unbind can detach
 * its listener. unbind clears both fields and throws if the bindings were already cleared.
 */
package com.welrobex.hyztsport.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  private View view7f0803e3;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity_ViewBinding(final MessageDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_venue_booking_notice = Utils.findRequiredViewAsType(source, R.id.tv_venue_booking_notice, "field 'tv_venue_booking_notice'", TextView.class);
    target.tv_msg_time = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'tv_msg_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_msg_detail_look, "method 'onViewsClick'");
    view7f0803e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailActivity target = this.target;
    // A null target means unbind already ran, so a second call is rejected before it touches the
    // cleared view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_venue_booking_notice = null;
    target.tv_msg_time = null;

    view7f0803e3.setOnClickListener(null);
    view7f0803e3 = null;
  }
}
