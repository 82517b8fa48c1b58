/*
 * Renders a footer row holding an auto-playing image banner: it accepts every position, inflates
 * the footer layout, and on each bind fills the banner with four copies of one image URL, shows a
 * toast with the tapped page index, and starts playback.
 */
package com.welrobex.hyztsport.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.home.entity.HomeFloorEntity;
import com.zenvotia.common.utils.ToastUtil;
import com.zenvotia.common.view.banner.Banner;
import com.zenvotia.common.view.banner.listener.OnBannerItemListener;
import com.zenvotia.common.view.banner.view.BannerRoundRectImgLoader;
import com.zenvotia.common.view.recyclerview.adapterdelegate.AdapterDelegate;
import com.zenvotia.common.view.recyclerview.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeFooterDelegate extends AdapterDelegate<List<HomeFloorEntity>> {
    @Override
    protected boolean isForViewType(@NonNull List<HomeFloorEntity> items, int position) {
        // Returning true for every position means this delegate claims any row it is asked about,
        // whatever the entity's type.
        return true;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.floor_home_footer_layout, parent, false);
        return new HomeFooterViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<HomeFloorEntity> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // The banner content does not depend on items or position; every footer row gets the same
        // four entries.
        List images = new ArrayList<>();
        images.add("https://cdn.example/app/jpg/test/353984167928668160.jpg");
        images.add("https://cdn.example/app/jpg/test/353984167928668160.jpg");
        images.add("https://cdn.example/app/jpg/test/353984167928668160.jpg");
        images.add("https://cdn.example/app/jpg/test/353984167928668160.jpg");
        HomeFooterViewHolder holder1 = (HomeFooterViewHolder) holder;
        holder1.homeFooterBanner.setBannerStyle(1);
        holder1.homeFooterBanner.setImageLoader(new BannerRoundRectImgLoader(new OnBannerItemListener() {
            @Override
            public void OnBannerClick(int position) {
                // The toast text is the tapped page index followed by three equals signs, such as
                // 2===.
                ToastUtil.showNormal(position + "===");
            }
        }));

        holder1.homeFooterBanner.setIndicatorGravity(6);
        holder1.homeFooterBanner.setImages(images);
        holder1.homeFooterBanner.isAutoPlay(true);
        holder1.homeFooterBanner.setDelayTime(3000);
        // Style, loader, indicator gravity, images, autoplay and the 3000 delay are all set before
        // start is called, and the whole sequence runs again on each rebind of a recycled holder.
        holder1.homeFooterBanner.start();
    }


    public static class HomeFooterViewHolder extends BaseViewHolder {

        public Banner homeFooterBanner;

        public HomeFooterViewHolder(View itemView) {
            super(itemView);
            // The banner is looked up once when the holder is created, so every bind reuses the
            // reference.
            homeFooterBanner = (Banner) getView(R.id.home_item_banner);
        }
    }
}
