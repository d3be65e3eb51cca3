package com.evveza.sea.ad.base.view.splash;

/** The {@link SplashListener} under the name some partners' views use. */
public interface SplashAdListener extends SplashListener {
}
