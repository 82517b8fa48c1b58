/*
 * Connects MatchDetailShowActivity's annotated fields and its onViewsClick handler to views in the
 * layout. The constructor finds each id in the source view and assigns the view to the activity.
 * The close image, close frame and detail link get DebouncingOnClickListeners that forward to
 * onViewsClick, and they are kept here so unbind can detach them. unbind clears all nine view
 * fields and the three listeners, and throws if it is called twice.
 */
package com.welrobex.hyztsport.match.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.widget.MyNestedScrollView;
import com.zenvotia.common.view.banner.Banner;

/**
 * 赛事详情
 */
public class MatchDetailShowActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that was already unbound.
   */
  private MatchDetailShowActivity target;

  /**
   * The three click targets, kept only so unbind can remove their listeners.
   */
  private View view2131231107;
  private View view2131231042;
  private View view2131231602;

  @UiThread
  public MatchDetailShowActivity_ViewBinding(MatchDetailShowActivity target) {
    // The decor view is the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchDetailShowActivity_ViewBinding(final MatchDetailShowActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here, with the field named in the message.
    target.matchDetailBanner = Utils.findRequiredViewAsType(source, R.id.view_banner_match_detail, "field 'matchDetailBanner'", Banner.class);
    //赛事详情
    target.matchDetailScrollView = Utils.findRequiredViewAsType(source, R.id.match_detail_scroll_view, "field 'matchDetailScrollView'", MyNestedScrollView.class);
    //赛事名称
    target.tv_match_username= Utils.findRequiredViewAsType(source, R.id.toolbar_username, "field 'tv_match_username'", TextView.class);
    //这个是关闭按钮
    view = Utils.findRequiredView(source, R.id.iv_closed, "field 'iv_closed' and method 'onViewsClick'");
    target.iv_closed = Utils.castView(view, R.id.iv_closed, "field 'iv_closed'", ImageView.class);
    view2131231107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    //关闭按钮
    view = Utils.findRequiredView(source, R.id.fl_closed, "field 'fl_closed' and method 'onViewsClick'");
    target.fl_closed = Utils.castView(view, R.id.fl_closed, "field 'fl_closed'", FrameLayout.class);
    view2131231042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    // These three views take no clicks; they are only assigned to fields.
    target.tv_title_show = Utils.findRequiredViewAsType(source, R.id.tv_title_show, "field 'tv_title_show'", TextView.class);
    target.tv_time= Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.web_detail_content = Utils.findRequiredViewAsType(source, R.id.web_detail_content, "field 'web_detail_content'", WebView.class);
    // The detail link is bound like the close views and also forwards to onViewsClick, which tells
    // the three apart by id.
    view = Utils.findRequiredView(source, R.id.to_detail, "field 'to_detail' and method 'onViewsClick'");
    target.to_detail = Utils.castView(view, R.id.to_detail, "field 'to_detail'", TextView.class);
    view2131231602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    MatchDetailShowActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields are reset, so a repeated call hits the exception above.
    this.target = null;

    target.matchDetailBanner = null;
    target.matchDetailScrollView = null;
    target.tv_match_username = null;
    target.iv_closed = null;
    target.fl_closed = null;
    target.tv_title_show = null;
    target.tv_time = null;
    target.web_detail_content = null;
    target.to_detail = null;

    // Detaching the listeners drops the views' references back to the activity.
    view2131231107.setOnClickListener(null);
    view2131231107 = null;
    view2131231042.setOnClickListener(null);
    view2131231042 = null;
      view2131231602.setOnClickListener(null);
      view2131231602 = null;
  }
}
