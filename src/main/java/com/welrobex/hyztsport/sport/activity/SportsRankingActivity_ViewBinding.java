/*
 * Butter Knife view binding for SportsRankingActivity. The constructor looks up the pager, the tab
 * strip and the summary view by id under the source view and writes them into the activity's
 * fields, and unbind clears them again.
 */
package com.welrobex.hyztsport.sport.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.sport.view.SportItemView;
import com.welrobex.hyztsport.widget.tablayout.TabLayoutScroll;

public class SportsRankingActivity_ViewBinding implements Unbinder {
    private SportsRankingActivity target;

    @UiThread
    public SportsRankingActivity_ViewBinding(SportsRankingActivity target) {
        // With no source view given, lookups run under the window's decor view, so the activity's
        // content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SportsRankingActivity_ViewBinding(SportsRankingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name in its message when the id is
        // missing or the view has another type.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.sport_ranking_view_pager, "field 'viewPager'", ViewPager2.class);
        target.sportRankingTabLayoutScroll = Utils.findRequiredViewAsType(source, R.id.sport_ranking_tab_layout, "field 'sportRankingTabLayoutScroll'", TabLayoutScroll.class);
        target.activitySportView = Utils.findRequiredViewAsType(source, R.id.activity_sport_item_view, "field 'activitySportView'", SportItemView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SportsRankingActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.viewPager = null;
        target.sportRankingTabLayoutScroll = null;
        target.activitySportView = null;
    }
}
