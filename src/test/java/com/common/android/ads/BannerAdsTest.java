package com.common.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;

import java.util.Arrays;

public class BannerAdsTest extends AdsTestBase {

    @Test
    public void loadedBannerShowsAtBottomAndMovesHidesAndLeaves() {
        BannerAds ads = BannerAds.getInstance(activity);
        ads.setAdsListener(listener);
        ads.preload();
        idle(0);
        assertEquals(1, content().getChildCount());
        View banner = content().getChildAt(0);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);

        ads.setLayout(BannerAds.LAYOUT_TYPE.kLayoutTopRight);
        assertEquals(Gravity.TOP | Gravity.RIGHT, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        ads.setVisible(false);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        ads.show();
        assertEquals(View.VISIBLE, banner.getVisibility());
        ads.onBannerClicked(ads.banner);
        ads.remove();
        assertEquals(0, content().getChildCount());
        assertEquals(Arrays.asList("bannerExpanded", "bannerLoaded", "bannerExpanded", "bannerClicked", "bannerCollapsed"),
                events);

        ads.onDestroy();
        assertNull(BannerAds.instance);
        assertNotSame(ads, BannerAds.getInstance(activity));
    }

    @Test
    public void setLayoutXYPlacesAnAttachedBannerAtItsMargins() {
        BannerAds ads = BannerAds.getInstance(activity);
        ads.preload();
        idle(0);
        ads.setLayout(10, 20);
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        assertEquals(10, ads.banner.getLeft());
        assertEquals(20, ads.banner.getTop());
    }
}
