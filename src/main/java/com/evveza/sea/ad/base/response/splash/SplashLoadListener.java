package com.evveza.sea.ad.base.response.splash;

import ad.core.AdListener;

/**
 * Loading and showing are reported as separate callbacks.
 */
public interface SplashLoadListener extends AdListener {
    void onSplashLoaded(ISplashAd ad);
    void onSplashShown(ISplashAd ad);

    /** The splash ad has loaded: passed on to onSplashLoaded. */
    default void onAdReady(ISplashAd ad) {
        onSplashLoaded(ad);
    }

    /** Same as {@link #onAdReady(ISplashAd)}. */
    default void onSplashReady(ISplashAd ad) {
        onSplashLoaded(ad);
    }

    /** A failed splash attempt to record (the stats); passed on to onAdFailed. */
    default void onSplashFailed(int code, String msg, com.evveza.sea.ad.base.request.AdRequest2 request) {
        onAdFailed(code, msg, request);
    }

    /** The splash request ended without an ad; passed on to onAdLoadFailed. */
    default void onSplashLoadFailed(int code, String msg, com.evveza.sea.ad.base.request.AdRequest2 request) {
        onAdLoadFailed(code, msg, request);
    }
}
