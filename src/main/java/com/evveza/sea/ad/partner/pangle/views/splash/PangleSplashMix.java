package com.evveza.sea.ad.partner.pangle.views.splash;

import android.content.Context;

import com.evveza.sea.ad.base.view.splash.YYSplashADListener;
import com.evveza.sea.ad.partner.base.views.splash.SplashMixView;

/**
 * Adds nothing to SplashMixView; it only fixes the response type to SplashAdResponse.
 */
public class PangleSplashMix extends SplashMixView<com.evveza.sea.ad.base.response.splash.SplashAdResponse> {
    public PangleSplashMix(Context context,
                  com.evveza.sea.ad.base.response.splash.SplashAdResponse adData, YYSplashADListener listener) {
        super(context,adData,listener);
    }
}
