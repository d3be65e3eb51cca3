package com.evveza.sea.ad.base.view.splash;

public abstract class SplashAdView<T> {
}
