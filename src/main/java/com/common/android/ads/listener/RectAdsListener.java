package com.common.android.ads.listener;

import com.common.android.ads.AdsErrorCode;

public abstract interface RectAdsListener {
	public abstract void onRectLoaded();

	public abstract void onRectFailed(AdsErrorCode error);

	public abstract void onRectExpanded();

	public abstract void onRectCollapsed();

	public abstract void onRectClicked();
}
