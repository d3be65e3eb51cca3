/*
 * Turns an ad request into a partner load of a list of ApiAds and reports the outcome to a
 * RenderLoadListener. The config is built as in FloatingAdLoader, except that the ratio comes from
 * the config's sensitivity. Each loaded ad with a non-zero interaction type is wrapped in a
 * SplashAd, announced through onAdReady and collected, and the collected list then goes to
 * onLoaded. Errors and an empty result go to the failure callbacks instead.
 */
package com.evveza.sea.ad.partner.NewApi.splash;

import android.content.Context;

import app.ad.nativead.ApiAd;
import app.ad.nativead.ApiCallback;

import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.render.NativeAd;
import com.evveza.sea.ad.base.response.render.RenderLoadListener;
import com.evveza.sea.ad.base.view.factory.ViewFactory;
import com.evveza.sea.ad.partner.NewApi.NewApiRenderUtils;
import com.evveza.sea.api.AdSdk;
import com.evveza.sea.api.control.AdRequestConfig;

import java.util.ArrayList;
import java.util.List;

public class SplashAdLoader {

    public void loadAd(Context context, AdRequest2 request, ViewFactory factory, RenderLoadListener listener) {
        int reqCount = request.adConfig.config.reqCount;
        // Zero or negative request counts are raised to 1, so reqCount 0 loads with retry count 1.
        if (reqCount <= 0) {
            reqCount = 1;
        }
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
                .withRatio(request.adConfig.config.sensitivity)
                .withStrategy(request.listener)
                .withTag(request.adTag)
                .withTimeout(request.maxRetry)
                .withAdType(request.requestToken)
                .build();
        AdSdk.getPartnerManager().getPartner(config).loadList(context, config, new ApiCallback() {
            @Override
            public void onError(int errCode, String errMsg) {
                // Codes -100810 and -100811 reach only onAdLoadFailed; all other codes also reach
                // onAdFailed.
                if (errCode != -100810 && errCode != -100811) {
                    listener.onAdFailed(errCode, errMsg, request);
                }

                listener.onAdLoadFailed(errCode, errMsg, request);
            }

            @Override
            public void onAdLoaded(List<ApiAd> list) {
                // Only the list and its first entry are checked. A null list, an empty list or a
                // null first entry fails with code 0 on both failure callbacks.
                if (list == null || list.isEmpty() || list.get(0) == null) {
                    listener.onAdFailed(0, "list empty", request);
                    listener.onAdLoadFailed(0, "list empty", request);
                    return;
                }
                List<NativeAd> adList = new ArrayList<>();
                for (ApiAd apiAd : list) {
                    // Ads whose interaction type is 0 are skipped. For three ads with types 0, 1
                    // and 2, two SplashAds are built, onAdReady fires twice and onLoaded gets a
                    // list of two.
                    if (apiAd.getInteractionType() == 0) {
                        continue;
                    }
                    SplashAd splashAd = new SplashAd(apiAd, request);
                    splashAd.setViewFactory(factory);
                    splashAd.setIndex(request.index);
                    splashAd.setRenderType(NewApiRenderUtils.getRenderType(apiAd));
                    splashAd.setBehavior(NewApiRenderUtils.mapBehavior(apiAd));
                    splashAd.setSource(apiAd.getSource());
                    splashAd.setSubtitle("");
                    splashAd.setTailImage(apiAd.getTailImage());
                    splashAd.setBidPrice(apiAd.getBidPrice());

                    // onAdReady fires for each ad as it is built, before onLoaded delivers the
                    // whole list.
                    listener.onAdReady(splashAd);

                    adList.add(splashAd);
                }
                // onLoaded runs even when every ad was skipped, delivering an empty list with no
                // failure reported.
                listener.onLoaded(adList);
            }
        });

    }

}
