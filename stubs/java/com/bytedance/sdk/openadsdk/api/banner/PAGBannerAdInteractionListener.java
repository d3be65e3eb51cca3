// Stand-in for Pangle's PAGBannerAdInteractionListener (com.bytedance.sdk.openadsdk.api.banner, Pangle SDK).
package com.bytedance.sdk.openadsdk.api.banner;

public interface PAGBannerAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
