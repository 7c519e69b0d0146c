package com.common.android.ads.listener;

import com.common.android.ads.AdsErrorCode;

public abstract interface BannerAdsListener {
	public abstract void onBannerLoaded();

	public abstract void onBannerFailed(AdsErrorCode error);

	public abstract void onBannerExpanded();

	public abstract void onBannerCollapsed();

	public abstract void onBannerClicked();
}
