package com.evveza.sea.ad.partner.NewApi.view.splash;

import android.content.Context;

import com.evveza.sea.ad.base.response.splash.SplashAd;
import com.evveza.sea.ad.base.view.splash.SplashReadyListener;
import com.evveza.sea.ad.partner.base.views.splash.SplashMixView;

/**
 * 开屏(混合类型)
 */
public class SplashAdView extends SplashMixView<SplashAd> {

    /**
     * Adds nothing to SplashMixView. All three arguments pass through unchanged.
     */
    public SplashAdView(Context context, SplashAd splashAd, SplashReadyListener splashLoadListener) {
        super(context, splashAd, splashLoadListener);

    }
}
