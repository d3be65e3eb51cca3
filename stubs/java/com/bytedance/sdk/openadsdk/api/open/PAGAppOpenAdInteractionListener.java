// Stand-in for Pangle's PAGAppOpenAdInteractionListener (com.bytedance.sdk.openadsdk.api.open, Pangle SDK).
package com.bytedance.sdk.openadsdk.api.open;

public interface PAGAppOpenAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
