// Stand-in for the ad SDK, which is not here: a banner view that loads without a network. A load
// answers later on the main Looper, as a network answer would: a missing or blank ad unit id fails
// with NO_FILL, any other loads. Clicks, expanding and collapsing come from the person, and are
// reported by calling the listener as the SDK does.
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    private String adUnitId;
    private BannerAdListener listener;

    public MoPubView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            public void run() {
                if (listener == null) return;
                if (adUnitId == null || adUnitId.trim().isEmpty()) listener.onBannerFailed(MoPubView.this, MoPubErrorCode.NO_FILL);
                else listener.onBannerLoaded(MoPubView.this);
            }
        });
    }

    /** A destroyed view reports nothing more. */
    public void destroy() {
        this.listener = null;
    }
}
