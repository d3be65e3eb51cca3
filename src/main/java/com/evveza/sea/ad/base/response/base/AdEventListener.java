package com.evveza.sea.ad.base.response.base;

import ad.core.AdInfo;

/**
 * Events a loaded ad (splash, reward) reports to its listener. Each passes on to the shared
 * {@link AdCallback} name for it (click to onClick, exposure to onExpose, close to onAdClose,
 * failure to onError); video end and play errors do nothing unless overridden.
 */
public interface AdEventListener extends AdCallback {

    default void onAdClicked(AdInfo ad) {
        onClick(ad);
    }

    default void onAdExposed(AdInfo ad) {
        onExpose(ad);
    }

    default void onAdClosed(AdInfo ad) {
        onAdClose(ad);
    }

    default void onAdFailed(int code, String reason) {
        onError(code, reason);
    }

    default void onVideoCompleted() {
    }

    default void onPlayError() {
    }
}
