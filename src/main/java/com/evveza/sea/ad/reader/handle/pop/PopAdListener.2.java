package com.evveza.sea.ad.reader.handle.pop;

import com.evveza.sea.ad.base.response.base.AdListenerDispatcher;
import com.evveza.sea.ad.base.response.insert.InsertCallback;

import adcore.AdItem;

/**
 * Only forwards clicks. Unlike ExitPopAdListener, it does not count exposures or tear anything
 * down on close.
 */
class PopAdListener implements InsertCallback {
    final PopAdHandler handler;

    PopAdListener(PopAdHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAdReady(AdItem adItem) {

    }

    @Override
    public void onAdFailed(int code, String msg) {

    }

    @Override
    public void onAdExposed(AdItem adItem) {
    }

    @Override
    public void onAdClick(AdItem adItem) {
        AdListenerDispatcher.dispatchClick(this, adItem);
    }

    @Override
    public void onAdClose(AdItem adItem) {
    }

    @Override
    public void onAdSkip() {

    }

    @Override
    public void onStartDownload() {

    }

    @Override
    public void onAdEmpty() {

    }
}
