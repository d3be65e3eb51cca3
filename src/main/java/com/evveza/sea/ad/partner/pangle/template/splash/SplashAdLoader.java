/*
 * Loads an app-open ad from the SDK for the request's placement id, with a bounded timeout, and
 * reports the result to the splash listener. On success it wraps the ad in a PangleSplashAd that
 * carries the view factory and fixed bid metadata; on failure it reports a load error and then a
 * failure, each with the request.
 */
package com.evveza.sea.ad.partner.pangle.template.splash;

import android.content.Context;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.splash.SplashLoadListener;
import com.evveza.sea.ad.base.view.factory.ViewFactory;

public class SplashAdLoader {
    public void loadAd(Context context, final AdRequest2 request, final ViewFactory viewFactory, final SplashLoadListener listener) {
        int timeout = request.adConfig.config.timeoutMs;
        // A missing or non-positive timeout falls back to 3000: a config value of 0 or -5 becomes
        // 3000, while 5000 is passed through unchanged.
        if (timeout <= 0) {
            timeout = 3000;
        }
        PAGAppOpenRequest adRequest = new PAGAppOpenRequest();
        adRequest.setTimeout(timeout);
        PAGAppOpenAd.loadAd(request.adConfig.config.placementId, adRequest, new PAGAppOpenAdLoadListener() {
            @Override
            public void onAdLoaded(PAGAppOpenAd appOpenAd) {
                PangleSplashAd bidAd = new PangleSplashAd(appOpenAd, request);
                bidAd.setViewFactory(viewFactory);
                bidAd.setIndex(request.index);
                bidAd.setChannelType(4);
                bidAd.setEcpm(0);
                bidAd.setChannelName("pangle");
                bidAd.setExtraInfo("");
                bidAd.setBidPrice(0);
                listener.onSplashLoaded(bidAd);
                // onSplashShown follows onSplashLoaded at once, still inside the SDK's load
                // callback.
                listener.onSplashShown(bidAd);
            }

            @Override
            public void onError(int code, String message) {
                listener.onAdLoadError(code, message, request);
                listener.onAdFailed(code, message, request);
            }
        });
    }
}
