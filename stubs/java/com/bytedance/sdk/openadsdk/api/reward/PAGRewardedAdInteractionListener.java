// Stand-in for Pangle's PAGRewardedAdInteractionListener (com.bytedance.sdk.openadsdk.api.reward, Pangle SDK).
package com.bytedance.sdk.openadsdk.api.reward;

public interface PAGRewardedAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();

    void onUserEarnedReward(PAGRewardItem rewardItem);

    void onUserEarnedRewardFail(int code, String message);
}
