package com.evveza.sea.ad.base.response.splash;

import ad.core.AdListener;

/**
 * Loading and showing are reported as separate callbacks.
 */
public interface SplashLoadListener extends AdListener {
    void onSplashLoaded(ISplashAd ad);
    void onSplashShown(ISplashAd ad);
}
