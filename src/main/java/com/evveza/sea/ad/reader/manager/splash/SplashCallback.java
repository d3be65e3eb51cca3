package com.evveza.sea.ad.reader.manager.splash;

public class SplashCallback {
}
