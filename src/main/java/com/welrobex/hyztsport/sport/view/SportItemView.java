/*
 * Row view for the sports ranking list, showing an avatar, nickname, gender label, energy value
 * and a position marker. Both constructors inflate the row layout and bind its views. setData
 * fills the row from a SportRankingEntity's energy ranking entry, and setMyRankingData fills it
 * from a MyRankingEntity. Both turn gender codes 1 and 2 into labels, with a fallback label for
 * any other code. Both show a medal for ranks 1 to 3 and otherwise a number, capped at "99+". The
 * getters hand out the bound TextViews so callers can adjust them directly.
 */
package com.welrobex.hyztsport.sport.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.common.NoConfusion;
import com.welrobex.hyztsport.sport.entity.MyRankingEntity;
import com.welrobex.hyztsport.sport.entity.SportRankingEntity;
import com.welrobex.hyztsport.utils.ImageLoaderUtil;
import com.welrobex.hyztsport.widget.selectedDialog.IItemListener;
import com.zenvotia.common.view.CircleImageView;

/**
 * 描述：体育排行榜列表，用于显示模块item
 */

public class SportItemView extends RelativeLayout implements View.OnClickListener, NoConfusion {

    @BindView(R.id.tv_sport_item_name)
    TextView tvSportItemName;
    @BindView(R.id.tv_sport_ranking_gender)
    TextView tvSportRankingGender;
    @BindView(R.id.tv_sport_ranking_num)
    TextView tvSportRankingNum;
    @BindView(R.id.tv_sport_ranking_km)
    TextView tvSportRankingKk;

    private IItemListener mListener;
    private boolean mIsLogin;
    @BindView(R.id.iv_sport_ranking_item_icon)
    ImageView iv_sport_ranking_item_icon;
    @BindView(R.id.tv_sport_ranking_item_ming_ci)
    TextView tv_sport_ranking_item_ming_ci;
    @BindView(R.id.sport_ranking_circle_imgview)
    CircleImageView sport_ranking_circle_imgview;
    @BindView(R.id.ll_item_my_sport)
    LinearLayout ll_item_my_sport;

    public SportItemView(Context context) {
        super(context);
        init();
    }

