/*
 * Requests a native ad from the AdMob SDK for the configured unit ID and adapts it into an
 * AdMobFeedAd for the render listener. load builds an AdLoader that starts videos muted and
 * attaches the callbacks. When an ad arrives, handleNativeAd wraps it, tags it with source and
 * placement details from the response info, and reports it through onAdReady and then onLoaded.
 * The feedAd field is shared state: the click, impression and paid-event callbacks act on
 * whichever ad was handled last and do nothing before one arrives.
 */
package com.evveza.sea.ad.partner.admobs.feed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.render.NativeItem;
import com.evveza.sea.ad.base.response.render.RenderLoadListener;
import com.evveza.sea.ad.base.view.factory.ViewFactory;
import com.evveza.sea.ad.partner.admobs.AdMobUtils;
import com.evveza.sea.ad.utils.EcpmAverager;

import java.util.ArrayList;
import java.util.List;

public class AdMobFeedLoader {

    private static final String TAG = "AdMobFeed";

    /**
     * Set by handleNativeAd and read by the SDK callbacks; it stays null until an ad loads, so
     * those callbacks check it first.
     */
    AdMobFeedAd feedAd;

    private void onPaidEvent(@NonNull AdRequest2 request, AdValue adValue) {
        // Revenue is recorded only when the wrapped ad asks for a real eCPM.
        if (feedAd != null && feedAd.needsRealEcpm()) {
            // The value in micros is divided by 10 and rounded to an int; for example, 2345 micros
            // gives 234.5, which rounds to 235.
            int ecpm = Math.round(adValue.getValueMicros() / 10f);
            YYLog.logD(TAG, "onPaidEvent: " + adValue.getValueMicros() + " real:" + ecpm);
            // Only a negative result takes the else branch, which just logs. Zero and above are
            // stored on the ad and added to the singleton per-vendor average.
            if (ecpm >= 0) {
                feedAd.setRealEcpm(ecpm);
                YYLog.logD(TAG, "loadAd setRealEcpm: " + ecpm);
                EcpmAverager.getInstance().recordExposure("admob", feedAd.getNetworkCp(), feedAd.getPlacementId(), ecpm,request);
            } else {
                String format = "厂商：" + feedAd.getVendor() + " networkCp: " + feedAd.getNetworkCp() +
                        "[" + feedAd.getPlacementId() + "] admob曝光实际价格为0，不记录次数";
                YYLog.logD("average_ecpm", format);
            }
        }
    }


    private void handleNativeAd(@NonNull AdRequest2 request, ViewFactory viewFactory, RenderLoadListener listener, NativeAd nativeAd) {
        YYLog.logD(TAG, "onNativeAdLoaded: ---- 广告加载成功");
        // The paid listener reads the feedAd field when it fires, not this local ad, so it follows
        // whichever wrapper was created last.
        nativeAd.setOnPaidEventListener(adValue -> AdMobFeedLoader.this.onPaidEvent(request, adValue));
        List<com.evveza.sea.ad.base.response.render.NativeAd> adList = new ArrayList<>();
        // Replaces any earlier wrapper in the shared field, so later callbacks act on this ad.
        feedAd = new AdMobFeedAd(nativeAd, request);
        feedAd.setViewFactory(viewFactory);
        feedAd.setIndex(request.index);

        feedAd.setAdStyle(2);
        feedAd.setGroupId(0);
        feedAd.setCp("admob");
        feedAd.setExtra("");

        // The serving source and placement come from the response info and are stored on the base
        // ad. They are then used to look up how many loads this source and placement allow.
        String adSource = AdMobUtils.getSource(nativeAd.getResponseInfo());
        String placementId = AdMobUtils.getPlacementId(request.adConfig.config.unitId, nativeAd.getResponseInfo());
        feedAd.asBaseAd().getSourceInfo().source = adSource;
        feedAd.asBaseAd().getSourceInfo().placementId = placementId;
        int maxLoadCount = AdMobUtils.getMaxLoadCount("admob", adSource, placementId, request);
        feedAd.setMaxLoadCount(maxLoadCount);
        adList.add(feedAd);
        YYLog.logD(TAG, "adSource : ---- 广告实际来源 = " + feedAd.asBaseAd().getSourceInfo().source);
        YYLog.logD(TAG, "adSource : ---- 广告位实际代码位 = " + feedAd.asBaseAd().getSourceInfo().placementId);

        // onAdReady receives the single ad before onLoaded receives the one-element list.
        listener.onAdReady(feedAd);
        listener.onLoaded(adList);
    }


    /**
     * Each call sends one default AdRequest; the native-ad handler and the listener capture this
     * call's request, viewFactory and listener.
     */
    public void load(Context context, @NonNull AdRequest2 request, ViewFactory viewFactory, RenderLoadListener listener) {
        AdLoader.Builder builder = new AdLoader.Builder(context, request.adConfig.config.unitId)
                .forNativeAd(nativeAd -> AdMobFeedLoader.this.handleNativeAd(request, viewFactory, listener, nativeAd));

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                YYLog.logD(TAG, "onAdClicked: ---- 广告点击,obj = " + feedAd);
                if (feedAd != null) {
                    feedAd.onClicked();
                }
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                // With a null listener nothing is reported; otherwise the same code and message go
                // to both failure callbacks.
                if (listener != null) {
                    listener.onAdFailed(adError.getCode(), adError.getMessage(), request);
                    listener.onAdLoadFailed(adError.getCode(), adError.getMessage(), request);
                }
            }

            @Override
            public void onAdImpression() {
                if (feedAd == null) {
                    return;
                }
                YYLog.logD(TAG, "onAdImpression: ---- 广告曝光,obj = " + feedAd);
                // Exposure is reported 100 ms later on the shared weak handler, and
                // reportImpression checks feedAd again because it runs after this check.
                YYHandler.getInstance().weakHandler.postDelayed(() -> reportImpression(), 100L);
            }

            private void reportImpression() {
                if (feedAd == null) {
                    return;
                }
                feedAd.onExposed();
                YYLog.logD(TAG, "onAdImpression report realEcpm: " + feedAd.getRealEcpm() + " obj = " + feedAd);
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
                YYLog.logD(TAG, "onAdOpened: ---- 广告打开,obj = " + feedAd);
            }
        }).build();

        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }

}
