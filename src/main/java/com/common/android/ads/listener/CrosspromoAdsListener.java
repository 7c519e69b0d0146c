/*
 * Callbacks a cross-promo ad uses to report loading, failure, going on screen (expanded), clicks
 * and closing (collapsed).
 */
package com.common.android.ads.listener;

import com.common.android.ads.AdsErrorCode;

public interface CrosspromoAdsListener {
	public void onCrosspromoLoaded();

	public void onCrosspromoFailed(AdsErrorCode error);

	public void onCrosspromoExpanded();

	public void onCrosspromoCollapsed();

	public void onCrosspromoClicked();
}
