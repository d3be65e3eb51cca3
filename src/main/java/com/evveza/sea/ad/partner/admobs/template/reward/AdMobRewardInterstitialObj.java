/*
 * Wraps a loaded AdMob rewarded interstitial as a RewardAd. attach installs full-screen callbacks
 * and shows the ad, and the SDK's reward callback is forwarded as onRewardReached. Clicks go to
 * onClick and dismissal goes to onAdClose. A show failure goes to notifyRewardError with the SDK
 * code and message. Exposure is reported 150 ms after the content shows. destroy detaches the SDK
 * callback before the base teardown, and isAvailable always returns false.
 */
package com.evveza.sea.ad.partner.admobs.template.reward;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.reward.RewardAd;
import com.evveza.sea.ad.base.response.reward.RewardAdListener;
import com.evveza.sea.ad.partner.admobs.AdMobUtils;

import bidding.ChannelSettings;

public class AdMobRewardInterstitialObj extends RewardAd<RewardedInterstitialAd> {
    public static final String TAG_OBJ = "AdMobInsertRewardObj";

    public AdMobRewardInterstitialObj(RewardedInterstitialAd ad, AdRequest2 adRequest2) {
        super(ad, adRequest2);
    }

    @Override
    public void requestAd(int width, int height, String slotId, ChannelSettings channelSettings) {

    }

    @Override
    public void attach(Activity activity, RewardAdListener listener) {
        // The base attach runs before the null check, so it happens even when no ad is held; with
        // a null ad nothing is shown.
        super.attach(activity, listener);
        if (ad == null) return;

        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                YYLog.logD(TAG_OBJ, "Insert Reward Ad was shown.");
                // The click is logged with a "shown" message, but onClick is what reports it.
                onClick();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                onAdClose();
                YYLog.logD(TAG_OBJ, "Insert Reward Ad was Dismissed.");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                YYLog.logD(TAG_OBJ, "Insert Reward Ad failed to show: " + adError.getMessage());
                // A show failure goes to the reward error path rather than onAdClose, so the
                // dismissal handling does not run for it.
                notifyRewardError(adError.getCode(), adError.getMessage());
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                // Exposure waits 150 ms on the weak handler after the content shows;
                // onAdImpression only calls the default behaviour.
                YYHandler.getInstance().weakHandler.postDelayed(() -> reportImpression(), 150);
            }

            private void reportImpression() {
                // 展示后延时上报曝光
                YYLog.logD(TAG_OBJ, "Insert Reward Ad was Shown.");
                YYLog.logD("AdMobInsertReward", "onAdImpression report realEcpm: " + getRealEcpm());
                onExpose();
            }
        });
        // The reward callback is passed together with show, so onRewardReached runs only when the
        // SDK grants the reward, separately from dismissal.
        ad.show(activity, rewardItem -> onUserRewarded(rewardItem));
    }

    private void onUserRewarded(RewardItem rewardItem) {
        YYLog.logD(TAG_OBJ, "Insert Reward Ad was Reward.");
        onRewardReached();
    }

    @Override
    public void destroy() {
        if (ad != null) {
            // The callback is cleared first so that late dismissal or failure events no longer
            // reach a destroyed object.
            ad.setFullScreenContentCallback(null);
        }
        super.destroy();
    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public void setDuration(int duration) {

    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void attachView(View adView) {

    }

    @Override
    public boolean isAvailable() {
        // Returns false regardless of state, unlike the interstitial wrapper, which returns true.
        return false;
    }

    @Override
    public boolean isValid() {
        // Valid only while the age since load is at most the AdMobUtils expiry; an age exactly
        // equal to it still counts as valid.
        return System.currentTimeMillis() - getAdInfo().getLoadTime()
                <= AdMobUtils.getExpireTime();
    }

    @Override
    public void show3() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void cancel() {

    }
}
