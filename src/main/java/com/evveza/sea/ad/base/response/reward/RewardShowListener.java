package com.evveza.sea.ad.base.response.reward;

/**
 * What a reward handler attaches to a {@link RewardAd}: the reward events plus the shared ad
 * events, which the ad passes on under their {@link com.evveza.sea.ad.base.response.base.AdCallback}
 * names (click to onAdEvent, exposure to onAdShow, close to onAdClose, failure to onError).
 */
public interface RewardShowListener extends RewardAdListener {
}
