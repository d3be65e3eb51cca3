/*
 * Contract for a splash ad: check for absent or blocked content, show it into a container, and
 * tear it down.
 */
package com.evveza.sea.api.response.splash;

import android.view.ViewGroup;

import com.evveza.sea.api.response.basics.base.AdObject;

public interface SplashAd extends AdObject {

    boolean isMissingOrBlocked();

    void show(ViewGroup container, SplashAdListener listener);

    void destroy();
}
