/*
 * Shows one MoPub banner over the host Activity's content frame and keeps the object in a static
 * field. getInstance builds it once; the constructor finds the content ViewGroup and creates the
 * MoPubView, whose ad unit id comes from the tablet or phone metadata key. preload() loads an ad,
 * and when MoPub reports the load with auto-show on (the default), show() attaches the banner.
 * remove() and setVisible() detach or hide it. Adding, removing and visibility changes are posted
 * to the UI thread, but show() and remove() notify the listener at once, without waiting for the
 * posted change.
 */
package com.common.android.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout.LayoutParams;

import com.common.android.ads.listener.BannerAdsListener;
import com.common.android.ads.tools.AdsTools;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

@SuppressLint("InlinedApi")
public class BannerAds implements MoPubView.BannerAdListener {
    /**
     * Metadata names that AdsTools.getMetaData resolves to the ad unit id; the tablet key is used
     * when AdsTools.isTablet returns true.
     */
    public static final String PHONE_BANNER_KEY = "MoPub_phone_banner";
    public static final String TABLET_BANNER_KEY = "MoPub_tablet_banner";
    protected Context context;
    protected MoPubView banner;
    protected boolean isDebug;
    protected LayoutParams bannerAdViewLayoutParams;
    protected ViewGroup adViewContainer;
    /**
     * Set by the first getInstance call and cleared by onDestroy, after which the next getInstance
     * builds a new object.
     */
    protected static BannerAds instance;
    protected BannerAdsListener listener;

    /**
     * Position codes that setLayout(int) accepts; each maps to a Gravity pair, for example
     * kLayoutTopRight gives TOP | RIGHT. Any other int leaves the current gravity unchanged.
     */
    public static final class LAYOUT_TYPE {
        public static final int kLayoutTopLeft = 160;
        public static final int kLayoutTopCenter = 161;
        public static final int kLayoutTopRight = 162;
        public static final int kLayoutCenterLeft = 163;
        public static final int kLayoutCenter = 164;
        public static final int kLayoutCenterRight = 165;
        public static final int kLayoutBottomLeft = 166;
        public static final int kLayoutBottomCenter = 167;
        public static final int kLayoutBottomRight = 168;
    }

    protected BannerAds(Context myContext) {
        this.context = myContext;
        this.isDebug = false;

        // The context must be an Activity, or this cast throws ClassCastException; show() adds the
        // banner to the content frame found here.
        this.adViewContainer = (ViewGroup) ((Activity) this.context).findViewById(android.R.id.content);

        // Default placement is wrap-content size at the bottom of the frame; setLayout(int) later
        // changes only the gravity of this same object.
        this.bannerAdViewLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        initBannerView();
    }

    /**
     * Later calls return the first instance and ignore myContext, so a new Activity gets the old
     * banner until onDestroy clears the slot.
     */
    public static BannerAds getInstance(Context myContext) {
        if (BannerAds.instance == null) BannerAds.instance = new BannerAds(myContext);
        return BannerAds.instance;
    }

    /**
     * Registering this object as MoPub's listener routes the on* callbacks below here; the ad unit
     * id is fixed when the view is built.
     */
    protected void initBannerView() {
        this.banner = new MoPubView(this.context);

        this.banner.setBannerAdListener(this);

        if (AdsTools.isTablet(this.context)) this.banner.setAdUnitId(AdsTools.getMetaData(this.context, TABLET_BANNER_KEY));
        else this.banner.setAdUnitId(AdsTools.getMetaData(this.context, PHONE_BANNER_KEY));
    }

    public void setAdsListener(BannerAdsListener listener) {
        this.listener = listener;
    }

    public void preload() {
        if (this.isDebug) Log.i(getClass().getName(), "JavaLog preload Banner Ads.");
        ((Activity) this.context).runOnUiThread(new Runnable() {

            public void run() {
                // Builds the view if it is missing, so loadAd always has a target.
                if (BannerAds.this.banner == null) BannerAds.this.initBannerView();
                BannerAds.this.banner.loadAd();
            }
        });
    }

