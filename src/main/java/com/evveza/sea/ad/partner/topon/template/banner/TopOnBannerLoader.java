/*
 * Requests a TopOn banner for one ad request and turns the SDK's callbacks into TemplateCallback
 * events. A call first checks TopOnMatchManager and refuses the request while its placement is
 * pending there. Otherwise it sizes, configures and loads an ATBannerView. A listener is created
 * for each call. On load it builds and prices a TopOnBannerTemplate, then hands it to the
 * callback, and later show and click events act on that template.
 */
package com.evveza.sea.ad.partner.topon.template.banner;

import android.content.Context;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.evveza.common.YYLog;
import com.evveza.common.util.ScreenUtils;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.template.TemplateCallback;
import com.evveza.sea.ad.base.view.factory.ViewFactory;
import com.evveza.sea.ad.partner.topon.ToponEcpmPoint;
import com.evveza.sea.ad.partner.topon.TopOnAdUtils;
import com.evveza.sea.ad.partner.topon.TopOnMatchManager;
import com.evveza.sea.ad.partner.topon.TopOnEcpmManager;
import com.evveza.sea.ad.utils.EcpmAverager;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads one TopOn banner per loadAd call and forwards its events to the TemplateCallback.
 * Click and show callbacks of each load act on that load's own template. templateAd holds the
 * latest template, and lastClickTime belongs to the loader.
 */
