package com.evveza.sea.ad.base.view.splash;

import android.view.ViewGroup;

import com.evveza.sea.ad.base.response.splash.SplashAdListener;

/**
 * A splash ad ready to be placed: the handler gives it the container, then starts it with the
 * listener that receives the ad's events.
 */
public interface SplashView {
    /** The view group the splash ad is shown in. */
    void setContainer(ViewGroup container);

    /**
     * Binds the listener and shows the ad in the container set before.
     *
     * @param showNow true to mark the ad's view as shown right away
     */
    void initView(boolean showNow, SplashAdListener listener);
}
