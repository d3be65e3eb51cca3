// Stand-in for Pangle's PAGNativeAdInteractionListener (com.bytedance.sdk.openadsdk.api.nativeAd, Pangle SDK).
package com.bytedance.sdk.openadsdk.api.nativeAd;

public interface PAGNativeAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
