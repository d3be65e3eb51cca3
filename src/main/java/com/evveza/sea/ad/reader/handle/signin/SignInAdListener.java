/*
 * Relays render callbacks from a sign-in ad view to the owning handler's adConfig. Show, error and
 * hide are passed on, generic events go through AdListenerDispatcher, and the other callbacks do
 * nothing.
 */
package com.evveza.sea.ad.reader.handle.signin;

import com.evveza.sea.ad.base.response.base.AdListener;
import com.evveza.sea.ad.base.response.base.AdListenerDispatcher;

import adcore.AdResponse;

class SignInAdListener implements AdListener {

    final SignInAdHandler owner;

    SignInAdListener(SignInAdHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShow(ad.core.AdInfo ad) {
        // adConfig is read with no null check, so it must still be set whenever the view reports.
        owner.adConfig.onAdShow(ad);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        owner.adConfig.onError(errorCode, errorMsg);
    }

    @Override
    public void onAdHide(ad.core.AdInfo ad) {
        owner.adConfig.onAdHide();
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClose(ad.core.AdInfo ad) {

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
