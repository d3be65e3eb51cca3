/*
 * Forwards each event of a bound floating ad to PersonalFloatingHandle's listener without null
 * checks, so adConfig must still be set when events arrive. Load and download-start events are
 * ignored, and other events go through AdListenerDispatcher.
 */
package com.evveza.sea.ad.reader.handle.floating;

import core.AdObject;

import com.evveza.sea.ad.base.response.base.AdListener;
import com.evveza.sea.ad.base.response.base.AdListenerDispatcher;

class PersonalFloatingListener implements AdListener {
    final PersonalFloatingHandle outer;

    PersonalFloatingListener(PersonalFloatingHandle handle) {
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
        outer.adConfig.onAdShow(ad);
    }

    @Override
    public void onError(int code, String msg) {
        outer.adConfig.onError(code, msg);
    }

    @Override
    public void onAdHide(ad.core.AdInfo ad) {
        outer.adConfig.onAdHide();
    }

    @Override
    public void onAdClose(ad.core.AdInfo ad) {
        outer.adConfig.onAdClose();
    }

    @Override
    public void onAdEvent(ad.core.AdInfo ad) {
        AdListenerDispatcher.dispatch(this, ad);
    }
}
