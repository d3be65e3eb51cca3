/*
 * Declares an AdMob splash view that adds no behaviour of its own. It passes the context, splash
 * response and listener straight to SplashMixView.
 */
package com.evveza.sea.ad.partner.admobs.views.splash;

import android.content.Context;

import com.evveza.sea.ad.base.response.splash.SplashAdData;
import com.evveza.sea.ad.base.view.splash.SplashListener;

import com.evveza.sea.ad.partner.base.views.splash.SplashMixView;

public class AdmobSplashView extends SplashMixView<SplashAdData> {

    public AdmobSplashView(Context context, SplashAdData response, SplashListener listener) {
        super(context, response, listener);
    }
}
