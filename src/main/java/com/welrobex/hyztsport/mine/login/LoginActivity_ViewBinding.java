/*
 * Connects LoginActivity's annotated fields to views in its layout and routes four views' clicks
 * to its onClick. The constructor finds each view by id in the source view, casts it to the
 * field's type and stores it on the target. For the back, code, login and agreement views it also
 * installs a debouncing click listener and keeps the view so that unbind can remove the listener.
 * unbind may be called only once and clears both the target's fields and those listeners.
 */
package com.welrobex.hyztsport.mine.login;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.widget.CrossEditText;
import com.welrobex.hyztsport.widget.CustomShapeTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View backView;

  private View secondView;

  private View loginBtnView;

  private View xieyiView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    backView = view;
    // Only debounced clicks reach onClick, which applies its own fast-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_second, "field 'mTvSecond' and method 'onClick'");
    target.mTvSecond = Utils.castView(view, R.id.tv_second, "field 'mTvSecond'", TextView.class);
    secondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.tv_login_title = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'tv_login_title'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_login_btn, "field 'tvMineLoginBtn' and method 'onClick'");
    target.tvMineLoginBtn = Utils.castView(view, R.id.tv_mine_login_btn, "field 'tvMineLoginBtn'", CustomShapeTextView.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etLoginStr = Utils.findRequiredViewAsType(source, R.id.et_login_str, "field 'etLoginStr'", CrossEditText.class);
    target.tvMineNotClickLoginBtn = Utils.findRequiredViewAsType(source, R.id.tv_mine_login__no_click_btn, "field 'tvMineNotClickLoginBtn'", CustomShapeTextView.class);
    view = Utils.findRequiredView(source, R.id.login_xieyi, "field 'login_xieyi' and method 'onClick'");
    target.login_xieyi = Utils.castView(view, R.id.login_xieyi, "field 'login_xieyi'", TextView.class);
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, since the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.mTvSecond = null;
    target.tv_login_title = null;
    target.mEtCode = null;
    target.tvMineLoginBtn = null;
    target.etLoginStr = null;
    target.tvMineNotClickLoginBtn = null;
    target.login_xieyi = null;

    // Removing the listeners releases the anonymous classes that reference the activity.
    backView.setOnClickListener(null);
    backView = null;
    secondView.setOnClickListener(null);
    secondView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
  }
}
