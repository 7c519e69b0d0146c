package com.common.android.ads.listener;

import com.common.android.ads.AdsErrorCode;

public abstract interface CrosspromoAdsListener {
	public abstract void onCrosspromoLoaded();

	public abstract void onCrosspromoFailed(AdsErrorCode error);

	public abstract void onCrosspromoExpanded();

	public abstract void onCrosspromoCollapsed();

	public abstract void onCrosspromoClicked();
}
