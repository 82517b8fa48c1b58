/*
 * Butter Knife binding for MyMessageActivity. The constructor finds each @BindView field's view by
 * id under a source view and writes it into the activity. unbind later sets those fields back to
 * null. The two methods have to run in that order, and unbind can run only once per binding.
 */
package com.welrobex.hyztsport.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.mine.view.ActivityMessageHeaderView;
import com.welrobex.hyztsport.widget.MyNestedScrollView;
import com.welrobex.hyztsport.widget.tablayout.IndicatorLineView;
import com.welrobex.hyztsport.widget.tablayout.TabLayoutScroll;

public class MyMessageActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value means the bindings have been cleared.
   */
  private MyMessageActivity target;

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    // Defaults to the window's decor view, so the activity's layout must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted field name appears in that error message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.message_view_pager, "field 'viewPager'", ViewPager.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.mine_message_scrollView, "field 'scrollView'", MyNestedScrollView.class);
    // titleBar is used only as a plain View, so no cast is needed.
    target.titleBar = Utils.findRequiredView(source, R.id.mine_msg_title_bar, "field 'titleBar'");
    target.tvHomeTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_username, "field 'tvHomeTitle'", TextView.class);
    target.ivMineMsgBack = Utils.findRequiredViewAsType(source, R.id.iv_mine_msg_back, "field 'ivMineMsgBack'", ImageView.class);
    target.tvClearMineMessage = Utils.findRequiredViewAsType(source, R.id.tv_clear_mine_message, "field 'tvClearMineMessage'", TextView.class);
    target.mineMsgTabLayoutScroll = Utils.findRequiredViewAsType(source, R.id.mine_message_tablayout, "field 'mineMsgTabLayoutScroll'", TabLayoutScroll.class);
    target.mineMsgTopTabLayoutScroll = Utils.findRequiredViewAsType(source, R.id.mine_msg_tablayout_top, "field 'mineMsgTopTabLayoutScroll'", TabLayoutScroll.class);
    target.mineMsgIndicatorLineViewMiddle = Utils.findRequiredViewAsType(source, R.id.mine_msg_indicator_line_view_middle, "field 'mineMsgIndicatorLineViewMiddle'", IndicatorLineView.class);
    target.activityMessageHeaderView = Utils.findRequiredViewAsType(source, R.id.message_header_view, "field 'activityMessageHeaderView'", ActivityMessageHeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageActivity target = this.target;
    // A second call to unbind fails here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the binding no longer keeps the
    // activity alive.
    this.target = null;

    target.viewPager = null;
    target.scrollView = null;
    target.titleBar = null;
    target.tvHomeTitle = null;
    target.ivMineMsgBack = null;
    target.tvClearMineMessage = null;
    target.mineMsgTabLayoutScroll = null;
    target.mineMsgTopTabLayoutScroll = null;
    target.mineMsgIndicatorLineViewMiddle = null;
    target.activityMessageHeaderView = null;
  }
}
