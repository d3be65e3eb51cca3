package com.evveza.sea.api.response.splash;

/**
 * A splash-ad response: {@link BaseSplashAd} under the name the api splash response extends.
 */
public class BaseSplashResponse extends BaseSplashAd {
}
