/*
 * Callbacks a rectangle ad uses to report that it loaded, failed, expanded, collapsed or was
 * clicked.
 */
package com.common.android.ads.listener;

import com.common.android.ads.AdsErrorCode;

public interface RectAdsListener {
	public void onRectLoaded();

	public void onRectFailed(AdsErrorCode error);

	public void onRectExpanded();

	public void onRectCollapsed();

	public void onRectClicked();
}
