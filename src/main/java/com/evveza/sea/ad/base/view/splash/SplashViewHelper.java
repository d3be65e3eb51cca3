package com.evveza.sea.ad.base.view.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.evveza.sea.ad.base.response.splash.SplashAd;
import com.evveza.sea.ad.base.response.splash.SplashAdListener;

/**
 * Builds the {@link SplashView} of a splash ad and hands it to the caller's listener. The view
 * attaches the ad to the container it is given; the ad's partner then shows it there.
 */
public class SplashViewHelper {

    public void headerImage(Context context, SplashAd<?> ad, SplashShowListener listener) {
        if (ad == null || listener == null) {
            return;
        }
        listener.onSplashView(new AdSplashView(ad));
    }

    /** The splash view of one splash ad. */
    static class AdSplashView implements SplashView {
        private final SplashAd<?> ad;
        private ViewGroup container;

        AdSplashView(SplashAd<?> ad) {
            this.ad = ad;
        }

        @Override
        public void setContainer(ViewGroup container) {
            this.container = container;
        }

        @Override
        public void initView(boolean showNow, SplashAdListener listener) {
            ad.attach(container, listener);
            if (showNow && container != null) {
                ad.onViewShown(container);
            }
        }
    }
}
