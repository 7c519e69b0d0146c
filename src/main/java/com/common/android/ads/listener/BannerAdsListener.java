/*
 * Callbacks a banner ad uses to report that it loaded, failed, expanded, collapsed or was clicked.
 */
package com.common.android.ads.listener;

import com.common.android.ads.AdsErrorCode;

public interface BannerAdsListener {
	public void onBannerLoaded();

	public void onBannerFailed(AdsErrorCode error);

	public void onBannerExpanded();

	public void onBannerCollapsed();

	public void onBannerClicked();
}
