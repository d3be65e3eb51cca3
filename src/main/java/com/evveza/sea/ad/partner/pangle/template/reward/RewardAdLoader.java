/*
 * Loads a rewarded ad from the SDK for the placement id in the request's config and reports the
 * outcome to the given listener from the SDK's asynchronous callbacks. On success it wraps the ad
 * in a PangleRewardAd and reports it as loaded and then cached; on failure it reports a load error
 * and then a failure.
 */
package com.evveza.sea.ad.partner.pangle.template.reward;

import android.content.Context;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.reward.RewardAdLoadListener;

public class RewardAdLoader {
    public void loadAd(final Context context, final AdRequest2 request, RewardAdLoadListener listener) {
        final RewardAdLoadListener rewardAdEventListener = listener;
        PAGRewardedAd.loadAd(request.adConfig.config.placementId, new PAGRewardedRequest(), new PAGRewardedAdLoadListener() {

            @Override
            public void onAdLoaded(PAGRewardedAd rewardedAd) {
                PangleRewardAd bidAd = new PangleRewardAd(rewardedAd, request);
                bidAd.setIndex(request.index);
                bidAd.setChannelType(4);
                // Ecpm and bid price are fixed at zero and the extra info is empty, so no bid
                // value is taken from the SDK.
                bidAd.setEcpm(0);
                bidAd.setBidPrice(0);
                bidAd.setChannelName("pangle");
                bidAd.setExtraInfo("");
                rewardAdEventListener.onAdLoaded(bidAd);
                rewardAdEventListener.onAdCached(bidAd);
            }

            @Override
            public void onError(int code, String message) {
                rewardAdEventListener.onAdLoadError(code, message, request);
                rewardAdEventListener.onAdFailed(code, message, request);
            }
        });
    }
}
