/*
 * Reward-ad event callbacks: the shared ad events plus reward granted and reward failure.
 */
package com.evveza.sea.ad.base.response.reward;

import com.evveza.sea.ad.base.response.base.AdEventListener;

public interface RewardAdListener extends AdEventListener, core.AdCoreViewListener {
    void onRewardError(int eventCode, String reason);
    void onReward();
}
