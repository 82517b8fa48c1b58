/*
 * Connects NewMatchFragment's view fields to the views of its layout and releases them again. The
 * constructor looks up each id in the root view and stores the cast result in the matching field.
 * unbind sets each of those fields back to null, and it may run only once per binding.
 */
package com.welrobex.hyztsport.match.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.widget.AutoHeightViewPager;
import com.welrobex.hyztsport.widget.MyNestedScrollView;
import com.welrobex.hyztsport.widget.tablayout.TabLayoutScroll;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvotia.common.view.banner.Banner;

public class NewMatchFragment_ViewBinding implements Unbinder {
  private NewMatchFragment target;

  @UiThread
  public NewMatchFragment_ViewBinding(NewMatchFragment target, View source) {
    this.target = target;

    target.eventBannerHeader = Utils.findRequiredViewAsType(source, R.id.recyler_item_banner, "field 'eventBannerHeader'", Banner.class);
    target.tv_my_match = Utils.findRequiredViewAsType(source, R.id.tv_my_match, "field 'tv_my_match'", TextView.class);
    target.homeTabLayoutScroll = Utils.findRequiredViewAsType(source, R.id.home_tablayout, "field 'homeTabLayoutScroll'", TabLayoutScroll.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.new_match_view_pager, "field 'viewPager'", AutoHeightViewPager.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyNestedScrollView.class);
    target.buttonBarLayout = Utils.findRequiredViewAsType(source, R.id.buttonBarLayout, "field 'buttonBarLayout'", ButtonBarLayout.class);
    target.homeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.new_match_refreshLayout, "field 'homeRefreshLayout'", SmartRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.new_match_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a second unbind finds null and throws
    // IllegalStateException instead of running twice.
    NewMatchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the destroyed view hierarchy be collected while the
    // fragment itself stays alive.
    target.eventBannerHeader = null;
    target.tv_my_match = null;
    target.homeTabLayoutScroll = null;
    target.viewPager = null;
    target.scrollView = null;
    target.buttonBarLayout = null;
    target.homeRefreshLayout = null;
    target.toolbar = null;
  }
}
