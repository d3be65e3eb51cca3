package com.evveza.adreader.activity;

import com.evveza.adreader.ui.read.daily.DailyRewardListener;

/**
 * Reward of the reader's floating daily-reward sheet: once the video was watched, the reading page
 * ads are removed for the ad-free period.
 */
class FloatAdRewardListener implements DailyRewardListener {
    final ReadActivity activity;

    FloatAdRewardListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onReward() {
        if (activity != null && !activity.isFinishing()) {
            activity.removeReadPageAd();
        }
    }
}
