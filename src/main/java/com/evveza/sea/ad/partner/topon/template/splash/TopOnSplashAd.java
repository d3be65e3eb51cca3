/*
 * Wraps a loaded ATSplashAd as the app's SplashAd. The constructor reads the request id and top ad
 * info from the SDK status. attach shows the ad inside the given container. destroy posts a
 * cleanup to the main dispatcher that detaches the SDK listeners, clears the cached ad info for
 * this placement and then runs the base destroy. Most lifecycle hooks are empty, and duration, ad
 * type and rendered state come back as fixed values.
 */
package com.evveza.sea.ad.partner.topon.template.splash;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATSDKGlobalSetting;
import com.anythink.splashad.api.ATSplashAd;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.Coroutines;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.splash.SplashAd;
import com.evveza.sea.ad.base.response.splash.SplashAdListener;
import com.evveza.sea.ad.partner.topon.TopOnAdUtils;

import bidding.ChannelSettings;

import java.util.Collections;

public class TopOnSplashAd extends SplashAd<ATSplashAd> {

    /**
     * Read once from checkAdStatus at construction. Both fields stay null when the SDK reports no
     * top ad info, so getRequestId then returns null and clearResources skips the cache clear.
     */
    private String requestId;
    private ATAdInfo adInfo;

    public TopOnSplashAd(ATSplashAd splashAd, AdRequest2 request) {
        super(splashAd, request);
        if (splashAd != null) {
            ATAdStatusInfo topInfo = splashAd.checkAdStatus();
            if (topInfo != null && topInfo.getATTopAdInfo() != null) {
                this.requestId = topInfo.getATTopAdInfo().getRequestId();
                this.adInfo = topInfo.getATTopAdInfo();
            }
        }
    }

    @Override
    public void requestAd(int width, int height, String userSet, ChannelSettings gdtChannelSettings) {
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    @Override
    public void destroy() {
        // Cleanup is handed to Coroutines.post with Dispatcher.MAIN rather than run inline.
        Coroutines.post(Dispatcher.MAIN, () -> clearResources());

    }

    /**
     * Runs on the main dispatcher through destroy. The three SDK listeners are set to null before
     * the cache is cleared, so callbacks stop reaching this object. super.destroy still runs when
     * adHandle is null.
     */
    private void clearResources() {
        if (adHandle != null) {
            // 取消获取广告源状态改变监听
            adHandle.setAdSourceStatusListener(null);

            // 取消获取广告下载监听
            adHandle.setAdDownloadListener(null);

            // 取消获取广告状态改变监听
            adHandle.setAdListener(null);
            if (adInfo != null) {
                // Only the single ad info captured at construction is cleared, keyed by this ad's
                // placement id.
                ATSDKGlobalSetting.clearCache(getPlacementId(), Collections.singletonList(adInfo));
            }
        }
        super.destroy();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void setDuration(int duration) {

    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public void onViewShown(View rootView) {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void launchIntent(Intent intent, Activity transferActivity) {
        super.launchIntent(intent, transferActivity);
    }

    @Override
    public void attach(ViewGroup rootView, SplashAdListener splashAdListener) {
        super.attach(rootView, splashAdListener);
        // super.attach runs first, so the base class records the container and listener even when
        // there is no SDK handle to show.
        if (adHandle == null) {
            return;
        }
        // The container's context must be an Activity, because any other context type fails this
        // cast with a ClassCastException.
        adHandle.show((Activity) rootView.getContext(), rootView);
    }

    @Override
    public boolean isAdReady() {
        // Ready only when a handle exists and the SDK itself reports the ad as ready.
        return adHandle != null && adHandle.isAdReady();
    }

    @Override
    public boolean isValid() {
        // Valid while the age since createTime is strictly below the shared cache expiry. For
        // example, with an expiry of 1800000 ms, an ad created 1799999 ms ago is valid, while at
        // 1800000 ms it is not.
        return System.currentTimeMillis() - createTime < TopOnAdUtils.getCacheExpiry();
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public boolean isRendered() {
        return false;
    }

    @Override
    public void pause() {

    }

}
