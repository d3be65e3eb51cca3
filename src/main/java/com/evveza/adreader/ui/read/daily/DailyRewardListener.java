/*
 * Callbacks for a reward sheet's dismissal and for an earned reward.
 */
package com.evveza.adreader.ui.read.daily;

public interface DailyRewardListener {
    void onDismiss();

    void onReward();
}
