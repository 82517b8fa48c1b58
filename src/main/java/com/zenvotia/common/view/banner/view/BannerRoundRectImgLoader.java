/*
 * Creates center-cropped ImageViews for a banner and fills each one through Glide with an 8dp
 * rounded-corner GlideRoundTransform; every displayed view also gets a click handler that reports
 * its position to the listener given at construction.
 */
package com.zenvotia.common.view.banner.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenvotia.common.view.banner.listener.OnBannerItemListener;

/**
 * banner 图片加载：圆角图片经Glide加载，点击回报图片下标
 */
public class BannerRoundRectImgLoader {
    private static final int RADIUS_DP = 8;

    private final OnBannerItemListener listener;

    public BannerRoundRectImgLoader(OnBannerItemListener listener) {
        this.listener = listener;
    }

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public void displayImage(Context context, Object path, ImageView imageView, final int position) {
        // Glide is bound to the application context, so the load is not tied to an activity's
        // lifecycle.
        Glide.with(context.getApplicationContext())
                .load(path)
                .transform(new GlideRoundTransform(context, RADIUS_DP))
                .into(imageView);
        // Each call replaces the view's click listener, so a reused view reports its latest
        // position; a null listener makes taps do nothing.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.OnBannerClick(position);
            }
        });
    }
}
