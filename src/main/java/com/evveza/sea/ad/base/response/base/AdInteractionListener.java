package com.evveza.sea.ad.base.response.base;

import ad.core.AdInfo;

/**
 * The listener of a shown ad under another name; see {@link AdCallback}. It is also an
 * {@link AdListener}, so a single-ad view can bind it. The events that name the ad response
 * pass to the {@link AdCallback} events naming the ad; exposure is its show, then its exposure.
 */
public interface AdInteractionListener extends AdListener {

    default void onAdShow(adcore.AdResponse ad) {
        onAdShow((AdInfo) ad);
    }

    default void onAdEvent(adcore.AdResponse ad) {
        onAdEvent((AdInfo) ad);
    }

    default void onAdExposed(adcore.AdResponse ad) {
    }

    /** The ad object's click, exposure and close reach the forms above that name the ad response. */
    @Override
    default void onClick(AdInfo ad) {
        onAdEvent((adcore.AdResponse) ad);
    }

    @Override
    default void onExpose(AdInfo ad) {
        onAdShow((adcore.AdResponse) ad);
        onAdExposed((adcore.AdResponse) ad);
    }

    @Override
    default void onClose() {
        onAdClose();
    }

    default void onAdHide(adcore.AdResponse ad) {
        onAdHide((AdInfo) ad);
    }

    /** The ad was closed; it does not say which ad. */
    default void onAdClose() {
    }
}