public class TopOnBannerLoader {
    TopOnBannerTemplate templateAd;
    public final static String LOG_TAG = "TopOnBanner";
    public void loadAd(Context context, AdRequest2 request2,
                       ViewFactory viewFactory,
                       TemplateCallback listener) {

        //此代码位已在匹配列表中时不再请求
        if (TopOnMatchManager.getInstance().hasPending(request2.adConfig.config.placementId)) {
            listener.onError(
                    0,
                    "topon的代码位 " + request2.adConfig.config.placementId + " 已在匹配列表中，不请求广告",
                    request2);
            return;
        }

        ATBannerView bannerView = new ATBannerView(context);
        bannerView.setPlacementId(request2.adConfig.config.placementId);
        Map<String, Object> localExtra = new HashMap<>();
        // Index 18 asks for a 300x250 dp banner and every other index asks for 320x50 dp; the two
        // branches use different ScreenUtils helpers.
        if (request2.index == 18) {
            localExtra.put("key_width", ScreenUtils.dpToPxInt(context, 300));
            localExtra.put("key_height",ScreenUtils.dpToPxInt(context, 250));
        } else {
            localExtra.put("key_width", ScreenUtils.dpToPx(context, 320));
            localExtra.put("key_height",ScreenUtils.dpToPx(context, 50));
        }
        bannerView.setLocalExtra(localExtra);
        bannerView.setBannerAdListener(new ATBannerListener() {
            // This field shadows the loader's templateAd, so each listener's callbacks act on the
            // template from its own load, even after a later load replaces the loader's field.
            TopOnBannerTemplate templateAd;

            @Override
            public void onBannerLoaded() {
                // The constructor reads checkAdStatus and keeps the top ad info and its request
                // id, so it must run after the SDK reports the load.
                templateAd = new TopOnBannerTemplate(bannerView, request2);
                TopOnBannerLoader.this.templateAd = templateAd;
                templateAd.setViewFactory(viewFactory);
                templateAd.setIndex(request2.index);
                templateAd.setCpType(4);
                templateAd.setMaterialType(0);
                templateAd.setCp("topon");
                templateAd.setExtraInfo("");

                String realCp = TopOnAdUtils.getNetworkName(bannerView.checkAdStatus().getATTopAdInfo());
                String currentAdId = TopOnAdUtils.getPlacementId(bannerView.checkAdStatus().getATTopAdInfo());
                // The network name goes into currentPage and the placement id into previousPage;
                // onBannerShow reads both back from here for EcpmAverager.
                templateAd.getTrackInfo().getPageInfo().currentPage = realCp;
                templateAd.getTrackInfo().getPageInfo().previousPage = currentAdId;
                YYLog.logD(LOG_TAG, "实际的cp:" + templateAd.getTrackInfo().getPageInfo().currentPage + " 实际的代码位id：" + templateAd.getTrackInfo().getPageInfo().previousPage + " Topon此代码位可用的缓存数量");

                ATAdStatusInfo statusInfo = bannerView.checkAdStatus();
                ATAdInfo adInfo = null;
                if (statusInfo != null && statusInfo.getATTopAdInfo() != null){
                    adInfo = statusInfo.getATTopAdInfo();
                }

                // computeEcpm supplies both the position and the ecpm used for ranking. The SDK's
                // own ecpm is kept as the original ecpm, and that falls back to 0 when no top ad
                // info exists.
                ToponEcpmPoint point = TopOnEcpmManager.getInstance().computeEcpm(templateAd.getCp(), templateAd.getRequestId(), realCp, currentAdId, request2, adInfo);
                templateAd.setPosition(point.position);
                templateAd.setOriginalEcpm(null != adInfo ? adInfo.getEcpm() : 0);
                templateAd.setEcpm(point.ecpm);
                templateAd.setAdType(1);
                // reportLoaded is called before onLoaded, so the template is reported before the
                // caller starts using it.
                listener.reportLoaded(templateAd);
                listener.onLoaded(templateAd);
            }

            @Override
            public void onBannerFailed(AdError adError) {
                int intCode;
                // A non-numeric SDK code falls back to 0: "4001" becomes 4001, while "abc" becomes
                // 0.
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
            public void onBannerClicked(ATAdInfo entity) {
                YYLog.logE(LOG_TAG, "topon onBannerClicked realCp = " + TopOnAdUtils.getNetworkName(entity));
                //1秒内的重复点击不处理
                long time = System.currentTimeMillis();
                // Clicks within one second of the last accepted click are dropped. lastClickTime
                // starts at 0, so the first click always passes. With a click accepted at 5000 ms,
                // one at 5600 ms (a 600 ms gap) is ignored and one at 6100 ms is accepted. The
                // time is kept per loader, so it also spans clicks from different loads.
                if (time - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // Before onBannerLoaded has run, no template exists and the click is not
                // forwarded.
                if (templateAd != null) {
                    templateAd.onClick();
                }
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                YYLog.logE(LOG_TAG, "topon onBannerShow realCp = " + TopOnAdUtils.getNetworkName(entity));
                try {
                    // The SDK ecpm is scaled by 100 and truncated: 1.237 becomes 123. A negative
                    // result skips setRealPrice and the exposure record, but setShowEcpm still
                    // gets the raw value.
                    int ecpm = (int) (entity.getEcpm() * 100);
                    if (ecpm >= 0) {
                        YYLog.logD(LOG_TAG, "onAdImpressed: ------------- 曝光返回实际价格：" + ecpm);
                        templateAd.setRealPrice(ecpm);
                        EcpmAverager.getInstance().recordExposure(templateAd.getCp(), templateAd.getTrackInfo().getPageInfo().currentPage, templateAd.getTrackInfo().getPageInfo().previousPage, ecpm, request2);
                    }
                    templateAd.setShowEcpm(entity.getEcpm());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (null != templateAd) {
                    templateAd.onShow();
                }
                // This runs on every show event, even when no template was built.
                TopOnMatchManager.getInstance().onThirdPartyExposed(request2);
            }

            // Closing needs no handling here.
            @Override
            public void onBannerClose(ATAdInfo entity) {
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
                // Auto-refresh is only logged; the template, its price and its track info keep the
                // values from the first load.
                YYLog.logE(LOG_TAG, "topon onBannerAutoRefreshed 自动发起刷新 = " + TopOnAdUtils.getNetworkName(entity));
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                YYLog.logE(LOG_TAG, "topon onBannerAutoRefreshFail 自动发起刷新失败");
            }
        });
        // loadAd returns at once; every result arrives later through the listener above.
        bannerView.loadAd();

    }

    /**
     * Shared by every listener this loader creates, since it lives on the loader and not on a
     * listener.
     */
    long lastClickTime;

}
