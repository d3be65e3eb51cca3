// Stand-in for Pangle's PAGRewardedAd (com.bytedance.sdk.openadsdk.api.reward, Pangle SDK): every load fills;
// a shown ad reports onAdShowed and stays on screen until the person closes it (finishShowing: after
// watching it through, the reward is earned first), then onAdDismissed.
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class PAGRewardedAd {

    /** The ad on screen, or null. */
    private static volatile PAGRewardedAd showing;

    /** Fills every request: the listener hears the loaded ad on the main thread. */
    public static void loadAd(String placementId, PAGRewardedRequest request, PAGRewardedAdLoadListener listener) {
        if (listener == null) {
            return;
        }
        PAGRewardedAd ad = new Filled();
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(ad));
    }

    /**
     * The person closes the ad on screen (if any): after watching it through, the listener hears the
     * earned reward first; then the ad is dismissed. Returns whether an ad was showing.
     */
    public static boolean finishShowing(boolean watchedThrough) {
        PAGRewardedAd ad = showing;
        showing = null;
        if (!(ad instanceof Filled)) {
            return false;
        }
        ((Filled) ad).close(watchedThrough);
        return true;
    }

    /** A filled ad. */
    private static final class Filled extends PAGRewardedAd {
        private PAGRewardedAdInteractionListener listener;

        @Override
        public void setAdInteractionListener(PAGRewardedAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void show(Activity activity) {
            showing = this;
            if (listener != null) {
                listener.onAdShowed();
            }
        }

        void close(boolean watchedThrough) {
            if (listener == null) {
                return;
            }
            if (watchedThrough) {
                listener.onUserEarnedReward(new PAGRewardItem(1, "coins"));
            }
            listener.onAdDismissed();
        }
    }

    public abstract void setAdInteractionListener(PAGRewardedAdInteractionListener listener);

    public abstract void show(Activity activity);
}
