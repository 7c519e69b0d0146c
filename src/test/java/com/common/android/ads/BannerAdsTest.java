/*
 * Checks the banner's life in the content view: it attaches at the bottom once loaded, follows
 * layout presets and x/y margins, hides and shows, and detaches on removal. Events are checked in
 * order, including an expansion reported before the load.
 */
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
        // The first expansion comes with attaching, before loaded. show() after setVisible(false)
        // expands again, hiding itself reports nothing, and remove reports the collapse.
        assertEquals(Arrays.asList("bannerExpanded", "bannerLoaded", "bannerExpanded", "bannerClicked", "bannerCollapsed"),
                events);

        // onDestroy clears the static instance, so the next getInstance builds a new banner.
        ads.onDestroy();
        assertNull(BannerAds.instance);
        assertNotSame(ads, BannerAds.getInstance(activity));
    }

    @Test
    public void setLayoutXYPlacesTheBannerAtItsMarginsBeforeAndAfterItIsAttached() {
        BannerAds ads = BannerAds.getInstance(activity);
        // Margins set before loading are applied when the banner is attached.
        ads.setLayout(10, 20);
        ads.preload();
        idle(0);
        // A fresh measure and layout pass is needed before getLeft and getTop reflect the current
        // margins.
        layOut();
        assertEquals(10, ads.banner.getLeft());
        assertEquals(20, ads.banner.getTop());
        ads.setLayout(30, 40);
        layOut();
        assertEquals(30, ads.banner.getLeft());
        assertEquals(40, ads.banner.getTop());
    }

    /**
     * Forces a 480 by 800 pixel layout of the whole window, so child positions are computed from
     * their margins.
     */
    private void layOut() {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
    }
}
