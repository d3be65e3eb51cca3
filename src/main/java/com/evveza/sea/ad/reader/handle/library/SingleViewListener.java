/*
 * Receives callbacks for the single view bound by SingleViewHandle and forwards show, error,
 * exposure and hide events to that handler's adConfig. Loaded, start-download and close are left
 * as no-ops.
 */
package com.evveza.sea.ad.reader.handle.library;

import com.evveza.sea.ad.base.response.base.AdInteractionListener;
import com.evveza.sea.ad.base.response.base.AdListenerDispatcher;

class SingleViewListener implements AdInteractionListener {
    final SingleViewHandle outer;
    /**
     * Read only when exposure is reported.
     */
    final com.evveza.sea.ad.base.view.single.SingleAdView view;
    SingleViewListener(SingleViewHandle _this, com.evveza.sea.ad.base.view.single.SingleAdView view) {
        this.outer = _this;
        this.view = view;
    }

    @Override
    public void onAdShow(adcore.AdResponse info) {
        outer.adConfig.onAdShow(info);
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onStartDownload() {

    }

    @Override
    public void onAdEvent(adcore.AdResponse info) {
        // Hands this listener and the event to AdListenerDispatcher instead of acting on it here.
        AdListenerDispatcher.dispatch(this, info);
    }

    @Override
    public void onError(int code, String message) {
        outer.adConfig.onError(code, message);
    }

    @Override
    public void onAdExposed(adcore.AdResponse info) {
        // Exposure is reported for the stored view, not for the response passed in.
        outer.adConfig.onAdExposed(view);
    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void onAdHide(adcore.AdResponse info) {
        outer.adConfig.onAdHide();
    }
}
