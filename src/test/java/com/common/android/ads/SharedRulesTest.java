/*
 * Checks rules common to all ad kinds. Each SDK error code reaches every listener as the
 * AdsErrorCode of the same name. On a large screen the tablet ad unit keys are used, and a missing
 * id produces no ad.
 */
package com.common.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.mopub.mobileads.MoPubErrorCode;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SharedRulesTest extends AdsTestBase {

    @Test
    public void everyAdMapsEachSdkErrorCodeOntoTheCodeOfTheSameName() {
        BannerAds banner = BannerAds.getInstance(activity);
        RectAds rect = RectAds.getInstance(activity);
        CrosspromoAds crosspromo = CrosspromoAds.getInstance(activity);
        RewardedAds rewarded = RewardedAds.getInstance(activity);
        banner.setAdsListener(listener);
        rect.setAdsListener(listener);
        crosspromo.setAdsListener(listener);
        rewarded.setAdsListener(listener);
        List<String> expected = new ArrayList<>();
        // Calls the failure callbacks directly, without any load, for every code in declaration
        // order. AdsErrorCode.valueOf throws if a name has no match, so the two enums must keep
        // equal names.
        for (MoPubErrorCode code : MoPubErrorCode.values()) {
            banner.onBannerFailed(null, code);
            rect.onBannerFailed(null, code);
            crosspromo.onInterstitialFailed(null, code);
            rewarded.onRewardedVideoLoadFailure("id", code);
            AdsErrorCode mapped = AdsErrorCode.valueOf(code.name());
            expected.addAll(Arrays.asList("bannerFailed " + mapped, "rectFailed " + mapped, "crosspromoFailed " + mapped,
                    "rewardedFailed " + mapped));
        }
        assertEquals(expected, events);
    }

    @Test
    @Config(qualifiers = "large")
    public void aTabletTakesTheTabletKeysAndAMissingIdLoadsNothing() {
        BannerAds banner = BannerAds.getInstance(activity);
        RectAds rect = RectAds.getInstance(activity);
        RewardedAds rewarded = RewardedAds.getInstance(activity);
        banner.setAdsListener(listener);
        rect.setAdsListener(listener);
        rewarded.setAdsListener(listener);
        banner.preload();
        rect.preload();
        rewarded.preload();
        idle(0);
        assertFalse(rewarded.isPreloaded());
        assertEquals(1, content().getChildCount());
        // The banner loads from its tablet key and the rectangle fails with NO_FILL. The rewarded
        // video neither loads nor reports a failure, leaving one attached view.
        assertEquals(Arrays.asList("bannerExpanded", "bannerLoaded", "rectFailed NO_FILL"), events);
    }
}
