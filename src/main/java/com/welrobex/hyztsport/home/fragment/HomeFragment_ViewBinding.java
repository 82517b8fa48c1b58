/*
 * Connects a HomeFragment's view fields to views found under a source view and sends clicks on
 * three of them to the fragment's onClicker. The constructor does every lookup and listener setup.
 * unbind undoes it: it nulls the fragment's fields and detaches the listeners from the three
 * clickable views this binding kept. Butter Knife's required-view helpers throw if an ID is
 * missing or has the wrong type, so a layout change surfaces here.
 */
package com.welrobex.hyztsport.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.home.view.HomeBottomTipView;
import com.welrobex.hyztsport.widget.CircleView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * This view and the two below are kept only so unbind can still reach them after the fragment's
   * own fields are nulled.
   */
  private View viewStateTip;

  private View viewHomeQr;

  private View viewMessage;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception message when the view is absent.
    view = Utils.findRequiredView(source, R.id.ll_id_state_tip, "field 'homeBottomTipView' and method 'onClicker'");
    target.homeBottomTipView = Utils.castView(view, R.id.ll_id_state_tip, "field 'homeBottomTipView'", HomeBottomTipView.class);
    viewStateTip = view;
    // All three clickable views share onClicker, so that method must tell them apart by the
    // clicked view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicker(v);
      }
    });
    // titleBar is kept as a plain View with no cast, so any view type in the layout satisfies it.
    target.titleBar = Utils.findRequiredView(source, R.id.home_title_bar, "field 'titleBar'");
    target.tvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_home_qr, "field 'iv_home_qr' and method 'onClicker'");
    target.iv_home_qr = Utils.castView(view, R.id.iv_home_qr, "field 'iv_home_qr'", ImageView.class);
    viewHomeQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicker(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'iv_message' and method 'onClicker'");
    target.iv_message = Utils.castView(view, R.id.iv_message, "field 'iv_message'", ImageView.class);
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicker(v);
      }
    });
    target.circleview_home = Utils.findRequiredViewAsType(source, R.id.circleview_home, "field 'circleview_home'", CircleView.class);
    target.home_address = Utils.findRequiredViewAsType(source, R.id.home_address, "field 'home_address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeBottomTipView = null;
    target.titleBar = null;
    target.tvHomeTitle = null;
    target.iv_home_qr = null;
    target.iv_message = null;
    target.circleview_home = null;
    target.home_address = null;

    // Listeners are detached through the retained references, since the fragment fields are
    // already null at this point.
    viewStateTip.setOnClickListener(null);
    viewStateTip = null;
    viewHomeQr.setOnClickListener(null);
    viewHomeQr = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
  }
}
