/*
 * Pangle variant of the mixed splash view. It passes the context, SplashAdData and SplashListener
 * straight to SplashMixView and overrides nothing.
 */
package com.evveza.sea.ad.partner.pangle.views.splash;

import android.content.Context;

import com.evveza.sea.ad.base.response.splash.SplashAdData;
import com.evveza.sea.ad.base.view.splash.SplashListener;

import com.evveza.sea.ad.partner.base.views.splash.SplashMixView;

public class PangleSplashMix extends SplashMixView<SplashAdData> {
    public PangleSplashMix(Context context,
                  SplashAdData adData, SplashListener listener) {
        super(context,adData,listener);
    }
}
