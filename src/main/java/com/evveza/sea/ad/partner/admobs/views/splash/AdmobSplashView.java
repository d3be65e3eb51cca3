package com.evveza.sea.ad.partner.admobs.views.splash;

import android.content.Context;

import com.evveza.sea.ad.base.response.splash.SplashResponse;
import com.evveza.sea.ad.base.view.splash.SplashAdListener;
import com.evveza.sea.ad.partner.base.views.splash.SplashMixView;

/**
 * Adds no behavior of its own; everything comes from SplashMixView with a SplashResponse.
 */
public class AdmobSplashView extends SplashMixView<SplashResponse> {

    public AdmobSplashView(Context context, SplashResponse response, SplashAdListener listener) {
        super(context, response, listener);
    }
}
