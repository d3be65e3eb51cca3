// Stand-in for Pangle's PAGAppOpenAdLoadListener (com.bytedance.sdk.openadsdk.api.open, Pangle SDK).
package com.bytedance.sdk.openadsdk.api.open;

public interface PAGAppOpenAdLoadListener {
    void onAdLoaded(PAGAppOpenAd ad);

    void onError(int code, String message);
}
