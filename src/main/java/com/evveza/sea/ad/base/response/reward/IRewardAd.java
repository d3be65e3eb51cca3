/*
 * Contract for a rewarded ad: attach an activity and listener, then load.
 */
package com.evveza.sea.ad.base.response.reward;

import android.app.Activity;

import adcore.BaseAd;

public interface IRewardAd extends BaseAd {
    void attach(Activity activity, RewardAdListener listener);

    void load();
}
