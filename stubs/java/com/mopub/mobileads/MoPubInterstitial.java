// Stand-in for the ad SDK, which is not here: an interstitial that loads without a network. A load
// answers later on the main Looper: a missing or blank ad unit id fails with NO_FILL, any other
// loads and stays ready until it is shown. Clicks and dismissal come from the person, and are
// reported by calling the listener as the SDK does.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MoPubInterstitial {

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private final String adUnitId;
    private InterstitialAdListener listener;
    private boolean ready;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            public void run() {
                if (listener == null) return;
                if (adUnitId == null || adUnitId.trim().isEmpty()) {
                    listener.onInterstitialFailed(MoPubInterstitial.this, MoPubErrorCode.NO_FILL);
                } else {
                    ready = true;
                    listener.onInterstitialLoaded(MoPubInterstitial.this);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows a ready ad, which is then used up; with none ready it does nothing. */
    public void show() {
        if (!ready) return;
        ready = false;
        if (listener != null) listener.onInterstitialShown(this);
    }

    /** A destroyed interstitial reports nothing more. */
    public void destroy() {
        ready = false;
        listener = null;
    }
}
