/*
 * Loads one splash ad through the SDK for the placement in the request's site config and reports
 * the outcome to a SplashLoadListener. The SDK listener created in load drives the rest. A load
 * that did not time out builds a TopOnSplashAd, fills in source, network, bidding and eCPM data,
 * and reports it as both ready and shown. Timeouts and no-ad errors report both failure callbacks.
 * Clicks, dismissals and impressions are forwarded to the wrapped ad. The splashAd and responseAd
 * fields are shared between load and these callbacks, so a second load on the same loader replaces
 * both.
 */
package com.evveza.sea.ad.partner.topon.template.splash;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.base.config.AdSiteConfig;
import com.evveza.sea.ad.base.manager.AdManager;
import com.evveza.sea.ad.base.manager.BaseAdManager;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.splash.SplashAd;
import com.evveza.sea.ad.base.response.splash.SplashLoadListener;
import com.evveza.sea.ad.base.view.factory.ViewFactory;
import com.evveza.sea.ad.partner.topon.TopOnAdUtils;
import com.evveza.sea.ad.partner.topon.TopOnEcpmManager;
import com.evveza.sea.ad.partner.topon.ToponEcpmPoint;
import com.evveza.sea.ad.utils.EcpmAverager;

import java.util.HashMap;
import java.util.Map;

public class TopOnSplashLoader {
    private static final String TAG = "TopOnSplash";
    /**
     * Set by load and read by the callbacks. responseAd stays null until onAdLoaded builds it,
     * which is why the click, dismiss and expose paths check it before use.
     */
    ATSplashAd splashAd;
    TopOnSplashAd responseAd;

    public void load(final Context context, final AdRequest2 request, ViewFactory viewFactory, final SplashLoadListener listener) {
        // Returns without any callback when listener or context is null. request is not checked
        // and is dereferenced on the next line.
        if (listener == null || context == null) {
            return;
        }
        AdSiteConfig adSiteConfig = request.adConfig.config;
        int timeoutMs = adSiteConfig.timeoutMs;

        // A zero or negative configured timeout falls back to 3000 ms. For example, -1 becomes
        // 3000, while 500 passes through unchanged.
        if (timeoutMs <= 0) {
            timeoutMs = 3000;
        }
        splashAd = new ATSplashAd(context, adSiteConfig.placeId, new ATSplashAdListener() {

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                SplashAd ad = responseAd;
                if (ad != null) {
                    ad.onAdClick();
                }
            }

            @Override
            public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo) {
                SplashAd ad = responseAd;
                if (ad != null) {
                    ad.onAdClose();
                }
            }

            @Override
            public void onAdLoaded(boolean isTimeout) {
                // A load flagged as timed out is ignored, so no ad object is built and neither
                // ready nor shown is reported from here.
                if (splashAd == null || isTimeout) {
                    return;
                }


                // The source fields are fixed for this partner: type 4, id 0, name "topon" and an
                // empty extra info.
                responseAd = new TopOnSplashAd(splashAd, request);
                responseAd.setViewFactory(viewFactory);
                responseAd.setRequestIndex(request.index);
                responseAd.setSourceType(4);
                responseAd.setSourceId(0);
                responseAd.setSourceName("topon");
                responseAd.setExtraInfo("");

                // checkAdStatus is queried again for each value. The network name and placement id
                // go into the cover info and also feed the eCPM computation below.
                String cpn = TopOnAdUtils.getNetworkName(splashAd.checkAdStatus().getATTopAdInfo());
                String plt = TopOnAdUtils.getPlacementId(splashAd.checkAdStatus().getATTopAdInfo());
                responseAd.getAdInfo().getCoverInfo().networkName = cpn;
                responseAd.getAdInfo().getCoverInfo().placementId = plt;

                // Only bidding ads set bidFlag to 1. Nothing here ever resets it.
                if (TopOnAdUtils.isBidding(splashAd.checkAdStatus().getATTopAdInfo())) {
                    responseAd.getAdInfo().getAdExtra().bidFlag = 1;
                }

                // Unlike the calls above, this lookup tolerates a null status or top info. In that
                // case temp is null and the raw eCPM is stored as 0.
                ATAdStatusInfo topInfo = splashAd.checkAdStatus();
                ATAdInfo temp = (topInfo == null) ? null : topInfo.getATTopAdInfo();

                // The manager supplies the position and the final eCPM. The raw SDK eCPM is stored
                // separately through setEcpm, so the two values can differ.
                ToponEcpmPoint p = TopOnEcpmManager.getInstance().computeEcpm(
                        responseAd.getUnitId(),
                        responseAd.getPlacementId(),
                        cpn,
                        plt,
                        request,
                        temp);
                responseAd.setPosition(p.position);
                responseAd.setEcpm(temp == null ? 0 : temp.getEcpm());
                responseAd.setFinalEcpm(p.ecpm);

                // Ready and shown are reported back to back inside the load callback, before the
                // SDK's onAdShow impression arrives.
                responseAd.setResultCode(1);
                listener.onSplashReady(responseAd);
                listener.onSplashShown(responseAd);
            }

            @Override
            public void onAdLoadTimeout() {
                YYLog.logD(TAG, "onAdLoadTimeout: ");
                // A timeout reports both failure callbacks with code 0 and the message "time out".
                listener.onSplashFailed(0, "time out", request);
                listener.onSplashLoadFailed(0, "time out", request);
            }

            @Override
            public void onAdShow(ATAdInfo entity) {
                YYLog.logE(TAG,"topon onAdShow realCp = " + TopOnAdUtils.getNetworkName(entity));

                try {
                    // The SDK eCPM is scaled by 100 and truncated, so 1.239 gives 123. A negative
                    // result is neither recorded nor averaged, but setShowEcpm still receives the
                    // raw value. Exceptions here are printed and swallowed, so the expose and
                    // manager steps below still run.
                    int realPrice = (int) (entity.getEcpm() * 100);
                    if (realPrice >= 0) {
                        YYLog.logD(TAG,
                                "onAdImpressed: ------------- 曝光返回实际价格：" + realPrice);
                        responseAd.setRealEcpm(realPrice);
                        EcpmAverager.getInstance().recordExposure(responseAd.getUnitId(),
                                responseAd.getNetworkFirm(), responseAd.getPlacementId(), realPrice, responseAd.getRequest());
                    }
                    responseAd.setShowEcpm(entity.getEcpm());
                }catch (Exception e){
                    e.printStackTrace();
                }

                SplashAd ad = responseAd;
                if (ad != null) {
                    ad.onAdExpose();
                }

                // After an impression, the manager registered under 1 is told the request is
                // prepared. Nothing happens if no such manager exists.
                BaseAdManager manager = AdManager.getInstance().getManager(1);
                if (manager != null) {
                    manager.onRequestPrepared(request);
                }
            }

            @Override
            public void onNoAdError(AdError adError) {
                YYLog.logD(TAG, "onNoAdError adError.getCode(): " + adError.getCode());
                // Codes that are not integers fall back to 0, so "4001" gives 4001 and "abc" gives
                // 0. The description is passed through unchanged.
                int code = 0;
                try {
                    code = Integer.parseInt(adError.getCode());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.onSplashFailed(code, adError.getDesc(), request);
                listener.onSplashLoadFailed(code, adError.getDesc(), request);
            }
        }, timeoutMs);
        Map<String, Object> localExtras = new HashMap<>();
        // The local extra is attached before loadAd so that it applies to this load.
        localExtras.put("ad_click_confirm_status", true);
        splashAd.setLocalExtra(localExtras);
        splashAd.loadAd();
    }
}
