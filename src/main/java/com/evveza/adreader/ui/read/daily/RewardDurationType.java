/*
 * Source-only int constants that tell BaseRewardSheet.getRewardDuration whether a reward is fixed
 * or counted in remaining minutes.
 */
package com.evveza.adreader.ui.read.daily;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RewardDurationType {
    /**
     * 固定时长
     */
    int TYPE_FIXED = 1;

    /**
     * 按剩余分钟计算
     */
    int TYPE_MINUTES = 2;
}
