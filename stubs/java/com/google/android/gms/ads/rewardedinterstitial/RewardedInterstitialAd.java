// Stand-in for Google Mobile Ads' RewardedInterstitialAd (com.google.android.gms:play-services-ads): every load
// fills; a shown ad reports shown and impression, and stays on screen until the person closes it
// (finishShowing: after watching it through, the reward is earned first, as the real ad does).
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenStandInAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import standin.FullScreenAds;

public abstract class RewardedInterstitialAd extends FullScreenStandInAd {

    /** Fills every request: the callback hears the loaded ad on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback loadCallback) {
        if (loadCallback != null) {
            FullScreenAds.fill(loadCallback::onAdLoaded, new RewardedInterstitialAd() {
            });
        }
    }

    /**
     * The person closes the ad on screen (if any): after watching it through, the reward listener
     * hears the earned reward first; then the ad is dismissed. Returns whether an ad was showing.
     */
    public static boolean finishShowing(boolean watchedThrough) {
        return FullScreenAds.close(RewardedInterstitialAd.class, watchedThrough);
    }

    /** Shown and impression are reported; closing it after watching it through earns one coin first. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showAs(RewardedInterstitialAd.class, listener);
    }
}
