/*
 * Loads one AdMob banner into a new AdView sized by the request slot. When the SDK reports
 * success, it wraps that view in an AdMobBannerAd, tags it with source, placement and load limit,
 * and hands it to the template callback. The bannerAd field is shared by the listener and the
 * paid-event callback, so clicks, impressions and revenue go to the wrapper from the latest
 * onAdLoaded and are ignored before it. Failures reach the callback through both onAdFailed and
 * onAdLoadFailed.
 */
package com.evveza.sea.ad.partner.admobs.template.banner;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.template.TemplateCallback;
import com.evveza.sea.ad.base.view.factory.ViewFactory;
import com.evveza.sea.ad.partner.admobs.AdMobUtils;
import com.evveza.sea.ad.utils.EcpmAverager;

public class AdMobBannerLoader {

    private static final String TAG = "AdmobBanner";

    /**
     * Null until onAdLoaded runs; each onAdLoaded call replaces it with a new wrapper.
     */
    AdMobBannerAd bannerAd;

    private void onPaidEvent(AdRequest2 request, AdValue adValue) {
        if (bannerAd != null && bannerAd.needsRealEcpm()) {
            // The value in micros is divided by 10 and rounded, the same conversion the feed
            // loader uses; for example, 1234 micros becomes 123.4 and rounds to 123.
            int ecpm = Math.round(adValue.getValueMicros() / 10f);
            YYLog.logD(TAG, "onPaidEvent: " + adValue.getValueMicros() + " real:"+ecpm);
            // A negative value is skipped here without any log line.
            if (ecpm >= 0) {
                bannerAd.setRealEcpm(ecpm);
                EcpmAverager.getInstance().recordExposure("admob", bannerAd.getNetworkCp(), bannerAd.getPlacementId(),ecpm,request);
            }
        }
    }

    private AdSize getAdSize(Context context, AdRequest2 request) {
        // Slot index 18 gets a medium rectangle; every other index gets the standard banner size.
        if (request.index == 18) {
            return AdSize.MEDIUM_RECTANGLE;
        } else {
            return AdSize.BANNER;
        }
    }

    public void load(Context context, AdRequest2 request, ViewFactory viewFactory, TemplateCallback callback) {

        // A fresh AdView is made per call; its size and unit ID are set before loadAd, as the SDK
        // requires.
        AdView adView = new AdView(context);
        adView.setAdSize(getAdSize(context, request));
        adView.setAdUnitId(request.adConfig.config.unitId);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                if (bannerAd != null) {
                    bannerAd.onClicked();
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // The callback is called without a null check, so load needs a non-null callback.
                callback.onAdFailed(loadAdError.getCode(), loadAdError.getMessage(), request);
                callback.onAdLoadFailed(loadAdError.getCode(), loadAdError.getMessage(), request);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                // Exposure is reported 100 ms later on the shared weak handler; reportImpression
                // skips it while no wrapper exists.
                YYHandler.getInstance().weakHandler.postDelayed(() -> reportImpression(), 100L);

            }

            private void reportImpression() {
                if (bannerAd != null) {
                    bannerAd.onExposed();
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The wrapper is created only on success, so any click or impression before this
                // finds bannerAd null and is ignored.
                bannerAd = new AdMobBannerAd(adView, request);
                bannerAd.setViewFactory(viewFactory);
                bannerAd.setIndex(request.index);
                bannerAd.setAdStyle(4);
                bannerAd.setGroupId(0);
                bannerAd.setCp("admob");
                bannerAd.setExtra("");

                String adSource = AdMobUtils.getSource(adView.getResponseInfo());
                String placementId = AdMobUtils.getPlacementId(request.adConfig.config.unitId, adView.getResponseInfo());

                // fb流量标识
                if (request.adConfig.config.trafficType == 0) {
                    // A facebook source on traffic type 0 sets platform 2; any other source or
                    // traffic type leaves the platform unchanged.
                    if (TextUtils.equals(adSource, "facebook")) {
                        bannerAd.setPlatform(2);
                    }
                }
                bannerAd.asBaseAd().getSourceInfo().source = adSource;
                bannerAd.asBaseAd().getSourceInfo().placementId = placementId;
                // The load limit depends on the source and placement just resolved, so those must
                // be read first.
                int maxLoadCount = AdMobUtils.getMaxLoadCount("admob", adSource, placementId, request);
                bannerAd.setMaxLoadCount(maxLoadCount);
                YYLog.logD(TAG, "实际的广告cp：" + bannerAd.asBaseAd().getSourceInfo().source + " 代码位id：" + bannerAd.asBaseAd().getSourceInfo().placementId);
                // onAdReady comes before onTemplateLoaded, the same order the feed loader uses.
                callback.onAdReady(bannerAd);
                callback.onTemplateLoaded(bannerAd);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });

        // Revenue events go through onPaidEvent, which reads bannerAd at the moment the event
        // fires.
        adView.setOnPaidEventListener(adValue -> {
            AdMobBannerLoader.this.onPaidEvent(request, adValue);
        });

        adView.loadAd(adRequest);
    }

}
