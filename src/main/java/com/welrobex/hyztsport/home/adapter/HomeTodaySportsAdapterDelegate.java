/*
 * Binds the today's sports floor, type 1: from the entity's sports info it fills three data
 * headers with distance in kilometres, energy in kilocalories and time in minutes. It also writes
 * the user's address from HomeFragment, shows the share of users exceeded with the figure
 * highlighted, and passes the energy to a progress widget.
 */
package com.welrobex.hyztsport.home.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.home.entity.HomeFloorEntity;
import com.welrobex.hyztsport.home.fragment.HomeFragment;
import com.welrobex.hyztsport.home.view.HomeSportDataHeaderView;
import com.welrobex.hyztsport.utils.SpannableStringUtils;
import com.welrobex.hyztsport.widget.CustomSportProgress;
import com.zenvotia.common.utils.CommonMethod;
import com.zenvotia.common.view.recyclerview.adapterdelegate.AdapterDelegate;
import com.zenvotia.common.view.recyclerview.holder.BaseViewHolder;

import java.util.List;

/**
 * 今日运动，类型1
 */
public class HomeTodaySportsAdapterDelegate extends AdapterDelegate<List<HomeFloorEntity>> {
    @Override
    protected boolean isForViewType(@NonNull List<HomeFloorEntity> items, int position) {
        return items.get(position).type == 1;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_floor_today_sport, parent, false);
        return new HomeTodaySportsViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<HomeFloorEntity> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // HomeFragment.address is a static value read at bind time, so the address line changes
        // only when this row is rebound; the percent line reads 超过, then the percent in #5EC58E,
        // then 的用户.
        HomeFloorEntity entity = items.get(position);
        // When the entity or its sports info is null, nothing is set, so a recycled holder keeps
        // the values of the row it showed before.
        if (entity != null && entity.getRegSportsInfoRsp() != null) {
            // Duration and energy are shown in their plain string form, so a duration of 30 shows
            // 30 in the minutes header.
            String duration = String.valueOf(entity.getRegSportsInfoRsp().getDuration());
            String energy = String.valueOf(entity.getRegSportsInfoRsp().getEnergy());
            // A zero distance shows 0 directly; any other value goes through
            // CommonMethod.productFloat with 1000 before it is labelled in kilometres.
            if (entity.getRegSportsInfoRsp().getDistance() == 0) {
                ((HomeTodaySportsViewHolder) holder).match_win_victory.updateInfo("距离", "0", "千米");
            } else {
                String distance = CommonMethod.productFloat(entity.getRegSportsInfoRsp().getDistance(), 1000);
                ((HomeTodaySportsViewHolder) holder).match_win_victory.updateInfo("距离", distance, "千米");
            }
            ((HomeTodaySportsViewHolder) holder).match_sign_up.updateInfo("能量", energy, "千卡");
            ((HomeTodaySportsViewHolder) holder).match_finish.updateInfo("时间", duration, "分钟");
            ((HomeTodaySportsViewHolder) holder).tv_home_header_address_str.setText("您所在" + HomeFragment.address);
            ((HomeTodaySportsViewHolder) holder).tv_home_floor_today_sport_percent.setText(SpannableStringUtils.getBuilder("超过").append(entity.getRegSportsInfoRsp().getPercent() + "").setForegroundColor(Color.parseColor("#5EC58E")).append("的用户").create());
            //给动态控件设置数据
            ((HomeTodaySportsViewHolder) holder).custom_sport_progress.setTextNum(entity.getRegSportsInfoRsp().getEnergy());
        }
    }

    /**
     * Caches the progress widget, the three data headers and the two texts; each field name
     * matches the layout id it is looked up by.
     */
    public static class HomeTodaySportsViewHolder extends BaseViewHolder {

        public CustomSportProgress custom_sport_progress;
        public HomeSportDataHeaderView match_sign_up;
        public HomeSportDataHeaderView match_finish;
        public HomeSportDataHeaderView match_win_victory;
        public TextView tv_home_floor_today_sport_percent;
        public TextView tv_home_header_address_str;

        public HomeTodaySportsViewHolder(View itemView) {
            super(itemView);
            custom_sport_progress = (CustomSportProgress) getView(R.id.custom_sport_progress);

            match_sign_up = (HomeSportDataHeaderView) getView(R.id.match_sign_up);
            match_finish = (HomeSportDataHeaderView) getView(R.id.match_finish);
            tv_home_header_address_str = (TextView) getView(R.id.tv_home_header_address_str);
            match_win_victory = (HomeSportDataHeaderView) getView(R.id.match_win_victory);
            tv_home_floor_today_sport_percent = (TextView) getView(R.id.tv_home_floor_today_sport_percent);
        }
    }
}
