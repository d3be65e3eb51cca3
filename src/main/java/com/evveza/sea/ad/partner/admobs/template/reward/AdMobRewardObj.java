/*
 * Wraps a loaded AdMob rewarded ad in the shared RewardAd base so the ad framework can show it and
 * receive its events. attach passes the activity and listener to the base, then installs a
 * full-screen callback that maps AdMob clicks, dismissal, show failures and shows onto onAdClick,
 * onAdClose, notifyRewardError and a delayed onAdExpose. It then shows the ad and forwards the
 * earned reward to onRewardReached. isValid ages the ad against AdMobUtils' cache duration, and
 * destroy detaches the callback before the base cleanup; most other lifecycle hooks are empty.
 */
package com.evveza.sea.ad.partner.admobs.template.reward;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.reward.RewardAd;
import com.evveza.sea.ad.base.response.reward.RewardAdListener;
import com.evveza.sea.ad.partner.admobs.AdMobUtils;

import bidding.ChannelSettings;

public class AdMobRewardObj extends RewardAd<RewardedAd> {

    private static final String TAG = "AdMobRewardObj";

    public AdMobRewardObj(RewardedAd ad, AdRequest2 sourceType) {
        super(ad, sourceType);
    }

    @Override
    public void onRecycle() {
    }

    @Override
    public void setDuration(final int duration) {
    }

    @Override
    public void attachView(View view) {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void attach(Activity activity, RewardAdListener listener) {
        // The base attach runs before the null check, so the base receives the activity and
        // listener even when there is no ad to show.
        super.attach(activity, listener);

        // With no loaded ad, no callback is installed and nothing is shown, so none of the events
        // below can fire.
        if (ad == null) {
            return;
        }

        // The callback is set before show() so that events raised while the ad is being shown
        // reach it.
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                onAdClick();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d(TAG, "Ad was dismissed.");
                onAdClose();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                Log.d(TAG, "Ad failed to show.");
                notifyRewardError(adError.getCode(), adError.getMessage());
            }

            @Override
            public void onAdShowedFullScreenContent() {
                YYLog.logD(TAG, "Ad was shown.");
                // report the impression shortly after the ad is shown
                YYHandler.getInstance().weakHandler.postDelayed(this::reportImpression, 150);
            }

            // Runs on YYHandler's weakHandler 150 ms after the show callback; it logs the current
            // real eCPM and then reports the exposure through onAdExpose.
            private void reportImpression() {
                YYLog.logD("AdMobReward", "onAdImpression report realEcpm: " + getRealEcpm());
                onAdExpose();
            }
        });

        // The reward listener is separate from the full-screen callback, so the reward and the
        // close arrive as independent events, and show uses the activity passed to attach.
        ad.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                Log.d(TAG, "The user earned the reward.");
                onRewardReached();
            }
        });
    }

    @Override
    public void clearState() {

    }

    @Override
    public boolean isValid() {
        // The ad is valid while its age, now minus the load timestamp, is at most the cache
        // duration (inclusive). For a 3,600,000 ms duration, an ad exactly 3,600,000 ms old is
        // still valid, and one more millisecond makes it invalid.
        return System.currentTimeMillis() - getAdInfo().getTimestamp() <= AdMobUtils.getCacheDuration();
    }

    @Override
    public void refresh() {

    }

    @Override
    public boolean isAvailable() {
        // Always true here, so staleness is reported only through isValid.
        return true;
    }

    @Override
    public void requestAd(int style, int width, String size, ChannelSettings channelSettings) {

    }

    @Override
    public int getLoadType() {
        return 0;
    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public void destroy() {
        // Clearing the callback first stops later AdMob events from calling into this object once
        // the base has destroyed it.
        if (ad != null) {
            ad.setFullScreenContentCallback(null);
        }
        super.destroy();
    }
}
