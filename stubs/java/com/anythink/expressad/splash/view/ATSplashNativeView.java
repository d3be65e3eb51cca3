// Stand-in for TopOn's ATSplashNativeView (com.anythink.expressad.splash.view, TopOn/AnyThink SDK): a plain FrameLayout rendered into an ATSplashView.
package com.anythink.expressad.splash.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.expressad.splash.config.SplashAdConfig;

public class ATSplashNativeView extends FrameLayout {
    private final ATSplashView splashView;
    private final SplashAdConfig config;

    public ATSplashNativeView(Context context, ATSplashView splashView, SplashAdConfig config) {
        super(context);
        this.splashView = splashView;
        this.config = config;
    }

    public ATSplashView getSplashView() {
        return splashView;
    }
}
