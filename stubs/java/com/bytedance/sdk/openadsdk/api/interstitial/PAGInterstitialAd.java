// Stand-in for Pangle's PAGInterstitialAd (com.bytedance.sdk.openadsdk.api.interstitial, Pangle SDK): every load fills;
// a shown ad reports onAdShowed and stays on screen until the person closes it (finishShowing), then
// onAdDismissed.
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;

import standin.FullScreenAds;

public abstract class PAGInterstitialAd {
    private PAGInterstitialAdInteractionListener listener;

    /** Fills every request: the listener hears the loaded ad on the main thread. */
    public static void loadAd(String placementId, PAGInterstitialRequest request, PAGInterstitialAdLoadListener listener) {
        if (listener != null) {
            FullScreenAds.fill(listener::onAdLoaded, new PAGInterstitialAd() {
            });
        }
    }

    /** The person closes the ad on screen (if any): it is dismissed. Returns whether an ad was showing. */
    public static boolean finishShowing() {
        return FullScreenAds.close(PAGInterstitialAd.class, false);
    }

    public void setAdInteractionListener(PAGInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        PAGInterstitialAdInteractionListener shownTo = listener;
        FullScreenAds.show(PAGInterstitialAd.class, watchedThrough -> {
            if (shownTo != null) {
                shownTo.onAdDismissed();
            }
        });
        if (shownTo != null) {
            shownTo.onAdShowed();
        }
    }
}
