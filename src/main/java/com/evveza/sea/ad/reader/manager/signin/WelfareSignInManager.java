/*
 * Pool manager for native feed ads of the sign-in welfare slot. startLoading requests every slot
 * config whose type is not 10 to 15 or 69, with 0 treated as 63, each as a 1080x670 render
 * request. Loaded ads matching the word filter from AdSdk settings are dropped, and the rest are
 * added to pendingAds. When a round ends, an empty pool with the adapter not ready restarts
 * loading with the current task. Otherwise requestAd serves one ad. Adding and serving both take
 * the pendingAds monitor.
 */
package com.evveza.sea.ad.reader.manager.signin;

import android.util.Log;

import com.evveza.common.YYLog;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.config.AdConfig;
import com.evveza.sea.ad.base.config.AdSiteConfig;
import com.evveza.sea.ad.base.handle.AdTask;
import com.evveza.sea.ad.base.manager.LoadEntry;
import com.evveza.sea.ad.base.manager.common.AbsAdPoolManager;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.render.NativeAd;
import com.evveza.sea.ad.utils.AdUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ad.core.AdInfo;
import app.constants.ErrorCodes;

/**
 * 签到福利信息流广告拉取
 */
public class WelfareSignInManager extends AbsAdPoolManager<NativeAd> {
    final static String TAG = "YYWelfareSignInManager";

