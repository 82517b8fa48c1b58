/*
 * Connects MatchDetailActivity's annotated fields and its click handler to views in the layout.
 * The two-argument constructor looks up each id in the source view and stores the view in the
 * activity's field. For the three tappable views it also sets a DebouncingOnClickListener that
 * forwards to onClick, and it keeps those views here so unbind can remove their listeners. unbind
 * clears the activity's view fields and the listeners, and may run only once per binding.
 */
package com.welrobex.hyztsport.match.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.widget.CustomShapeTextView;
import com.welrobex.hyztsport.widget.MyNestedScrollView;
import com.zenvotia.common.view.banner.Banner;

/**
 * 赛事详情
 */
public class MatchDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign of a second call.
   */
  private MatchDetailActivity target;

  /**
   * Views that received click listeners, held only so unbind can detach them.
   */
  private View view2131231107;
  private View view2131231042;
  private View view2131231185;

  @UiThread
  public MatchDetailActivity_ViewBinding(MatchDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchDetailActivity_ViewBinding(final MatchDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout that drops one of these ids fails at bind time.
    target.matchDetailBanner = Utils.findRequiredViewAsType(source, R.id.view_banner_match_detail, "field 'matchDetailBanner'", Banner.class);
    //赛事详情
    target.matchDetailScrollView = Utils.findRequiredViewAsType(source, R.id.match_detail_scroll_view, "field 'matchDetailScrollView'", MyNestedScrollView.class);
    //赛事名称
    target.tv_match_username= Utils.findRequiredViewAsType(source, R.id.toolbar_username, "field 'tv_match_username'", TextView.class);
    //这个是关闭按钮
    view = Utils.findRequiredView(source, R.id.iv_closed, "field 'iv_closed' and method 'onClick'");
    // Looked up as a plain View first so the same reference can be cast for the field and given
    // the click listener.
    target.iv_closed = Utils.castView(view, R.id.iv_closed, "field 'iv_closed'", ImageView.class);
    view2131231107 = view;
    // Close taps pass through the debouncing listener before reaching onClick, which also makes
    // its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    //关闭按钮
    view = Utils.findRequiredView(source, R.id.fl_closed, "field 'fl_closed' and method 'onClick'");
    target.fl_closed = Utils.castView(view, R.id.fl_closed, "field 'fl_closed'", FrameLayout.class);
    view2131231042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_finish_match_reward = Utils.findRequiredViewAsType(source, R.id.tv_finish_match_reward, "field 'tv_finish_match_reward'", TextView.class);
    //赛制
    target.tv_match_detail_event = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_event, "field 'tv_match_detail_event'", TextView.class);
    //赛事时间
    target.tv_competition_time = Utils.findRequiredViewAsType(source, R.id.tv_competition_time, "field 'tv_competition_time'", TextView.class);
    //报名截止
    target.tv_registration_deadline = Utils.findRequiredViewAsType(source, R.id.tv_registration_deadline, "field 'tv_registration_deadline'", TextView.class);
    //赛事详情
    target.tv_match_detail_title = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_title, "field 'tv_match_detail_title'", TextView.class);
    //底部区域
    target.rl_bottom_view = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'rl_bottom_view'", RelativeLayout.class);
    //类型区域
    target.tv_match_info_type = Utils.findRequiredViewAsType(source, R.id.tv_match_info_type, "field 'tv_match_info_type'", CustomShapeTextView.class);
    //已报名
    target.tv_already_apply = Utils.findRequiredViewAsType(source, R.id.tv_already_apply, "field 'tv_already_apply'", CustomShapeTextView.class);
    // 立即报名
    view = Utils.findRequiredView(source, R.id.match_detail_appointment, "field 'match_detail_appointment' and method 'onClick'");
    // The sign-up button is the third click target; all three share one onClick method, which
    // switches on the view id.
    target.match_detail_appointment = Utils.castView(view, R.id.match_detail_appointment, "field 'match_detail_appointment'", CustomShapeTextView.class);
    view2131231185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copied into a local before the field is cleared so the activity's fields can still be reset
    // below.
    MatchDetailActivity target = this.target;
    if (target == null) {
      // A second unbind call fails here instead of touching views that were already cleared.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields keeps the activity from holding views after unbinding.
    target.matchDetailBanner = null;
    target.matchDetailScrollView = null;
    target.tv_match_username = null;
    target.iv_closed = null;
    target.fl_closed = null;
    target.tv_finish_match_reward = null;
    target.tv_match_detail_event = null;
    target.tv_competition_time = null;
    target.tv_registration_deadline = null;
    target.tv_match_detail_title = null;
    target.rl_bottom_view = null;
    target.tv_match_info_type = null;
    target.tv_already_apply = null;
    target.match_detail_appointment = null;

    // Removing the listeners drops the views' references back to the activity through the
    // forwarding listeners.
    view2131231107.setOnClickListener(null);
    view2131231107 = null;
    view2131231042.setOnClickListener(null);
    view2131231042 = null;
    view2131231185.setOnClickListener(null);
    view2131231185 = null;
  }
}
