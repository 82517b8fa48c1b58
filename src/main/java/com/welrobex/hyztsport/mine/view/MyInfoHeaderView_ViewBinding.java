/*
 * ButterKnife binding for MyInfoHeaderView. The constructor finds the avatar, name and background
 * views by id in the source view and casts each one to its field type. unbind clears the target
 * and all three fields.
 */
package com.welrobex.hyztsport.mine.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;
import com.zenvotia.common.view.CircleImageView;

public class MyInfoHeaderView_ViewBinding implements Unbinder {
  private MyInfoHeaderView target;

  @UiThread
  public MyInfoHeaderView_ViewBinding(MyInfoHeaderView target) {
    // The target itself is the view that is searched, which fits a view that inflated its own
    // children.
    this(target, target);
  }

  @UiThread
  public MyInfoHeaderView_ViewBinding(MyInfoHeaderView target, View source) {
    this.target = target;

    target.mCircleImgView = Utils.findRequiredViewAsType(source, R.id.circle_imgview, "field 'mCircleImgView'", CircleImageView.class);
    target.mTxtNickName = Utils.findRequiredViewAsType(source, R.id.myinfo_name, "field 'mTxtNickName'", TextView.class);
    target.llInfoBg = Utils.findRequiredViewAsType(source, R.id.ll_info_bg, "field 'llInfoBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoHeaderView target = this.target;
    // Unbinding twice fails here because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCircleImgView = null;
    target.mTxtNickName = null;
    target.llInfoBg = null;
  }
}
