package com.common.android.ads.listener;

import com.common.android.ads.AdsErrorCode;

public interface RewardedAdsListener {
	public void onRewardedLoaded();

	public void onRewardedFailed(AdsErrorCode error);

	public void onRewardedExpanded();

	/**
	 * performed is the reward label. isSkipped is true when no completion reward arrived.
	 */
	public void onRewardedCollapsed(String performed, int amount, boolean isSkipped);

	public void onRewardedClicked();
}
