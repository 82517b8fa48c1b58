/*
 * Binds SportFragment's view fields to the views found under the given root and routes clicks on
 * the user area to onUserClick through a debouncing listener. Each lookup is required, so it must
 * run on an inflated layout that contains every id, and a missing or wrongly typed view fails at
 * once. unbind reverses all of this: it nulls every field, removes the click listener and may be
 * called only once.
 */
package com.welrobex.hyztsport.sport.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.sport.view.SportFooterView;
import com.welrobex.hyztsport.sport.view.SportMiddleFloorView;

public class SportFragment_ViewBinding implements Unbinder {
  private SportFragment target;

  /**
   * Holds the clicked view so unbind can remove its listener afterwards.
   */
  private View view7f0802f1;

  @UiThread
  public SportFragment_ViewBinding(final SportFragment target, View source) {
    this.target = target;

    View view;
    // Required lookup cast to ImageView; the field name in the message identifies which binding
    // failed.
    target.ivSportHead = Utils.findRequiredViewAsType(source, R.id.iv_sport_head, "field 'ivSportHead'", ImageView.class);
    target.tvSportNickName = Utils.findRequiredViewAsType(source, R.id.tv_sport_nick_name, "field 'tvSportNickName'", TextView.class);
    target.tvSportGender = Utils.findRequiredViewAsType(source, R.id.tv_sport_gender, "field 'tvSportGender'", TextView.class);
    target.tvSportEnergy = Utils.findRequiredViewAsType(source, R.id.tv_sport_energy, "field 'tvSportEnergy'", TextView.class);
    target.tvSportDuration = Utils.findRequiredViewAsType(source, R.id.tv_sport_duration, "field 'tvSportDuration'", TextView.class);
    target.tvSportDistance = Utils.findRequiredViewAsType(source, R.id.tv_sport_distance, "field 'tvSportDistance'", TextView.class);
    target.tvSportRank = Utils.findRequiredViewAsType(source, R.id.tv_sport_rank, "field 'tvSportRank'", TextView.class);
    target.tvSportPercent = Utils.findRequiredViewAsType(source, R.id.tv_sport_percent, "field 'tvSportPercent'", TextView.class);
    target.sportMiddleFloorView = Utils.findRequiredViewAsType(source, R.id.sport_middle_floor_view, "field 'sportMiddleFloorView'", SportMiddleFloorView.class);
    target.sportFooterView = Utils.findRequiredViewAsType(source, R.id.sport_footer_view, "field 'sportFooterView'", SportFooterView.class);
    view = Utils.findRequiredView(source, R.id.ll_sport_user, "method 'onUserClick'");
    view7f0802f1 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onUserClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SportFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding no longer holds the fragment.
    this.target = null;

    target.ivSportHead = null;
    target.tvSportNickName = null;
    target.tvSportGender = null;
    target.tvSportEnergy = null;
    target.tvSportDuration = null;
    target.tvSportDistance = null;
    target.tvSportRank = null;
    target.tvSportPercent = null;
    target.sportMiddleFloorView = null;
    target.sportFooterView = null;

    // Removing the listener breaks the view's link back to the fragment through the anonymous
    // click handler.
    view7f0802f1.setOnClickListener(null);
    view7f0802f1 = null;
  }
}
