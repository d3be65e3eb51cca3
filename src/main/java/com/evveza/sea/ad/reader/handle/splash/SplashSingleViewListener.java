/*
 * Handles render-type ads bound by SplashHandler.bindSingleAdView. Show, error, hide and close go
 * to the handler's adConfig while it is non-null, and other events go to AdListenerDispatcher.
 */
package com.evveza.sea.ad.reader.handle.splash;

import com.evveza.sea.ad.base.response.base.AdListener;
import com.evveza.sea.ad.base.response.base.AdListenerDispatcher;

import adcore.AdResponse;

class SplashSingleViewListener implements AdListener {

    final SplashHandler owner;

    SplashSingleViewListener(SplashHandler owner) {
        this.owner = owner;
    }
    @Override
    public void onAdShow(ad.core.AdInfo ad) {
        if (owner.adConfig == null) {
            return;
        }
        owner.adConfig.onAdShow(ad);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        if (owner.adConfig == null) {
            return;
        }
        owner.adConfig.onError(errorCode, errorMsg);
    }

    @Override
    public void onAdHide(ad.core.AdInfo ad) {
        if (owner.adConfig == null) {
            return;
        }
        owner.adConfig.onAdHide();
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClose(ad.core.AdInfo ad) {
        // The ad is destroyed before the adConfig check, so it is released even after
        // SplashHandler.destroy has cleared adConfig.
        ad.destroy();
        if (owner.adConfig == null) {
            return;
        }
        owner.adConfig.onAdClose();
        ad.destroy();
    }

    @Override
    public void onAdSkip() {

    }

    @Override
    public void onAdEvent(ad.core.AdInfo ad) {
        // Events are dispatched with this listener as the target, whether or not adConfig is still
        // set.
        AdListenerDispatcher.dispatch(this, ad);
    }

    @Override
    public void onStartDownload() {

    }
}
