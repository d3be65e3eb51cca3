package com.evveza.sea.ad.base.response.reward;

import ad.core.AdListener;

/**
 * Load callback that receives the ready rewarded ad as an IRewardAd.
 */
public interface RewardAdLoadListener extends AdListener {
    void onRewardAdLoaded(IRewardAd ad);
}
