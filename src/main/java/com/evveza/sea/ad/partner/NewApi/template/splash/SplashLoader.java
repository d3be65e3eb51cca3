/*
 * Loads a splash ad from the SDK for one app request and delivers it wrapped in SplashAdWrapper.
 * loadSplash reads the site config, fills in defaults for the timeout and the request count,
 * builds an AdRequestConfig from the site config and the request, picks a partner through the SDK
 * partner manager and starts the load. On success, the first returned ad is wrapped, set up and
 * passed to the listener as ready and then shown. On failure, the SDK error or a "list empty" code
 * 0 goes back to the same listener together with the original request.
 */
package com.evveza.sea.ad.partner.NewApi.template.splash;

import android.content.Context;

import com.evveza.sea.ad.AdEnvironment;
import com.evveza.sea.ad.base.config.AdSiteConfig;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.splash.SplashLoadListener;
import com.evveza.sea.ad.base.view.factory.ViewFactory;
import com.evveza.sea.api.AdSdk;
import com.evveza.sea.api.control.AdRequestConfig;

import java.util.List;

public class SplashLoader {

    public void loadSplash(Context context, AdRequest2 request, ViewFactory factory, SplashLoadListener listener) {
        AdSiteConfig siteConfig = request.adConfig.config;
        // A timeout of zero or less falls back to 3000. For example, splashTimeout -1 gives
        // overtime 3000, which is passed to loadSplashAd rather than put in the builder. The
        // builder takes request.loadTimeout instead.
        int overtime = siteConfig.splashTimeout;
        if (overtime <= 0) {
            overtime = 3000;
        }
        // A request count of zero or less becomes 1 and is used as the retry count. For example,
        // reqCount 0 gives withRetryCount(1).
        int reqCount = siteConfig.reqCount;
        if (reqCount <= 0) {
            reqCount = 1;
        }

        // Each builder value comes straight from the site config or the request. Secure is the
        // inverse of isShowDlPopup, and test mode follows AdEnvironment.isNightMode.
        AdRequestConfig adRequestConfig = new AdRequestConfig.Builder()
                .withSlotId(siteConfig.cp)
                .withName(siteConfig.appKey)
                .withPlacement(siteConfig.placeId)
                .withRetryCount(reqCount)
                .withWidth(request.width)
                .withPriority(request.height)
                .withSource(request.adConfig.getSource())
                .withNetwork(siteConfig.network)
                .withVersion(request.sortOrder)
                .withStyle(siteConfig.style)
                .withExtras(siteConfig.extra)
                .withSecure(!request.adConfig.isShowDlPopup())
                .withTestMode(AdEnvironment.isNightMode())
                .withRatio(siteConfig.sensitivity)
                .withStrategy(request.listener)
                .withExtraData(request.extraData)
                .withTimeout(request.loadTimeout)
                .withAdType(request.requestToken)
                .build();

        // The partner is picked by the config's slot id, and the same config is passed to loadSplashAd.
        AdSdk.getPartnerManager()
                .getPartner(adRequestConfig)
                .loadSplashAd(context, adRequestConfig, overtime, new com.evveza.sea.api.response.splash.SplashLoadListener() {
                    @Override
                    public void onError(int i, String s) {
                        // codes -100810 and -100811 are only reported as load failures, not through onAdFailed
                        if (i != -100810 && i != -100811) {
                            listener.onAdFailed(i, s, request);
                        }
                        // onAdLoadFailed is reported for every error. When onAdFailed fires, it
                        // fires first.
                        listener.onAdLoadFailed(i, s, request);
                    }

                    @Override
                    public void onLoaded(List<com.evveza.sea.api.response.splash.SplashAd> list) {
                        // A null list, an empty list or a null first element is reported as
                        // failure code 0 through onAdFailed and then onAdLoadFailed. Only the first ad is used, and any
                        // others are dropped.
                        if (list == null || list.isEmpty() || list.get(0) == null) {
                            listener.onAdFailed(0, "list empty", request);
                            listener.onAdLoadFailed(0, "list empty", request);
                            return;
                        }
                        com.evveza.sea.api.response.splash.SplashAd apiAd = list.get(0);
                        // The wrapper gets fixed values (duration 10, ad type 4, position 0, empty
                        // description). Its source, render-data price and render type are copied
                        // from the SDK ad.
                        SplashAdWrapper ad = new SplashAdWrapper(apiAd, request);
                        ad.setViewFactory(factory);
                        ad.setDuration(10);
                        ad.setAdType(4);
                        ad.setPosition(0);
                        ad.setSource(apiAd.getSource());
                        ad.setDescription("");
                        ad.getRenderData().price = apiAd.getPrice();
                        ad.setRenderType(apiAd.getDisplayType());

                        // Ready and shown are reported back to back as soon as the wrapper is set
                        // up. The SDK ad is only put on screen later, when attach is called.
                        listener.onSplashReady(ad);
                        listener.onSplashShown(ad);
                    }
                });
    }
}
