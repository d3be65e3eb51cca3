/*
 * Builds an AdRequestConfig from an AdRequest2 and its site config, asks the partner manager for
 * the partner matching that config, and loads feed ads from it. The callback turns each ApiAd with
 * a nonzero status into a FeedAd that carries the view factory, request index, render type,
 * behavior and tracking fields. Each FeedAd is announced through onAdReady, and the whole batch
 * through onLoaded. Failures are reported through onAdFailed followed by onAdLoaded with a code
 * and message.
 */
package com.evveza.sea.ad.partner.NewApi.feed;

import android.content.Context;

import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.render.RenderLoadListener;
import com.evveza.sea.ad.base.response.render.NativeAd;
import com.evveza.sea.ad.base.view.factory.ViewFactory;
import com.evveza.sea.ad.AdRuntime;
import com.evveza.sea.ad.partner.NewApi.NewApiRenderUtils;
import com.evveza.sea.api.AdSdk;
import com.evveza.sea.api.control.AdRequestConfig;

import app.ad.nativead.ApiAd;
import app.ad.nativead.ApiCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流广告加载器
 */
public class FeedLoader {

    /**
     * 加载信息流广告
     *
     * @param context     上下文
     * @param request     广告请求
     * @param viewFactory 视图工厂
     * @param listener    渲染加载监听器
     */
    public void load(final Context context, final AdRequest2 request,
                     ViewFactory viewFactory, final RenderLoadListener listener) {
        // A request count of zero or less becomes 1; for example, -2 becomes 1.
        // request.adConfig.config is dereferenced with no null checks, so the request must carry a
        // full site config.
        int retry = request.adConfig.config.reqCount;
        if (retry <= 0) {
            retry = 1;
        }
        // Request fields map onto the builder as written: height goes to withPriority, sortOrder
        // to withVersion, delay to withTimeout and requestToken to withAdType. The secure flag is
        // the inverse of isShowDlPopup.
        AdRequestConfig adRequestConfig = new AdRequestConfig.Builder()
                .withSlotId(request.adConfig.config.cp)
                .withName(request.adConfig.config.appKey)
                .withPlacement(request.adConfig.config.placeId)
                .withRetryCount(retry)
                .withWidth(request.width)
                .withPriority(request.height)
                .withPlatform(request.adConfig.getPlatform())
                .withSubtype(request.adConfig.config.adSubtype)
                .withVersion(request.sortOrder)
                .withStyle(request.adConfig.config.style)
                .withExtras(request.adConfig.config.extra)
                .withSecure(!request.adConfig.isShowDlPopup())
                .withTestMode(AdRuntime.isNightMode())
                .withRatio(request.adConfig.config.sensitivity)
                .withStrategy(request.listener)
                .withSourceFlag(request.sourceFlag)
                .withTimeout(request.delay)
                .withAdType(request.requestToken)
                .build();
        AdSdk.getPartnerManager().getPartner(adRequestConfig).loadFeedAd(context, adRequestConfig,
                new ApiCallback() {

                    @Override
                    public void onError(int code, String message) {
                        // Codes -100810 and -100811 skip onAdFailed. Every error, including those
                        // two, still reaches onAdLoaded, and for other codes onAdFailed is called
                        // first.
                        if (code != -100810 && code != -100811){
                            listener.onAdFailed(code, message, request);
                        }
                        listener.onAdLoaded(code, message, request);
                    }

                    @Override
                    public void onAdLoaded(List<ApiAd> apiAd) {
                        // The batch is accepted only when the list is non-null, non-empty and its
                        // first element is non-null.
                        if (apiAd != null && !apiAd.isEmpty() && apiAd.get(0) != null) {
                            List<NativeAd> ads = new ArrayList<>();
                            for (ApiAd ad : apiAd) {
                                // Entries with status 0 are dropped. They are never passed to
                                // onAdReady and never included in the loaded batch.
                                if (ad.getStatus() == 0) {
                                    continue;
                                }
                                FeedAd feedAd = new FeedAd(ad, request);
                                // The same view factory and request index are shared by every
                                // FeedAd built from this batch.
                                feedAd.setViewFactory(viewFactory);
                                feedAd.setIndex(request.index);
                                feedAd.setRenderType(NewApiRenderUtils.getRenderType(ad));
                                feedAd.setBehavior(NewApiRenderUtils.mapBehavior(ad));
                                feedAd.setAdId(ad.getId());
                                feedAd.setSubtitle("");
                                // Price, display type and ad type are copied into the tracking
                                // info, and the subtitle is cleared to an empty string.
                                feedAd.getTrackInfo().price = ad.getPrice();
                                feedAd.setSource(ad.getSource());
                                feedAd.getTrackInfo().displayType = ad.getDisplayType();
                                feedAd.getTrackInfo().adType = ad.getAdType();
                                // Each ad is announced individually before the batch is delivered
                                // through onLoaded.
                                listener.onAdReady(feedAd);
                                ads.add(feedAd);
                            }
                            // If every entry had status 0, the load is reported as a failure with
                            // code 20009; the two callbacks receive "invalid_ad" and "invalid ad"
                            // respectively.
                            if (ads.size() > 0) {
                                listener.onLoaded(ads);
                            } else {
                                listener.onAdFailed(20009, "invalid_ad", request);
                                listener.onAdLoaded(20009, "invalid ad", request);
                            }
                        } else {
                            // A null or empty list, or a null first element, is reported with code
                            // 0 and "list empty".
                            listener.onAdFailed(0, "list empty", request);
                            listener.onAdLoaded(0, "list empty", request);
                        }
                    }
                });
    }

}
