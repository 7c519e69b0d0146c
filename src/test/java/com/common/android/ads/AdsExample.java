/*
 * Walks through one session with every ad kind under Robolectric, printing each listener event and
 * what the Activity's content view holds. The banner, rectangle and cross-promo requests are all
 * issued before the main Looper is idled once, so their SDK answers arrive together. The rectangle
 * is held back by turning auto-show off and is shown by hand afterward. The rewarded video is
 * obtained through RewardedAdsJni after a native library is loaded from target, and its events are
 * heard on the native side rather than by Printer. Events that come from the person, such as
 * dismissal, completion and closing, are simulated by calling the SDK listener methods directly.
 */
package com.common.android.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.ads.jni.RewardedAdsJni;
import com.common.android.ads.listener.BannerAdsListener;
import com.common.android.ads.listener.CrosspromoAdsListener;
import com.common.android.ads.listener.RectAdsListener;
import com.mopub.common.MoPubReward;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Collections;

/**
 * What an app does: it asks for each ad and listens. The rewarded video goes through the game's
 * native side, here the stand-in built from stubs/native. Run: mvn -q test -Dtest=AdsExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdsExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Printer printer = new Printer();

        BannerAds banner = BannerAds.getInstance(activity);
        banner.setAdsListener(printer);
        banner.preload(); // auto-show attaches it once loaded
        RectAds rect = RectAds.getInstance(activity);
        rect.setAdsListener(printer);
        rect.setAutoShow(false);
        rect.preload();
        CrosspromoAds crosspromo = CrosspromoAds.getInstance(activity);
        crosspromo.setAdsListener(printer);
        crosspromo.preload();
        // The path resolves against the working directory, so the run must start where target
        // holds the built library. The library is loaded before the rewarded instance is made.
        System.load(new File("target/librewardedadsjni.so").getAbsolutePath());
        RewardedAds rewarded = RewardedAdsJni.getInstance(activity);
        rewarded.preload();
        shadowOf(Looper.getMainLooper()).idle(); // the ad SDK answers

        // With auto-show off, the loaded rectangle waits for this explicit call, so the first
        // printout lists it beside the banner.
        rect.show();
        printContent(activity);
        // show() returns whether an ad went on screen. The idle above let the cross-promo load, so
        // this should print true.
        System.out.println("crosspromo shown: " + crosspromo.show());
        crosspromo.onInterstitialDismissed(null); // the person closes it, as the SDK reports
        // No Printer is attached to the rewarded ads, so the events below are reported through the
        // native side.
        System.out.println("rewarded shown: " + rewarded.show());
        // The person watches to the end and closes the video, as the SDK reports.
        rewarded.onRewardedVideoCompleted(Collections.singleton("phone-reward-unit"), MoPubReward.success("coins", 10));
        // The reward from the completion call is reported only when this close arrives, as a
        // collapse with label coins, amount 10, not skipped.
        rewarded.onRewardedVideoClosed("phone-reward-unit");
        // Removing both views should leave the content view empty in the second printout.
        banner.remove();
        rect.remove();
        printContent(activity);
    }

    /**
     * Lists each direct child of android.R.id.content with its class, its layout width and height
     * (pixels, or the negative MATCH_PARENT and WRAP_CONTENT constants) and its visibility.
     * INVISIBLE and GONE both print as hidden.
     */
    private static void printContent(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        System.out.println("content view holds " + content.getChildCount() + " view(s)");
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            System.out.println("  " + child.getClass().getSimpleName() + " " + child.getLayoutParams().width + "x"
                    + child.getLayoutParams().height + (child.getVisibility() == View.VISIBLE ? " visible" : " hidden"));
        }
    }

    /**
     * Only the banner, rectangle and cross-promo listener interfaces are implemented, since the
     * rewarded video is given no listener here.
     */
    private static class Printer implements BannerAdsListener, RectAdsListener, CrosspromoAdsListener {
        public void onBannerLoaded() { System.out.println("banner loaded"); }
        public void onBannerFailed(AdsErrorCode error) { System.out.println("banner failed " + error); }
        public void onBannerExpanded() { System.out.println("banner expanded"); }
        public void onBannerCollapsed() { System.out.println("banner collapsed"); }
        public void onBannerClicked() { System.out.println("banner clicked"); }
        public void onRectLoaded() { System.out.println("rect loaded"); }
        public void onRectFailed(AdsErrorCode error) { System.out.println("rect failed " + error); }
        public void onRectExpanded() { System.out.println("rect expanded"); }
        public void onRectCollapsed() { System.out.println("rect collapsed"); }
        public void onRectClicked() { System.out.println("rect clicked"); }
        public void onCrosspromoLoaded() { System.out.println("crosspromo loaded"); }
        public void onCrosspromoFailed(AdsErrorCode error) { System.out.println("crosspromo failed " + error); }
        public void onCrosspromoExpanded() { System.out.println("crosspromo expanded"); }
        public void onCrosspromoCollapsed() { System.out.println("crosspromo collapsed"); }
        public void onCrosspromoClicked() { System.out.println("crosspromo clicked"); }
    }
}
