/*
 * Connects ChangeAddressActivity to its layout: it finds three TextViews, assigns them to the
 * activity's fields and routes taps on two of them to onClicker. The binding keeps the target and
 * both clickable views so that unbind can later clear the fields and remove the listeners. Each
 * lookup must find its id in the view tree, so it has to run after the activity's layout is set.
 */
package com.welrobex.hyztsport.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;

public class ChangeAddressActivity_ViewBinding implements Unbinder {
  private ChangeAddressActivity target;

  private View rightButtonView;

  private View nowCityView;

  @UiThread
  public ChangeAddressActivity_ViewBinding(ChangeAddressActivity target) {
    // With no explicit root, it searches the activity's whole window from the decor view down.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeAddressActivity_ViewBinding(final ChangeAddressActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming this description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.tv_right_btn, "field 'tv_right_btn' and method 'onClicker'");
    target.tv_right_btn = Utils.castView(view, R.id.tv_right_btn, "field 'tv_right_btn'", TextView.class);
    // Kept only so that unbind can detach this listener later.
    rightButtonView = view;
    // A debounced listener, so a fast double tap does not call onClicker twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicker(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_address_now_city, "field 'change_address_now_city' and method 'onClicker'");
    target.change_address_now_city = Utils.castView(view, R.id.change_address_now_city, "field 'change_address_now_city'", TextView.class);
    nowCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicker(clickedView);
      }
    });
    // This label has no click handler, so it needs no stored view and no listener to clear.
    target.home_address = Utils.findRequiredViewAsType(source, R.id.home_address, "field 'home_address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeAddressActivity target = this.target;
    // Unbind works once only; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_right_btn = null;
    target.change_address_now_city = null;
    target.home_address = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    nowCityView.setOnClickListener(null);
    nowCityView = null;
  }
}
