package com.evveza.sea.ad.base.response.splash;

/** A loaded splash ad under the name some partners' views give it: a {@link SplashAdResponse}. */
public interface SplashResponse extends SplashAdResponse {
}
