/*
 * Checks that a RewardedAdsJni passes each rewarded event to the native side by capturing
 * everything printed to System.out during one load, show, completion, close and failure. The
 * captured text is split into lines and compared with the expected native messages in order.
 */
package com.common.android.ads.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.common.android.ads.AdsTestBase;
import com.common.android.ads.RewardedAds;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;

public class RewardedAdsJniTest extends AdsTestBase {

    @Test
    public void nativeSideHearsEveryRewardedEvent() {
        // The library must be loaded before getInstance. Its path is relative to the working
        // directory.
        System.load(new File("target/librewardedadsjni.so").getAbsolutePath());
        PrintStream console = System.out;
        ByteArrayOutputStream heard = new ByteArrayOutputStream();
        // Autoflush sends each printed line to the buffer at once. The finally block restores the
        // console even when a step throws.
        System.setOut(new PrintStream(heard, true));
        try {
            RewardedAds ads = RewardedAdsJni.getInstance(activity);
            assertTrue(ads instanceof RewardedAdsJni);
            ads.preload();
            idle(0);
            ads.show();
            ads.onRewardedVideoCompleted(Collections.singleton("phone-reward-unit"), MoPubReward.success("coins", 10));
            ads.onRewardedVideoClosed("phone-reward-unit");
            ads.onRewardedVideoLoadFailure("phone-reward-unit", MoPubErrorCode.NETWORK_TIMEOUT);
        } finally {
            System.setOut(console);
        }
        // \\R splits on any line break. The close line carries the reward from the earlier
        // completion, and the failure keeps the SDK code's name.
        assertEquals(Arrays.asList("native: init", "native: rewarded loaded", "native: rewarded expanded",
                "native: rewarded collapsed label=coins amount=10 skipped=false", "native: rewarded failed NETWORK_TIMEOUT"),
                Arrays.asList(heard.toString().trim().split("\\R")));
    }
}
