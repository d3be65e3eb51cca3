package com.evveza.sea.ad.partner.topon.views.splash;

import android.content.Context;

import com.evveza.sea.ad.base.response.splash.SplashResponse;
import com.evveza.sea.ad.base.view.splash.SplashAdListener;
import com.evveza.sea.ad.partner.base.views.splash.SplashMixView;

/**
 * Adds nothing to SplashMixView; layout and binding all come from the base class.
 */
public class ToponSplashAd extends SplashMixView<SplashResponse> {
    public ToponSplashAd(Context context, SplashResponse data, SplashAdListener adListener) {
        super(context, data, adListener);
    }
}
