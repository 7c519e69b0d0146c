/*
 * Shows a MoPub medium-rectangle view, 300 by 250 dp, in the centre of the host Activity's content
 * frame. preload() loads into the current view or builds a new one. On load, auto-show (on by
 * default) calls show(), which adds the view or makes it visible again. Unlike BannerAds, remove()
 * destroys and drops the view, so each showing after a removal needs another preload(). View
 * changes in show(), remove() and setVisible() are posted to the UI thread, while the listener
 * callbacks in show() and remove() fire at once on the caller's thread.
 */
package com.common.android.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout.LayoutParams;

import com.common.android.ads.listener.RectAdsListener;
import com.common.android.ads.tools.AdsTools;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

/**
 * One medium-rectangle ad per process, held in the static field instance. The context must be an
 * Activity, because the constructor and every UI step cast it.
 */
public class RectAds implements MoPubView.BannerAdListener {
    /**
     * Metadata names for the ad unit id; the tablet key is used when AdsTools.isTablet returns
     * true.
     */
    public static final String PHONE_RECT_KEY = "MoPub_phone_rect";
    public static final String TABLET_RECT_KEY = "MoPub_tablet_rect";
    protected Context context;
    protected MoPubView adsView;

    protected boolean isDebug;
    protected LayoutParams rectAdViewLayoutParams;
    protected ViewGroup adViewContainer;
    protected static RectAds instance;

    protected RectAdsListener listener;

    protected RectAds(Context myContext) {
        this.context = myContext;
        this.isDebug = false;

        this.adViewContainer = (ViewGroup) ((Activity) this.context).findViewById(android.R.id.content);
        // 300x250 dp rectangle, centered
        float scale = myContext.getResources().getDisplayMetrics().density;
        // The size is converted to pixels by the screen density and truncated. At density 2.625,
        // 300 × 2.625 = 787.5 becomes 787 and 250 × 2.625 = 656.25 becomes 656 px.
        this.rectAdViewLayoutParams = new LayoutParams((int) (300 * scale), (int) (250 * scale), Gravity.CENTER);
        initAdsView();
    }

    /**
     * Returns the stored instance and ignores myContext until onDestroy clears it.
     */
    public static RectAds getInstance(Context myContext) {
        if (RectAds.instance == null) RectAds.instance = new RectAds(myContext);
        return RectAds.instance;
    }

    protected void initAdsView() {
        this.adsView = new MoPubView(this.context);

        // Makes this object MoPub's listener and picks the ad unit id from metadata. It runs from
        // the constructor and again from preload after remove() has dropped the view.
        this.adsView.setBannerAdListener(this);

        if (AdsTools.isTablet(this.context)) this.adsView.setAdUnitId(AdsTools.getMetaData(this.context, TABLET_RECT_KEY));
        else this.adsView.setAdUnitId(AdsTools.getMetaData(this.context, PHONE_RECT_KEY));
    }

    public void setAdsListener(RectAdsListener listener) {
        this.listener = listener;
    }

    public void preload() {
        if (this.isDebug) Log.i(getClass().getName(), "JavaLog preload Rect ads.");
        ((Activity) this.context).runOnUiThread(new Runnable() {

            public void run() {
                // After remove(), adsView is null, so a fresh view is built here before loading.
                if (RectAds.this.adsView == null) RectAds.this.initAdsView();
                RectAds.this.adsView.loadAd();
            }
        });
    }

    public void show() {
        if (this.isDebug) Log.i(getClass().getName(), "JavaLog show Rect ads.");
        // A detached view is added with the fixed centred params each time, replacing any params
        // set on it elsewhere, and an attached view is only made visible. With no view, as after
        // remove(), nothing happens and no callback fires.
        if (this.adsView != null && this.adsView.getParent() == null) {
            ((Activity) this.context).runOnUiThread(new Runnable() {

                public void run() {
                    RectAds.this.adViewContainer.addView(RectAds.this.adsView, RectAds.this.rectAdViewLayoutParams);
                }
            });
            // onRectExpanded is sent before the posted addView has run.
            if (this.listener != null) this.listener.onRectExpanded();
        } else if (this.adsView != null) {
            ((Activity) this.context).runOnUiThread(new Runnable() {

                public void run() {
                    RectAds.this.adsView.setVisibility(View.VISIBLE);
                }
            });
            if (this.listener != null) this.listener.onRectExpanded();
        }
    }

    /**
     * Checked by onBannerLoaded; true by default.
     */
    private boolean isAutoShow = true;

    public void setAutoShow(boolean isAutoShow) {
        this.isAutoShow = isAutoShow;
    }

    public boolean isAutoShow() {
        return this.isAutoShow;
    }

    public void setDebugMode(boolean isDebug) {
        this.isDebug = isDebug;
    }

