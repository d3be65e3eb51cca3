package com.evveza.sea.ad.base.response.splash;

/**
 * A loaded splash ad as the splash handler and view factories name it; every {@link SplashAd} is one.
 */
public interface SplashAdResponse extends ISplashAd, SplashAdData {
    @Override
    default int getLayout() {
        return ISplashAd.super.getLayout();
    }
}
