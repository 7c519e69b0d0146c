package com.common.android.ads.listener;

import com.common.android.ads.AdsErrorCode;

public interface RewardedAdsListener {
	public void onRewardedLoaded();

	public void onRewardedFailed(AdsErrorCode error);

	public void onRewardedExpanded();

	/**
	 * label and amount describe the reward. isSkipped is true when no completion reward arrived.
	 */
	public void onRewardedCollapsed(String label, int amount, boolean isSkipped);

	public void onRewardedClicked();
}
