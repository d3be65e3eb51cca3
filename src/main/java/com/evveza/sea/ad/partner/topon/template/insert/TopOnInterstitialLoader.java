/*
 * Loads a TopOn interstitial for one ad request and reports the result to an InsertLoadListener.
 * Each call creates its own ATInterstitial and listener. On load, the listener wraps the SDK
 * object in a TopOnInterstitialAd, fills in its network, placement and computed ecpm, and hands it
 * to the listener. Later click, show and close callbacks go to that ad. A video error goes through
 * the same error path as a load failure.
 */
package com.evveza.sea.ad.partner.topon.template.insert;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.base.manager.AdManager;
import com.evveza.sea.ad.base.manager.BaseAdManager;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.insert.InsertLoadListener;
import com.evveza.sea.ad.partner.topon.ToponEcpmPoint;
import com.evveza.sea.ad.partner.topon.TopOnAdUtils;
import com.evveza.sea.ad.partner.topon.TopOnEcpmManager;
import com.evveza.sea.ad.utils.EcpmAverager;

/**
 * Loads one TopOn interstitial per load call. Each load keeps its own ad for its click, show and
 * close callbacks; interstitialAd on the loader holds the latest loaded ad.
 */
public class TopOnInterstitialLoader {
    private final static String LOG_TAG = "TopOnInterstitial";
    TopOnInterstitialAd interstitialAd;
    public void load(Context context,
                     AdRequest2 request2,
                     InsertLoadListener listener) {
        // Unlike the banner loader, this call does not consult TopOnMatchManager before loading.
        ATInterstitial atInterstitial =  new ATInterstitial(context, request2.adConfig.config.placementId);
        atInterstitial.setAdListener(new ATInterstitialExListener() {
            // This field shadows the loader's interstitialAd, so this listener's callbacks always
            // act on the ad from its own load.
            TopOnInterstitialAd interstitialAd;
            @Override
            public void onInterstitialAdLoaded() {
                YYLog.logD(LOG_TAG, "onInterstitialAdLoaded");
                // The ad is built from the SDK object after the load, so its status already holds
                // the top ad info.
                interstitialAd = new TopOnInterstitialAd(atInterstitial, request2);
                TopOnInterstitialLoader.this.interstitialAd = interstitialAd;
                interstitialAd.setIndex(request2.index);
                interstitialAd.setCpType(4);
                interstitialAd.setMaterialType(0);
                interstitialAd.setCp("topon");
                interstitialAd.setExtraInfo("");
                String realCp = TopOnAdUtils.getNetworkName(atInterstitial.checkAdStatus().getATTopAdInfo());
                String currentAdId = TopOnAdUtils.getPlacementId(atInterstitial.checkAdStatus().getATTopAdInfo());
                // The network name goes into currentPage and the placement id into previousPage;
                // onInterstitialAdShow reads both back for EcpmAverager.
                interstitialAd.getTrackInfo().getPageInfo().currentPage = realCp;
                interstitialAd.getTrackInfo().getPageInfo().previousPage = currentAdId;
                YYLog.logD(LOG_TAG, "实际的cp:" + interstitialAd.getTrackInfo().getPageInfo().currentPage + " 实际的代码位id：" + interstitialAd.getTrackInfo().getPageInfo().previousPage);

                ATAdStatusInfo statusInfo = atInterstitial.checkAdStatus();
                ATAdInfo adInfo = null;
                if (statusInfo != null && statusInfo.getATTopAdInfo() != null){
                    adInfo = statusInfo.getATTopAdInfo();
                }
                // The SDK request id is passed to computeEcpm, and that id is null when the SDK
                // had no top ad info. The returned point sets position and ecpm, while the SDK's
                // raw ecpm, or 0, is kept as the original ecpm.
                ToponEcpmPoint point = TopOnEcpmManager.getInstance().computeEcpm(interstitialAd.getCp(), interstitialAd.getSdkRequestId(), realCp, currentAdId, request2, adInfo);
                interstitialAd.setPosition(point.position);
                interstitialAd.setOriginalEcpm(null != adInfo ? adInfo.getEcpm() : 0);
                interstitialAd.setEcpm(point.ecpm);
                interstitialAd.setAdType(1);

                // reportLoaded runs before onLoaded, as in the banner loader.
                listener.reportLoaded(interstitialAd);
                listener.onLoaded(interstitialAd);
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                YYLog.logD(LOG_TAG, "onInterstitialAdLoadFail:\n" + adError.getFullErrorInfo());

                int intCode;
                // A non-numeric code becomes 0; "2001" stays 2001.
                try{
                    intCode = Integer.parseInt(adError.getCode());
                } catch (Exception e) {
                    e.printStackTrace();
                    intCode = 0;
                }
                listener.reportError(intCode, adError.getDesc(), request2);
                listener.onError(intCode, adError.getDesc(), request2);
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                YYLog.logD(LOG_TAG, "onInterstitialAdClicked:\n" + entity.toString());
                // Clicks before a load are dropped. On each accepted click, pendingClose is set to
                // true before onClick is forwarded, and there is no one-second filter as the
                // banner has.
                if (interstitialAd != null){
                    interstitialAd.pendingClose = true;
                    interstitialAd.onClick();
                }
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                YYLog.logE(LOG_TAG, "topon onInterstitialAdShow realCp = " + TopOnAdUtils.getNetworkName(entity));
                try {
                    // The ecpm is scaled by 100 and truncated: 0.456 becomes 45. A negative value
                    // skips the real price and the exposure record, and an exception is only
                    // printed, so onShow still runs.
                    int ecpm = (int) (entity.getEcpm() * 100);
                    if (ecpm >= 0) {
                        YYLog.logD(LOG_TAG, "onAdImpressed: ------------- 曝光返回实际价格：" + ecpm);
                        interstitialAd.setRealPrice(ecpm);
                        EcpmAverager.getInstance().recordExposure(interstitialAd.getCp(), interstitialAd.getTrackInfo().getPageInfo().currentPage, interstitialAd.getTrackInfo().getPageInfo().previousPage, ecpm, request2);
                    }
                    interstitialAd.setShowEcpm(entity.getEcpm());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (null != interstitialAd) {
                    interstitialAd.onShow();
                }
                // On every show event, the manager registered under 667, when one exists, gets
                // onRequestPrepared for this request, whether or not an ad was built.
                BaseAdManager adManager = AdManager.getInstance().getManager(667);
                if (null != adManager) {
                    adManager.onRequestPrepared(request2);
                }
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {
                YYLog.logD(LOG_TAG, "onInterstitialAdVideoStart:\n" + entity.toString());
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                YYLog.logD(LOG_TAG, "onInterstitialAdVideoEnd:\n" + entity.toString());
            }

            // This reuses the load-failure path, so a listener that already got onLoaded can then
            // get reportError and onError for the same request.
            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                YYLog.logD(LOG_TAG, "onInterstitialAdVideoError:\n" + adError.getFullErrorInfo());

                // The same parse rule applies: a code that is not a number is reported as 0.
                int intCode;
                try{
                    intCode = Integer.parseInt(adError.getCode());
                } catch (Exception e) {
                    e.printStackTrace();
                    intCode = 0;
                }
                listener.reportError(intCode, adError.getDesc(), request2);
                listener.onError(intCode, adError.getDesc(), request2);
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                YYLog.logD(LOG_TAG, "onInterstitialAdClose:\n" + entity.toString());
                // A close event before any load is ignored.
                if (null != interstitialAd) {
                    interstitialAd.onAdClose();
                }
            }

            // The download confirmation is left empty here.
            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkInfo) {
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {
                YYLog.logD(LOG_TAG, "onDeeplinkCallback:" + entity.toString()
                        + "--status:" + isSuccess);
            }
        });
        // load returns at once; every result arrives later through the listener above.
        atInterstitial.load();
    }
}
