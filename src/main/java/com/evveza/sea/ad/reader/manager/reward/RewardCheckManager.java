/*
 * Pool manager for reward-style ads. startLoading issues one request per slot config whose type is
 * 11 or 13, with 0 treated as 11, and loaded ads are appended to pendingAds. When a round ends,
 * stopLoading restarts loading with the current task if nothing came back and the adapter is not
 * ready. Otherwise it hands one ad to the next matching entry. Serving sorts the pool by priority,
 * drops invalid ads, removes the chosen ad and stamps its response pages field with the entry key.
 * Load errors go straight to the next polled entry's loader, while per-request failures are only
 * logged.
 */
package com.evveza.sea.ad.reader.manager.reward;

import com.evveza.common.YYLog;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.config.AdConfig;
import com.evveza.sea.ad.base.handle.AdTask;
import com.evveza.sea.ad.base.manager.LoadEntry;
import com.evveza.sea.ad.base.manager.common.AbsAdPoolManager;
import com.evveza.sea.ad.base.request.AdRequest2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ad.core.AdView;
import app.constants.ErrorCodes;

public class RewardCheckManager extends AbsAdPoolManager<AdView> {
    final static String TAG = "CheckRewardInfo";

    /**
     * Called from stopLoading when a round ends, and serves at most one ad, to the entry returned
     * by pollMatchEntry(true). It returns without serving when no entry matches or the matched
     * entry is closed.
     */
    private synchronized void requestNext() {
        Map.Entry<Integer, LoadEntry<AdView>> entry = pollMatchEntry(true);
        if (entry == null) {
            return;
        }
        if (entry.getValue().closed) {
            return;
        }

        sortByPriority(pendingAds);
        AdView ad = pickValidAd(pendingAds);
        // Invalid ads are dropped (the first valid one is offered as their replacement), and the
        // head of what remains is served.
        removeInvalidAds(pendingAds, ad);
        if (pendingAds.size() <= 0) {
            // An empty pool reports failure (20005) only when no other slot waits.
            // Otherwise the entry is left to a later round.
            if (hasNoWaitingSlots() && entry.getValue() != null) {
                entry.getValue().loader.onLoadFailed(20005, ErrorCodes.noFitAdMessage);
            }
            return;
        }

        // 获取广告
        AdView getAd = pendingAds.get(0);
        // The served ad leaves the pool before delivery, so getPoolSize and getAdCount no longer
        // count it.
        removeAd(getAd);
        List<AdView> result = new ArrayList<>();
        // The entry key is written into the ad's response as a string, so key 3 becomes pages "3".
        getAd.getAdInfo().getResponse().pages = String.valueOf(entry.getKey());
        result.add(getAd);
        // 返回广告
        entry.getValue().loader.loadAds(result);
        return;
    }

    private void removeAd(AdView getAd) {
        if (getAd == null) {
            return;
        }
        pendingAds.remove(getAd);
    }


    @Override
    public void onLoadError(int error, String errMsg) {
        super.onLoadError(error, errMsg);
        // The error is forwarded to the loader of the entry polled here, and if no entry matches
        // it goes no further than the base class.
        Map.Entry<Integer, LoadEntry<AdView>> entry = pollMatchEntry(true);
        if (entry == null) {
            return;
        }
        // 返回错误
        entry.getValue().loader.onLoadFailed(error, errMsg);
    }

    @Override
    public void startLoading(AdTask adTask) {

        // Configs are read before the base startLoading runs, so an empty config list or a null
        // task returns before super.startLoading is called or any request is built.
        List<AdConfig> configs = getAdConfigs(adSlotId);
        if (configs.size() <= 0 || adTask == null) {
            return;
        }
        super.startLoading(adTask);
        // 构建此轮请求
        List<AdRequest2> adRequests = new ArrayList<>();
        for (AdConfig config : configs) {
            // Example: a config with adType 0 is requested as 11, and a config with adType 12 is
            // skipped entirely.
            int targetType = config.config.adType;
            if (targetType == 0) {
                targetType = 11;
            }
            if (targetType == 11
                    || targetType == 13) {
                // Each request asks for a 690x338 ad, disallows skipping and enables auto refresh.
                // Its token is registered through addActiveRequest before any request is sent.
                AdRequest2 adRequest = buildRequest(config, adTask, targetType, 690, 338).setAllowSkip(false).setAutoRefresh(true).build();
                addActiveRequest(adRequest.requestToken);
                adRequests.add(adRequest);
                if (AdSdk.DebugConfig.debugEnabled) {
                    YYLog.logE(TAG, " 缓存池开始请求广告 cp: " + config.config.cp + " placeId: " + config.config.placeId + " 数量: "
                                    + config.config.reqCount + " 阶数: " + config.config.stage + " 位置: " + config.config.siteId
                            + " 请求数量：" + config.config.reqCount );
                }
            }
        }
        for (AdRequest2 adRequest : adRequests) {
            // Dispatch goes by the request's index rather than the config type: 13 goes to
            // requestInsertAd, 17 to requestRewardAdAlt, and anything else to requestRewardAd.
            if (adRequest.index == 13) {
                this.requestInsertAd(adRequest, false);
            } else if (adRequest.index == 17) {
                this.requestRewardAdAlt(adRequest, false);
            } else {
                this.requestRewardAd(adRequest, false);
            }
        }
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
        // 如果此轮请求都结束了，都没有返回广告
        if (this.pendingAds.size()<=0 && !isAdapterReady()) {
            // 请求下一阶
            if (AdSdk.DebugConfig.debugEnabled) {
                YYLog.logE(TAG, "当前请求阶中没有返回广告，直接请求下一阶: ");
            }
            // The same task is passed back in, so getAdConfigs decides what the next round
            // requests, and no ad is served on this path.
            startLoading(currentEntry.task);
            return;
        }
        requestNext();
    }

    @Override
    public void onAdLoaded(List<AdView> ads) {
        // Ads are only collected here, with no word filtering, and nothing is served until
        // stopLoading ends the round.
        pendingAds.addAll(ads);
    }

    @Override
    public void onAdFailed(int errCode, String errMsg,AdRequest2 adRequest) {
        // Per-request failures are only logged in debug mode, and neither the pool nor any entry
        // is touched.
        if (AdSdk.DebugConfig.debugEnabled) {
            YYLog.logD(TAG, "广告返回错误 " + "cp: "+adRequest.adConfig.config.cp + " 错误码: " + errCode + " 错误信息: " + errMsg + " 是否是激励视频: " + (adRequest.index == 11) + " 是否是插屏广告: " + (adRequest.index == 13)
                    + " placeId: " + adRequest.adConfig.config.placeId+" 阶数: "+adRequest.adConfig.config.stage+" 阶数: "+adRequest.adConfig.config.stage + " 是否是Bidding竞价:"+adRequest.adConfig.isBidding());
        }
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public int getPoolSize() {
        // Both this and getAdCount return the current pool size, whatever the argument.
        return pendingAds.size() ;
    }

    @Override
    public void startFirstRound() {
        super.startFirstRound();
    }

    @Override
    public int getAdCount(int adType) {
        return this.pendingAds.size();
    }
}
