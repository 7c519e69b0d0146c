/*
 * Wraps a MoPub interstitial used for cross-promotion as a FullScreenAds subclass with one static
 * instance. preload() destroys any previous interstitial and loads a new one built by createAds.
 * MoPub's load callback sets isLoaded and, if auto-show is on, calls show(). show() displays a
 * ready ad or else starts a load, and every dismissal starts loading the next ad. The inherited
 * isAdsShowing flag is set by the shown callback and cleared on dismissal, and show() returns
 * early while it is set.
 */
package com.common.android.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.common.android.ads.listener.CrosspromoAdsListener;
import com.common.android.ads.tools.AdsTools;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class CrosspromoAds extends FullScreenAds implements MoPubInterstitial.InterstitialAdListener {
    public static final String PHONE_CROSSPROMO_KEY = "MoPub_phone_crosspromo";
    public static final String TABLET_CROSSPROMO_KEY = "MoPub_tablet_crosspromo";
    /**
     * Set by the first getInstance call; later calls ignore myContext and return it.
     */
    protected static CrosspromoAds instance;

    protected MoPubInterstitial adsView;

    protected CrosspromoAdsListener listener;
    /**
     * Off by default, unlike BannerAds and RectAds, so a loaded ad waits for an explicit show()
     * unless setAutoShow(true) is called.
     */
    protected boolean isAutoShow = false;
    /**
     * True only between onInterstitialLoaded and the next preload, failure or dismissal;
     * isPreloaded reports it.
     */
    protected boolean isLoaded = false;
    protected boolean isDebug = false;

    protected CrosspromoAds(Context myContext) {
        super(myContext);
    }

    public static CrosspromoAds getInstance(Context myContext) {
        if (CrosspromoAds.instance == null) CrosspromoAds.instance = new CrosspromoAds(myContext);
        return CrosspromoAds.instance;
    }

    /**
     * Picks the ad unit from the tablet or phone metadata key, stores the new interstitial in
     * adsView and also returns it. preload assigns the return value to the same field.
     */
    protected MoPubInterstitial createAds() {
        if (AdsTools.isTablet(this.context)) this.adsView = new MoPubInterstitial((Activity) this.context,
                AdsTools.getMetaData(this.context, TABLET_CROSSPROMO_KEY));
        else this.adsView = new MoPubInterstitial((Activity) this.context,
                AdsTools.getMetaData(this.context, PHONE_CROSSPROMO_KEY));

        this.adsView.setInterstitialAdListener(this);
        return this.adsView;
    }

    @Override
    public void preload() {
        if (this.isDebug) Log.i(getClass().getName(), "JavaLog preload Crosspromo ads.");
        // Cleared on the caller's thread before the posted reload, so isPreloaded answers false
        // right away.
        this.isLoaded = false;
        ((Activity) this.context).runOnUiThread(new Runnable() {

            public void run() {
                // The old interstitial is destroyed before its replacement is created, so a
                // preload discards an ad that was loaded but not yet shown.
                if (CrosspromoAds.this.adsView != null) CrosspromoAds.this.adsView.destroy();
                CrosspromoAds.this.adsView = CrosspromoAds.this.createAds();
                CrosspromoAds.this.adsView.load();
            }
        });

    }

    @Override
    public boolean isPreloaded() {
        return this.isLoaded;
    }

    public void setDebugMode(boolean isDebug) {
        this.isDebug = isDebug;

    }

    @Override
    public boolean show() {
        if (this.isDebug) Log.i(getClass().getName(), "JavaLog show Crosspromo ads.");
        // While an ad is on screen, show() reports success and does nothing else.
        if (this.isAdsShowing) return true;
        // isReady is checked on the caller's thread. A true result posts the display and returns
        // true before the ad appears; the listener hears of it only through onInterstitialShown.
        if (this.adsView != null && this.adsView.isReady()) {
            ((Activity) this.context).runOnUiThread(new Runnable() {

                public void run() {
                    CrosspromoAds.this.adsView.show();
                }
            });
            return true;
        } else {
            // When no ad is ready, a new load starts and false is returned. With auto-show on, the
            // load callback then displays the ad.
            preload();
        }
        return false;
    }

    @Override
    public void setAutoShow(boolean isAutoShow) {
        this.isAutoShow = isAutoShow;

    }

    @Override
    public boolean isAutoShow() {
        return this.isAutoShow;
    }

    public void setAdsListener(CrosspromoAdsListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing: the interstitial and the static instance are left in place.
     */
    @Override
    public void onDestroy() {}

    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        if (this.isDebug) Log.i(getClass().getName(), "JavaLog onCrosspromoAdsLoaded.");
        // The flag is set before the listener is told and before auto-show runs, so both see
        // isPreloaded() as true.
        this.isLoaded = true;
        if (this.listener != null) this.listener.onCrosspromoLoaded();
        if (this.isAutoShow) show();
    }

    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        if (this.isDebug) Log.i(getClass().getName(), "JavaLog onCrosspromoAdsFailed errorCode: " + errorCode.toString());
        this.isLoaded = false;
        // Each MoPub code maps to the AdsErrorCode of the same name, and any code not listed falls
        // to UNSPECIFIED; no reload is started on failure.
        if (this.listener != null) switch (errorCode) {
            case NO_FILL:
                this.listener.onCrosspromoFailed(AdsErrorCode.NO_FILL);
                break;
            case CANCELLED:
                this.listener.onCrosspromoFailed(AdsErrorCode.CANCELLED);
                break;
            case ADAPTER_NOT_FOUND:
                this.listener.onCrosspromoFailed(AdsErrorCode.ADAPTER_NOT_FOUND);
                break;
            case NETWORK_INVALID_STATE:
                this.listener.onCrosspromoFailed(AdsErrorCode.NETWORK_INVALID_STATE);
                break;
            case NETWORK_NO_FILL:
                this.listener.onCrosspromoFailed(AdsErrorCode.NETWORK_NO_FILL);
                break;
            case NETWORK_TIMEOUT:
                this.listener.onCrosspromoFailed(AdsErrorCode.NETWORK_TIMEOUT);
                break;
            case SERVER_ERROR:
                this.listener.onCrosspromoFailed(AdsErrorCode.SERVER_ERROR);
                break;
            case UNSPECIFIED:
                this.listener.onCrosspromoFailed(AdsErrorCode.UNSPECIFIED);
                break;
            case VIDEO_CACHE_ERROR:
                this.listener.onCrosspromoFailed(AdsErrorCode.VIDEO_CACHE_ERROR);
                break;
            case VIDEO_DOWNLOAD_ERROR:
                this.listener.onCrosspromoFailed(AdsErrorCode.VIDEO_DOWNLOAD_ERROR);
                break;
            case VIDEO_NOT_AVAILABLE:
                this.listener.onCrosspromoFailed(AdsErrorCode.VIDEO_NOT_AVAILABLE);
                break;
            case VIDEO_PLAYBACK_ERROR:
                this.listener.onCrosspromoFailed(AdsErrorCode.VIDEO_PLAYBACK_ERROR);
                break;
            default:
                this.listener.onCrosspromoFailed(AdsErrorCode.UNSPECIFIED);

        }
    }

    public void onInterstitialShown(MoPubInterstitial interstitial) {
        if (this.isDebug) Log.i(getClass().getName(), "JavaLog onCrosspromoAdsShown.");

        // Set from MoPub's shown event, not from show(), so the guard in show() takes effect only
        // once the ad is actually displayed.
        this.isAdsShowing = true;
        if (this.listener != null) this.listener.onCrosspromoExpanded();
    }

    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        if (this.isDebug) Log.i(getClass().getName(), "JavaLog onCrosspromoAdsClicked.");
        if (this.listener != null) this.listener.onCrosspromoClicked();
    }

    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        if (this.isDebug) Log.i(getClass().getName(), "JavaLog onCrosspromoAdsDismissed.");
        this.isLoaded = false;
        this.isAdsShowing = false;

        // clear the showing flag once more after a short delay
        // new Handler() binds to the current thread's Looper, so this callback runs on the thread
        // that delivered the dismissal, 300 ms later.
        new Handler().postDelayed(new Runnable() {

            public void run() {
                CrosspromoAds.this.isAdsShowing = false;
            }
        }, 300);
        // Starts fetching the next ad right after a dismissal, so isPreloaded turns true again
        // once it loads.
        preload();
        // The listener hears onCrosspromoCollapsed after the next load has already been started.
        if (this.listener != null) this.listener.onCrosspromoCollapsed();
    }

}
