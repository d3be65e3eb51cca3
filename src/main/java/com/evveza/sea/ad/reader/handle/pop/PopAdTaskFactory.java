package com.evveza.sea.ad.reader.handle.pop;

import com.evveza.sea.ad.base.handle.AdTask;

/**
 * Builds the task of a pop-up ad preload: place 42, one retry, 3 seconds timeout, no bidding
 * (the immediate request builds its own task with three retries and bidding).
 */
public final class PopAdTaskFactory {
    static final int POP_AD_TYPE = 42;

    private PopAdTaskFactory() {
    }

    public static AdTask create() {
        return new AdTask.Builder()
                .setAdType(POP_AD_TYPE)
                .setRetry(POP_AD_TYPE)
                .setTimeout(3000)
                .setRetryTimes(1)
                .build();
    }
}
