/*
 * Requests one Pangle native ad for the configured placement and reports the result to a
 * RenderLoadListener. On success the SDK ad is wrapped in a PangleFeedAd and tagged with the
 * request index, the view factory, ad type 2 and fixed source metadata. The wrapper is then
 * delivered twice: once on its own and once as a one-element list. A load error or a null ad is
 * reported through two failure callbacks.
 */
package com.evveza.sea.ad.partner.pangle.feed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.render.AdDetails;
import com.evveza.sea.ad.base.response.render.RenderLoadListener;
import com.evveza.sea.ad.base.view.factory.ViewFactory;

import java.util.ArrayList;
import java.util.List;

public class PangleFeedLoader {

    public void load(Context activity, AdRequest2 request, ViewFactory viewFactory, RenderLoadListener listener){
        PAGNativeRequest nativeRequest = new PAGNativeRequest();
        // placeId is read through request.adConfig.config, so all three links must be non-null
        // before load is called.
        PAGNativeAd.loadAd(request.adConfig.config.placeId, nativeRequest, new PAGNativeAdLoadListener() {
            @Override
            public void onAdLoaded(PAGNativeAd pagNativeAd) {
                // A null ad is treated as an empty result and reported with code 0 through both
                // failure callbacks, the same way onError reports.
                if (pagNativeAd == null){
                    listener.onAdFailed(0,"list empty",request);
                    listener.onAdLoadFailed(0,"list empty",request);
                    return;
                }
                List<com.evveza.sea.ad.base.response.render.NativeAd> lists = new ArrayList<>();
                PangleFeedAd pangleFeedAd = new PangleFeedAd(pagNativeAd,request);
                pangleFeedAd.setViewFactory(viewFactory);
                pangleFeedAd.setIndex(request.index);
                pangleFeedAd.setAdType(2);
                pangleFeedAd.setCount(0);
                pangleFeedAd.setSourceName("pangle");
                pangleFeedAd.setDescription("");
                pangleFeedAd.setSortOrder(0);
                lists.add(pangleFeedAd);
                // onAdLoaded receives the single ad before onLoaded receives the list that holds
                // it.
                listener.onAdLoaded(pangleFeedAd);
                listener.onLoaded(lists);

            }

            @Override
            public void onError(int code, String s) {
                listener.onAdFailed(code,s,request);
                listener.onAdLoadFailed(code,s,request);
            }
        });
    }
}
