package com.evveza.sea.ad.base.response.reward;

import ad.core.AdListener;

/**
 * Load callback that receives the ready rewarded ad as an IRewardAd.
 */
public interface RewardAdLoadListener extends AdListener {
    void onRewardAdLoaded(IRewardAd ad);

    /** The rewarded ad is loaded and cached: passed on to onRewardAdLoaded. */
    default void onAdCached(IRewardAd ad) {
        onRewardAdLoaded(ad);
    }

    /** Same as {@link #onAdCached(IRewardAd)}. */
    default void onAdReady(IRewardAd ad) {
        onRewardAdLoaded(ad);
    }

    /** Same as {@link #onAdCached(IRewardAd)}. */
    default void onLoaded(IRewardAd ad) {
        onRewardAdLoaded(ad);
    }

    /** The rewarded ad is ready, reported just before onLoaded (the stats); nothing by default. */
    default void onReady(IRewardAd ad) {
    }
}
