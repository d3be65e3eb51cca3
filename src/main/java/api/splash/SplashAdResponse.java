package api.splash;

import com.evveza.sea.api.response.splash.AbstractSplashAd;

/**
 * The splash ad the local partner builds from a loaded item (ApiHttpEngine.loadLocalAds creates it
 * by reflection and binds the native ad). Adds no members: all behaviour comes from AbstractSplashAd.
 */
public class SplashAdResponse extends AbstractSplashAd {
}
