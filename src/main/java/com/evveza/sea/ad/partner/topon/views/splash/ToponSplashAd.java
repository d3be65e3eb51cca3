/*
 * Splash view for TopOn that adds nothing to SplashMixView; it only passes the context, splash
 * data and listener to the base constructor.
 */
package com.evveza.sea.ad.partner.topon.views.splash;

import android.content.Context;

import com.evveza.sea.ad.base.response.splash.SplashAdData;
import com.evveza.sea.ad.base.view.splash.SplashListener;

import com.evveza.sea.ad.partner.base.views.splash.SplashMixView;

public class ToponSplashAd extends SplashMixView<SplashAdData> {
    public ToponSplashAd(Context context, SplashAdData data, SplashListener adListener) {
        super(context, data, adListener);
    }
}
