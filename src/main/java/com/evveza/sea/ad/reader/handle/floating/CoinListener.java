/*
 * Relays insert-ad events for FloatCoinHandle to its FloatCoinCallback, skipping each event when
 * no callback is set. On hide it first submits the reward, using the ad's reward id and the
 * handle's placementId, and only then reports the hide. Other events go through
 * AdListenerDispatcher.
 */
package com.evveza.sea.ad.reader.handle.floating;

import core.AdObject;

import com.evveza.sea.ad.base.response.base.AdListenerDispatcher;
import com.evveza.sea.ad.base.response.insert.InsertCallback;

class CoinListener implements InsertCallback {
    final FloatCoinHandle outer;

    CoinListener(FloatCoinHandle handle) {
        outer = handle;
    }

    @Override
    public void onStartDownload() {

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdShow(ad.core.AdInfo ad) {
        if (outer.adConfig != null) {
            outer.adConfig.onAdShow(ad);
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (outer.adConfig != null) {
            outer.adConfig.onError(code, msg);
        }
    }

    @Override
    public void onAdHide(ad.core.AdInfo ad) {
        // Runs even without a callback; placementId is null unless setPlacementId was called
        // first.
        outer.submitReward(ad.getAdInfo().getRewardId(), outer.placementId);
        if (outer.adConfig != null) {
            outer.adConfig.onAdHide();
        }
    }

    @Override
    public void onAdClose(ad.core.AdInfo ad) {
        if (outer.adConfig != null) {
            outer.adConfig.onAdClose();
        }
    }

    @Override
    public void onAdEvent(ad.core.AdInfo ad) {
        AdListenerDispatcher.dispatch(this, ad);
    }
}
