/*
 * Splash-ad event callbacks: the shared ad events combined with the core view listener, adding
 * nothing.
 */
package com.evveza.sea.ad.base.response.splash;

import com.evveza.sea.ad.base.response.base.AdEventListener;

public interface SplashAdListener extends AdEventListener, core.AdCoreViewListener {

}
