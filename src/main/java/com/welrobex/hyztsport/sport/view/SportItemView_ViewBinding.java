/*
 * Fills SportItemView's eight package-visible view fields when ButterKnife.bind runs. The
 * constructor resolves each view by id from the source view and assigns it to the target. unbind
 * drops the target and then nulls every field. The quoted field names are used only in the error
 * raised when a required view is absent or of the wrong class.
 */
package com.welrobex.hyztsport.sport.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;
import com.zenvotia.common.view.CircleImageView;

public class SportItemView_ViewBinding implements Unbinder {
  private SportItemView target;

  @UiThread
  public SportItemView_ViewBinding(SportItemView target) {
    this(target, target);
  }

  @UiThread
  public SportItemView_ViewBinding(SportItemView target, View source) {
    this.target = target;

    target.tvSportItemName = Utils.findRequiredViewAsType(source, R.id.tv_sport_item_name, "field 'tvSportItemName'", TextView.class);
    target.tvSportRankingGender = Utils.findRequiredViewAsType(source, R.id.tv_sport_ranking_gender, "field 'tvSportRankingGender'", TextView.class);
    target.tvSportRankingNum = Utils.findRequiredViewAsType(source, R.id.tv_sport_ranking_num, "field 'tvSportRankingNum'", TextView.class);
    target.tvSportRankingKk = Utils.findRequiredViewAsType(source, R.id.tv_sport_ranking_km, "field 'tvSportRankingKk'", TextView.class);
    target.iv_sport_ranking_item_icon = Utils.findRequiredViewAsType(source, R.id.iv_sport_ranking_item_icon, "field 'iv_sport_ranking_item_icon'", ImageView.class);
    target.tv_sport_ranking_item_ming_ci = Utils.findRequiredViewAsType(source, R.id.tv_sport_ranking_item_ming_ci, "field 'tv_sport_ranking_item_ming_ci'", TextView.class);
    // The avatar is looked up as CircleImageView, so the layout must declare a view of that class
    // at this id.
    target.sport_ranking_circle_imgview = Utils.findRequiredViewAsType(source, R.id.sport_ranking_circle_imgview, "field 'sport_ranking_circle_imgview'", CircleImageView.class);
    target.ll_item_my_sport = Utils.findRequiredViewAsType(source, R.id.ll_item_my_sport, "field 'll_item_my_sport'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportItemView target = this.target;
    // Throws on a repeated call. target is nulled before the fields, so a second unbind never
    // reaches the field clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSportItemName = null;
    target.tvSportRankingGender = null;
    target.tvSportRankingNum = null;
    target.tvSportRankingKk = null;
    target.iv_sport_ranking_item_icon = null;
    target.tv_sport_ranking_item_ming_ci = null;
    target.sport_ranking_circle_imgview = null;
    target.ll_item_my_sport = null;
  }
}
