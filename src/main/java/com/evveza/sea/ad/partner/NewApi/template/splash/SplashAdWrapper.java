/*
 * Wraps one SDK splash ad in the app's splash ad base class so the rest of the ad stack can show,
 * bid on and release it. attach calls the base attach, shows the SDK ad in the given container and
 * forwards SDK events to the base handlers: error, show (as expose), video complete, play error,
 * click, close and download start. Bidding success, loss reports, price and validity checks pass
 * straight to the wrapped apiAd. Every method that touches apiAd first checks it for null and then
 * returns early or gives a fixed result.
 */
package com.evveza.sea.ad.partner.NewApi.template.splash;

import android.view.View;
import android.view.ViewGroup;

import bidding.ChannelSettings;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.splash.SplashAdListener;

public class SplashAdWrapper extends com.evveza.sea.ad.base.response.splash.SplashAd<com.evveza.sea.api.response.splash.SplashAd> implements SplashTemplateAd {

    public SplashAdWrapper(com.evveza.sea.api.response.splash.SplashAd ad, AdRequest2 request) {
        super(ad, request);
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    @Override
    public void attach(ViewGroup container, SplashAdListener adListener) {
        // The base attach runs before the null check, so it still runs when there is no SDK ad to
        // show.
        super.attach(container, adListener);
        if (apiAd == null)
            return;
        // The SDK listener ignores onTick, onVideoProgress and onAdClose2. Only onAdClose reaches
        // the wrapper's close handling.
        apiAd.show(container, new com.evveza.sea.api.response.splash.SplashAdListener() {
            @Override
            public void onTick(int i) {

            }

            @Override
            public void onAdError(int i, String s) {
                SplashAdWrapper.this.onAdError(i, s);
            }

            @Override
            public void onAdShow() {
                // The SDK's show event is reported as an expose on the wrapper.
                SplashAdWrapper.this.onAdExpose();
            }

            @Override
            public void onVideoProgress(int i) {

            }

            @Override
            public void onAdClose2() {

            }

            @Override
            public void onVideoComplete() {
                SplashAdWrapper.this.onAdVideoComplete();
            }

            public void onAdPlayError() {
                SplashAdWrapper.this.onAdPlayError();
            }

            @Override
            public void onAdClick() {
                // The SDK status is copied into the render data before onAdClick, so click
                // handling sees it. Exceptions are caught here and do not leave the SDK callback.
                try {
                    if (apiAd != null) {
                        getAdInfo().getRenderData().status = apiAd.getStatus();
                    }
                    SplashAdWrapper.this.onAdClick();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onAdClose() {
                SplashAdWrapper.this.onAdClose();
            }

            @Override
            public void onStartDownload() {
                onDownloadStart();
            }
        });
    }

    @Override
    public void sendFailure(int priceLevel, int reason, String adId, ChannelSettings adSetting) {
        if (apiAd == null)
            return;
        // A reason of 2 is passed on as 2, and any other reason is sent as 1. For example, reason
        // 0 or 3 becomes reportLoss(priceLevel, 1, adId).
        if (reason == 2) {
            apiAd.reportLoss(priceLevel, 2, adId);
        } else {
            apiAd.reportLoss(priceLevel, 1, adId);
        }
    }

    /**
     * pause does nothing here, while resume defers to the base class.
     */
    @Override
    public void pause() {

    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public boolean isNativeTemplate() {
        return true;
    }

    @Override
    public boolean canSkip() {
        return true;
    }

    @Override
    public void destroy() {
        // The SDK ad is destroyed before the base class cleans up, and only when one is present.
        if (apiAd != null) {
            apiAd.destroy();
        }
        super.destroy();
    }

    @Override
    public void onViewShown(View view) {
        super.onViewShown(view);
    }

    @Override
    public void onShowStart() {

    }

    @Override
    public void onShowEnd() {

    }

    @Override
    public void biddingSuccess(int cpm) {
        // With no SDK ad, the winning price is dropped.
        if (apiAd == null)
            return;
        apiAd.biddingSuccess(cpm);
    }

    @Override
    public int getPriceLevel() {
        // With no SDK ad the price is 0, so it ranks at the lowest price level.
        if (apiAd == null)
            return 0;
        return apiAd.getPrice();
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public void onAdHidden() {

    }

    @Override
    public boolean isValid() {
        // A missing SDK ad counts as invalid. Otherwise the SDK's own validity check decides.
        if (apiAd == null)
            return false;
        return apiAd.isValid();
    }

    @Override
    public boolean isMissingOrBlocked() {
        // With no SDK ad this reports missing (true), while isValid reports false for the same case.
        if (apiAd == null)
            return true;
        return apiAd.isMissingOrBlocked();
    }
}
