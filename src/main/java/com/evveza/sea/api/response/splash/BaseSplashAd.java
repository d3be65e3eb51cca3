package com.evveza.sea.api.response.splash;

import com.evveza.sea.ad.base.response.splash.SplashAdData;

/**
 * Splash-ad data of the own-API and TopOn splash views.
 */
public class BaseSplashAd implements SplashAdData {
}
