/*
 * Checks that the cross-promo interstitial is ready only after the SDK answers, shows once ready,
 * reloads itself after dismissal and honours auto-show.
 */
package com.common.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

public class CrosspromoAdsTest extends AdsTestBase {

    @Test
    public void loadedCrosspromoShowsAndReloadsWhenDismissed() {
        CrosspromoAds ads = CrosspromoAds.getInstance(activity);
        ads.setAdsListener(listener);
        ads.preload();
        // preload only posts the request, and readiness needs the Looper to run.
        assertFalse(ads.isPreloaded());
        idle(0);
        assertTrue(ads.isPreloaded());
        assertTrue(ads.show());
        ads.onInterstitialClicked(ads.adsView);
        ads.onInterstitialDismissed(ads.adsView);
        assertFalse(ads.isPreloaded());
        // The reload after dismissal is not ready at once; idling 300 ms lets it finish, giving
        // the second crosspromoLoaded.
        idle(300);
        assertTrue(ads.isPreloaded());
        assertTrue(ads.show());
        assertEquals(Arrays.asList("crosspromoLoaded", "crosspromoExpanded", "crosspromoClicked", "crosspromoCollapsed",
                "crosspromoLoaded", "crosspromoExpanded"), events);
    }

    @Test
    public void showLoadsWhenNothingIsReadyAndShowsNoSecondAdWhileOneIsShowing() {
        CrosspromoAds ads = CrosspromoAds.getInstance(activity);
        ads.setAdsListener(listener);
        // With nothing loaded, show returns false but starts a load, which idle(0) completes
        // without any preload call.
        assertFalse(ads.show());
        idle(0);
        assertTrue(ads.show());
        // While the first ad is on screen, a new preload loads another (the second
        // crosspromoLoaded). show still returns true, yet no second crosspromoExpanded follows.
        ads.preload();
        idle(0);
        assertTrue(ads.show());
        assertEquals(Arrays.asList("crosspromoLoaded", "crosspromoExpanded", "crosspromoLoaded"), events);
    }

    @Test
    public void autoShowShowsTheAdOnceLoaded() {
        CrosspromoAds ads = CrosspromoAds.getInstance(activity);
        ads.setAdsListener(listener);
        ads.setAutoShow(true);
        ads.preload();
        idle(0);
        assertEquals(Arrays.asList("crosspromoLoaded", "crosspromoExpanded"), events);
    }
}
