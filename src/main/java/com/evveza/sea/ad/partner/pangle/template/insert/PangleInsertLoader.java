/*
 * Loads one Pangle interstitial for the request's placement and reports it to an
 * InsertLoadListener. A loaded ad is wrapped in a PangleInsertAd with the request index, ad type 4
 * and fixed source metadata; unlike the other loaders, no view factory is set. Errors go to both
 * failure callbacks with the SDK's code and message.
 */
package com.evveza.sea.ad.partner.pangle.template.insert;

import android.content.Context;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.insert.InsertLoadListener;

public class PangleInsertLoader {

    public void load(Context activity, AdRequest2 request2, InsertLoadListener bindListener){

        PAGInterstitialRequest interstitialRequest = new PAGInterstitialRequest();
        // placeId is read through request2.adConfig.config, so those links must be set before load
        // is called.
        PAGInterstitialAd.loadAd(request2.adConfig.config.placeId, interstitialRequest, new PAGInterstitialAdLoadListener() {

            @Override
            public void onError(int i, String s) {
                bindListener.onAdFailed(i,s,request2);
                bindListener.onAdLoadFailed(i,s,request2);
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {

                PangleInsertAd insertAd = new PangleInsertAd(pagInterstitialAd,request2);
                insertAd.setIndex(request2.index);
                insertAd.setAdType(4);
                insertAd.setCount(0);
                insertAd.setSortOrder(0);
                insertAd.setSourceName("pangle");
                insertAd.setDescription("");
                // onAdLoaded fires before onLoaded, both with the same wrapper. The ad is not
                // shown until its bindListener is called.
                bindListener.onAdLoaded(insertAd);
                bindListener.onLoaded(insertAd);


            }
        });

    }
}
