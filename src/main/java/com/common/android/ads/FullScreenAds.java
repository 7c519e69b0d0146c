package com.common.android.ads;

import android.content.Context;

/**
 * Base of the full-screen ads, cross-promo and rewarded video. Subclasses set isAdsShowing while
 * their ad is on screen.
 */
public abstract class FullScreenAds {
    protected Context context;
    protected boolean isAdsShowing;

    protected FullScreenAds(Context myContext) {
        this.context = myContext;
    }

    public abstract void preload();

    public abstract boolean isPreloaded();

    public abstract boolean show();

    public abstract void setAutoShow(boolean isAutoShow);

    public abstract boolean isAutoShow();

    public abstract void onDestroy();
}
