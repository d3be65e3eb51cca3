/*
 * Loads one Pangle banner for the request's placement and hands it to a TemplateCallback. The
 * banner size is chosen from the request index before the SDK request is built. A successful load
 * is wrapped in a PangleBannerAd tagged with the view factory, the index, ad type 4 and fixed
 * source metadata. Errors go to both failure callbacks with the SDK's code and message.
 */
package com.evveza.sea.ad.partner.pangle.template.banner;

import android.content.Context;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.template.TemplateCallback;
import com.evveza.sea.ad.base.view.factory.ViewFactory;

public class PangleBannerLoader {

    private PAGBannerSize chooseBannerSize(Context activity,AdRequest2 request2){

        // Request index 18 asks for a 300x250 banner, and every other index, for example 3, gets
        // 320x50. The activity argument is not read.
        if (request2.index == 18){
            return PAGBannerSize.BANNER_W_300_H_250;
        }

        return PAGBannerSize.BANNER_W_320_H_50;

    }

    public void load(Context activity, AdRequest2 request2, ViewFactory viewFactory, TemplateCallback callback){

        PAGBannerSize bannerSize = chooseBannerSize(activity, request2);
        // The size is fixed when the request is built, which is why it is chosen first.
        PAGBannerRequest bannerRequest = new PAGBannerRequest(bannerSize);
        PAGBannerAd.loadAd(request2.adConfig.config.placeId, bannerRequest, new PAGBannerAdLoadListener() {
            @Override
            public void onError(int i, String s) {
                callback.onAdFailed(i, s,request2);
                callback.onAdLoadFailed(i,s,request2);
            }

            @Override
            public void onAdLoaded(PAGBannerAd pagBannerAd) {

                PangleBannerAd pangleBannerAd = new PangleBannerAd(pagBannerAd,request2);
                pangleBannerAd.setViewFactory(viewFactory);
                pangleBannerAd.setIndex(request2.index);
                pangleBannerAd.setAdType(4);
                pangleBannerAd.setCount(0);
                pangleBannerAd.setSourceName("pangle");
                pangleBannerAd.setDescription("");
                pangleBannerAd.setSortOrder(0);

                // onAdLoaded is called before onAdReady, both with the same wrapper.
                callback.onAdLoaded(pangleBannerAd);
                callback.onAdReady(pangleBannerAd);

            }
        });
    }
}
