/*
 * Turns an ad request into a partner load of a single feed ad and reports the outcome to a
 * FloatAdListener. The request's config fields are packed into an AdRequestConfig, which also
 * picks the partner through AdSdk's partner manager. A loaded NativeAd2 is wrapped in a
 * FloatingAd, filled in and passed to the listener, while errors and a null ad go to its failure
 * callbacks.
 */
package com.evveza.sea.ad.partner.NewApi.floating;

import android.content.Context;

import app.render.activity.FloatAdListener;

import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.view.factory.ViewFactory;
import com.evveza.sea.ad.partner.NewApi.NewApiRenderUtils;
import com.evveza.sea.api.AdSdk;
import com.evveza.sea.api.control.AdRequestConfig;

import nativead.AdLoadListener;
import nativead.NativeAd2;

public class FloatingAdLoader {

    public void loadAd(Context context, AdRequest2 request, ViewFactory factory, FloatAdListener listener) {
        int reqCount = request.adConfig.config.reqCount;
        // A request count of zero or below is raised to 1, so reqCount -2 or 0 loads with retry
        // count 1, and reqCount 3 stays 3.
        if (reqCount <= 0) {
            reqCount = 1;
        }
        // Values go in as they stand: height feeds withPriority, sortOrder withVersion, maxRetry
        // withTimeout and requestToken withAdType. Secure is the inverse of isShowDlPopup, and the
        // ratio is fixed at 0 where SplashAdLoader passes the config's sensitivity.
        AdRequestConfig config = new AdRequestConfig.Builder()
                .withSlotId(request.adConfig.config.cp)
                .withName(request.adConfig.config.appKey)
                .withPlacement(request.adConfig.config.placeId)
                .withRetryCount(reqCount)
                .withWidth(request.width)
                .withPriority(request.height)
                .withBidding(request.adConfig.isBidding())
                .withBidType(request.adConfig.config.bidType)
                .withVersion(request.sortOrder)
                .withStyle(request.adConfig.config.style)
                .withExtras(request.adConfig.config.extra)
                .withSecure(!request.adConfig.isShowDlPopup())
                .withTestMode(AdManager.isNightMode())
                .withRatio(0.0F)
                .withStrategy(request.listener)
                .withTag(request.adTag)
                .withTimeout(request.maxRetry)
                .withAdType(request.requestToken)
                .build();
        AdSdk.getPartnerManager().getPartner(config).loadFeed(context, config, new AdLoadListener() {
            @Override
            public void onAdLoaded(NativeAd2 nativeAd) {
                // A null ad is reported as code 0 on both failure callbacks.
                if (nativeAd == null) {
                    listener.onAdFailed(0, "obj is null", request);
                    listener.onAdLoadFailed(0, "obj is null", request);
                    return;
                }
                FloatingAd floatingAd = new FloatingAd(nativeAd, request);
                // The wrapper is fully populated before the listener sees it; subtitle is always
                // empty.
                floatingAd.setViewFactory(factory);
                floatingAd.setIndex(request.index);
                floatingAd.setRenderType(NewApiRenderUtils.getRenderType(nativeAd));
                floatingAd.setBehavior(NewApiRenderUtils.mapBehavior(nativeAd));
                floatingAd.setSource(nativeAd.getSource());
                floatingAd.setSubtitle("");
                floatingAd.setTailImage(nativeAd.getTailImage());
                floatingAd.setBidPrice(nativeAd.getBidPrice());
                // onAdLoaded comes before bindRenderer.
                listener.onAdLoaded(floatingAd);
                listener.bindRenderer(floatingAd);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // Codes -100810 and -100811 skip onAdFailed but still reach onAdLoadFailed; any
                // other code, such as -1, goes to both.
                if (errCode != -100810 && errCode != -100811 ) {
                    listener.onAdFailed(errCode, errMsg, request);
                }

                listener.onAdLoadFailed(errCode, errMsg, request);
            }
        });
    }

}
