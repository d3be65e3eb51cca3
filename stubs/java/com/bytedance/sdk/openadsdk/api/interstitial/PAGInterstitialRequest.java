// Stand-in for Pangle's PAGInterstitialRequest (com.bytedance.sdk.openadsdk.api.interstitial, Pangle SDK).
package com.bytedance.sdk.openadsdk.api.interstitial;

public class PAGInterstitialRequest {
}
