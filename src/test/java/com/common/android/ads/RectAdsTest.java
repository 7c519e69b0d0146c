/*
 * Checks the 300 by 250 dp rectangle: it is centered in the content view once loaded, hidden by
 * setVisible(false), detached and released by remove, and rebuilt as a new view on the next
 * preload.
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

public class RectAdsTest extends AdsTestBase {

    @Test
    public void loadedRectangleShowsCenteredAndRemoveDetachesAndDestroysIt() {
        RectAds ads = RectAds.getInstance(activity);
        ads.setAdsListener(listener);
        ads.preload();
        idle(0);
        assertEquals(1, content().getChildCount());
        View rect = content().getChildAt(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rect.getLayoutParams();
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals(Gravity.CENTER, params.gravity);
        // Size is dp times density, truncated: density 1.5 gives 450 by 375 pixels.
        assertEquals((int) (300 * density), params.width);
        assertEquals((int) (250 * density), params.height);

        ads.setVisible(false);
        assertEquals(View.INVISIBLE, rect.getVisibility());
        ads.onBannerClicked(ads.adsView);
        ads.remove();
        assertEquals(0, content().getChildCount());
        // remove drops the view reference, so the next preload must create a fresh view.
        assertNull(ads.adsView);
        assertEquals(Arrays.asList("rectExpanded", "rectLoaded", "rectClicked", "rectCollapsed"), events);

        ads.preload();
        idle(0);
        assertEquals(1, content().getChildCount());
        assertNotSame(rect, content().getChildAt(0));
    }
}
