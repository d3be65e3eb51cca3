// Stand-in for Pangle's PAGInterstitialAdLoadListener (com.bytedance.sdk.openadsdk.api.interstitial, Pangle SDK).
package com.bytedance.sdk.openadsdk.api.interstitial;

public interface PAGInterstitialAdLoadListener {
    void onAdLoaded(PAGInterstitialAd ad);

    void onError(int code, String message);
}
