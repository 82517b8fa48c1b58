/*
 * Shows a list of images in a ViewPager with a row of dots and optional timed paging. Setters only
 * store options. start() builds one ImageView per item through the BannerRoundRectImgLoader,
 * installs a new adapter, rebuilds the dots and posts the auto-play task on a main-thread Handler.
 * The page listener recolours the dots on both swipes and automatic moves, and detaching from the
 * window removes the pending task.
 */
package com.zenvotia.common.view.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenvotia.common.view.banner.view.BannerRoundRectImgLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：ViewPager 显示图片，圆点指示器，自动轮播（末页后回到第一页）。
 * 用法：setBannerStyle / setImageLoader / setImages / isAutoPlay / setDelayTime，最后 start()。
 */
public class Banner extends FrameLayout {
    /** 不显示指示器 */
    public static final int NOT_INDICATOR = 0;
    /** 圆点指示器 */
    public static final int CIRCLE_INDICATOR = 1;
    /** 指示器位置 */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    protected final ViewPager viewPager;
    protected final LinearLayout indicatorLayout;
    /**
     * Items are passed to the loader unchanged.
     */
    private final List<Object> imageUrls = new ArrayList<>();
    /**
     * One view per item; the list is rebuilt by start and reused by the adapter until the next
     * start.
     */
    private final List<ImageView> imageViews = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BannerRoundRectImgLoader imageLoader;
    private int bannerStyle = CIRCLE_INDICATOR;
    private int indicatorGravity = CENTER;
    private boolean isAutoPlay = true;
    private int delayTime = 2000;
    /** 指示器在图片下方时用深色圆点，覆盖在图片上时用白色 */
    private final int dotSelected;
    private final int dotNormal;

    /**
     * Advances one page and reposts itself every delayTime ms. With 3 pages, (2 + 1) % 3 is 0, so
     * the last page returns to the first. It stops once auto-play is off or fewer than two pages
     * exist.
     */
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (imageViews.size() > 1 && isAutoPlay) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageViews.size());
                handler.postDelayed(task, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, false);
    }

    /**
     * @param indicatorBelow 指示器放在图片下方（不覆盖图片）
     */
    protected Banner(Context context, AttributeSet attrs, boolean indicatorBelow) {
        super(context, attrs);
        // The colors depend only on indicatorBelow. The overlay variant's normal dot has partial
        // alpha, so it stays visible over images.
        dotSelected = indicatorBelow ? 0xff5EC58E : 0xffffffff;
        dotNormal = indicatorBelow ? 0xffdddddd : 0x88ffffff;
        viewPager = new ViewPager(context);
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        int pad = dp(6);
        indicatorLayout.setPadding(pad, pad, pad, pad);
        if (indicatorBelow) {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            // Height 0 with weight 1 gives the pager all the height left after the indicator row.
            column.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            column.addView(indicatorLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            addView(column, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // In overlay mode the indicator row is stacked over the pager at its bottom edge.
            addView(indicatorLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(BannerRoundRectImgLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        this.indicatorGravity = type;
        return this;
    }

    /**
     * The items are copied, so later changes to the caller's list do not reach the banner; null
     * clears them.
     */
    public Banner setImages(List<?> imageUrls) {
        this.imageUrls.clear();
        if (imageUrls != null) this.imageUrls.addAll(imageUrls);
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /**
     * 按已设置的图片与加载器建页面，可重复调用（重建）
     */
    public Banner start() {
        // Removing the pending task first keeps repeated start calls from running two timers.
        handler.removeCallbacks(task);
        imageViews.clear();
        for (int i = 0; i < imageUrls.size(); i++) {
            // An image loader must be set before start whenever the item list is non-empty.
            ImageView imageView = imageLoader.createImageView(getContext());
            imageLoader.displayImage(getContext(), imageUrls.get(i), imageView, i);
            imageViews.add(imageView);
        }
        // A fresh adapter shows page 0, so the dots are reset to match.
        viewPager.setAdapter(new BannerPagerAdapter());
        createIndicator();
        selectIndicator(0);
        if (isAutoPlay && imageViews.size() > 1) {
            handler.postDelayed(task, delayTime);
        }
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops auto-play, which resumes only when start() runs again.
        handler.removeCallbacks(task);
    }

    private void createIndicator() {
        indicatorLayout.removeAllViews();
        // Dots appear only with CIRCLE_INDICATOR and at least two images. Otherwise the row is
        // hidden and left empty, so selectIndicator has nothing to colour.
        boolean show = bannerStyle == CIRCLE_INDICATOR && imageViews.size() > 1;
        indicatorLayout.setVisibility(show ? VISIBLE : GONE);
        // LEFT and RIGHT align the dots to the start or end; any other value centres them.
        switch (indicatorGravity) {
            case LEFT:
                indicatorLayout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                break;
            case RIGHT:
                indicatorLayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                break;
            default:
                indicatorLayout.setGravity(Gravity.CENTER);
                break;
        }
        if (!show) return;
        int size = dp(6);
        for (int i = 0; i < imageViews.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = dp(3);
            indicatorLayout.addView(dot, lp);
        }
    }

    private void selectIndicator(int position) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            // Each call gives every dot a new oval drawable in the selected or normal colour.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? dotSelected : dotNormal);
            indicatorLayout.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 6 dp at density 2.75 is 16.5, and adding 0.5 gives 17.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the view itself as the page key, so an identity check
            // matches them.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = imageViews.get(position);
            // A view that still has a parent is not added again, because addView rejects a child
            // that already has one.
            if (view.getParent() == null) container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // This only detaches the view; it stays in imageViews for reuse.
            container.removeView((View) object);
        }
    }
}
