/*
 * Shows the nearby venue floor, type 3: a banner built from the entity's banner list, the venue
 * name and distance with -- as the fallback, and a title bar that opens the V2 venue booking
 * screen with HOME_FUJIN set to 1.
 */
package com.welrobex.hyztsport.home.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.home.entity.BannerRspBean;
import com.welrobex.hyztsport.home.entity.HomeFloorEntity;
import com.welrobex.hyztsport.home.entity.VenueRspBean;
import com.welrobex.hyztsport.sport.activity.VenueBookingV2Activity;
import com.zenvotia.common.view.banner.Banner;
import com.zenvotia.common.view.banner.listener.OnBannerItemListener;
import com.zenvotia.common.view.banner.view.BannerRoundRectImgLoader;
import com.zenvotia.common.view.recyclerview.adapterdelegate.AdapterDelegate;
import com.zenvotia.common.view.recyclerview.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

//附近的体育馆,类型3
public class HomeSmartSportsVenuesDelegate extends AdapterDelegate<List<HomeFloorEntity>> {
    /**
     * Intent extra key under which a title click passes the int 1 to VenueBookingV2Activity.
     */
    public static final String HOME_FUJIN = "home_fu_jin_gang_guan";

    @Override
    protected boolean isForViewType(@NonNull List<HomeFloorEntity> items, int position) {
        return items.get(position).type == 3;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_smart_sport_venues_layout, parent, false);
        return new HomeTodaySportsViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<HomeFloorEntity> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        HomeTodaySportsViewHolder holder1 = (HomeTodaySportsViewHolder) holder;
        // A new listener is set on every bind; it reads the context from the holder only when the
        // click happens.
        holder1.setOnClickListener(R.id.rl_match_item_title,new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(((HomeTodaySportsViewHolder) holder).getContext(), VenueBookingV2Activity.class);
                intent.putExtra(HOME_FUJIN,1);
                ((HomeTodaySportsViewHolder) holder).getContext().startActivity(intent);
            }
        });

        // Banner data and venue data both come from the same entity at this position.
        List<BannerRspBean> bannerRsp = items.get(position).getBannerRsp();

        VenueRspBean venueRsp = items.get(position).getVenueRsp();
        List imageUrls = new ArrayList<>();
        // A null or empty banner list leaves imageUrls empty, and that empty list still goes to
        // setImages below.
        if (bannerRsp != null && bannerRsp.size() > 0) {
            for (BannerRspBean bean : bannerRsp) {
                imageUrls.add(bean.getPicUrl());
            }
        }
        holder1.homeFooterBanner.setBannerStyle(1);
        // Drawable alpha runs from 0 to 255, so 100 makes the title bar background about 39
        // percent opaque.
        holder1.rl_match_item_title.getBackground().setAlpha(100);
        holder1.homeFooterBanner.setImageLoader(new BannerRoundRectImgLoader(new OnBannerItemListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        }));

        holder1.homeFooterBanner.setIndicatorGravity(6);
        holder1.homeFooterBanner.setImages(imageUrls);
        holder1.homeFooterBanner.isAutoPlay(true);
        holder1.homeFooterBanner.setDelayTime(3000);
        holder1.homeFooterBanner.start();
        // Shows -- when the venue or its name is missing or empty; otherwise the name is shown as
        // is.
        String name = venueRsp == null ? null : venueRsp.getName();
        holder1.tv_home_address.setText(TextUtils.isEmpty(name) ? "--" : name + "");
        // The distance falls back to -- only when the venue itself is missing, and otherwise is
        // shown in its string form with no unit added.
        holder1.tv_home_address_distance_str.setText(venueRsp == null ? "--" : venueRsp.getDistance() + "");
    }

    /**
     * Caches the banner, both address texts and the clickable title bar at creation so each bind
     * reuses them.
     */
    public static class HomeTodaySportsViewHolder extends BaseViewHolder {

        public Banner homeFooterBanner;
        public TextView tv_home_address;
        public TextView tv_home_address_distance_str;
        public RelativeLayout rl_match_item_title;

        public HomeTodaySportsViewHolder(View itemView) {
            super(itemView);
            homeFooterBanner = (Banner) getView(R.id.home_item_banner);
            tv_home_address = (TextView) getView(R.id.tv_home_address);
            tv_home_address_distance_str = (TextView) getView(R.id.tv_home_address_distance_str);
            rl_match_item_title = (RelativeLayout) getView(R.id.rl_match_item_title);
        }
    }
}