    public void setVisible(boolean value) {
        if (this.isDebug) Log.i(getClass().getName(), "JavaLog set Rect Ads visible. visibiliy = " + value);
        // INVISIBLE keeps the view attached and its space reserved.
        final int visibility = (value) ? View.VISIBLE : View.INVISIBLE;
        if (this.adsView != null) ((Activity) this.context).runOnUiThread(new Runnable() {

            public void run() {
                RectAds.this.adsView.setVisibility(visibility);
            }
        });
    }

    /**
     * Detaches the view, then destroys it and clears adsView, so a later show() does nothing until
     * preload() has built and loaded a new one.
     */
    public void remove() {
        if (this.isDebug) Log.i(getClass().getName(), "JavaLog remove Rect ads.");
        if (this.adsView != null && this.adsView.getParent() != null) {
            // Captured in a local because adsView is set to null below, on this thread, before the
            // posted removal runs; reading the field inside the Runnable would give null.
            final MoPubView attached = this.adsView;
            ((Activity) this.context).runOnUiThread(new Runnable() {

                public void run() {
                    RectAds.this.adViewContainer.removeView(attached);
                }
            });
            // Sent only when the view was attached, and ahead of the posted removeView.
            if (this.listener != null) this.listener.onRectCollapsed();
        }
        // Runs whether or not the view was attached, so a loaded but never shown ad is discarded
        // too.
        if (this.adsView != null) {
            this.adsView.destroy();
            this.adsView = null;
        }
    }

    public void onDestroy() {
        // remove() first destroys the view, then the references and the static slot are cleared so
        // the next getInstance builds a new RectAds.
        remove();
        this.context = null;
        this.adViewContainer = null;
        this.rectAdViewLayoutParams = null;
        RectAds.instance = null;
    }

    public void onBannerLoaded(MoPubView banner) {
        if (this.isDebug) Log.i(getClass().getName(), "JavaLog onRectLoaded.");
        // With auto-show on, the listener receives onRectExpanded before onRectLoaded.
        if (this.isAutoShow) show();
        if (this.listener != null) this.listener.onRectLoaded();
    }

    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        if (this.isDebug) Log.i(getClass().getName(), "JavaLog onRectLoadFailed errorCode: " + errorCode.toString());
        // Each MoPub code maps to the AdsErrorCode of the same name, and any code not listed falls
        // to UNSPECIFIED.
        if (this.listener != null) switch (errorCode) {
            case NO_FILL:
                this.listener.onRectFailed(AdsErrorCode.NO_FILL);
                break;
            case CANCELLED:
                this.listener.onRectFailed(AdsErrorCode.CANCELLED);
                break;
            case ADAPTER_NOT_FOUND:
                this.listener.onRectFailed(AdsErrorCode.ADAPTER_NOT_FOUND);
                break;
            case NETWORK_INVALID_STATE:
                this.listener.onRectFailed(AdsErrorCode.NETWORK_INVALID_STATE);
                break;
            case NETWORK_NO_FILL:
                this.listener.onRectFailed(AdsErrorCode.NETWORK_NO_FILL);
                break;
            case NETWORK_TIMEOUT:
                this.listener.onRectFailed(AdsErrorCode.NETWORK_TIMEOUT);
                break;
            case SERVER_ERROR:
                this.listener.onRectFailed(AdsErrorCode.SERVER_ERROR);
                break;
            case UNSPECIFIED:
                this.listener.onRectFailed(AdsErrorCode.UNSPECIFIED);
                break;
            case VIDEO_CACHE_ERROR:
                this.listener.onRectFailed(AdsErrorCode.VIDEO_CACHE_ERROR);
                break;
            case VIDEO_DOWNLOAD_ERROR:
                this.listener.onRectFailed(AdsErrorCode.VIDEO_DOWNLOAD_ERROR);
                break;
            case VIDEO_NOT_AVAILABLE:
                this.listener.onRectFailed(AdsErrorCode.VIDEO_NOT_AVAILABLE);
                break;
            case VIDEO_PLAYBACK_ERROR:
                this.listener.onRectFailed(AdsErrorCode.VIDEO_PLAYBACK_ERROR);
                break;
            default:
                this.listener.onRectFailed(AdsErrorCode.UNSPECIFIED);

        }
    }

    public void onBannerClicked(MoPubView banner) {
        if (this.isDebug) Log.i(getClass().getName(), "JavaLog onRectClicked.");
        if (this.listener != null) this.listener.onRectClicked();
    }

    /**
     * MoPub's expand and collapse events are forwarded too, so onRectExpanded can arrive both from
     * here and from show().
     */
    public void onBannerExpanded(MoPubView banner) {
        if (this.isDebug) Log.i(getClass().getName(), "JavaLog onRectrExpanded.");
        if (this.listener != null) this.listener.onRectExpanded();
    }

    public void onBannerCollapsed(MoPubView banner) {
        if (this.isDebug) Log.i(getClass().getName(), "JavaLog onRectrCollapsed.");
        if (this.listener != null) this.listener.onRectCollapsed();
    }

}
