package com.evveza.sea.ad.base.view.splash;

public interface SplashViewCallback {
}
