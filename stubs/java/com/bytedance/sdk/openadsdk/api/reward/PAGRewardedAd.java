// Stand-in for Pangle's PAGRewardedAd (com.bytedance.sdk.openadsdk.api.reward, Pangle SDK): every load fills;
// a shown ad reports onAdShowed and stays on screen until the person closes it (finishShowing: after watching it through, the reward is earned first), then
// onAdDismissed.
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;

import standin.FullScreenAds;

public abstract class PAGRewardedAd {
    private PAGRewardedAdInteractionListener listener;

    /** Fills every request: the listener hears the loaded ad on the main thread. */
    public static void loadAd(String placementId, PAGRewardedRequest request, PAGRewardedAdLoadListener listener) {
        if (listener != null) {
            FullScreenAds.fill(listener::onAdLoaded, new PAGRewardedAd() {
            });
        }
    }

    /**
     * The person closes the ad on screen (if any): after watching it through, the listener hears the
     * earned reward first; then the ad is dismissed. Returns whether an ad was showing.
     */
    public static boolean finishShowing(boolean watchedThrough) {
        return FullScreenAds.close(PAGRewardedAd.class, watchedThrough);
    }

    public void setAdInteractionListener(PAGRewardedAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        PAGRewardedAdInteractionListener shownTo = listener;
        FullScreenAds.show(PAGRewardedAd.class, watchedThrough -> {
            if (shownTo != null) {
                if (watchedThrough) {
                    shownTo.onUserEarnedReward(new PAGRewardItem(1, "coins"));
                }
                shownTo.onAdDismissed();
            }
        });
        if (shownTo != null) {
            shownTo.onAdShowed();
        }
    }
}
