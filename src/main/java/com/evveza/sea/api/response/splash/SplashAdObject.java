package com.evveza.sea.api.response.splash;

public class SplashAdObject {
}