    /**
     * Debug logging formats the ad's timestamp with the China locale. The add itself takes the
     * pendingAds lock, so it cannot interleave with requestAd's sort and removal.
     */
    private void addAdToCache(NativeAd ad) {
        if (AdSdk.DebugConfig.debugEnabled) {
            YYLog.logD(TAG, "添加广告到缓存中 "+"cp: "+ad.getAdInfo().getPlatformTag() +
                    " 广告Bidding价格: " + ad.getAdInfo().getBiddingPrice() +
                    " 广告保价: " + ad.getAdInfo().getMaxShowCount() +
                    " 时间: " + (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA)).format(new Date(ad.getAdInfo().getTimestamp())));
        }
        synchronized (pendingAds) {
            pendingAds.add(ad);
        }
    }

    /**
     * Serves at most one ad per call, to the entry returned by pollMatchEntry(true), and does
     * nothing if there is no entry or it is closed.
     */
    private void requestAd() {
        Map.Entry<Integer, LoadEntry<NativeAd>> entry = pollMatchEntry(true);
        if (entry == null) {
            return;
        }
        if (entry.getValue().closed) {
            return;
        }
        // The pick, cleanup and delivery all run under the pool lock, so ads arriving through
        // addAdToCache wait until the served ad has been removed.
        synchronized (pendingAds) {
        sortByPriority(pendingAds);
        NativeAd ad = pickValidAd(pendingAds);
        // Invalid ads are dropped (the first valid one is offered as their replacement), and the
        // head of what remains is served.
        removeInvalidAds(pendingAds, ad);
        if (pendingAds.size() <= 0) {
            // An empty pool reports failure (20005) only when no other slot waits.
            if (hasNoWaitingSlots() && entry.getValue() != null) {
                entry.getValue().loader.onLoadFailed(20005, ErrorCodes.noFitAdMessage);
            }
            return;
        }
        synchronized (pendingAds) {
            // The pool is sorted again under the lock before its head is taken.
            sortByPriority(pendingAds);
            NativeAd getAd = pendingAds.get(0);
            removeAd(getAd);
            // The served ad's priority is overwritten with 700 and its index with 0, whatever
            // values it held in the pool.
            getAd.setPriority(700);
            getAd.setIndex(0);
            List<NativeAd> result = new ArrayList<>();
            // The entry key becomes the response's pages value, so key 2 gives "2".
            getAd.getAdInfo().getResponse().pages = String.valueOf(entry.getKey());
            result.add(getAd);
            // 返回信息流广告
            entry.getValue().loader.loadAds(result);
        }
        }

    }

    /**
     * Removal uses List.remove(Object), which matches by equals, and a null ad is ignored.
     */
    private void removeAd(NativeAd getAd) {
        if (getAd == null) {
            return;
        }
        pendingAds.remove(getAd);
    }

    @Override
    public void onLoadError(int error, String errMsg) {
        super.onLoadError(error, errMsg);
        // The error goes to the loader of the entry polled here, and no closed check is made on
        // that entry.
        Map.Entry<Integer, LoadEntry<NativeAd>> entry = pollMatchEntry(true);
        if (entry == null) {
            return;
        }
        entry.getValue().loader.onLoadFailed(error, errMsg);
    }

    @Override
    public void startLoading(AdTask adTask) {
        // Unlike the reward manager, the base startLoading runs before the configs are read,
        // whatever their count.
        if (adTask == null) {
            return;
        }
        super.startLoading(adTask);
        List<AdConfig> configs = getAdConfigs(adSlotId);
        List<AdRequest2> adRequests = new ArrayList<>();
        for (AdConfig config : configs) {
            int targetType = config.config.adType;
            if (targetType == 0) {
                // Example: adType 0 becomes 63 and is requested, while adType 11 or 69 is skipped.
                targetType = 63;
            }
            if (targetType != 10 && targetType != 11 &&
                    targetType != 12 &&
                    targetType != 13 &&
                    targetType != 14 &&
                    targetType != 15 &&
                    targetType != 69) {
                // This is a plain render request at 1080x670 with no skip or refresh options set.
                // Its token is registered through addActiveRequest before any request goes out.
                AdRequest2 adRequest = buildRequest(config, adTask, targetType, 1080, 670).build();
                addActiveRequest(adRequest.requestToken);
                adRequests.add(adRequest);
                if (AdSdk.DebugConfig.debugEnabled) {
                    YYLog.logE(TAG, "开始请求广告 cp: "+config.config.cp + " placeId: " + config.config.placeId + " 数量: "
                            + config.config.reqCount + " 阶数: " + config.config.stage + " 位置: " + config.config.siteId
                            + " 请求数量：" + config.config.reqCount);
                }
            }
        }
        for (AdRequest2 adRequest : adRequests) {
            // Every request goes through requestRenderAd, whatever its type.
            requestRenderAd(adRequest, false);

        }
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
        // 如果此轮请求都结束了，都没有返回广告
        if (this.pendingAds.size()<=0 && !isAdapterReady()) {
            // 请求下一阶
            if (AdSdk.DebugConfig.debugEnabled) {
                YYLog.logE(TAG, "当前请求阶中没有返回广告，直接请求下一阶: " + adapter.getClass().getSimpleName());
            }
            // The same task is passed back, so getAdConfigs decides what the next round requests,
            // and nothing is served on this path.
            startLoading(currentEntry.task);
            return;
        }
        // 当前层请求结束,匹配广告
        if (AdSdk.DebugConfig.debugEnabled) {
            YYLog.logE(TAG, "当前层请求结束，匹配广告: ");
        }
        // Reached when the pool holds ads or the adapter is ready. requestAd can still report
        // 20005 if dropping invalid ads empties the pool.
        requestAd();
    }

    @Override
    public void onAdFailed(int errCode, String errMsg,AdRequest2 adRequest) {
        // Failures are only logged in debug mode, and the pool and pending entries are not
        // touched.
        if (AdSdk.DebugConfig.debugEnabled) {
            YYLog.logD(TAG, "广告返回错误 "+"cp: "+adRequest.adConfig.config.cp + " 错误码: " + errCode + " 错误信息: " + errMsg + " 是否是开屏: " + (adRequest.index == 11) + " 是否是插屏广告: " + (adRequest.index == 13)
                    + " placeId: " + adRequest.adConfig.config.placeId+" 阶数: "+adRequest.adConfig.config.stage+" 阶数: "+adRequest.adConfig.config.stage + " 是否是Bidding竞价:"+adRequest.adConfig.isBidding());
        }
    }

    @Override
    public void onAdLoaded(List<NativeAd> ads) {
        for (NativeAd ad : ads) {
            // Each ad is checked against the settings from AdSdk.getAdSettingsValue(). Matching
            // ads never enter the pool, so they are never served or counted.
            if (AdUtils.matchesWordFilter(AdSdk.getAdSettingsValue(), ad)) {
                // 含有屏蔽词，直接过滤
                if (AdSdk.DebugConfig.debugEnabled) {
                    AdInfo adInfo = ad.getAdInfo();
                    AdSiteConfig adSiteConfig = adInfo.getRequestConfig().adConfig.config;
                    // An ad without app info logs an empty app name.
                    String appName = ad.getAppInfo() != null ? ad.getAppInfo().appName : "";
                    Log.d(TAG, "广告因屏蔽词被过滤掉，不放入池子中 cp: " + adSiteConfig.cp +
                            " 配置代码位: " + adInfo.getSlotName() +
                            " 实际请求代码位: " + adInfo.getDescription() +
                            " 广告类型type: " + adInfo.getOrder() +
                            " 广告竞价价格: " + adInfo.getBiddingPrice() +
                            " 广告价格权重: " + adInfo.getSortIndex() +
                            " 广告排序价格: " + adInfo.getCacheSize() +
                            " 广告保价: " + adInfo.getMaxShowCount() + 
                            " 广告标题: " + ad.getTitle() +
                            " 广告描述: " + ad.getDisplayDescription() +
                            " 应用名称: " + appName);
                }
                continue;
            }
            // Only ads that pass the word filter reach the pool, one at a time, each under the
            // pool lock.
            addAdToCache(ad);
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
