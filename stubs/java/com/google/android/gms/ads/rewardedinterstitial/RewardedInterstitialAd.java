// Stand-in for Google Mobile Ads' RewardedInterstitialAd (com.google.android.gms:play-services-ads):
// every load fills; a shown ad reports shown and impression, and stays on screen until the person
// closes it (finishShowing: after watching it through, the reward is earned first, as the real ad does).
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;

public abstract class RewardedInterstitialAd {

    /** The ad on screen, or null. */
    private static volatile RewardedInterstitialAd showing;

    /** Fills every request: the callback hears the loaded ad on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback loadCallback) {
        if (loadCallback == null) {
            return;
        }
        RewardedInterstitialAd ad = new Filled();
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(ad));
    }

    /**
     * The person closes the ad on screen (if any): after watching it through, the reward listener
     * hears the earned reward first; then the ad is dismissed. Returns whether an ad was showing.
     */
    public static boolean finishShowing(boolean watchedThrough) {
        RewardedInterstitialAd ad = showing;
        showing = null;
        if (!(ad instanceof Filled)) {
            return false;
        }
        ((Filled) ad).close(watchedThrough);
        return true;
    }

    /** A filled ad: one coin per view. */
    private static final class Filled extends RewardedInterstitialAd {
        private FullScreenContentCallback callback;
        private OnUserEarnedRewardListener rewardListener;

        @Override
        public ResponseInfo getResponseInfo() {
            return null;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void setOnPaidEventListener(OnPaidEventListener listener) {
        }

        @Override
        public void show(Activity activity, OnUserEarnedRewardListener listener) {
            rewardListener = listener;
            showing = this;
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
        }

        void close(boolean watchedThrough) {
            if (watchedThrough && rewardListener != null) {
                rewardListener.onUserEarnedReward(new RewardItem() {
                    @Override
                    public int getAmount() {
                        return 1;
                    }

                    @Override
                    public String getType() {
                        return "coins";
                    }
                });
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        }
    }

    public abstract ResponseInfo getResponseInfo();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void setOnPaidEventListener(OnPaidEventListener listener);

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}
