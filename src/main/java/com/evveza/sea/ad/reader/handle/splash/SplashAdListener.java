/*
 * Passes callbacks for a splash ad attached in SplashHandler.onSplashLoaded on to the handler's
 * adConfig. Each callback is ignored once adConfig is null, as it is after SplashHandler.destroy.
 * On close it also destroys the ad, which SplashNoDestroyListener does not do.
 */
package com.evveza.sea.ad.reader.handle.splash;

import com.evveza.sea.ad.base.response.base.AdListenerDispatcher;

import adcore.AdResponse;

class SplashAdListener implements com.evveza.sea.ad.base.response.splash.SplashAdListener {

    final SplashHandler owner;

    SplashAdListener(SplashHandler owner) {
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
        owner.adConfig.onAdClose();
        // destroy runs after adConfig.onAdClose. It is skipped when adConfig is already null,
        // because the early return comes first.
        ad.destroy();
    }

    @Override
    public void onAdSkip() {

    }

    @Override
    public void onAdEvent(ad.core.AdInfo ad) {
        AdListenerDispatcher.dispatch(this, ad);
    }

    @Override
    public void onStartDownload() {

    }
}
