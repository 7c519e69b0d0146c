/*
 * Bridges the rewarded ad to native code. The constructor runs the base SDK setup, registers with
 * native code, then installs the object as its own listener, so each listener callback forwards
 * its arguments to the matching native method.
 */
package com.common.android.ads.jni;

import android.content.Context;

import com.common.android.ads.AdsErrorCode;
import com.common.android.ads.RewardedAds;
import com.common.android.ads.listener.RewardedAdsListener;

public class RewardedAdsJni extends RewardedAds implements RewardedAdsListener {

	protected RewardedAdsJni(Context context) {
		super(context);
		nativeInit();
		super.setAdsListener(this);
	}

	/**
	 * An existing instance is returned unchanged, so native callbacks are wired only if this is
	 * the first getInstance call made.
	 */
	public static RewardedAds getInstance(Context context)
	{
		if(_instance == null)
			_instance = new RewardedAdsJni(context);
		return _instance;
	}
	
	@Override
	public void onRewardedLoaded() {
		nativeOnRewardedLoaded();
	}

	@Override
	public void onRewardedFailed(AdsErrorCode error) {
		// The error crosses to native code as its enum constant name.
		nativeOnRewardedFailed(error.toString());
	}

	@Override
	public void onRewardedExpanded() {
		nativeOnRewardedExpanded();
	}

	@Override
	public void onRewardedCollapsed(String label, int amount, boolean isSkipped) {
		nativeOnRewardedCollapsed(label, amount, isSkipped);
	}

	@Override
	public void onRewardedClicked() {
		nativeOnRewardedClicked();
	}


	public native void nativeInit();

	public native void nativeOnRewardedLoaded();

	public native void nativeOnRewardedFailed(String error);

	public native void nativeOnRewardedExpanded();

	public native void nativeOnRewardedCollapsed(String label, int amount, boolean isSkipped);

	public native void nativeOnRewardedClicked();
}
