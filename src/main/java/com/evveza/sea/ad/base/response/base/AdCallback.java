package com.evveza.sea.ad.base.response.base;

import ad.core.AdInfo;

/**
 * Events of one shown ad (insert, full-screen, native, template). The ad objects call the short
 * names (onClick, onExpose, onSkip, onLoad); listeners implement the onAd... names, and each short
 * name passes to its onAd... name. Every method does nothing by default.
 */
public interface AdCallback {

    // ---- what listeners implement ----

    default void onAdShow(AdInfo ad) {
    }

    default void onAdShow() {
    }

    default void onAdHide(AdInfo ad) {
    }

    default void onAdClose(AdInfo ad) {
    }

    /** A click on the ad. */
    default void onAdEvent(AdInfo ad) {
    }

    default void onAdSkip() {
    }

    default void onAdLoaded() {
    }

    default void onAdResume() {
    }

    default void onAdFail() {
    }

    default void onAttach(AdInfo ad) {
    }

    default void onError(int code, String msg) {
    }

    default void onStartDownload() {
    }

    // ---- what the ad objects call ----

    default void onClick(AdInfo ad) {
        onAdEvent(ad);
    }

    default void onExpose(AdInfo ad) {
        onAdShow(ad);
    }

    default void onSkip() {
        onAdSkip();
    }

    default void onLoad(AdInfo ad) {
        onAdLoaded();
    }

    /** The ad reports that it was hidden; it does not say which ad, so nothing follows here. */
    default void onClose() {
    }
}
