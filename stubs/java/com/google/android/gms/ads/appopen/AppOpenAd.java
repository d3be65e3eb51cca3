// Stand-in for Google Mobile Ads' AppOpenAd (com.google.android.gms:play-services-ads): every load
// fills; a shown ad reports shown and impression, and stays on screen until the person closes it
// (finishShowing), which dismisses it.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenStandInAd;

import standin.FullScreenAds;

public abstract class AppOpenAd extends FullScreenStandInAd {

    /** Load callback of app-open ads. */
    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }

    /** Fills every request: the callback hears the loaded ad on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAd.AppOpenAdLoadCallback loadCallback) {
        if (loadCallback != null) {
            FullScreenAds.fill(loadCallback::onAdLoaded, new AppOpenAd() {
            });
        }
    }

    /** Whether an app-open ad is on screen. */
    public static boolean isShowing() {
        return FullScreenAds.isShowing(AppOpenAd.class);
    }

    /** The person closes the ad on screen (if any): it is dismissed. Returns whether an ad was showing. */
    public static boolean finishShowing() {
        return FullScreenAds.close(AppOpenAd.class, false);
    }

    /** Shown and impression are reported; the ad stays on screen until it is closed. */
    public void show(Activity activity) {
        showAs(AppOpenAd.class, null);
    }
}
