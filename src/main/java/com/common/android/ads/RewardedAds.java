/*
 * Wraps the MoPub rewarded-video SDK in one shared ad object that loads, shows and reports videos
 * to a single RewardedAdsListener. preload picks the phone or tablet ad unit and asks MoPub to
 * load it on the UI thread. MoPub's callbacks here then track isLoaded, isAdsShowing, isSkipped
 * and the pending reward. Closing a video reports the reward and preloads the next one, and with
 * auto-show on each load success shows at once.
 */
package com.common.android.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.common.android.ads.listener.RewardedAdsListener;
import com.common.android.ads.tools.AdsTools;
import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;

import java.util.Set;

public class RewardedAds extends FullScreenAds implements MoPubRewardedVideoListener {

	protected static final String PHONE_REWARD_KEY = "MoPub_phone_reward";
	protected static final String TABLET_REWARD_KEY = "MoPub_tablet_reward";
	
	/**
	 * Shared with the JNI subclass's getInstance; whichever call creates it first fixes its class
	 * and context.
	 */
	protected static RewardedAds _instance;
	
	protected Context _context;

	protected RewardedAdsListener listener;
	
	protected boolean isSkipped;
	
	protected boolean isDebug;

	protected MoPubReward reward;

	protected boolean isAutoShow;

	/**
	 * True only between a load success and the next load request or failure; isPreloaded reports
	 * it.
	 */
	protected boolean isLoaded;

	/**
	 * The context must be an Activity, because it is cast both here and for every UI-thread post.
	 */
	protected RewardedAds(Context context){
		super(context);
		_context = context;
		isAutoShow = false;
		isLoaded = false;
		MoPub.initializeRewardedVideo((Activity)context);
	}
	
	public static RewardedAds getInstance(Context context)
	{
		if(_instance == null)
			_instance = new RewardedAds(context);
		return _instance;
	}
	
	public void setAdsListener(RewardedAdsListener _listener)
	{
		listener = _listener;
	}

	@Override
	public void preload() {
		if(isDebug)
		{
			Log.i(this.getClass().getName(), "JavaLog preload Rewarded ads.");
		}
		final String adsKey = getAdsId();
		((Activity)_context).runOnUiThread(new Runnable(){
			@Override
			public void run() {
				// A null or blank key means no ad unit for this device type, so an error is logged
				// and nothing loads.
				if (adsKey == null|| "".equals(adsKey.trim())) {
					Log.e("", "preloadRewardVideo error,AdsId is null!");
					return;
				}else{
					if(!MoPub.hasRewardedVideo(adsKey))
					{
						MoPub.loadRewardedVideo(adsKey);
						// Cleared on each new load request so isPreloaded stays false until
						// onRewardedVideoLoadSuccess.
						isLoaded = false;
						
					}
				}
			}
		});
		// Registered on the calling thread each time, whether or not a load was started.
		MoPub.setRewardedVideoListener(this);
	}
	
	@Override
	public boolean isPreloaded()
	{
		return isLoaded;
	}

	@Override
	public boolean show() {
		boolean isShown = false;
		if(isDebug)
		{
			Log.i(this.getClass().getName(), "JavaLog show Rewarded ads.");
		}
		// While a video is on screen this returns true without showing it again.
		if(isAdsShowing)
		{
			isShown = true;
		}
		else
		{
			final String adsKey = getAdsId();
			if(MoPub.hasRewardedVideo(adsKey))
			{
				((Activity)_context).runOnUiThread(new Runnable(){
					@Override
					public void run() {
						MoPub.showRewardedVideo(adsKey);
					}
				});
				isShown = true;
			}
			else
			{
				// With no ready video this starts a load and returns false; if auto-show is on,
				// the load success will show it.
				preload();
			}
		}
		return isShown;
	}
	
	@Override
	public void setAutoShow(boolean _autoshow)
	{
		isAutoShow = _autoshow;
	}
	
	@Override
	public boolean isAutoShow()
	{
		return isAutoShow;
	}
	
	public void setDebugMode(boolean debugON)
	{
		isDebug = debugON;
	}
	
	@Override
	public void onDestroy() {
	}
	
	protected String getAdsId()
	{
		String _key = "";
		// Chooses the ad unit by device type from manifest metadata under one of the two keys
		// above.
		if(AdsTools.isTablet(context))
		{
			_key = AdsTools.getMetaData(context, TABLET_REWARD_KEY);
		}
		else
		{
			_key = AdsTools.getMetaData(context, PHONE_REWARD_KEY);
		}
		return _key;
	}
	
