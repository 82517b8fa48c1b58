/*
 * Builds a Banner with three images inside a plain FragmentActivity and checks that clicking the
 * view of page 2 reports position 2 to the loader's click listener.
 */
package com.zenvotia.common.view.banner;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.welrobex.hyztsport.R;
import com.zenvotia.common.view.banner.view.BannerRoundRectImgLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BannerTest {

    @Test
    public void clickOnAPageReportsItsPosition() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Banner banner = new Banner(activity);
        activity.setContentView(banner);
        final List<Integer> clicks = new ArrayList<>();
        banner.setBannerStyle(1);
        // The loader is handed clicks::add, so each position it reports on a click is appended to
        // clicks.
        banner.setImageLoader(new BannerRoundRectImgLoader(clicks::add));
        banner.setIndicatorGravity(6);
        banner.setImages(Arrays.asList(R.drawable.quesheng, R.drawable.quesheng, R.drawable.quesheng));
        banner.isAutoPlay(false);
        banner.start();

        ViewPager pager = banner.viewPager;
        // With three images the adapter has exactly three pages and the indicator three children,
        // so positions 0 to 2 map one to one onto the images.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, banner.indicatorLayout.getChildCount());
        pager.setCurrentItem(2);
        ((View) pager.getAdapter().instantiateItem(pager, 2)).performClick();
        // A list of just [2] means one click was reported, carrying the adapter position
        // unchanged.
        assertEquals(Arrays.asList(2), clicks);
    }
}