    public void show() {
        if (this.isDebug) Log.i(getClass().getName(), "JavaLog show Banner Ads.");
        // There are three cases. A detached banner is added to the container. An attached one is
        // only made visible again, which undoes setVisible(false). A null banner does nothing and
        // sends no callback.
        if (this.banner != null && this.banner.getParent() == null) {
            ((Activity) this.context).runOnUiThread(new Runnable() {

                public void run() {
                    // Params are set before addView so that the current gravity takes effect,
                    // unless setLayout has already given the banner its own.
                    if (BannerAds.this.banner.getLayoutParams() == null)
                        BannerAds.this.banner.setLayoutParams(BannerAds.this.bannerAdViewLayoutParams);
                    BannerAds.this.adViewContainer.addView(BannerAds.this.banner);
                }
            });
            // onBannerExpanded is sent now, before the posted addView has run, so the listener
            // cannot assume the banner is on screen yet.
            if (this.listener != null) this.listener.onBannerExpanded();
        } else if (this.banner != null) {
            ((Activity) this.context).runOnUiThread(new Runnable() {

                public void run() {
                    BannerAds.this.banner.setVisibility(View.VISIBLE);
                }
            });
            if (this.listener != null) this.listener.onBannerExpanded();
        }
    }

    /**
     * Read by onBannerLoaded. It is true by default, so a loaded ad appears without a separate
     * show() call.
     */
    private boolean isAutoShow = true;

    public void setAutoShow(boolean isAutoShow) {
        this.isAutoShow = isAutoShow;
    }

    public void setDebugMode(boolean isDebug) {
        this.isDebug = isDebug;
    }

    public boolean isAutoShow() {
        return this.isAutoShow;
    }

    public void setVisible(boolean value) {
        if (this.isDebug) Log.i(getClass().getName(), "JavaLog set Banner Ads visible. visibiliy = " + value);
        // INVISIBLE rather than GONE, so the banner stays attached and keeps its space; show() or
        // setVisible(true) brings it back.
        final int visibility = (value) ? View.VISIBLE : View.INVISIBLE;
        if (this.banner != null) ((Activity) this.context).runOnUiThread(new Runnable() {

            public void run() {
                BannerAds.this.banner.setVisibility(visibility);
            }
        });
    }

    public void remove() {
        if (this.isDebug) Log.i(getClass().getName(), "JavaLog remove Banner Ads.");
        // Only an attached banner is removed. The MoPubView itself is kept, so show() can re-add
        // it without another load. onBannerCollapsed fires at once, ahead of the posted
        // removeView.
        if (this.banner != null && this.banner.getParent() != null) {
            ((Activity) this.context).runOnUiThread(new Runnable() {

                public void run() {
                    BannerAds.this.adViewContainer.removeView(BannerAds.this.banner);
                }
            });
            if (this.listener != null) this.listener.onBannerCollapsed();
        }
    }

    /**
     * margin.width and margin.height hold WRAP_CONTENT (-2), so the right and bottom margins are x
     * - 2 and y - 2. For example, x=10, y=20 gives margins 10, 20, 8, 18. show() keeps these
     * params.
     */
    public void setLayout(int x, int y) {

        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        margin.setMargins(x, y, x + margin.width, y + margin.height);
        // The FrameLayout params copy the margins, but no gravity is set here.
        LayoutParams layoutParams = new LayoutParams(margin);

        // Unlike show() and remove(), this runs on the caller's thread rather than being posted to
        // the UI thread.
        this.banner.setLayoutParams(layoutParams);
    }

    public void setLayout(int layoutType) {

        // Recreated when null, which is the state after onDestroy, with the same bottom default as
        // the constructor.
        if (this.bannerAdViewLayoutParams == null) this.bannerAdViewLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // The gravity is changed in place on the shared params object; for example,
        // kLayoutCenterLeft gives CENTER_VERTICAL | LEFT.
        switch (layoutType) {
            case LAYOUT_TYPE.kLayoutTopLeft:
                this.bannerAdViewLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                break;
            case LAYOUT_TYPE.kLayoutTopCenter:
                this.bannerAdViewLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                break;
            case LAYOUT_TYPE.kLayoutTopRight:
                this.bannerAdViewLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
                break;
            case LAYOUT_TYPE.kLayoutCenterLeft:
                this.bannerAdViewLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                break;
            case LAYOUT_TYPE.kLayoutCenter:
                this.bannerAdViewLayoutParams.gravity = Gravity.CENTER;
                break;
            case LAYOUT_TYPE.kLayoutCenterRight:
                this.bannerAdViewLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                break;
            case LAYOUT_TYPE.kLayoutBottomLeft:
                this.bannerAdViewLayoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                break;
            case LAYOUT_TYPE.kLayoutBottomCenter:
                this.bannerAdViewLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                break;
            case LAYOUT_TYPE.kLayoutBottomRight:
                this.bannerAdViewLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                break;
        }
        // Giving the banner these params means show() finds them already set and adds the banner
        // at this gravity. It also replaces any margins set by setLayout(x, y).
        this.banner.setLayoutParams(this.bannerAdViewLayoutParams);
    }

