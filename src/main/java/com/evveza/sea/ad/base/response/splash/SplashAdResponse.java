package com.evveza.sea.ad.base.response.splash;

public interface SplashAdResponse {
}
