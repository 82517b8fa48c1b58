/*
 * Fills SportFooterView's three tile fields for ButterKnife.bind. The constructor looks up each
 * RelativeLayout by id in the source view and fails if one is missing or has another type. unbind
 * sets the fields back to null.
 */
package com.welrobex.hyztsport.sport.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;

public class SportFooterView_ViewBinding implements Unbinder {
  private SportFooterView target;

  @UiThread
  public SportFooterView_ViewBinding(SportFooterView target) {
    this(target, target);
  }

  @UiThread
  public SportFooterView_ViewBinding(SportFooterView target, View source) {
    this.target = target;

    target.rlSportPaiHangBang = Utils.findRequiredViewAsType(source, R.id.rl_sport_pai_hang_bang, "field 'rlSportPaiHangBang'", RelativeLayout.class);
    target.rlVenueBooking = Utils.findRequiredViewAsType(source, R.id.rl_venue_booking, "field 'rlVenueBooking'", RelativeLayout.class);
    target.rl_sport_record = Utils.findRequiredViewAsType(source, R.id.rl_sport_record, "field 'rl_sport_record'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportFooterView target = this.target;
    // Checked before anything is cleared, so a repeated unbind throws rather than touching a
    // target that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSportPaiHangBang = null;
    target.rlVenueBooking = null;
    target.rl_sport_record = null;
  }
}
