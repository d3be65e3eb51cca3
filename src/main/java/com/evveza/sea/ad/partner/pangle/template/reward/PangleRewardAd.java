/*
 * Adapts a loaded PAGRewardedAd to the app's RewardAd base type. attach passes the activity and
 * listener to the base class, registers an SDK interaction listener that forwards show, click,
 * reward and dismiss events to onAdExpose, onAdClick, onRewardReached and onAdClose, and then
 * shows the ad on that activity. destroy unregisters that listener before the base teardown. Most
 * lifecycle hooks are empty, and validity ends one PangleTimes hour after loading.
 */
package com.evveza.sea.ad.partner.pangle.template.reward;

import android.app.Activity;
import android.view.View;

import bidding.ChannelSettings;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.reward.RewardAd;
import com.evveza.sea.ad.base.response.reward.RewardAdListener;
import com.evveza.sea.ad.partner.pangle.PangleTimes;

public class PangleRewardAd extends RewardAd<PAGRewardedAd> {
    public PangleRewardAd(PAGRewardedAd ad, AdRequest2 request) {
        super(ad, request);
    }

    @Override
    public boolean isValid() {
        long currentTime = System.currentTimeMillis();
        // The limit is inclusive and measured from the ad info's load time: with an hour of
        // 3,600,000 ms, an ad loaded exactly 3,600,000 ms ago is still valid, and one loaded a
        // millisecond earlier is not.
        return currentTime - getAdInfo().getLoadTime() <= PangleTimes.getOneHourMillis();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void onAdCompleted() {
    }

    @Override
    public void onAdReady() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void onAdStatus(int state) {
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public boolean isReusable() {
        return true;
    }

    @Override
    public void destroy() {
        PAGRewardedAd rewardedAd = this.nativeAd;
        if (rewardedAd != null) {
            // Clearing the listener first stops SDK events from reaching this wrapper once the
            // base class has torn it down.
            rewardedAd.setAdInteractionListener(null);
        }
        super.destroy();
    }

    @Override
    public void requestAd(int assistType, int status, String errInfo, ChannelSettings channelSettings) {
    }

    @Override
    public void attachView(View view) {
    }

    @Override
    public void attach(Activity activity, RewardAdListener listener) {
        super.attach(activity, listener);
        if (this.nativeAd != null) {
            this.nativeAd.setAdInteractionListener(new PAGRewardedAdInteractionListener() {

                @Override
                public void onAdShowed() {
                    PangleRewardAd.this.onAdExpose();
                }

                @Override
                public void onAdClicked() {
                    PangleRewardAd.this.onAdClick();
                }

                @Override
                public void onUserEarnedReward(PAGRewardItem pagRewardItem) {
                    PangleRewardAd.this.onRewardReached();
                }

                @Override
                public void onUserEarnedRewardFail(int errorCode, String errorMsg) {
                }

                @Override
                public void onAdDismissed() {
                    PangleRewardAd.this.onAdClose();
                }
            });
            // show runs last so the interaction listener is already in place when the first event
            // arrives; with a null ad nothing is shown and no event follows.
            this.nativeAd.show(activity);
        }
    }
}
