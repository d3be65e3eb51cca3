/*
 * Static hook that RewardAd.load calls with each ad; prepare has an empty body.
 */
package com.evveza.sea.ad.base.response.reward;

public final class RewardAdHelper {
    public static void prepare(IRewardAd ad) {
    }
}
