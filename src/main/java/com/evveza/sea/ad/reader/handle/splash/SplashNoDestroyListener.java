/*
 * Relays splash view callbacks from SplashHandler.onSplashViewReady to the handler's adConfig,
 * dropping them once adConfig is null. Its onAdClose only notifies adConfig and leaves the ad
 * alive, unlike SplashAdListener.
 */
package com.evveza.sea.ad.reader.handle.splash;

import com.evveza.sea.ad.base.response.base.AdListenerDispatcher;

import adcore.AdResponse;

class SplashNoDestroyListener implements com.evveza.sea.ad.base.response.splash.SplashAdListener {

    final SplashHandler owner;

    SplashNoDestroyListener(SplashHandler owner) {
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
        if (owner.adConfig == null) {
            return;
        }
        // The AdInfo passed here is not destroyed. SplashHandler.destroy destroys each AdResponse
        // still in its list.
        owner.adConfig.onAdClose();
    }

    @Override
    public void onAdSkip() {

    }

    @Override
    public void onAdEvent(ad.core.AdInfo ad) {
        // Events go to AdListenerDispatcher with this listener as the target.
        AdListenerDispatcher.dispatch(this, ad);
    }

    @Override
    public void onStartDownload() {

    }
}
