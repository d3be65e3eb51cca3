/*
 * Loads an AdMob app-open ad for a splash request and hands the result to a SplashLoadListener.
 * loadAd builds a default AdRequest and loads the unit id from the request's ad config. On success
 * it wraps the AppOpenAd in AdMobSplashObj, fills in its index, type, source, channel and
 * priority, calls onAdReady and then onSplashShown, and registers a paid-event listener. On
 * failure both failure callbacks receive code 0 and the error message. Paid events are converted
 * from micros and recorded with EcpmAverager.
 */
package com.evveza.sea.ad.partner.admobs.template.splash;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.splash.SplashLoadListener;
import com.evveza.sea.ad.base.view.factory.ViewFactory;
import com.evveza.sea.ad.partner.admobs.AdMobUtils;
import com.evveza.sea.ad.utils.EcpmAverager;

public class AdMobSplashLoader {

    private static final String TAG = "AdMobSplash";

    public void loadAd(Context context, AdRequest2 sourceType, ViewFactory viewFactory, SplashLoadListener delegate) {

        AppOpenAd.AppOpenAdLoadCallback loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {

                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                        Log.d(TAG, "onAdLoaded: ");
                        AdMobSplashObj ad = new AdMobSplashObj(appOpenAd, sourceType);
                        ad.setViewFactory(viewFactory);

                        // The index comes from the request; the ad type 4, sort index 0, source
                        // "admob" and empty slot are fixed for every ad this loader produces.
                        ad.setIndex(sourceType.index);
                        ad.setAdType(4);
                        ad.setSortIndex(0);
                        ad.setSource("admob");
                        ad.setSlot("");

                        // The source and channel are read from the ad's response info and stored
                        // in the extra info. They are then combined with "admob" and the request
                        // to compute the priority through getMaxLoadCount.
                        final String source = AdMobUtils.getSource(appOpenAd.getResponseInfo());
                        final String channel = AdMobUtils.getPlacementId(sourceType.adConfig.config.unitId, appOpenAd.getResponseInfo());
                        ad.getAdInfo().getExtra().source = source;
                        ad.getAdInfo().getExtra().channel = channel;
                        ad.setPriority(AdMobUtils.getMaxLoadCount("admob", source, channel, sourceType));

                        // Both delegate calls happen immediately on load, with onAdReady before
                        // onSplashShown.
                        delegate.onAdReady(ad);
                        delegate.onSplashShown(ad);

                        // Each paid event is reported against this wrapper together with the
                        // original request.
                        appOpenAd.setOnPaidEventListener(adValue -> reportPaidEvent(ad, sourceType, adValue));
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Both failure callbacks get code 0 rather than the code carried by
                        // loadAdError.
                        delegate.onAdFailed(0, loadAdError.getMessage(), sourceType);
                        delegate.onAdLoadFailed(0, loadAdError.getMessage(), sourceType);
                        Log.d(TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
                    }
                };

        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(context, sourceType.adConfig.config.unitId, request, loadCallback);
    }

    private static void reportPaidEvent(AdMobSplashObj ad, AdRequest2 adRequest, AdValue adValue) {
        // Paid values are dropped when the wrapper is null or no longer reports itself valid.
        if (ad == null || !ad.isAdValid()) {
            return;
        }
        // the paid value arrives in micros and is scaled down for the eCPM record
        final int realEcpm = Math.round(adValue.getValueMicros() / 10F);
        YYLog.logD("AdMobSplash", "onPaidEvent: " + adValue.getValueMicros() + " real:" + realEcpm);
        // Any rounded value of zero or more is stored and recorded. For example, 12,345 micros
        // gives 1234.5, which rounds to 1235 and is set as the ad's real eCPM and passed to the
        // averager.
        if (realEcpm >= 0) {
            ad.setRealEcpm(realEcpm);
            EcpmAverager.getInstance().recordExposure("admob",
                    ad.getSlotId(), ad.getUnitId(), realEcpm, adRequest);
        }
    }
}
