// Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms:play-services-ads): every load
// fills; a shown ad reports shown and impression, and stays on screen until the person closes it
// (finishShowing), which dismisses it.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenStandInAd;

import standin.FullScreenAds;

public abstract class InterstitialAd extends FullScreenStandInAd {

    /** Fills every request: the callback hears the loaded ad on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        if (loadCallback != null) {
            FullScreenAds.fill(loadCallback::onAdLoaded, new InterstitialAd() {
            });
        }
    }

    /** The person closes the ad on screen (if any): it is dismissed. Returns whether an ad was showing. */
    public static boolean finishShowing() {
        return FullScreenAds.close(InterstitialAd.class, false);
    }

    /** Shown and impression are reported; the ad stays on screen until it is closed. */
    public void show(Activity activity) {
        showAs(InterstitialAd.class, null);
    }
}
