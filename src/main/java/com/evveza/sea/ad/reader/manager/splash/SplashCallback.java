package com.evveza.sea.ad.reader.manager.splash;

import com.evveza.sea.ad.base.response.splash.SplashAd;

/**
 * Hears from the splash ad pool that a splash ad is ready to show.
 */
@FunctionalInterface
public interface SplashCallback {
    void onSplashReady(SplashAd ad);
}
