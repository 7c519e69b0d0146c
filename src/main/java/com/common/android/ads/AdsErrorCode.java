package com.common.android.ads;

/**
 * Why an ad failed, as the listeners receive it. Each SDK error code maps onto the one of the same
 * name.
 */
public enum AdsErrorCode {
    NO_FILL,
    CANCELLED,
    ADAPTER_NOT_FOUND,
    NETWORK_INVALID_STATE,
    NETWORK_NO_FILL,
    NETWORK_TIMEOUT,
    SERVER_ERROR,
    UNSPECIFIED,
    VIDEO_CACHE_ERROR,
    VIDEO_DOWNLOAD_ERROR,
    VIDEO_NOT_AVAILABLE,
    VIDEO_PLAYBACK_ERROR
}
