// Stand-in for the ad SDK, which is not here: rewarded videos that load without a network. A load
// answers later on the main Looper: a missing or blank ad unit id fails with NO_FILL, any other
// loads, and a loaded video is ready until it is shown. Finishing and closing the video come from
// the person, and are reported by calling the listener as the SDK does.
package com.mopub.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;

import java.util.HashSet;
import java.util.Set;

public class MoPub {
    private static MoPubRewardedVideoListener listener;
    private static Set<String> readyVideos = new HashSet<>();

    /** Starts afresh for this activity: no listener, no video loaded. */
    public static void initializeRewardedVideo(Activity activity) {
        listener = null;
        readyVideos = new HashSet<>();
    }

    public static void setRewardedVideoListener(MoPubRewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    public static void loadRewardedVideo(final String adUnitId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            public void run() {
                if (adUnitId == null || adUnitId.trim().isEmpty()) {
                    if (listener != null) listener.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.NO_FILL);
                    return;
                }
                readyVideos.add(adUnitId);
                if (listener != null) listener.onRewardedVideoLoadSuccess(adUnitId);
            }
        });
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return readyVideos.contains(adUnitId);
    }

    /** Starts a ready video, which is then used up; with none ready it does nothing. */
    public static void showRewardedVideo(String adUnitId) {
        if (readyVideos.remove(adUnitId) && listener != null) listener.onRewardedVideoStarted(adUnitId);
    }
}
