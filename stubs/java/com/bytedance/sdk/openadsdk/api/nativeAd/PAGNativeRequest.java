// Stand-in for Pangle's PAGNativeRequest (com.bytedance.sdk.openadsdk.api.nativeAd, Pangle SDK).
package com.bytedance.sdk.openadsdk.api.nativeAd;

public class PAGNativeRequest {
}
