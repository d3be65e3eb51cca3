package com.evveza.sea.ad.base.view.single;

/**
 * Receives the single-ad view a view factory made for an ad, once the view is built.
 */
public interface SingleAdListener extends com.evveza.sea.ad.base.view.base.AdViewMarker {
    default void onAdViewCreated(SingleAdView<?> view) {
    }
}
