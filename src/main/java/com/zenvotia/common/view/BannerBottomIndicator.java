/*
 * A Banner built through the protected constructor with true, so the dots sit in their own row
 * below the pager instead of over the images.
 */
package com.zenvotia.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zenvotia.common.view.banner.Banner;

/**
 * 指示器在图片下方、不覆盖图片的轮播
 */
public class BannerBottomIndicator extends Banner {

    public BannerBottomIndicator(Context context) {
        this(context, null);
    }

    public BannerBottomIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }
}
