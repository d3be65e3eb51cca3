/*
 * Works out an int bid price for a TopOn ad by scaling the SDK's ecpm by 100 and truncating. A
 * price that is still not positive can be replaced by a random debug estimate from ToponEcpmSearch
 * or by the EcpmAverager average, both only for bidding configs. computeEcpm chains all three
 * steps, resolveEcpm skips the debug estimate but keeps a caller-supplied fallback, and
 * estimateEcpm runs only the debug estimate. One lazily created shared instance serves all callers
 * and keeps no fields besides the instance itself.
 */
package com.evveza.sea.ad.partner.topon;

import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.utils.EcpmAverager;

public class TopOnEcpmCalculator {

    /**
     * volatile so the double-checked locking in getInstance never publishes a partly constructed
     * object.
     */
    private static volatile TopOnEcpmCalculator instance;

    private TopOnEcpmCalculator() {
    }

    public static TopOnEcpmCalculator getInstance() {
        if (instance == null) {
            synchronized (TopOnEcpmCalculator.class) {
                if (instance == null) {
                    instance = new TopOnEcpmCalculator();
                }
            }
        }
        return instance;
    }

    private boolean isAdmob(String networkName) {
        return TextUtils.equals(networkName, "admob");
    }

    /**
     * topon 计算价格模型
     */
    public ToponEcpmPoint computeEcpm(String networkName, String networkRequestId, String networkFirmId,
                                      String networkPlacementId, AdRequest2 request, ATAdInfo adInfo) {
        int ecpm = 0;
        double ecpmSearch = 0;
        if (null != adInfo) {
            // Example: getEcpm() of 1.239 gives 123.9, truncated to 123; any value below 0.01
            // gives 0 and falls through to the estimates below.
            ecpm = (int) (adInfo.getEcpm() * 100);
            YYLog.logE("topon_ecpm", "topon 返回的竞价价格 ecpm = " + ecpm + "  networkCp = " + networkFirmId
                    + "  networkPlaceId = " + networkPlacementId);
        }


        // 估量价格
        if (ecpm <= 0 && request.debug && request.adConfig.isBidding()) {
            double start = 1;
            // end is uniformly random in [1, 3) and is passed with 0 to ToponEcpmSearch.
            double end = Math.random() * 2 + start;
            ToponEcpmSearch ecpmSearchPrice = new ToponEcpmSearch(0, end, request.adConfig.config.placementId);
            ecpmSearch = ecpmSearchPrice.getEcpm(request.requestToken);
            ecpm = (int) (ecpmSearch * 100);
            YYLog.logE("topon_ecpm", "猜测的最终价格---广告， placeId：" + request.adConfig.config.placementId + "  requestId：" + request.requestToken + " 价格：" + ecpm);
        }

        // Last fallback: a price that is still non-positive for a bidding config takes the
        // EcpmAverager average, while a non-bidding config can return 0.
        if (ecpm <= 0 && request.adConfig.isBidding()) {
            ecpm = EcpmAverager.getInstance().getAverageEcpm(networkName, networkFirmId, networkPlacementId, request);
        }


        return new ToponEcpmPoint(ecpm, ecpmSearch);
    }

    public int resolveEcpm(String networkName, String networkFirmId, String networkPlacementId,
                           AdRequest2 request, ATAdInfo adInfo, int ecpm) {
        int ecpm1 = 0;
        if (null != adInfo) {
            ecpm1 = (int) (adInfo.getEcpm() * 100);
            YYLog.logE("topon_ecpm", "topon 返回的竞价价格 ecpm = " + ecpm1 + "  networkCp = " + networkFirmId
                    + "  networkPlaceId = " + networkPlacementId);
        }
        // A positive SDK price overrides the caller's ecpm; for example SDK 0.5 gives 50 and
        // replaces a passed 80, while SDK 0 keeps the 80.
        if (ecpm1 > 0) {
            ecpm = ecpm1;
        }

        if (ecpm <= 0 && request.adConfig.isBidding()) {
            ecpm = EcpmAverager.getInstance().getAverageEcpm(networkName, networkFirmId, networkPlacementId, request);
        }
        return ecpm;
    }

    public ToponEcpmPoint estimateEcpm(AdRequest2 request) {
        int ecpm = 0;
        double ecpmSearch = 0;
        // Without both debug and bidding the result is ToponEcpmPoint(0, 0).
        if (request.debug && request.adConfig.isBidding()) {
            double start = 1;
            double end = Math.random() * 2 + start;
            ToponEcpmSearch ecpmSearchPrice = new ToponEcpmSearch(0, end, request.adConfig.config.placementId);
            ecpmSearch = ecpmSearchPrice.getEcpm(request.requestToken);
            ecpm = (int) (ecpmSearch * 100);
            YYLog.logE("topon_ecpm", "猜测的最终价格---广告， placeId：" + request.adConfig.config.placementId + "  requestId：" + request.requestToken + " 价格：" + ecpm);
        }
        return new ToponEcpmPoint(ecpm, ecpmSearch);
    }

}
