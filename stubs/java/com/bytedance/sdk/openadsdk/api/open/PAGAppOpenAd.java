// Stand-in for Pangle's PAGAppOpenAd (com.bytedance.sdk.openadsdk.api.open, Pangle SDK): every load fills;
// a shown ad reports onAdShowed and stays on screen until the person closes it (finishShowing), then
// onAdDismissed.
package com.bytedance.sdk.openadsdk.api.open;

import android.app.Activity;

import standin.FullScreenAds;

public abstract class PAGAppOpenAd {
    private PAGAppOpenAdInteractionListener listener;

    /** Fills every request: the listener hears the loaded ad on the main thread. */
    public static void loadAd(String placementId, PAGAppOpenRequest request, PAGAppOpenAdLoadListener listener) {
        if (listener != null) {
            FullScreenAds.fill(listener::onAdLoaded, new PAGAppOpenAd() {
            });
        }
    }

    /** The person closes the ad on screen (if any): it is dismissed. Returns whether an ad was showing. */
    public static boolean finishShowing() {
        return FullScreenAds.close(PAGAppOpenAd.class, false);
    }

    public void setAdInteractionListener(PAGAppOpenAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        PAGAppOpenAdInteractionListener shownTo = listener;
        FullScreenAds.show(PAGAppOpenAd.class, watchedThrough -> {
            if (shownTo != null) {
                shownTo.onAdDismissed();
            }
        });
        if (shownTo != null) {
            shownTo.onAdShowed();
        }
    }
}
