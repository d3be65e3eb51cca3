package com.evveza.sea.ad.reader.handle.reward;

/**
 * {@link RewardAdHandler} under the name the web bridge, the reward pop and the local ads use.
 */
public class RewardAdHandle extends RewardAdHandler {
    public RewardAdHandle(int adType, int position, int count, String tag) {
        super(adType, position, count, tag);
    }

    public RewardAdHandle(int adType, int position, int count, String tag, int scene) {
        super(adType, position, count, tag, scene);
    }
}
