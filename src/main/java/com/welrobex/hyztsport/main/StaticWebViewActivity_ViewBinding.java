/*
 * Fills the activity's annotated fields with views looked up in its layout, and clears them again
 * on unbind.
 */
package com.welrobex.hyztsport.main;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;

public class StaticWebViewActivity_ViewBinding implements Unbinder {
  private StaticWebViewActivity target;

  @UiThread
  public StaticWebViewActivity_ViewBinding(StaticWebViewActivity target) {
    // With no root view given, lookups start from the window's decor view, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaticWebViewActivity_ViewBinding(StaticWebViewActivity target, View source) {
    this.target = target;

    // A required lookup fails at bind time if the id is missing or the view has the wrong type,
    // and the quoted field name appears in that error.
    target.llTitleBar = Utils.findRequiredView(source, R.id.ll_title_bar, "field 'llTitleBar'");
    target.toolbarUserName = Utils.findRequiredViewAsType(source, R.id.tv_public_title, "field 'toolbarUserName'", TextView.class);
    target.tvRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_right_btn, "field 'tvRightBtn'", TextView.class);
    target.iv_left_back = Utils.findRequiredViewAsType(source, R.id.iv_left_back, "field 'iv_left_back'", ImageView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaticWebViewActivity target = this.target;
    // Because target is set to null on the first call, a second unbind throws instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleBar = null;
    target.toolbarUserName = null;
    target.tvRightBtn = null;
    target.iv_left_back = null;
    target.webview = null;
  }
}
