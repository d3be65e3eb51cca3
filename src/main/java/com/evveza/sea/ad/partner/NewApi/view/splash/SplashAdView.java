/*
 * Splash view for mixed-type ads that adds nothing of its own: the constructor passes the context,
 * splash data and listener straight to SplashMixView.
 */
package com.evveza.sea.ad.partner.NewApi.view.splash;

import android.content.Context;

import com.evveza.sea.ad.base.response.splash.SplashAdData;
import com.evveza.sea.ad.base.view.splash.SplashListener;

import com.evveza.sea.ad.partner.base.views.splash.SplashMixView;

/**
 * 开屏(混合类型)
 */
public class SplashAdView extends SplashMixView<SplashAdData> {

    public SplashAdView(Context context, SplashAdData splashAd, SplashListener splashLoadListener) {
        super(context, splashAd, splashLoadListener);

    }
}
