package com.evveza.sea.ad.base.view.splash;

/** The {@link SplashListener} under the name some partners' views use. */
public interface SplashViewListener extends SplashListener {
}
