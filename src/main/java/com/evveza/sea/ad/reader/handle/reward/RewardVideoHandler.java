package com.evveza.sea.ad.reader.handle.reward;

/**
 * {@link RewardAdHandler} under the name the listen-paying view use.
 */
public class RewardVideoHandler extends RewardAdHandler {
    public RewardVideoHandler(int adType, int position, int count, String tag) {
        super(adType, position, count, tag);
    }

    public RewardVideoHandler(int adType, int position, int count, String tag, int scene) {
        super(adType, position, count, tag, scene);
    }
}
