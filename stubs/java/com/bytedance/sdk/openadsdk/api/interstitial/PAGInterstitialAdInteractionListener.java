// Stand-in for Pangle's PAGInterstitialAdInteractionListener (com.bytedance.sdk.openadsdk.api.interstitial, Pangle SDK).
package com.bytedance.sdk.openadsdk.api.interstitial;

public interface PAGInterstitialAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
