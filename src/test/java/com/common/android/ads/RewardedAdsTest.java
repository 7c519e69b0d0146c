/*
 * Checks rewarded video loading, showing and auto-show, and how the reward is reported on close. A
 * completed video gives its label and amount with skipped false. A video closed unwatched gives an
 * empty label, 0 and skipped true.
 */
package com.common.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mopub.common.MoPubReward;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class RewardedAdsTest extends AdsTestBase {

    @Test
    public void showLoadsWhenNothingIsReadyAndShowsNoSecondVideoWhileOneIsShowing() {
        RewardedAds ads = RewardedAds.getInstance(activity);
        ads.setAdsListener(listener);
        // show with nothing loaded returns false but requests a load, which idle(0) completes.
        assertFalse(ads.show());
        idle(0);
        assertTrue(ads.show());
        // While a video is showing, another preload loads again, yet show reports true without a
        // second expansion.
        ads.preload();
        idle(0);
        assertTrue(ads.show());
        assertEquals(Arrays.asList("rewardedLoaded", "rewardedExpanded", "rewardedLoaded"), events);
    }

    @Test
    public void watchedVideoGrantsItsRewardOnCloseAndTheNextUnwatchedOneGetsNone() {
        RewardedAds ads = RewardedAds.getInstance(activity);
        ads.setAdsListener(listener);
        ads.preload();
        idle(0);
        ads.show();
        ads.onRewardedVideoCompleted(Collections.singleton("phone-reward-unit"), MoPubReward.success("coins", 10));
        ads.onRewardedVideoClosed("phone-reward-unit");
        // Closing starts the next load; idling 300 ms lets it complete, giving the second
        // rewardedLoaded.
        idle(300);
        assertTrue(ads.isPreloaded());
        assertTrue(ads.show());
        // No completion was reported for this viewing, so the close carries no reward.
        ads.onRewardedVideoClosed("phone-reward-unit");
        assertEquals(Arrays.asList("rewardedLoaded", "rewardedExpanded", "rewardedCollapsed coins 10 false",
                "rewardedLoaded", "rewardedExpanded", "rewardedCollapsed  0 true"), events);
    }

    @Test
    public void autoShowShowsTheVideoOnceLoaded() {
        RewardedAds ads = RewardedAds.getInstance(activity);
        ads.setAdsListener(listener);
        ads.setAutoShow(true);
        ads.preload();
        idle(0);
        assertEquals(Arrays.asList("rewardedLoaded", "rewardedExpanded"), events);
    }
}
