package com.evveza.sea.ad.base.view.splash;

/**
 * Receives the splash view a splash ad built for showing.
 */
public interface SplashShowListener {
    void onSplashView(SplashView splashView);
}
