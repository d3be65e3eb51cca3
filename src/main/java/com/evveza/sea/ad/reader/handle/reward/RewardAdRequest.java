package com.evveza.sea.ad.reader.handle.reward;

/**
 * {@link RewardAdHandler} under the name the reading screen's reward shortcuts use.
 */
public class RewardAdRequest extends RewardAdHandler {
    public RewardAdRequest(int adType, int position, int count, String tag) {
        super(adType, position, count, tag);
    }

    public RewardAdRequest(int adType, int position, int count, String tag, int scene) {
        super(adType, position, count, tag, scene);
    }
}
