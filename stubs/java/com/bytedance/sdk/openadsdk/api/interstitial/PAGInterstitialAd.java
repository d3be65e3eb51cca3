// Stand-in for Pangle's PAGInterstitialAd (com.bytedance.sdk.openadsdk.api.interstitial, Pangle SDK): every load fills;
// a shown ad reports onAdShowed and stays on screen until the person closes it (finishShowing), then
// onAdDismissed.
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class PAGInterstitialAd {

    /** The ad on screen, or null. */
    private static volatile PAGInterstitialAd showing;

    /** Fills every request: the listener hears the loaded ad on the main thread. */
    public static void loadAd(String placementId, PAGInterstitialRequest request, PAGInterstitialAdLoadListener listener) {
        if (listener == null) {
            return;
        }
        PAGInterstitialAd ad = new Filled();
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(ad));
    }

    /** The person closes the ad on screen (if any): it is dismissed. Returns whether an ad was showing. */
    public static boolean finishShowing() {
        PAGInterstitialAd ad = showing;
        showing = null;
        if (!(ad instanceof Filled)) {
            return false;
        }
        ((Filled) ad).close();
        return true;
    }

    /** A filled ad. */
    private static final class Filled extends PAGInterstitialAd {
        private PAGInterstitialAdInteractionListener listener;

        @Override
        public void setAdInteractionListener(PAGInterstitialAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void show(Activity activity) {
            showing = this;
            if (listener != null) {
                listener.onAdShowed();
            }
        }

        void close() {
            if (listener != null) {
                listener.onAdDismissed();
            }
        }
    }

    public abstract void setAdInteractionListener(PAGInterstitialAdInteractionListener listener);

    public abstract void show(Activity activity);
}
