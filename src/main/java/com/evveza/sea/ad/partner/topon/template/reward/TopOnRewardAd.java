/*
 * Wraps a loaded TopOn reward video ad for the SDK's reward flow. The constructor captures the top
 * ad info and request id. attach shows the ad on the given activity, isAdReady and isValid report
 * whether it can still be shown, and destroy releases it on the main dispatcher.
 */
package com.evveza.sea.ad.partner.topon.template.reward;

import android.app.Activity;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATSDKGlobalSetting;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.Coroutines;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.reward.RewardAd;
import com.evveza.sea.ad.base.response.reward.RewardAdListener;
import com.evveza.sea.ad.partner.topon.TopOnAdUtils;

import bidding.ChannelSettings;

import java.util.Collections;

public class TopOnRewardAd extends RewardAd<ATRewardVideoAd> {
    private ATAdInfo topAdInfo;
    private String requestId;

    /**
     * With a null ad or no top ad info reported, requestId and topAdInfo stay null, so
     * getSdkRequestId returns null and no cache entry is cleared later.
     */
    public TopOnRewardAd(ATRewardVideoAd ad, AdRequest2 requestData) {
        super(ad, requestData);
        if (ad == null) {
            return;
        }

        ATAdStatusInfo adStatusInfo = ad.checkAdStatus();
        if (adStatusInfo != null && adStatusInfo.getATTopAdInfo() != null) {
            this.requestId = adStatusInfo.getATTopAdInfo().getRequestId();
            this.topAdInfo = adStatusInfo.getATTopAdInfo();
        }
    }

    @Override
    public void requestAd(int screenWidth, int screenHeight, String intervalPercent, ChannelSettings channelSettings) {

    }

    @Override
    public void attach(Activity activity, RewardAdListener listener) {
        super.attach(activity, listener);
        if (ad == null) {
            return;
        }

        // super.attach runs first, so the listener is bound before the ad starts showing.
        ad.show(activity);
    }

    @Override
    public void destroy() {
        // Release is posted to the main dispatcher instead of running on the caller's thread.
        Coroutines.post(Dispatcher.MAIN, this::releaseAd);
    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public void show3() {

    }

    @Override
    public void reset() {

    }

    @Override
    public void setDuration(int duration) {

    }

    @Override
    public int getProgress() {
        return 0;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void attachView(View view) {

    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean isAdReady() {
        if (ad == null) {
            return false;
        }
        return ad.isAdReady();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public boolean isValid() {
        // Valid while the milliseconds since the ad info timestamp stay within the TopOn cache
        // expiry; with an expiry of 60,000, an ad stamped 60,001 ms ago is invalid.
        return System.currentTimeMillis() - getAdInfo().getTimestamp() <= TopOnAdUtils.getCacheExpiry();
    }

    @Override
    public String getSdkRequestId() {
        return requestId;
    }

    private void releaseAd() {
        if (ad != null) {
            ad.setAdSourceStatusListener(null);
            ad.setAdDownloadListener(null);
            ad.setAdListener(null);
            if (topAdInfo != null) {
                // Only this ad's entry is removed from the SDK cache, after its three listeners
                // have been cleared.
                ATSDKGlobalSetting.clearCache(AdSdk.getContext(), Collections.singletonList(topAdInfo));
            }
        }
        super.destroy();
    }
}
