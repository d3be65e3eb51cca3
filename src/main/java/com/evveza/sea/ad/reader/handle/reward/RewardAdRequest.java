package com.evveza.sea.ad.reader.handle.reward;

import android.app.Activity;

/**
 * {@link RewardAdHandler} under the name the reading screen's reward shortcuts use. The reader
 * calls {@link #show(Activity)} on these for its places when a book opens, with no listener to
 * hear a reward: it is a pre-request that fetches the place's config (which the reader's
 * "watch a video" entries check, e.g. IgnoreAdDialog's {@code isConfigured(14)}) and puts no ad on
 * screen.
 */
public class RewardAdRequest extends RewardAdHandler {
    public RewardAdRequest(int adType, int position, int count, String tag) {
        super(adType, position, count, tag);
    }

    public RewardAdRequest(int adType, int position, int count, String tag, int scene) {
        super(adType, position, count, tag, scene);
    }

    /** Pre-requests the place (see the class comment); nothing is shown. */
    @Override
    public void show(Activity activity) {
        preload(activity);
    }
}
