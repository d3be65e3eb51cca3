// Stand-in helper, no Google Mobile Ads class: what the full-screen ad stand-ins (AppOpenAd,
// InterstitialAd, RewardedAd, RewardedInterstitialAd) share. A shown ad reports shown and
// impression and stays on screen until the person closes it, which dismisses it (after earning the
// reward first, for a rewarded ad watched through).
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

import standin.FullScreenAds;

public abstract class FullScreenStandInAd {

    /** The reward of a rewarded ad watched through: one coin. */
    private static final RewardItem COIN = new RewardItem() {
        @Override
        public int getAmount() {
            return 1;
        }

        @Override
        public String getType() {
            return "coins";
        }
    };

    private FullScreenContentCallback callback;

    public ResponseInfo getResponseInfo() {
        return null;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }

    /** Puts the ad on screen as one of its kind; rewardListener is null for an ad without reward. */
    protected void showAs(Class<?> kind, OnUserEarnedRewardListener rewardListener) {
        FullScreenAds.show(kind, watchedThrough -> {
            if (watchedThrough && rewardListener != null) {
                rewardListener.onUserEarnedReward(COIN);
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
    }
}
