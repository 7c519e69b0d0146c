package com.common.android.ads.listener;

import com.common.android.ads.AdsErrorCode;

public abstract interface RewardedAdsListener {
	public abstract void onRewardedLoaded();

	public abstract void onRewardedFailed(AdsErrorCode error);

	public abstract void onRewardedExpanded();

	/**
	 * performed is the reward label. isSkipped is true when no completion reward arrived.
	 */
	public abstract void onRewardedCollapsed(String performed, int amount, boolean isSkipped);

	public abstract void onRewardedClicked();
}
