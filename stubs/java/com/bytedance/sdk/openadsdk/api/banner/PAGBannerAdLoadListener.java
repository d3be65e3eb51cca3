// Stand-in for Pangle's PAGBannerAdLoadListener (com.bytedance.sdk.openadsdk.api.banner, Pangle SDK).
package com.bytedance.sdk.openadsdk.api.banner;

public interface PAGBannerAdLoadListener {
    void onAdLoaded(PAGBannerAd ad);

    void onError(int code, String message);
}
