package com.evveza.sea.ad.base.view.splash;

/**
 * Receives the splash view a view factory made for a splash ad, once the view is built (the
 * splash counterpart of {@link com.evveza.sea.ad.base.view.single.SingleAdListener}).
 */
public interface SplashListener {
    default void onSplashViewCreated(SplashAdView<?> view) {
    }
}