    public SportItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.sport_ranking_item, this, true);
        ButterKnife.bind(this);

    }

    public void setListener(IItemListener listener) {
        this.mListener = listener;
    }

    /**
     * This getter and the three below give callers direct access to the TextViews.
     * tvSportRankingKk is not written by setData or setMyRankingData, so anything it shows has to
     * come through its getter.
     */
    public TextView getNameSportView() {
        return tvSportItemName;
    }

    public TextView getGenderSportView() {
        return tvSportRankingGender;
    }

    public TextView getNumSportView() {
        return tvSportRankingNum;
    }

    public TextView getKkSportView() {
        return tvSportRankingKk;
    }

    /**
     * Reads data.getEnergyRankRsp() again for each field. When data or that entry is null, the
     * whole ll_item_my_sport block is hidden instead.
     */
    public void setData(SportRankingEntity data) {
      if (data != null && data.getEnergyRankRsp() != null) {
        ll_item_my_sport.setVisibility(VISIBLE);
        ImageLoaderUtil.showImgRound(sport_ranking_circle_imgview,data.getEnergyRankRsp().getHeadImgUrl(),100);
        tvSportItemName.setText(data.getEnergyRankRsp().getNickName());
        // Gender code 1 or 2 selects one of the two labels. Any other value, such as 0, keeps this
        // fallback.
        String gender = "未知";
        if(data.getEnergyRankRsp().getGender()==1){
          gender = "男";
        }else if(data.getEnergyRankRsp().getGender()==2){
          gender = "女";
        }
        tvSportRankingGender.setText(gender);
        tvSportRankingNum.setText(data.getEnergyRankRsp().getEnergy()+"");
        int rank = data.getEnergyRankRsp().getRank();
        // Starts as the first-place medal. The switch swaps in the second or third medal for ranks
        // 2 and 3.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_ranking_first);
        switch (rank) {
          case 1:
            drawable = getResources().getDrawable(R.drawable.ic_ranking_first);
            break;
          case 2:
            drawable = getResources().getDrawable(R.drawable.ic_ranking_item_second);
            break;
          case 3:
            drawable = getResources().getDrawable(R.drawable.ic_ranking_item_third);
            break;
        }
        // Example: rank 2 shows the second medal and hides the number view, rank 57 hides the icon
        // and shows "57", and rank 140 shows "99+".
        if (rank <=3) {
          iv_sport_ranking_item_icon.setImageDrawable(drawable);
          iv_sport_ranking_item_icon.setVisibility(VISIBLE);
          tv_sport_ranking_item_ming_ci.setVisibility(GONE);
        } else {
          iv_sport_ranking_item_icon.setVisibility(GONE);
          tv_sport_ranking_item_ming_ci.setVisibility(VISIBLE);
          tv_sport_ranking_item_ming_ci.setText(data.getEnergyRankRsp().getRank()>99?"99+":(data.getEnergyRankRsp().getRank())+"");
        }
        // Rank 0 overrides the medal branch. The number view is shown with the rank as its text.
        if(rank == 0){
          iv_sport_ranking_item_icon.setVisibility(GONE);
          tv_sport_ranking_item_ming_ci.setVisibility(VISIBLE);
          tv_sport_ranking_item_ming_ci.setText(rank + "");
        }
      }else {
        ll_item_my_sport.setVisibility(GONE);
      }
    }

    /**
     * Fills the row for the user's own entry. Unlike setData, it reads gender as a String code
     * ("1" or "2") and sets medals through setImageResource. With null data nothing changes, so
     * whatever the row showed before stays.
     */
    public void setMyRankingData(MyRankingEntity data) {
      if (data != null) {
        ll_item_my_sport.setVisibility(VISIBLE);
        tvSportRankingNum.setText(data.getEnergy() + "");
        String gender = "未知";
        if (data.getGender().equals("1")) {
          gender = "男";
        } else if (data.getGender().equals("2")) {
          gender = "女";
        }
        tvSportRankingGender.setText(gender);
        tvSportItemName.setText(data.getNickName());
        ImageLoaderUtil.showImgRound(sport_ranking_circle_imgview, data.getHeadImgUrl(), 100);

        int rank = data.getRank();
        // Rank 0 shows the number text, as in setData. Ranks above 99 again show "99+".
        if (rank >= 1 && rank <= 3) {
          // Reached only for ranks 1 to 3, so each case sets a medal. For example, rank 3 loads
          // the third-place icon and hides the number text.
          switch (rank) {
            case 1:
              iv_sport_ranking_item_icon.setImageResource(R.drawable.ic_ranking_first);
              break;
            case 2:
              iv_sport_ranking_item_icon.setImageResource(R.drawable.ic_ranking_item_second);
              break;
            case 3:
              iv_sport_ranking_item_icon.setImageResource(R.drawable.ic_ranking_item_third);
              break;
          }
          iv_sport_ranking_item_icon.setVisibility(VISIBLE);
          tv_sport_ranking_item_ming_ci.setVisibility(GONE);
        } else {
          iv_sport_ranking_item_icon.setVisibility(GONE);
          tv_sport_ranking_item_ming_ci.setVisibility(VISIBLE);
          // Covers every rank outside 1 to 3. For example, rank 12 shows "12".
          tv_sport_ranking_item_ming_ci.setText(rank > 99 ? "99+" : (rank) + "");
        }

        // Logs the rank text that was finally set, whichever branch ran.
        Log.d("撒大苏打", "setMyRankingData: " + tv_sport_ranking_item_ming_ci.getText().toString());
      }
    }

    @Override
    public void onClick(View v) {

    }
}