    /**
     * Detaches and destroys the banner, drops the references and clears the static field, so the
     * next getInstance builds a new banner for the given context.
     */
    public void onDestroy() {
        remove();
        if (this.banner != null) this.banner.destroy();
        this.context = null;
        this.adViewContainer = null;
        this.bannerAdViewLayoutParams = null;
        BannerAds.instance = null;
    }

    public void onBannerLoaded(MoPubView banner) {
        if (this.isDebug) Log.i(getClass().getName(), "JavaLog  onBannerLoaded. auto show : " + this.isAutoShow);
        // show() runs before the listener hears onBannerLoaded, so with auto-show on the listener
        // gets onBannerExpanded first.
        if (this.isAutoShow) show();
        if (this.listener != null) this.listener.onBannerLoaded();
    }

    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        if (this.isDebug) Log.i(getClass().getName(), "JavaLog onBannerFailed errorCode = " + errorCode.toString());
        // Each MoPub code maps to the AdsErrorCode of the same name, and any code not listed falls
        // to UNSPECIFIED. Nothing is retried here, and with no listener the failure only reaches
        // the debug log.
        if (this.listener != null) switch (errorCode) {
            case NO_FILL:
                this.listener.onBannerFailed(AdsErrorCode.NO_FILL);
                break;
            case CANCELLED:
                this.listener.onBannerFailed(AdsErrorCode.CANCELLED);
                break;
            case ADAPTER_NOT_FOUND:
                this.listener.onBannerFailed(AdsErrorCode.ADAPTER_NOT_FOUND);
                break;
            case NETWORK_INVALID_STATE:
                this.listener.onBannerFailed(AdsErrorCode.NETWORK_INVALID_STATE);
                break;
            case NETWORK_NO_FILL:
                this.listener.onBannerFailed(AdsErrorCode.NETWORK_NO_FILL);
                break;
            case NETWORK_TIMEOUT:
                this.listener.onBannerFailed(AdsErrorCode.NETWORK_TIMEOUT);
                break;
            case SERVER_ERROR:
                this.listener.onBannerFailed(AdsErrorCode.SERVER_ERROR);
                break;
            case UNSPECIFIED:
                this.listener.onBannerFailed(AdsErrorCode.UNSPECIFIED);
                break;
            case VIDEO_CACHE_ERROR:
                this.listener.onBannerFailed(AdsErrorCode.VIDEO_CACHE_ERROR);
                break;
            case VIDEO_DOWNLOAD_ERROR:
                this.listener.onBannerFailed(AdsErrorCode.VIDEO_DOWNLOAD_ERROR);
                break;
            case VIDEO_NOT_AVAILABLE:
                this.listener.onBannerFailed(AdsErrorCode.VIDEO_NOT_AVAILABLE);
                break;
            case VIDEO_PLAYBACK_ERROR:
                this.listener.onBannerFailed(AdsErrorCode.VIDEO_PLAYBACK_ERROR);
                break;
            default:
                this.listener.onBannerFailed(AdsErrorCode.UNSPECIFIED);

        }

    }

    public void onBannerClicked(MoPubView banner) {
        if (this.isDebug) Log.i(getClass().getName(), "JavaLog onBannerClicked.");
        if (this.listener != null) this.listener.onBannerClicked();
    }

    /**
     * MoPub's own expand and collapse events are forwarded too, so the listener can receive
     * onBannerExpanded both from here and from show().
     */
    public void onBannerExpanded(MoPubView banner) {
        if (this.isDebug) Log.i(getClass().getName(), "JavaLog onBannerExpanded.");
        if (this.listener != null) this.listener.onBannerExpanded();
    }

    public void onBannerCollapsed(MoPubView banner) {
        if (this.isDebug) Log.i(getClass().getName(), "JavaLog onBannerCollapsed.");
        if (this.listener != null) this.listener.onBannerCollapsed();
    }

}
