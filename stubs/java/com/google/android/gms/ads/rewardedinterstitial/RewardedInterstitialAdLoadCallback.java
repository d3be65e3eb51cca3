// Stand-in for Google Mobile Ads' RewardedInterstitialAdLoadCallback (com.google.android.gms:play-services-ads).
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedInterstitialAdLoadCallback extends AdLoadCallback<RewardedInterstitialAd> {
}
