// Stand-in for Pangle's PAGRewardedAdLoadListener (com.bytedance.sdk.openadsdk.api.reward, Pangle SDK).
package com.bytedance.sdk.openadsdk.api.reward;

public interface PAGRewardedAdLoadListener {
    void onAdLoaded(PAGRewardedAd ad);

    void onError(int code, String message);
}
