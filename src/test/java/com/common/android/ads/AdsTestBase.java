/*
 * Gives each test a fresh Activity and empty ad singletons, plus one listener that implements all
 * four ad listener interfaces. The listener appends a short string per event to a shared list.
 * Tests compare that list against the expected order of events, so each string is the event name
 * followed by its arguments, separated by spaces. Ad SDK answers are posted to the main Looper, so
 * tests call idle to deliver them.
 */
package com.common.android.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.common.android.ads.listener.BannerAdsListener;
import com.common.android.ads.listener.CrosspromoAdsListener;
import com.common.android.ads.listener.RectAdsListener;
import com.common.android.ads.listener.RewardedAdsListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A fresh Activity and fresh singletons for each test, and a listener of every kind that records
 * the events it hears.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdsTestBase {
    protected Activity activity;
    /**
     * This list is shared with listener, an inner class. JUnit builds a new test object for each
     * test method, so the list starts empty every time.
     */
    protected final List<String> events = new ArrayList<>();
    protected final Events listener = new Events();

    @Before
    public void startActivity() {
        // Clearing the static instances before building the Activity keeps getInstance from
        // returning an ad bound to an earlier test's Activity.
        BannerAds.instance = null;
        RectAds.instance = null;
        CrosspromoAds.instance = null;
        RewardedAds._instance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Lets the posted ad answers and delayed steps run. */
    protected static void idle(long millis) {
        // Robolectric's paused main Looper runs only tasks whose time has come while advancing its
        // clock by millis, so idle(0) runs just those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * This is the FrameLayout where the tests look for attached banner and rectangle views.
     */
    protected ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    protected class Events implements BannerAdsListener, RectAdsListener, CrosspromoAdsListener, RewardedAdsListener {
        public void onBannerLoaded() { events.add("bannerLoaded"); }
        public void onBannerFailed(AdsErrorCode error) { events.add("bannerFailed " + error); }
        public void onBannerExpanded() { events.add("bannerExpanded"); }
        public void onBannerCollapsed() { events.add("bannerCollapsed"); }
        public void onBannerClicked() { events.add("bannerClicked"); }
        public void onRectLoaded() { events.add("rectLoaded"); }
        public void onRectFailed(AdsErrorCode error) { events.add("rectFailed " + error); }
        public void onRectExpanded() { events.add("rectExpanded"); }
        public void onRectCollapsed() { events.add("rectCollapsed"); }
        public void onRectClicked() { events.add("rectClicked"); }
        public void onCrosspromoLoaded() { events.add("crosspromoLoaded"); }
        public void onCrosspromoFailed(AdsErrorCode error) { events.add("crosspromoFailed " + error); }
        public void onCrosspromoExpanded() { events.add("crosspromoExpanded"); }
        public void onCrosspromoCollapsed() { events.add("crosspromoCollapsed"); }
        public void onCrosspromoClicked() { events.add("crosspromoClicked"); }
        public void onRewardedLoaded() { events.add("rewardedLoaded"); }
        public void onRewardedFailed(AdsErrorCode error) { events.add("rewardedFailed " + error); }
        public void onRewardedExpanded() { events.add("rewardedExpanded"); }
        /**
         * An empty label prints as nothing, so a reward-less close reads "rewardedCollapsed  0
         * true" with two spaces.
         */
        public void onRewardedCollapsed(String label, int amount, boolean isSkipped) {
            events.add("rewardedCollapsed " + label + " " + amount + " " + isSkipped);
        }
        public void onRewardedClicked() { events.add("rewardedClicked"); }
    }
}
