/*
 * Contract for a self-rendering splash ad: attach a container and listener, show the splash view,
 * then start the next activity.
 */
package com.evveza.sea.ad.base.response.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.evveza.sea.ad.base.response.base.render.RenderAd;

public interface ISplashAd extends RenderAd {
    void attach(ViewGroup container,
                    SplashAdListener listener);
    void showSplash(Context ctx, com.evveza.sea.ad.base.view.splash.SplashShowListener launchStatus);
    void launchIntent(Intent intent, Activity ctx);
}
