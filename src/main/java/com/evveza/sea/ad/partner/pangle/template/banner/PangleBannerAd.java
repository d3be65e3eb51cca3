/*
 * Wraps a loaded Pangle banner ad as a template ad whose view is the SDK's banner view. setAd
 * wires up the SDK's show and click callbacks and forwards them to the base class's onExpose and
 * onClick. destroy releases the SDK ad before the base cleanup runs, and isValid allows one hour
 * from createTime. The price and bidding hooks return 0 or do nothing.
 */
package com.evveza.sea.ad.partner.pangle.template.banner;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.base.AdInfo;
import com.evveza.sea.ad.base.response.template.TemplateAdBase;
import com.evveza.sea.ad.partner.pangle.PangleTimes;

import bidding.ChannelSettings;

public class PangleBannerAd extends TemplateAdBase<PAGBannerAd> {

    public PangleBannerAd(PAGBannerAd ad, AdRequest2 request) {
        super(ad, request);
    }

    @Override
    public void setAd(com.evveza.sea.ad.base.response.base.AdCallback ad) {
        super.setAd(ad);
        // The interaction listener is attached on every setAd call that leaves a non-null SDK ad.
        // With no ad, the method returns right after the base update.
        if (this.ad == null){
            return;
        }
        this.ad.setAdInteractionListener(new PAGBannerAdInteractionListener() {
            @Override
            public void onAdShowed() {
                PangleBannerAd.this.onExpose();
            }

            @Override
            public void onAdClicked() {
                PangleBannerAd.this.onClick();

            }

            @Override
            public void onAdDismissed() {

            }
        });
    }

    @Override
    public int getPrice() {
        return 0;
    }

    @Override
    public void notifyWin(int price) {

    }

    @Override
    public void notifyLoss(int price, int winPrice, String winPartnerId, ChannelSettings channelSettings) {

    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public void onBidReady() {

    }

    @Override
    public View getAdView(Context activity) {
        if (ad == null){
            return null;
        }
        // Returns the SDK's own banner view, or null when no ad is held.
        return ad.getBannerView();
    }

    @Override
    public void pause() {

    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onDetach() {

    }



    @Override
    public boolean isVideoAd() {
        return false;
    }

    @Override
    public void destroy() {
        // The SDK ad is destroyed before the base class cleanup. A null ad skips this step.
        if (ad != null){
            ad.destroy();
        }
        super.destroy();
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public boolean isValid() {
        // Valid only while less than one hour has passed since createTime, the same rule as the
        // feed ad.
        long now = System.currentTimeMillis()-createTime;
        return now < PangleTimes.getOneHourMillis();
    }

    @Override
    public void onViewBound(View view) {

    }
}