	//公共监听
	@Override
	public void onRewardedVideoLoadSuccess(String adUnitId) {
		if(isDebug)
		{
			Log.i(this.getClass().getName(), "JavaLog onRewardedVideoLoadSuccess.");
		}
		if(listener != null)
		{
			listener.onRewardedLoaded();
		}
		isLoaded = true; 
		// Auto-show turns a finished load straight into show(), for example after the reload
		// started in onRewardedVideoClosed.
		if(isAutoShow)
		{
			show();
		}
	}

	@Override
	public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode) {
		if(isDebug)
		{
			Log.i(this.getClass().getName(), "JavaLog onRewardedVideoLoadFailure errorCode: " + errorCode.toString());
		}
		isLoaded = false;
		if(listener != null)
		{
			// Each MoPub code maps to the AdsErrorCode of the same name; any other code becomes
			// UNSPECIFIED.
			switch (errorCode) {
		    case NO_FILL:
		    	listener.onRewardedFailed(AdsErrorCode.NO_FILL);
		    	break;
		    case CANCELLED:
		    	listener.onRewardedFailed(AdsErrorCode.CANCELLED);
		        break;
		    case ADAPTER_NOT_FOUND:
		    	listener.onRewardedFailed(AdsErrorCode.ADAPTER_NOT_FOUND);
		        break;
		    case NETWORK_INVALID_STATE:
		    	listener.onRewardedFailed(AdsErrorCode.NETWORK_INVALID_STATE);
		    	break;
		    case NETWORK_NO_FILL:
		    	listener.onRewardedFailed(AdsErrorCode.NETWORK_NO_FILL);
		    	break;
		    case NETWORK_TIMEOUT:
		    	listener.onRewardedFailed(AdsErrorCode.NETWORK_TIMEOUT);
		    	break;
		    case SERVER_ERROR:
		    	listener.onRewardedFailed(AdsErrorCode.SERVER_ERROR);
		    	break;
		    case UNSPECIFIED:
		    	listener.onRewardedFailed(AdsErrorCode.UNSPECIFIED);
		    	break;
		    case VIDEO_CACHE_ERROR:
		    	listener.onRewardedFailed(AdsErrorCode.VIDEO_CACHE_ERROR);
		    	break;
		    case VIDEO_DOWNLOAD_ERROR:
		    	listener.onRewardedFailed(AdsErrorCode.VIDEO_DOWNLOAD_ERROR);
		    	break;
		    case VIDEO_NOT_AVAILABLE:
		    	listener.onRewardedFailed(AdsErrorCode.VIDEO_NOT_AVAILABLE);
		    	break;
		    case VIDEO_PLAYBACK_ERROR:
		    	listener.onRewardedFailed(AdsErrorCode.VIDEO_PLAYBACK_ERROR);
		    	break;	
		    default:
		    	listener.onRewardedFailed(AdsErrorCode.UNSPECIFIED);
		        break;
		    }
		}
	}
	@Override
	public void onRewardedVideoStarted(String adUnitId) {
		if(isDebug)
		{
			Log.i(this.getClass().getName(), "JavaLog onRewardedVideoStartPlay.");
		}
		isAdsShowing = true;
		if(listener != null)
		{
			listener.onRewardedExpanded();
		}
	}

	@Override
	public void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode errorCode) {
		if(isDebug)
		{
			Log.i(this.getClass().getName(), "JavaLog onRewardedVideoPlaybackError errorCode: " + errorCode.toString());
		}
		// Marks the video as skipped so the close callback reports it that way unless a completion
		// arrives first.
		isSkipped = true;
	}

	
	@Override
	public void onRewardedVideoClosed(String adUnitId) {
		if(isDebug)
		{
			Log.i(this.getClass().getName(), "JavaLog onRewardedVideoClosed.");
		}
		// No completion reward was stored, so a failure reward is reported with isSkipped true.
		if(reward == null)
		{
			reward = MoPubReward.failure();
			isSkipped = true;
		}
		if(listener != null)
		{
			listener.onRewardedCollapsed(reward.getLabel(), reward.getAmount(), isSkipped);
		}
		// Reported once: the next video earns its own reward or none.
		reward = null;
		//关闭延迟执行
		new Handler().postDelayed(new Runnable(){
			@Override
			public void run() {
				isAdsShowing = false;
			}
		}, 300);
		
		// Loads the next video at once, so isPreloaded turns true again on its success.
		preload();
	}
	@Override
	public void onRewardedVideoCompleted(Set<String> adUnitIds,
			MoPubReward reward) {
		if(isDebug)
		{
			Log.i(this.getClass().getName(), "JavaLog onRewardedVideoCompleted.");
			Log.i(this.getClass().getName(), "JavaLog Reward name : " + reward.getLabel());
			Log.i(this.getClass().getName(), "JavaLog Reward amount : " + reward.getAmount());
		}
		// Held until the close callback, which reports it and then clears it.
		isSkipped = false;
		this.reward = reward;
	}
}
