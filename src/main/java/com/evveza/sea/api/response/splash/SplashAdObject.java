package com.evveza.sea.api.response.splash;

/**
 * An own-API ad object that is a splash ad (its image scale defaults differently).
 */
public interface SplashAdObject extends SplashAd {
}
