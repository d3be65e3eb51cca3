// Stand-in for Pangle's PAGRewardedRequest (com.bytedance.sdk.openadsdk.api.reward, Pangle SDK).
package com.bytedance.sdk.openadsdk.api.reward;

public class PAGRewardedRequest {
}
