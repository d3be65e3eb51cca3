/*
 * Collects loaded reader ads into several pools and hands the best of them to waiting banner (slot
 * 5) and interstitial (slot 15) positions. filterAndAddAds drops word-filtered ads and bidding ads
 * priced under their floor, then routes each remaining ad to exactly one list. The lists are the
 * inherited shared and cache pools and four local ones, and the routing code stamps the ad's
 * response state so the remove helpers later find it. startLoading builds and fires the requests
 * of one layer. stopLoading then decides whether to request the next layer, keep filling up to
 * minPoolSize, run a dynamic filling pass, or trim the pools down to maxPoolSize, and it matches
 * waiting slots in between. The flags poolFilling, dynamicFilling and isLoadingAds and the counter
 * addedCount carry this state between calls, and most pool changes lock the list being changed.
 */
package com.evveza.sea.ad.reader.manager.read.pool;

import android.text.TextUtils;
import android.util.Log;

import bidding.ChannelSettings;
import app.config.WordFilterConfig;
import app.config.ReadSiteConfig;
import app.status.StatusChecks;

import com.gallatec.coroutine.Dispatcher;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.base.config.AdConfigItem;
import com.evveza.sea.ad.base.config.AdSite;
import com.evveza.sea.ad.base.config.AdSiteConfig;
import com.evveza.sea.ad.base.handle.AdTask;
import com.evveza.sea.ad.base.manager.AdLoader;
import com.evveza.sea.ad.base.manager.LoadEntry;
import com.evveza.sea.ad.base.manager.AdListener;
import com.evveza.sea.ad.base.manager.adapter.OptimizeRequestAdapter;
import com.evveza.sea.ad.base.manager.common.AbsAdPoolManager;
import com.evveza.sea.ad.base.manager.controller.FailTimeController;
import com.evveza.sea.ad.base.manager.controller.UserValueManager;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.base.render.RenderAd;
import com.evveza.sea.ad.base.response.render.NativeAd;
import com.evveza.sea.ad.base.response.splash.SplashAd;
import com.evveza.sea.ad.base.response.template.TemplateAd;
import com.evveza.sea.ad.bi.AdTracker;
import com.evveza.sea.ad.control.BiddingControl;
import com.evveza.sea.ad.reader.manager.read.pool.frequency.FrequencyController;
import com.evveza.sea.ad.touch.CpcConfigManager;
import com.evveza.sea.ad.touch.FullScreenChecker;
import com.evveza.sea.ad.touch.TouchManager;
import com.evveza.sea.ad.utils.AdLog;
import com.evveza.sea.ad.utils.AdTypeNames;
import com.evveza.sea.ad.utils.AdUtils;
import com.evveza.sea.ad.reader.manager.read.pool.ExposureRecorder;
import com.evveza.sea.api.AdSdk;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.constants.ErrorCodes;
import app.constants.RenderTypeNames;

import ad.core.AdInfo;
import ad.core.AdUnit;

/**
 * 阅读器多拼广告池管理器
 */
public class ReadPoolManager extends AbsAdPoolManager<RenderAd> {
    /**
     * Log tags: logTag for general pool activity, mixtureLogTag for the mixture eligibility checks
     * in pickMixtureAds, and adapterLogTag for lines that are also written under the request
     * adapter's tag.
     */
    final String logTag = "YYReadPoolManager";
    final String mixtureLogTag = "CheckMixtureInfo";
    final String adapterLogTag = "OptimizeRequestAdapter";
    /**
     * Holds SplashAd instances with response state 3. Only pickInterstitialAds draws from it, and
     * only when the splash-compatible rules allow the top splash ad.
     */
    final List<RenderAd> splashCompatPool = new ArrayList<>();
    /**
     * Holds ads whose order is 65, with response state 4. getAdCount(5) and trimSurplusAds count
     * these ads, but pickBannerAds does not take candidates from this list.
     */
    final List<RenderAd> banner2030Pool = new ArrayList<>();
    /**
     * Ads routed by an interstitial-only frequency key, with response state 5. They join the
     * candidates for slot 15 and the exposure update for priority 15.
     */
    final List<RenderAd> interstitialOnlyPool = new ArrayList<>();
    /**
     * Ads routed by a banner-only frequency key, with response state 6. For slot 5, only the
     * entries whose isAdReady is true become candidates.
     */
    final List<RenderAd> bannerOnlyPool = new ArrayList<>();
    /**
     * Last resort show limit, used by clampLimit and resolveShowLimit when both the ad's own limit
     * and the configured default are below 5. It stays 0 until setFallbackLimit is called.
     */
    int fallbackLimit = 0;
    /**
     * Set by stopLoading when another round is started only to reach minPoolSize (or because the
     * adapter is an OptimizeRequestAdapter). While it is set, stopLoading skips matching waiting
     * slots.
     */
    boolean poolFilling = false;
    /**
     * Set for the extra round that stopLoading starts while UserValueManager reports unreached
     * levels. It also switches on the per-advertiser filtering in isRequestFiltered, and it blocks
     * slot matching like poolFilling does.
     */
    boolean dynamicFilling = false;
    /**
     * Set by onBeforeLoad for slot 15 or 5 and cleared only by reset, so each later
     * refreshPendingPools call refreshes every slot flagged since the last reset.
     */
    boolean pendingInterstitialRefresh = false;
    boolean pendingBannerRefresh = false;
    /**
     * Mixture and splash-compatible settings picked by siteId in loadMixConfigs (5, 15 and 1).
     * They are null after reset until loadMixConfigs runs again. In this class bannerMixConfig is
     * only logged.
     */
    ReadSiteConfig bannerMixConfig;
    ReadSiteConfig interstitialMixConfig;
    ReadSiteConfig splashMixConfig;
    /**
     * Count of ads accepted into the shared pool during the current layer: startLoading zeroes it
     * and addToSharedPool increments it. Bidding ads added to the cache pool do not count, so a
     * layer that returns only bidding ads still looks empty to stopLoading.
     */
    int addedCount;
    /** True while pending slots are matched (see setMatching). */
    boolean isMatching = false;
    /** True while a layer's requests are out (between startLoading and stopLoading). */
    boolean isLoadingAds = false;

    /**
     * The mixture configs are read once at construction from AdManager.getAdList; later config
     * changes need an explicit loadMixConfigs call.
     */
    public ReadPoolManager() {
        loadMixConfigs();
    }

    /**
     * Exceptions from an ad's own destroy are printed and swallowed, so the pool loops and the
     * posted main-thread task that call this keep going past one faulty ad.
     */
    private static void destroyAd(AdUnit ad) {
        try {
            ad.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Comparator for trimming: a higher rank level sorts first, then a higher cache size, then the
     * older timestamp. Example: ranks 3 (left) and 5 (right) return 5 - 3 = 2, so the right ad
     * goes first. With equal ranks and cache sizes 400 and 700, it returns 700 - 400 = 300 and the
     * right ad again leads. poolStats.checkAd is called on both ads before their values are read.
     */
    private int compareAdsByRank(RenderAd left, RenderAd right) {
        poolStats.checkAd(left);
        poolStats.checkAd(right);
        int leftPrice = left.getAdInfo().getRankLevel();
        int rightPrice = right.getAdInfo().getRankLevel();
        if (leftPrice != rightPrice) {
            return rightPrice - leftPrice;
        }
        int diff = right.getAdInfo().getCacheSize() - left.getAdInfo().getCacheSize();
        if (diff == 0) {
            return Long.compare(left.getAdInfo().getTimestamp(), right.getAdInfo().getTimestamp());
        }
        return diff;
    }

    /**
     * Rank level decides first. Only cpc modes 4 and 5 compare values, where a bidding ad
     * with a positive getAveragePrice uses that in place of cache size. Under any other mode,
     * equal ranks go straight to the timestamp.
     */
    private int compareAdsByFillPrice(RenderAd left, RenderAd right) {
        // Both ads are passed to poolStats.checkAd before their rank, price and timestamp are
        // read, the same as in compareAdsByRank.
        poolStats.checkAd(left);
        poolStats.checkAd(right);
        int leftPrice = left.getAdInfo().getRankLevel();
        int rightPrice = right.getAdInfo().getRankLevel();
        if (leftPrice != rightPrice) {
            return rightPrice - leftPrice;
        }
        int leftValue = 0;
        int diff = 0;
        if (CpcConfigManager.getInstance().getCpcMode() == 4 || CpcConfigManager.getInstance().getCpcMode() == 5) {
            int rightValue = right.getAdInfo().getCacheSize();
            // Example for mode 4: a bidding right ad with getAveragePrice 800 and cache 500
            // against a left ad with cache 600 gives 800 - 600 = 200, so the right ad sorts first.
            if (right.getAdInfo().isBidding()) {
                int averagePrice = right.getAdInfo().getAveragePrice();
                if (averagePrice > 0) {
                    rightValue = averagePrice;
                }
            }
            leftValue = left.getAdInfo().getCacheSize();
            if (left.getAdInfo().isBidding()) {
                int averagePrice = left.getAdInfo().getAveragePrice();
                if (averagePrice > 0) {
                    leftValue = averagePrice;
                }
            }
            diff = rightValue - leftValue;
        }
        // Equal values fall back to the older ad first. Example: under mode 3 with equal ranks,
        // timestamps 1000 (left) and 2000 (right) give Long.compare = -1, so the left ad sorts
        // first.
        if (diff == 0) {
            return Long.compare(left.getAdInfo().getTimestamp(), right.getAdInfo().getTimestamp());
        }
        return diff;
    }

    /**
     * Asks every ad in the shared, cache, interstitial-only and banner-only lists to refresh its
     * state, holding each list's lock while iterating it. The 20:3 and splash-compatible lists are
     * not visited. One try block wraps the whole pass, so an exception from any ad stops the
     * refresh of all remaining ads.
     */
    private void refreshAllAdStates() {
        try {
            synchronized (sharedPool) {
                for (RenderAd ad : sharedPool) {
                    ad.refreshState();
                }
            }
            synchronized (cachePool) {
                for (RenderAd ad : cachePool) {
                    ad.refreshState();
                }
            }
            synchronized (interstitialOnlyPool) {
                for (RenderAd ad : interstitialOnlyPool) {
                    ad.refreshState();
                }
            }
            synchronized (bannerOnlyPool) {
                for (RenderAd ad : bannerOnlyPool) {
                    ad.refreshState();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends each request to the loader that matches its index: 10 goes to requestSplashAd, 16 and
     * 18 go to requestTemplateAd, and every other value goes to requestRenderAd. forceLoad is
     * passed through unchanged. startLoading always calls this with false.
     */
    private void loadRequests(List<AdRequest2> requests, boolean forceLoad) {
        for (AdRequest2 request : requests) {
            int requestAdType = request.index;
            if (requestAdType == 10) {
                requestSplashAd(request, forceLoad);
                continue;
            }
            if (requestAdType != 16 && requestAdType != 18) {
                requestRenderAd(request, forceLoad);
                continue;
            }
            requestTemplateAd(request, forceLoad);
        }
    }

    /**
     * Dumps counts and per-ad details of all pools to the log, and does so only when debug logging
     * is enabled. For each ad, isAvailable true is printed as the vertical size label and false as
     * the horizontal one.
     */
    private void logPools() {
        if (!AdManager.requestConfig.debugEnabled) {
            return;
        }
        Log.v(logTag, "缓存池 广告数量: " + getTotalAdCount() + " 竞价池子数量: " + getCachePoolSize()
                + " 共用数量: " + getSharedPoolSize() + " 20:3Banner数量: " + banner2030Pool.size()
                + " 开屏兼容插屏数量: " + splashCompatPool.size()
                + " 仅插屏可用数量: " + interstitialOnlyPool.size()
                + " 仅Banner可用数量: " + bannerOnlyPool.size());
        logSharedPool(logTag);
        logCachePool(logTag);
        for (RenderAd renderAd : banner2030Pool) {
            AdInfo adInfo = renderAd.getAdInfo();
            AdSiteConfig configAll = adInfo.getAdRequest().adConfig.config;
            Log.i(logTag, "Banner20:3 缓存池广告: " + adInfo.getPlatformTag()
                    + " 类型: " + adInfo.getOrder()
                    + " 配置代码位: " + adInfo.getSlotName()
                    + " 实际请求代码位: " + adInfo.getCreativeId()
                    + " 阶数: " + configAll.layer
                    + " 广告竞价价格: " + adInfo.getEcpm()
                    + " 广告价格权重: " + adInfo.getSortIndex()
                    + " 广告排序价格: " + adInfo.getCacheSize()
                    + " 广告保价: " + adInfo.getMaxShowCount()
                    + " 广告尺寸: " + (renderAd.isAvailable() ? "竖版" : "横版")
                    + " 广告请求类型：" + AdTypeNames.getAdTypeName(configAll.adType)
                    + " 广告展示样式：" + AdTypeNames.getScreenTypeName(configAll.style)
                    + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(adInfo.getTimestamp())));
        }
        for (RenderAd renderAd : splashCompatPool) {
            AdInfo adInfo = renderAd.getAdInfo();
            AdSiteConfig configAll = adInfo.getAdRequest().adConfig.config;
            Log.i(logTag, "插屏兼容开屏 缓存池广告: " + adInfo.getPlatformTag()
                    + " 类型: " + adInfo.getOrder()
                    + " 配置代码位: " + adInfo.getSlotName()
                    + " 实际请求代码位: " + adInfo.getCreativeId()
                    + " 阶数: " + configAll.layer
                    + " 广告竞价价格: " + adInfo.getEcpm()
                    + " 广告价格权重: " + adInfo.getSortIndex()
                    + " 广告排序价格: " + adInfo.getCacheSize()
                    + " 广告保价: " + adInfo.getMaxShowCount()
                    + " 广告尺寸: " + (renderAd.isAvailable() ? "竖版" : "横版")
                    + " 广告请求类型：" + AdTypeNames.getAdTypeName(configAll.adType)
                    + " 广告展示样式：" + AdTypeNames.getScreenTypeName(configAll.style)
                    + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(adInfo.getTimestamp())));
        }
        for (RenderAd renderAd : interstitialOnlyPool) {
            AdInfo adInfo = renderAd.getAdInfo();
            AdSiteConfig configAll = adInfo.getAdRequest().adConfig.config;
            Log.i(logTag, "仅插屏可用广告 缓存池广告: " + adInfo.getPlatformTag()
                    + " networkCp: " + adInfo.getHeadline() + "[" + adInfo.getChannelName() + "]"
                    + " 类型: " + adInfo.getOrder()
                    + " 配置代码位: " + adInfo.getSlotName()
                    + " requestId: " + adInfo.getRequestId()
                    + " 阶数: " + configAll.layer
                    + " 广告竞价价格: " + adInfo.getEcpm()
                    + " 广告价格权重: " + adInfo.getSortIndex()
                    + " 广告排序价格: " + adInfo.getCacheSize()
                    + " 广告保价: " + adInfo.getMaxShowCount()
                    + " 广告是否准备好: " + adInfo.isAdReady()
                    + " 广告尺寸: " + (renderAd.isAvailable() ? "竖版" : "横版")
                    + " 广告请求类型：" + AdTypeNames.getAdTypeName(configAll.adType)
                    + " 广告展示样式：" + AdTypeNames.getScreenTypeName(configAll.style)
                    + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(adInfo.getTimestamp())));
        }
        for (RenderAd renderAd : bannerOnlyPool) {
            AdInfo adInfo = renderAd.getAdInfo();
            AdSiteConfig configAll = adInfo.getAdRequest().adConfig.config;
            Log.i(logTag, "仅Banner可用广告 缓存池广告: " + adInfo.getPlatformTag()
                    + " networkCp: " + adInfo.getHeadline() + "[" + adInfo.getChannelName() + "]"
                    + " 类型: " + adInfo.getOrder()
                    + " 配置代码位: " + adInfo.getSlotName()
                    + " requestId: " + adInfo.getRequestId()
                    + " 阶数: " + configAll.layer
                    + " 广告竞价价格: " + adInfo.getEcpm()
                    + " 广告价格权重: " + adInfo.getSortIndex()
                    + " 广告排序价格: " + adInfo.getCacheSize()
                    + " 广告保价: " + adInfo.getMaxShowCount()
                    + " 广告是否准备好: " + adInfo.isAdReady()
                    + " 广告尺寸: " + (renderAd.isAvailable() ? "竖版" : "横版")
                    + " 广告请求类型：" + AdTypeNames.getAdTypeName(configAll.adType)
                    + " 广告展示样式：" + AdTypeNames.getScreenTypeName(configAll.style)
                    + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(adInfo.getTimestamp())));
        }
    }

    // 从所有广告池中移除该广告
    private void resolveAdLevel(RenderAd ad) {
        if (ad == null) {
            return;
        }
        // The shared and cache removals are inherited. Each of the four local removals first
        // checks the response state stamped when the ad was routed, so it only touches the list
        // that the ad was put into.
        removeSharedAd(ad);
        removeCachedAd(ad);
        removeFromSplashCompatPool(ad);
        removeFromInterstitialOnlyPool(ad);
        removeFromBannerOnlyPool(ad);
        removeAdFromBanner2030Pool(ad);
    }

    /**
     * Brings the total back to maxPoolSize. The top minPoolSize ads of shared plus cache, ranked
     * by compareAdsByRank, are always kept. Everything else, pooled together with the four local
     * lists, is re-ranked, and the entries from index maxPoolSize - poolMin onward are dropped.
     * Example: max 10, min 4, getTotalSize at least 4, seven shared or cache ads and six local ads
     * give 13 in all. lowerPrice holds 3 + 6 = 9 ads, and indices 6 to 8 are dropped, leaving 10.
     */
    private void trimSurplusAds() {
        if (getTotalAdCount() <= maxPoolSize)
            return;
        // poolMin is minPoolSize lowered to getTotalSize when fewer ads exist. It sets where the
        // drop list begins, while the split of poolAll below still uses minPoolSize itself.
        int poolMin = this.minPoolSize;
        int fullCount = getTotalSize();
        if (fullCount < minPoolSize) {
            poolMin = fullCount;
        }
        // These are snapshot copies taken without locks, so the ranking works on the pool contents
        // as they were at this moment.
        List<RenderAd> poolAll = new ArrayList<>();
        poolAll.addAll(sharedPool);
        poolAll.addAll(cachePool);
        sortByRank(poolAll);
        List<RenderAd> lowerPrice = new ArrayList<>();
        for (int i = this.minPoolSize; i < poolAll.size(); i++) {
            lowerPrice.add(poolAll.get(i));
        }
        lowerPrice.addAll(banner2030Pool);
        lowerPrice.addAll(splashCompatPool);
        lowerPrice.addAll(interstitialOnlyPool);
        lowerPrice.addAll(bannerOnlyPool);
        sortByRank(lowerPrice);
        List<RenderAd> destroyList = new ArrayList<>();
        for (int i = maxPoolSize - poolMin; i < lowerPrice.size(); i++) {
            destroyList.add(lowerPrice.get(i));
        }
        if (AdManager.requestConfig.debugEnabled) {
            Log.d(logTag, "移除多余广告之前，广告池广告数量: " + getTotalAdCount() + " 下限: " + minPoolSize + " 上限: " + maxPoolSize +
                    " 公共广告池: " + getSharedPoolSize() + " 竞价广告池: " + getCachePoolSize() + " 插屏兼容开屏广告池: " + splashCompatPool.size() +
                    " Banner20:3广告池: " + banner2030Pool.size() +
                    " 仅插屏可用广告池: " + interstitialOnlyPool.size() +
                    " 仅Banner可用广告池: " + bannerOnlyPool.size());
        }
        // The best ranked ad across both groups becomes the reference winner for bid-loss reports.
        // On an equal cache size the head of lowerPrice wins, because the comparison uses <=.
        AdUnit poolHttpHigh = null;
        if (poolAll.size() > 0) {
            poolHttpHigh = poolAll.get(0);
        }
        AdUnit lowHttpHigh = null;
        for (int i = 0; i < lowerPrice.size(); i++) {
            lowHttpHigh = lowerPrice.get(i);
            break;
        }
        if (lowHttpHigh != null) {
            if (poolHttpHigh == null || poolHttpHigh.getAdInfo().getCacheSize() <= lowHttpHigh.getAdInfo().getCacheSize()) {
                poolHttpHigh = lowHttpHigh;
            }
        }
        // Each dropped bidding ad gets a bid-loss report built from the reference winner's cache
        // size and tag, and then requestAd is called with code 4. The report's sortOrder replaces
        // bidPrice for the event below.
        for (RenderAd inPool : destroyList) {
            // 最高报价
            AdUnit bidHigh = null;
            int bidPrice = 0;
            String tag = "";
            if (inPool.getAdInfo().isBidding()) {
                // 移除的这条广告请求的竞价信息
                if (poolHttpHigh != null) {
                    bidPrice = poolHttpHigh.getAdInfo().getCacheSize();
                    tag = poolHttpHigh.getAdInfo().getPlatformTag();
                }
                // 上报的竞价信息
                ChannelSettings bidder = BiddingControl.getBiddingReportBean(inPool.getAdInfo().getRenderType(), inPool.getAdInfo().getPlatformTag(), bidPrice, tag, inPool.getAdInfo().isBidding());
                inPool.requestAd(bidder.priority, 4, bidder.label, bidder);
                bidHigh = poolHttpHigh;
                bidPrice = bidder.sortOrder;
            }
            // The ad is taken out of every list before event 5 is reported, so the pool count sent
            // with the event already excludes it. reportAdEvent may then post its destruction to
            // the main thread.
            resolveAdLevel(inPool);
            reportAdEvent(inPool, 5, inPool.getAdInfo().getSourceId(), getTotalAdCount(), "", bidHigh, bidPrice);
            for (AdListener listener : listeners) {
                listener.onAdRendered(inPool);
            }
        }
        logPools();
        if (AdManager.requestConfig.debugEnabled) {
            Log.d(logTag, "移除多余广告之后: ");
        }
    }

    /**
     * Acts only when the ad carries the response state (4) stamped by routeToLimitedPool, so a
     * call for an ad from another pool leaves this list alone.
     */
    private void removeAdFromBanner2030Pool(RenderAd ad) {
        if (ad.getAdInfo().getAdResponse().state != 4) {
            return;
        }
        synchronized (banner2030Pool) {
            banner2030Pool.remove(ad);
        }
    }

    /**
     * Acts only for response state 6, which routeToBannerOnly stamps when it adds to
     * bannerOnlyPool.
     */
    private void removeFromBannerOnlyPool(RenderAd ad) {
        if (ad.getAdInfo().getAdResponse().state != 6) {
            return;
        }
        synchronized (bannerOnlyPool) {
            bannerOnlyPool.remove(ad);
        }
    }

    /**
     * Acts only for response state 5, which routeToBannerOnly stamps for interstitial-only ads.
     */
    private void removeFromInterstitialOnlyPool(RenderAd ad) {
        if (ad.getAdInfo().getAdResponse().state != 5) {
            return;
        }
        synchronized (interstitialOnlyPool) {
            interstitialOnlyPool.remove(ad);
        }
    }

    /**
     * Acts only for response state 3, which addToSplashPool stamps.
     */
    private void removeFromSplashCompatPool(RenderAd ad) {
        if (ad.getAdInfo().getAdResponse().state != 3) {
            return;
        }
        synchronized (splashCompatPool) {
            splashCompatPool.remove(ad);
        }
    }

    /*按配置开关设置适配器是否上报*/
    private void updateFillConfig() {
        // Without an adapter there is nothing to configure. Reporting is enabled only when a
        // current config exists and its biddingEnabled flag is true, and it is disabled when the
        // config is null.
        if (adapter == null) {
            return;
        }
        boolean posId = (currentConfig != null) && currentConfig.adConfig.biddingEnabled;
        adapter.setReportEnabled(posId);
    }

    /**
     * Any older ad with the same slot name is removed first, under the shared pool's lock, and
     * only then is the new ad added through the base class. The event is 3 when an old ad was
     * replaced and the new ad's floor price is 1, and 1 otherwise. Each call counts toward
     * addedCount, which stopLoading uses to decide whether the layer returned anything.
     */
    @Override
    public void addToSharedPool(RenderAd ad) {
        boolean dexMapRemove;
        synchronized (sharedPool) {
            dexMapRemove = removeSameSlotAds(ad, sharedPool);
        }
        super.addToSharedPool(ad);
        addedCount++;
        if (AdManager.requestConfig.debugEnabled) {
            AdInfo adInfo = ad.getAdInfo();
            Log.d(logTag, "addAd 添加缓存广告到公共广告池 cp: " + adInfo.getPlatformTag()
                    + " networkCp: " + adInfo.getHeadline() + "[" + adInfo.getChannelName() + "]"
                    + " 配置代码位: " + adInfo.getSlotName()
                    + " 实际请求代码位: " + adInfo.getCreativeId()
                    + " 广告类型type: " + adInfo.getOrder()
                    + " 广告竞价价格: " + adInfo.getEcpm()
                    + " 广告价格权重: " + adInfo.getSortIndex()
                    + " 广告排序价格: " + adInfo.getCacheSize()
                    + " 广告保价: " + adInfo.getMaxShowCount());
        }
        reportAdEvent(ad, dexMapRemove && ad.getAdInfo().getFloorPrice() == 1 ? 3 : 1, "", getTotalAdCount(), "", null, 0);
    }

    /**
     * Forwards the per-config outcome to UserValueManager.applyLevel: failed is true from
     * onAdFailed and false for each ad in onAdLoaded.
     */
    private void reportConfigResult(AdSite config, boolean failed) {
        UserValueManager.applyLevel(config, failed);
    }

    /**
     * Ads with order 65 are stamped with state 4 and appended to banner2030Pool without any
     * same-slot replacement. This returns true so filterAndAddAds stops routing the ad.
     */
    private boolean routeToLimitedPool(RenderAd ad) {
        if (ad.getAdInfo().getOrder() == 65) {
            synchronized (banner2030Pool) {
                ad.getAdInfo().getAdResponse().state = 4;
                banner2030Pool.add(ad);
            }
            reportAdEvent(ad, ad.getAdInfo().getFloorPrice() == 1 ? 3 : 1, "", getTotalAdCount(), "", null, 0);
            if (AdManager.requestConfig.debugEnabled) {
                AdInfo adInfo = ad.getAdInfo();
                Log.d(logTag, "addAd 添加缓存广告到20:3广告池 cp: " + adInfo.getPlatformTag()
                        + " 配置代码位: " + adInfo.getSlotName()
                        + " 实际请求代码位: " + adInfo.getCreativeId()
                        + " 广告类型type: " + adInfo.getOrder()
                        + " 广告竞价价格: " + adInfo.getEcpm()
                        + " 广告价格权重: " + adInfo.getSortIndex()
                        + " 广告排序价格: " + adInfo.getCacheSize()
                        + " 广告保价: " + adInfo.getMaxShowCount());
            }
            return true;
        }
        return false;
    }

    /**
     * Bidding ads that passed the floor check replace any same-slot entry in the cache pool and
     * are added through addToCachePool. Unlike addToSharedPool, this does not increment
     * addedCount.
     */
    private void addToPricedPool(RenderAd ad) {
        if (AdManager.requestConfig.debugEnabled) {
            AdInfo adInfo = ad.getAdInfo();
            Log.d(logTag, "广告价格大于等于保价，放入池子中 cp: " + adInfo.getPlatformTag()
                    + " networkCp: " + adInfo.getHeadline() + "[" + adInfo.getChannelName() + "]"
                    + " 配置代码位: " + adInfo.getSlotName()
                    + " 实际请求代码位: " + adInfo.getCreativeId()
                    + " requestId: " + adInfo.getRequestId()
                    + " 三方ID: " + adInfo.getNetworkName()
                    + " 广告类型type: " + adInfo.getOrder()
                    + " 池子大小：" + getCachePoolSize()
                    + " 广告竞价价格: " + adInfo.getEcpm()
                    + " 广告价格权重: " + adInfo.getSortIndex()
                    + " 广告排序价格: " + adInfo.getCacheSize()
                    + " 广告保价: " + adInfo.getMaxShowCount());
        }
        boolean dendisMap;
        synchronized (cachePool) {
            dendisMap = removeSameSlotAds(ad, cachePool);
        }
        addToCachePool(ad);
        reportAdEvent(ad, dendisMap && ad.getAdInfo().getFloorPrice() == 1 ? 3 : 1, "", getTotalAdCount(), "", null, 0);

    }

    /**
     * Routes by the ad's two frequency keys: getPriority on its info and getSecondaryPriority on
     * the ad itself. When both keys are zero, the method returns false without consulting
     * FrequencyController. Example: if either key is interstitial-only, the ad is stamped 5 and
     * added to interstitialOnlyPool. Otherwise, if either key is banner-only, it is stamped 6 and
     * added to bannerOnlyPool. If neither applies, it returns false and the ad goes on to the
     * later pools.
     */
    private boolean routeToBannerOnly(RenderAd ad) {
        int adType = ad.getAdInfo().getPriority();
        int maxProb = ad.getSecondaryPriority();
        if (adType == 0 && maxProb == 0) {
            return false;
        }
        AdInfo adInfo = ad.getAdInfo();
        boolean dexMapRemove = false;
        // When either key is interstitial-only, the ad goes to the interstitial-only pool (state 5).
        // When neither is and either is banner-only, it goes to the banner-only pool (state 6).
        if(!FrequencyController.getInstance().isInterstitialOnly(adInfo.getPriority())
                && !FrequencyController.getInstance().isInterstitialOnly(maxProb)) {
            if (FrequencyController.getInstance().isBannerOnly(adInfo.getPriority())
                    || FrequencyController.getInstance().isBannerOnly(maxProb)) {
                // 插屏不可用，放入仅Banner可用池子中
                synchronized (bannerOnlyPool) {
                    dexMapRemove = removeSameSlotAds(ad, bannerOnlyPool);
                    ad.getAdInfo().getAdResponse().state = 6;
                    bannerOnlyPool.add(ad);
                }
                if (AdManager.requestConfig.debugEnabled) {
                    Log.d(logTag, "广告放入仅Banner可用池子中 cp: " + adInfo.getPlatformTag()
                            + " networkCp: " + adInfo.getHeadline() + "[" + adInfo.getChannelName() + "]"
                            + " 配置代码位: " + adInfo.getSlotName()
                            + " 实际请求代码位: " + adInfo.getCreativeId()
                            + " 请求id: " + adInfo.getRequestId()
                            + " 广告类型type: " + adInfo.getOrder()
                            + " 池子大小：" + getCachePoolSize()
                            + " 广告竞价价格: " + adInfo.getEcpm()
                            + " 广告价格权重: " + adInfo.getSortIndex()
                            + " 广告排序价格: " + adInfo.getCacheSize()
                            + " 广告保价: " + adInfo.getMaxShowCount());
                }
            } else {
                return false;
            }
        }else{
            // banner不可用，放入仅插屏可用池子中
            if (AdManager.requestConfig.debugEnabled) {
                Log.d(logTag, "广告放入仅插屏可用池子中 cp: " + adInfo.getPlatformTag()
                        + " networkCp: " + adInfo.getHeadline() + "[" + adInfo.getChannelName() + "]"
                        + " 配置代码位: " + adInfo.getSlotName()
                        + " 实际请求代码位: " + adInfo.getCreativeId()
                        + " 广告类型type: " + adInfo.getOrder()
                        + " 池子大小：" + getCachePoolSize()
                        + " 广告竞价价格: " + adInfo.getEcpm()
                        + " 广告价格权重: " + adInfo.getSortIndex()
                        + " 广告排序价格: " + adInfo.getCacheSize()
                        + " 广告保价: " + adInfo.getMaxShowCount());
            }
            synchronized (interstitialOnlyPool) {
                dexMapRemove = removeSameSlotAds(ad, interstitialOnlyPool);
                ad.getAdInfo().getAdResponse().state = 5;
                interstitialOnlyPool.add(ad);
            }
        }
        // Event 3 is reported only when a same-slot ad was removed and the new ad's floor price is
        // 1. Every other case reports 1.
        reportAdEvent(ad, dexMapRemove ? ad.getAdInfo().getFloorPrice() == 1 ? 3 : 1 : 1, "", getTotalAdCount(), "", null, 0);
        return true;
    }

    /**
     * Only SplashAd instances are accepted. Each one is stamped with state 3 and appended without
     * same-slot replacement.
     */
    private boolean addToSplashPool(RenderAd ad) {
        if (ad instanceof SplashAd) {
            synchronized (splashCompatPool) {
                ad.getAdInfo().getAdResponse().state = 3;
                splashCompatPool.add(ad);
            }
            reportAdEvent(ad, ad.getAdInfo().getFloorPrice() == 1 ? 3 : 1, "", getTotalAdCount(), "", null, 0);
            if (AdManager.requestConfig.debugEnabled) {
                AdInfo adInfo = ad.getAdInfo();
                Log.d(logTag, "addAd 添加缓存广告到插屏兼容开屏广告池 cp: " + adInfo.getPlatformTag()
                        + " 配置代码位: " + adInfo.getSlotName()
                        + " 实际请求代码位: " + adInfo.getCreativeId()
                        + " 广告类型type: " + adInfo.getOrder()
                        + " 广告竞价价格: " + adInfo.getEcpm()
                        + " 广告价格权重: " + adInfo.getSortIndex()
                        + " 广告排序价格: " + adInfo.getCacheSize()
                        + " 广告保价: " + adInfo.getMaxShowCount());
            }
            return true;
        }
        return false;
    }

    /**
     * Central event report. ad2 and price describe a competing ad and price for bid reports, and
     * poolMax carries the current pool total.
     */
    private void reportAdEvent(AdUnit ad, int event, String codeId, int poolMax, String msg, AdUnit ad2, int price) {
        if (ad == null) {
            return;
        }
        // The destroy step runs before the bidding check below, so an allowed event code still
        // releases the ad when reporting is switched off. The destroy is posted to the main
        // dispatcher and runs later, not inline.
        if (StatusChecks.isAllowedType(event)) {
            com.gallatec.coroutine.handler.Coroutines.post(Dispatcher.MAIN, () -> {
                destroyAd(ad);
            });
        }
        // Reporting is skipped only when a config exists with bidding disabled. When no config is
        // loaded yet, the event is still reported. The limits maxPoolSize and minPoolSize are sent
        // as strings next to poolMax.
        if (this.currentConfig != null && !this.currentConfig.adConfig.biddingEnabled) {
            return;
        }
        AdTracker.reportPoolBid(ad, String.valueOf(event), codeId, String.valueOf(maxPoolSize), String.valueOf(poolMax), msg, String.valueOf(minPoolSize), ad2, price);
    }

    /**
     * Picks the next lower render-type value from all pooled ads as the ad's duration. The pools
     * are ranked by fill price, and the first ad whose render type lies strictly between
     * defaultPrice and the ad's own value is taken. Example: own 50, default 10, ranked render
     * types 60, 40, 30 gives 40, not the highest qualifying value.
     */
    private void updateNextPrice(RenderAd ad, int defaultPrice) {
        int selfIndex = ad.getAdInfo().getRenderType();
        logPools();
        List<RenderAd> poolList = new ArrayList<>();
        poolList.addAll(sharedPool);
        poolList.addAll(banner2030Pool);
        poolList.addAll(cachePool);
        poolList.addAll(splashCompatPool);
        poolList.addAll(interstitialOnlyPool);
        poolList.addAll(bannerOnlyPool);
        sortByPrice(poolList);
        for (RenderAd item : poolList) {
            int curIndex = item.getAdInfo().getRenderType();
            if (curIndex < selfIndex && curIndex > defaultPrice) {
                defaultPrice = curIndex;
                break;
            }
        }
        ad.setDuration(defaultPrice);
        // When no positive value was found, the view limit falls back to the ad's eCPM cast to
        // int. Otherwise it uses the chosen price.
        if (defaultPrice <= 0) {
            ad.getAdInfo().getAdResponse().viewLimit = (int) ad.getAdInfo().getEcpm();
        } else {
            ad.getAdInfo().getAdResponse().viewLimit = defaultPrice;
        }
        int expireTime = ad.getAdInfo().getFailCount();
        ad.getAdInfo().setFailCount(expireTime);
    }

    /**
     * Removes every pooled ad whose slot name equals the new ad's slot name and reports event 14
     * for each removed ad. An ad with floor price 0 never replaces anything. The caller must hold
     * the list's lock, because the iterator removes in place. It returns true if at least one ad
     * was removed.
     */
    private boolean removeSameSlotAds(RenderAd ad, List<RenderAd> poolList) {
        if (ad.getAdInfo().getFloorPrice() == 0) {
            return false;
        }
        boolean removed = false;
        Iterator<RenderAd> iterator = poolList.iterator();
        while (iterator.hasNext()) {
            AdUnit pooledAd = iterator.next();
            if (TextUtils.equals(pooledAd.getAdInfo().getSlotName(), ad.getAdInfo().getSlotName())) {
                YYLog.logI(logTag, "广告池中已经有此代码位下的广告了，移除旧的广告 cp: " + pooledAd.getAdInfo().getPlatformTag()
                        + " 配置代码位: " + pooledAd.getAdInfo().getSlotName()
                        + " networkCp: " + pooledAd.getAdInfo().getHeadline() + "[" + pooledAd.getAdInfo().getChannelName() + "]"
                        + " 请求Id: " + pooledAd.getAdInfo().getRequestId()
                        + " 三方请求Id: " + pooledAd.getAdInfo().getNetworkName());
                iterator.remove();
                reportAdEvent(pooledAd, 14, "", getTotalAdCount(), "", null, 0);
                removed = true;
            }
        }
        return removed;
    }

    /**
     * Prepares reservation state before matching, and it does not empty any pool. It refreshes the
     * shared, cache and interstitial-only ads, then walks them in fill-price order, letting
     * FullScreenChecker cache each ad. The walk stops at the first ad that isInterrupted reports
     * for key 15, or right after an ad becomes reserved. So at most one reservation is made per
     * pass, and it goes to the best priced eligible ad.
     */
    private void clearAllPools() {
        List<RenderAd> poolList = new ArrayList<>();
        poolList.addAll(sharedPool);
        poolList.addAll(cachePool);
        poolList.addAll(interstitialOnlyPool);
        sortByPrice(poolList);
        // States are refreshed before the full-screen checks so that reserved and showing flags
        // read below are current.
        for (RenderAd candidate : poolList) {
            candidate.refreshState();
        }
        YYLog.logE("CheckFullScreen", "=====================开始判断插屏全屏=========================");
        for (RenderAd item : poolList) {
            if (FullScreenChecker.isInterrupted(item, 15)) {
                break;
            }
            FullScreenChecker.checkAndCacheAd(item);
            // 如果该广告设置预留，则跳出循环
            if (item.isReserved()) {
                break;
            }
        }
        YYLog.logE("CheckFullScreen", "=====================插屏全屏判断结束=========================");
        Log.d("CheckFullScreen", "\n\n\n");
        AdLog.debugAll(new String[]{logTag}, "-------------更新预留状态后，匹配前，输出广告池列表---------------");
        if (AdManager.requestConfig.debugEnabled) {
            for (RenderAd renderAd : poolList) {
                AdInfo adInfo = renderAd.getAdInfo();
                AdSiteConfig configAll = adInfo.getAdRequest().adConfig.config;
                Log.i(logTag, "预留前广告列表 缓存池广告: " + adInfo.getPlatformTag()
                        + " networkCp: " + adInfo.getHeadline() + "[" + adInfo.getChannelName() + "]"
                        + " 类型: " + RenderTypeNames.describeRenderType(adInfo.getOrder())
                        + " 代码位: " + configAll.placeId
                        + " 是否被预留: " + renderAd.isReserved()
                        + " 阶数: " + configAll.layer
                        + " RequestId: " + adInfo.getRequestId()
                        + " 广告竞价价格: " + adInfo.getEcpm()
                        + " 广告价格权重: " + adInfo.getSortIndex()
                        + " 广告排序价格: " + adInfo.getCacheSize()
                        + " 广告保价: " + adInfo.getMaxShowCount()
                        + " 广告均价: " + adInfo.getAveragePrice()
                        + " 广告尺寸: " + (renderAd.isAvailable() ? "竖版" : "横版")
                        + " 广告请求类型：" + AdTypeNames.getAdTypeName(configAll.adType)
                        + " 广告展示样式：" + AdTypeNames.getScreenTypeName(configAll.style)
                        + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(adInfo.getTimestamp())));
            }
        }
    }

    /**
     * Finalises an ad chosen for a slot. A bidding ad's duration becomes its eCPM cast to int, and
     * the current click mode and reserved flag are copied into the response's used fields. Event 2
     * is reported with the slot id as its message.
     */
    private void markCurrentRound(RenderAd bannerAd, int bannerConfigMap) {
        if (bannerAd.getAdInfo().isBidding()) {
            bannerAd.setDuration((int) bannerAd.getAdInfo().getEcpm());
        }
        bannerAd.getAdInfo().getAdResponse().usedClickMode = bannerAd.getAdInfo().getAdResponse().clickMode;
        bannerAd.getAdInfo().getAdResponse().usedReserved = bannerAd.isReserved();
        reportAdEvent(bannerAd, 2, "", getTotalAdCount(), String.valueOf(bannerConfigMap), null, 0);
    }

    /**
     * Every pooled request is built with the fixed pair 690 and 338, a view count of 0 and load
     * mode 1. The request token is then registered as active.
     */
    private AdRequest2 buildAdRequest(AdConfigItem config, AdTask task, int finalAdType) {
        AdRequest2 request = buildRequest(config, task, finalAdType, 690, 338)
                .setViewCount(0)
                .setLoadMode(1)
                .build();
        addActiveRequest(request.requestToken);
        if (AdManager.requestConfig.debugEnabled) {
            Log.i(logTag, (request.adConfig.isBidding() ? "竞价广告 " : "保价广告 ") + " 缓存池开始请求广告 cp: " + request.adConfig.config.cp
                    + " placeId: " + request.adConfig.config.placeId
                    + " 阶数: " + request.adConfig.config.layer
                    + " 广告请求类型：" + AdTypeNames.getAdTypeName(request.adConfig.config.adType)
                    + " 广告展示样式：" + AdTypeNames.getScreenTypeName(request.adConfig.config.style)
                    + " 位置: " + request.adConfig.config.siteId
                    + " 请求数量：" + request.adConfig.config.reqCount
                    + " slot.requestAdType：" + request.index
                    + " 需要广告的广告位："+ request.sortOrder
                    + " 是否是翻页加速请求广告：" + (request.sortOrder == 665)
                    + " 请求模式：" + getAdapterType());
        }
        return request;
    }

    /**
     * Raises small limits in two steps: a value below 5 is replaced by the config's defaultLimit,
     * and a value still below 5 by fallbackLimit. Example: 3 with defaultLimit 4 and fallbackLimit
     * 6 gives 6. A fallbackLimit below 5 is returned as it is.
     */
    private int clampLimit(int limit) {
        if (limit < 5 && currentConfig != null) {
            limit = currentConfig.adConfig.defaultLimit;
        }
        if (limit < 5) {
            limit = fallbackLimit;
        }
        return limit;
    }

    /**
     * Records the picked ads, when there are any, and updates exposure counts against the cache
     * pool plus the pool specific to the slot. Priority 15 adds the interstitial-only list, 5 adds
     * the banner-only list, and any other value uses the cache pool alone. A failed match passes
     * null items.
     */
    private void updateAdCache(int priority, List<? extends AdUnit> items) {
        if (items != null) {
            ExposureRecorder.getInstance().recordRequest(items);
        }
        List<RenderAd> finalItems = new ArrayList<>(cachePool);
        if (priority == 15) {
            finalItems.addAll(interstitialOnlyPool);
        } else if (priority == 5) {
            finalItems.addAll(bannerOnlyPool);
        }
        ExposureRecorder.getInstance().updateExposureCounts(finalItems, items);
    }

    /**
     * Calls updateSlots for each flagged slot with the current config. Nothing happens while
     * currentConfig is null, and the flags stay set afterward.
     */
    private void refreshPendingPools() {
        if (currentConfig != null && pendingInterstitialRefresh) {
            AdManager.getPartnerManager().updateSlots(15, currentConfig, true);
        }
        if (currentConfig != null && pendingBannerRefresh) {
            AdManager.getPartnerManager().updateSlots(5, currentConfig, true);
        }
    }

    /**
     * Walks the candidates in the order given, which is fill-price order from pickBannerAds. It
     * stops at the first ad that isInterrupted reports for key 5, and it returns the first ad for
     * which shouldTriggerFullScreen is true, or null.
     */
    private RenderAd findBannerFullScreenAd(List<RenderAd> candidates) {
        Log.d("CheckFullScreen", "\n\n\n");
        RenderAd result = null;
        YYLog.logE("CheckFullScreen", "=====================开始判断banner全屏=========================");
        for (RenderAd item : candidates) {
            if (FullScreenChecker.isInterrupted(item, 5)) {
                break;
            }
            // 可以触发全屏，跳出循环
            if (FullScreenChecker.shouldTriggerFullScreen(item)) {
                result = item;
                break;
            }
        }
        if (result != null) {
            YYLog.logE("CheckFullScreen", "找到满足banner全屏的广告" + " 广告商: " + result.getAdInfo().getHeadline() + " 代码位: " + result.getAdInfo().getAdRequest().adConfig.config.placeId + " 价格: " + result.getAdInfo().getCacheSize() + " 广告对象: " + result);
        } else {
            YYLog.logE("CheckFullScreen", "未找到满足banner全屏的广告");
        }
        YYLog.logE("CheckFullScreen", "=====================banner全屏判定结束=========================");
        return result;
    }

    /**
     * Matches one waiting entry. pollMatchEntry is called with true here, and force is passed as
     * false.
     */
    private void matchPendingAds() {
        matchPendingEntry(pollMatchEntry(true), false);
    }

    /**
     * Entries that are null, already done or canceled are ignored. Slot 5 takes the banner path
     * and slot 15 the interstitial path. Any other slot id yields no ads and is reported to its
     * loader as a failure.
     */
    private void matchPendingEntry(Map.Entry<Integer, LoadEntry<RenderAd>> entry, boolean force) {
        if (entry != null && !entry.getValue().done && !entry.getValue().canceled) {
            int slotId = entry.getKey().intValue();
            LoadEntry<RenderAd> value = entry.getValue();
            if (AdManager.requestConfig.debugEnabled) {
                AdLog.debugAll(new String[]{logTag, adapterLogTag}, "需要使用广告的广告位: " + slotId
                        + " 竞价广告池数量: " + cachePool.size()
                        + " 保价广告池数量: " + sharedPool.size()
                        + " 仅Banner可用数量: " + bannerOnlyPool.size()
                        + " 仅插页可用广告数量: " + interstitialOnlyPool.size()
                        + " 20:3Banner: " + banner2030Pool.size());
            }
            // isMatching stays true for the whole pick. Because the try block catches every
            // Exception, the reset below runs even when picking throws.
            setMatching(true);
            try {
                clearAllPools();
                List<RenderAd> picked;
                if (slotId == 5) {
                    picked = pickBannerAds(slotId, entry.getValue().task.sid);
                } else if (slotId == 15) {
                    picked = pickInterstitialAds(slotId, entry.getValue().task.sid);
                } else {
                    picked = null;
                }
                AdLoader<RenderAd> loader = entry.getValue().loader;
                if (picked != null && !picked.isEmpty()) {
                    for (RenderAd ad : picked) {
                        markCurrentRound(ad, slotId);
                    }
                    for (AdListener listener : listeners) {
                        listener.onAdsReady(this, picked, slotId);
                    }
                    // The exposure update receives an unmodifiable view, so ExposureRecorder
                    // cannot change the list that the loader gets next. The entry is marked used
                    // before the loader callback.
                    updateAdCache(slotId, Collections.unmodifiableList(picked));
                    value.setUsed(true);
                    loader.onAdsReady(picked);
                } else {
                    updateAdCache(slotId, null);
                    // An empty or null pick reports errorCodeFifth with "no ad" to the loader,
                    // after updating exposure counts with no items.
                    loader.onLoadFailed(ErrorCodes.errorCodeFifth, "no ad");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only Exception is caught; an Error thrown while picking would skip this reset.
            setMatching(false);
        }
    }

    /**
     * Returns a single banner ad or null. Candidates are the cache and shared pools plus the ready
     * banner-only ads, ranked by fill price. A full-screen capable ad is preferred. Otherwise the
     * first unreserved candidate is taken, leaving reserved ads for interstitials. When the pools
     * are empty the result is event 66-2-6, and when no candidate qualifies it is 66-2-5 with the
     * candidate count. Either way the method returns null.
     */
    private List<RenderAd> pickBannerAds(int slotId, String sid) {
        // This emptiness check counts banner-only ads that are not ready, so it can pass while
        // every candidate is later filtered out. That case ends in the 66-2-5 report.
        if (getSharedPoolSize() + getCachePoolSize() + bannerOnlyPool.size() <= 0) {
            HashMap<String, String> params = new HashMap<>();
            params.put("sid", sid);
            AdManager.reportEvent("66-2-6", "show", 0, "", params);
            return null;
        }
        List<RenderAd> candidates = new ArrayList<>();
        candidates.addAll(cachePool);
        candidates.addAll(sharedPool);
        List<RenderAd> readyBannerAds = new ArrayList<>();
        for (RenderAd item : bannerOnlyPool) {
            if (!item.getAdInfo().isAdReady()) {
                if (AdManager.requestConfig.debugEnabled) {
                    AdInfo adInfo = item.getAdInfo();
                    AdSiteConfig configAll = adInfo.getAdRequest().adConfig.config;
                    AdLog.infoAll(new String[]{logTag, adapterLogTag}, "取下一条广告，当前广告未准备好: " + adInfo.getPlatformTag()
                            + " networkCp: " + adInfo.getHeadline() + "[" + adInfo.getChannelName() + "]"
                            + " appKey: " + configAll.appKey
                            + " 配置代码位: " + adInfo.getSlotName()
                            + " 实际请求代码位: " + adInfo.getCreativeId()
                            + " 广告竞价价格: " + adInfo.getEcpm()
                            + " 广告价格权重: " + adInfo.getSortIndex()
                            + " 广告排序价格: " + adInfo.getCacheSize()
                            + " 广告保价: " + adInfo.getMaxShowCount()
                            + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(adInfo.getTimestamp())));
                }
                continue;
            }
            readyBannerAds.add(item);
        }
        candidates.addAll(readyBannerAds);
        sortByPrice(candidates);
        RenderAd picked = findBannerFullScreenAd(candidates);
        if (picked == null) {
            for (RenderAd item : candidates) {
                if (!item.isReserved()) {
                    picked = item;
                    break;
                }
            }
        } else {
            // A full-screen pick gets click mode 3, which markCurrentRound later copies into
            // usedClickMode.
            picked.getAdInfo().getAdResponse().clickMode = 3;
        }
        List<RenderAd> result = new ArrayList<>();
        if (picked == null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("sid", sid);
            params.put("size", String.valueOf(candidates.size()));
            AdManager.reportEvent("66-2-5", "show", 0, "", params);
            return null;
        }
        // Banner picks always use show style 230 and mix index 0, and their display limit comes
        // from resolveShowLimit.
        picked.setShowStyle(230);
        picked.setMixIndex(0);
        picked.getAdInfo().getAdResponse().displayLimit = resolveShowLimit(picked);
        result.add(picked);
        for (RenderAd item : result) {
            item.getAdInfo().getAdResponse().slotId = String.valueOf(slotId);
            // The chosen ad is taken out of every pool, so later picks and trims cannot hand out
            // the same ad again.
            resolveAdLevel(item);
            if (AdManager.requestConfig.debugEnabled) {
                AdInfo adInfo = item.getAdInfo();
                AdSiteConfig configAll = adInfo.getAdRequest().adConfig.config;
                AdLog.infoAll(new String[]{logTag, adapterLogTag}, "banner使用广告 广告商: " + adInfo.getPlatformTag()
                        + " networkCp: " + adInfo.getHeadline() + "[" + adInfo.getChannelName() + "]"
                        + " requestAdType: " + configAll.adType
                        + " 配置代码位: " + adInfo.getSlotName()
                        + " 实际请求代码位: " + adInfo.getCreativeId()
                        + " RequestId: " + adInfo.getRequestId()
                        + " 三方ID: " + adInfo.getNetworkName()
                        + " 广告竞价价格: " + adInfo.getEcpm()
                        + " 广告价格权重: " + adInfo.getSortIndex()
                        + " 广告排序价格: " + adInfo.getCacheSize()
                        + " 广告保价: " + adInfo.getMaxShowCount()
                        + " clickMode: " + adInfo.getAdResponse().clickMode
                        + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(adInfo.getTimestamp())));
            }
        }
        return result;
    }

    /**
     * Chooses between the best splash-compatible ad, a multi-ad mixture and a single interstitial
     * ad. The heads of both groups are compared by fill price. The splash ad is used only when it
     * is the overall top ad, has adType 10, its platform is not excluded, and the splash config
     * thresholds are passed. Otherwise a mixture is tried, and then a single ad from pickAdToShow.
     * Events 66-2-6, 66-2-7 and 66-2-8 report empty pools, mixture use and no usable ad.
     */
    private List<RenderAd> pickInterstitialAds(int slotId, String sid) {
        if (getSharedPoolSize() + getCachePoolSize() + splashCompatPool.size() + interstitialOnlyPool.size() <= 0) {
            HashMap<String, String> params = new HashMap<>();
            params.put("sid", sid);
            AdManager.reportEvent("66-2-6", "show", 0, "", params);
            return null;
        }
        List<RenderAd> candidates = new ArrayList<>();
        candidates.addAll(sharedPool);
        candidates.addAll(cachePool);
        candidates.addAll(interstitialOnlyPool);
        int useSplash = 1;
        if (candidates.size() > 1) {
            sortByPrice(candidates);
        }
        // splashCompatPool itself is reordered here, so its head is the best priced splash ad both
        // for the comparison and for the pick further down.
        if (splashCompatPool.size() > 1) {
            sortByPrice(splashCompatPool);
        }
        List<RenderAd> topAds = new ArrayList<>();
        if (!splashCompatPool.isEmpty()) {
            topAds.add(splashCompatPool.get(0));
        }
        if (!candidates.isEmpty()) {
            topAds.add(candidates.get(0));
        }
        if (topAds.size() > 1) {
            sortByPrice(topAds);
        }
        // topAds cannot be empty here: the early return above requires at least one ad in shared,
        // cache, splash-compatible or interstitial-only, and each of those feeds one of the two
        // heads.
        AdUnit topAd = topAds.get(0);
        // 最高价为开屏广告时，按兼容开屏配置判断是否用开屏广告
        if (!splashCompatPool.isEmpty() && topAd.getAdInfo().getAdRequest().adConfig.config.adType == 10 && !AdSdk.getInstance().isSplashExcluded(topAd.getAdInfo().getPlatformTag())) {
            int exposureCount = ExposureCounter.getInstance().getSplashExposureCount();
            // useSplash stays 1 only when reading time is over readDuration minutes and splash
            // exposures have reached exposureCount. Example: readDuration 5 and exposureCount 3
            // with 400 seconds read and 3 exposures keeps the splash ad. With 250 seconds, 250 <=
            // 300 and the splash ad is skipped. A null config, or thresholds that sum to zero or
            // less, also skips it.
            if (splashMixConfig != null && splashMixConfig.readDuration + splashMixConfig.exposureCount > 0) {
                int readSeconds = AdManager.getReadSeconds();
                if (readSeconds <= splashMixConfig.readDuration * 60 || exposureCount < splashMixConfig.exposureCount) {
                    useSplash = 0;
                }
            } else {
                useSplash = 0;
            }
        } else {
            useSplash = 0;
        }
        if (AdManager.requestConfig.debugEnabled) {
            Log.d(logTag, "插屏可以使用的广告数量: " + candidates.size());
            for (RenderAd item : candidates) {
                AdInfo adInfo = item.getAdInfo();
                AdSiteConfig configAll = adInfo.getAdRequest().adConfig.config;
                Log.i(logTag, "插屏可以使用的广告: " + adInfo.getPlatformTag()
                        + " networkCp: " + adInfo.getHeadline() + "[" + adInfo.getChannelName() + "]"
                        + " requestId: " + adInfo.getRequestId()
                        + " thirdRequestId: " + adInfo.getNetworkName()
                        + " 类型: " + adInfo.getOrder()
                        + " 配置代码位: " + adInfo.getSlotName()
                        + " 实际请求代码位: " + adInfo.getCreativeId()
                        + " 阶数: " + configAll.layer
                        + " RequestId: " + adInfo.getRequestId()
                        + " 三方ID: " + adInfo.getNetworkName()
                        + " 广告竞价价格: " + adInfo.getEcpm()
                        + " 广告价格权重: " + adInfo.getSortIndex()
                        + " 广告排序价格: " + adInfo.getCacheSize()
                        + " 广告保价: " + adInfo.getMaxShowCount()
                        + " 类型: " + adInfo.getStyleType()
                        + " 广告尺寸: " + (item.isAvailable() ? "竖版" : "横版")
                        + " 广告请求类型：" + AdTypeNames.getAdTypeName(configAll.adType)
                        + " 广告展示样式：" + AdTypeNames.getScreenTypeName(configAll.style)
                        + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(adInfo.getTimestamp())));
            }
        }
        // pickAdToShow runs before the mixture check, so its choice is the ad that pickMixtureAds
        // puts first.
        RenderAd picked = pickAdToShow(candidates);
        if (useSplash == 0) {
            List<RenderAd> mixtureAds = pickMixtureAds(candidates, slotId, picked);
            if (mixtureAds != null) {
                HashMap<String, String> params = new HashMap<>();
                params.put("sid", sid);
                params.put("size", String.valueOf(candidates.size()));
                AdManager.reportEvent("66-2-7", "show", 0, "", params);
                return mixtureAds;
            }
        }
        // The splash branch takes the head of the sorted splash pool and marks it with show style
        // 408.
        if (useSplash != 0) {
            picked = splashCompatPool.get(0);
            picked.setShowStyle(408);
        } else {
            if (candidates.isEmpty() || picked == null) {
                HashMap<String, String> params = new HashMap<>();
                params.put("sid", sid);
                AdManager.reportEvent("66-2-8", "show", 0, "", params);
                return null;
            }
            // Template ads get style 232 when their request index is 18 and 420 otherwise. All
            // other single interstitial ads get 402.
            if (picked instanceof TemplateAd) {
                if (picked.getAdInfo().getAdRequest().index == 18) {
                    picked.setShowStyle(232);
                } else {
                    picked.setShowStyle(420);
                }
            } else {
                picked.setShowStyle(402);
            }
        }
        // The single chosen ad is removed from every pool before it is returned, whichever source
        // it came from.
        resolveAdLevel(picked);
        if (AdManager.requestConfig.debugEnabled) {
            AdInfo adInfo = picked.getAdInfo();
            AdSiteConfig configAll = adInfo.getAdRequest().adConfig.config;
            AdLog.infoAll(new String[]{logTag, adapterLogTag}, "插屏使用广告 广告商: " + adInfo.getPlatformTag()
                    + " networkCp: " + adInfo.getHeadline() + "[" + adInfo.getChannelName() + "]"
                    + " appKey: " + configAll.appKey
                    + " 广告类型: " + adInfo.getAdRequest().index
                    + " 是否准备好: " + picked.getAdInfo().isAdReady()
                    + " 实际请求代码位: " + adInfo.getCreativeId()
                    + " RequestId: " + adInfo.getRequestId()
                    + " 三方ID: " + adInfo.getNetworkName()
                    + " 广告竞价价格: " + adInfo.getEcpm()
                    + " 广告价格权重: " + adInfo.getSortIndex()
                    + " 广告排序价格: " + adInfo.getCacheSize()
                    + " 广告保价: " + adInfo.getMaxShowCount()
                    + " clickMode: " + adInfo.getAdResponse().clickMode
                    + " 是否被预留: " + picked.isReserved());
        }
        List<RenderAd> result = new ArrayList<>();
        picked.getAdInfo().getAdResponse().slotId = String.valueOf(slotId);
        result.add(picked);
        return result;
    }

    /**
     * Returns a mixture of 2, 3, 4 or 6 ads, or null. Reading time must exceed readDuration
     * minutes, and mixture exposures must reach exposureCount. The pickAdToShow choice is placed
     * first. Candidates then join unless they are app NativeAds disallowed for mixtures (when the
     * native filter is on), reserved but not showing, or the same ad as picked. The usable count
     * must reach max(2, conformCount). Example: conformCount 3 with two usable ads returns null.
     */
    private List<RenderAd> pickMixtureAds(List<RenderAd> candidates, int slotId, RenderAd picked) {
        if (this.interstitialMixConfig == null) {
            return null;
        }
        // Example: readDuration 5 needs more than 300 seconds; exactly 300 returns null.
        if (AdManager.getReadSeconds() <= this.interstitialMixConfig.readDuration * 60) {
            if (AdManager.requestConfig.debugEnabled) {
                AdLog.debugAll(new String[]{logTag, mixtureLogTag}, "阅读时间不满足，当前阅读时间: " + AdManager.getReadSeconds());
            }
            return null;
        }
        int exposureCount = ExposureCounter.getInstance().getMixtureExposureCount();
        if (exposureCount < this.interstitialMixConfig.exposureCount) {
            if (AdManager.requestConfig.debugEnabled) {
                AdLog.debugAll(new String[]{logTag, mixtureLogTag}, "非第一次，曝光广告数量间隔不满足，曝光广告数量: " + exposureCount + " 配置曝光数量: " + this.interstitialMixConfig.exposureCount);
            }
            return null;
        }
        List<RenderAd> usable = new ArrayList<>();
        if (picked != null) {
            usable.add(picked);
        }
        for (RenderAd item : candidates) {
            if (AdManager.isNativeFilterEnabled() && item instanceof NativeAd) {
                NativeAd na = (NativeAd) item;
                if (!na.isMixtureAllowed() && na.isAppAd()) {
                    continue;
                }
            }
            // The && binds tighter than ||, so an ad is skipped either when it is reserved and not
            // showing, or when it is the already chosen ad. A reserved ad that is showing stays
            // usable.
            if (item.isReserved() && !item.isShowing() || item.isSameAs(picked)) {
                continue;
            }
            usable.add(item);
        }
        if (usable.size() < Math.max(2, this.interstitialMixConfig.conformCount)) {
            if (AdManager.requestConfig.debugEnabled) {
                AdLog.debugAll(new String[]{logTag, mixtureLogTag}, "广告数量(除去20:3的广告)不满足，当前可用数量: " + usable.size() + " 配置数量: " + this.interstitialMixConfig.conformCount);
            }
            return null;
        }
        List<RenderAd> selected = new ArrayList<>();
        int index = 0;
        // Two entries are read unconditionally. The size check above guarantees at least two
        // usable ads at this point.
        RenderAd first = usable.get(0);
        RenderAd second = usable.get(1);
        if (AdManager.requestConfig.debugEnabled) {
            Log.e(logTag, "广告数量(除去20:3的广告): " + usable.size() + " 服务器配置是否能展示4、6拼: " + this.interstitialMixConfig.isMultiMixEnabled());
        }
        // mixCount stays 4 unless at least six ads are usable, so five usable ads still make a
        // four-ad mixture.
        int mixCount = 4;
        int showStyle;
        String mixtureId;
        // Multi-ad mixtures need at least four usable ads and the server switch. They take the
        // first mixCount ads in usable order and hash their concatenated source ids with MD5 into
        // one shared mixtureId.
        if (usable.size() >= 4 && this.interstitialMixConfig.isMultiMixEnabled()) {
            if (usable.size() >= 6) {
                if (AdManager.requestConfig.debugEnabled) {
                    Log.e(logTag, "插屏应该展示6拼广告: ");
                }
                showStyle = 417;
                mixCount = 6;
            } else {
                if (AdManager.requestConfig.debugEnabled) {
                    Log.e(logTag, "插屏应该展示4拼广告: ");
                }
                showStyle = 416;
            }
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < mixCount; i++) {
                RenderAd item = usable.get(i);
                builder.append(item.getAdInfo().getSourceId());
                selected.add(item);
            }
            mixtureId = YYUtils.md5(builder.toString());
            for (RenderAd item : selected) {
                resolveAdLevel(item);
            }
        } else if (first.isAvailable() == second.isAvailable()) {
            // When the first two ads share the same isAvailable value, they form a pair: 404 when
            // both are false, which the logs label horizontal, and 405 when both are true,
            // labelled vertical. The pair's mixtureId is the MD5 of the two source ids joined.
            if (!first.isAvailable()) {
                if (AdManager.requestConfig.debugEnabled) {
                    Log.e(logTag, "插屏应该展示横版双拼广告: ");
                }
                showStyle = 404;
            } else {
                if (AdManager.requestConfig.debugEnabled) {
                    Log.e(logTag, "插屏应该展示竖版双拼广告: ");
                }
                showStyle = 405;
            }
            mixtureId = YYUtils.md5(first.getAdInfo().getSourceId() + second.getAdInfo().getSourceId());
            selected.add(first);
            selected.add(second);
            if (first.getAdInfo().isLinkedBidding() && AdSdk.getInstance().isLinkedBidder(first.getAdInfo().getPlatformTag())) {
                second.getAdInfo().getRenderType();
            }
            resolveAdLevel(first);
            resolveAdLevel(second);
        } else {
            // With mixed orientations, a three-ad mixture (style 406) needs at least one available
            // ad and at least two unavailable ones. It takes the first of each kind in usable
            // order, with the available ad first.
            List<RenderAd> horizontalAds = new ArrayList<>();
            List<RenderAd> verticalAds = new ArrayList<>();
            for (int i = 0; i < usable.size(); i++) {
                RenderAd item = usable.get(i);
                if (item.isAvailable()) {
                    verticalAds.add(item);
                } else {
                    horizontalAds.add(item);
                }
            }
            if (!verticalAds.isEmpty() && horizontalAds.size() >= 2) {
                mixtureId = YYUtils.md5(verticalAds.get(0).getAdInfo().getSourceId()
                        + horizontalAds.get(0).getAdInfo().getSourceId()
                        + horizontalAds.get(1).getAdInfo().getSourceId());
                selected.add(verticalAds.get(0));
                selected.add(horizontalAds.get(0));
                selected.add(horizontalAds.get(1));
                resolveAdLevel(verticalAds.get(0));
                resolveAdLevel(horizontalAds.get(0));
                resolveAdLevel(horizontalAds.get(1));
                if (AdManager.requestConfig.debugEnabled) {
                    Log.e(logTag, "插屏应该展示横竖三拼广告: ");
                }
                showStyle = 406;
            } else {
                // No layout fits, so selected stays empty and the check below returns null without
                // removing any ad from the pools.
                mixtureId = "";
                showStyle = 0;
            }
        }
        if (selected.size() <= 0) {
            if (AdManager.requestConfig.debugEnabled) {
                AdLog.debugAll(new String[]{logTag, mixtureLogTag}, "未匹配到多拼广告: ");
            }
            return null;
        }
        int linkedPrice = 0;
        for (RenderAd item : selected) {
            if (item.getAdInfo().isLinkedBidding() && AdSdk.getInstance().isLinkedBidder(item.getAdInfo().getPlatformTag())) {
                linkedPrice = item.getAdInfo().getCacheSize();
                break;
            }
        }
        for (RenderAd item : selected) {
            if (item.getAdInfo().isLinkedBidding() && item.getAdInfo().getCacheSize() <= linkedPrice
                    && !AdSdk.getInstance().isLinkedBidder(item.getAdInfo().getPlatformTag())) {
                item.getAdInfo().getRenderType();
                break;
            }
        }
        // Every selected ad gets the same style, mixtureId and slot id, and its position in
        // selected as its mix index. By this point each of them has already been removed from the
        // pools.
        for (; index < selected.size(); index++) {
            RenderAd item = selected.get(index);
            item.setShowStyle(showStyle);
            item.setMixIndex(index);
            item.getAdInfo().getAdResponse().mixtureId = mixtureId;
            item.getAdInfo().getAdResponse().slotId = String.valueOf(slotId);
            if (AdManager.requestConfig.debugEnabled) {
                AdInfo adInfo = item.getAdInfo();
                AdSiteConfig configAll = adInfo.getAdRequest().adConfig.config;
                AdLog.debugAll(new String[]{logTag, adapterLogTag}, "插屏多拼取到广告: " + adInfo.getPlatformTag()
                        + " 类型: " + adInfo.getOrder()
                        + " 配置代码位: " + adInfo.getSlotName()
                        + " 实际请求代码位: " + adInfo.getCreativeId()
                        + " 阶数: " + configAll.layer
                        + " 广告竞价价格: " + adInfo.getEcpm()
                        + " 广告价格权重: " + adInfo.getSortIndex()
                        + " 广告排序价格: " + adInfo.getCacheSize()
                        + " 广告保价: " + adInfo.getMaxShowCount()
                        + " 类型: " + adInfo.getStyleType()
                        + " 广告尺寸: " + (item.isAvailable() ? "竖版" : "横版")
                        + " 广告请求类型：" + AdTypeNames.getAdTypeName(configAll.adType)
                        + " 广告展示样式：" + AdTypeNames.getScreenTypeName(configAll.style)
                        + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(adInfo.getTimestamp())));
            }
        }
        return selected;
    }

    // 计算广告的展示上限，低于5时依次取配置值和兜底值
    private int resolveShowLimit(RenderAd ad) {
        AdInfo adInfo = ad.getAdInfo();
        // A custom per-response limit takes priority when the config enables custom limits and the
        // value is positive. It still goes through clampLimit.
        if (adInfo.getAdRequest().adConfig.isCustomLimit() && adInfo.getAdResponse().customLimit > 0) {
            return clampLimit(adInfo.getAdResponse().customLimit);
        }
        int limit;
        // Bidding ads look up a limit by their cache size. Only a lookup of 0 or less falls back
        // to the config's showLimit, so a lookup of 1 to 4 goes straight to defaultLimit and then
        // fallbackLimit. Example: lookup 0, showLimit 3, defaultLimit 8 gives 8.
        if (adInfo.isBidding()) {
            limit = ad.getAdInfo().getAdRequest().adConfig.getLimitForPrice(ad.getAdInfo().getCacheSize());
            if (limit < 5) {
                if (limit <= 0) {
                    limit = ad.getAdInfo().getAdRequest().adConfig.config.showLimit;
                }
                if (limit < 5 && currentConfig != null) {
                    limit = currentConfig.adConfig.defaultLimit;
                }
                if (limit < 5) {
                    limit = fallbackLimit;
                }
            }
        } else {
            limit = ad.getAdInfo().getAdRequest().adConfig.config.showLimit;
            if (limit < 5 && currentConfig != null) {
                limit = currentConfig.adConfig.defaultLimit;
            }
            if (limit < 5) {
                limit = fallbackLimit;
            }
        }
        return limit;
    }

    /**
     * Keeps the last non-null entry seen for each of siteId 5, 15 and 1. A siteId missing from the
     * list leaves the earlier value in place instead of clearing it. A null list changes nothing.
     */
    public void loadMixConfigs() {
        List<ReadSiteConfig> readConfig = AdManager.getAdList();
        if (readConfig != null) {
            for (ReadSiteConfig config : readConfig) {
                if (config == null) {
                    continue;
                }
                if (config.siteId == 5) {
                    bannerMixConfig = config;
                } else if (config.siteId == 15) {
                    interstitialMixConfig = config;
                } else if (config.siteId == 1) {
                    splashMixConfig = config;
                }
            }
        }
        if (AdManager.requestConfig.debugEnabled) {
            if (bannerMixConfig != null) {
                AdLog.debugAll(new String[]{logTag, mixtureLogTag, adapterLogTag}, "双Banner多配置 阅读时长: " + bannerMixConfig.readDuration + " 广告池满足条件广告数量: " + bannerMixConfig.conformCount + " 曝光广告数量: " + bannerMixConfig.exposureCount);
            }
            if (interstitialMixConfig != null) {
                AdLog.debugAll(new String[]{logTag, mixtureLogTag, adapterLogTag}, "插屏多拼多配置 阅读时长: " + interstitialMixConfig.readDuration + " 广告池满足条件广告数量: " + interstitialMixConfig.conformCount + " 曝光广告数量: " + interstitialMixConfig.exposureCount);
            }
            if (splashMixConfig != null) {
                AdLog.debugAll(new String[]{logTag, mixtureLogTag, adapterLogTag}, "插屏兼容开屏 阅读时长: " + splashMixConfig.readDuration + " 广告池满足条件广告数量: " + splashMixConfig.conformCount + " 曝光广告数量: " + splashMixConfig.exposureCount);
            }
        }
    }

    /**
     * Empties the banner-only and interstitial-only lists, each under its own lock. Every ad gets
     * event 10 and then destroy, in that order, before it is removed through the iterator.
     */
    public void clearOnlyPools() {
        synchronized (bannerOnlyPool) {
            Iterator<RenderAd> bannerIterator = bannerOnlyPool.iterator();
            while (bannerIterator.hasNext()) {
                AdUnit pooledAd = bannerIterator.next();
                reportAdEvent(pooledAd, 10, pooledAd.getAdInfo().getSourceId(), getTotalAdCount(), "", null, 0);
                pooledAd.destroy();
                bannerIterator.remove();
            }
        }
        synchronized (interstitialOnlyPool) {
            Iterator<RenderAd> interstitialIterator = interstitialOnlyPool.iterator();
            while (interstitialIterator.hasNext()) {
                AdUnit pooledAd = interstitialIterator.next();
                reportAdEvent(pooledAd, 10, pooledAd.getAdInfo().getSourceId(), getTotalAdCount(), "", null, 0);
                pooledAd.destroy();
                interstitialIterator.remove();
            }
        }
    }

    /**
     * Removes the ad from the interstitial-only, banner-only, cache and shared lists, but not from
     * the 20:3 or splash-compatible lists, and reports the caller's event code. Any exception is
     * printed and swallowed.
     */
    public void removeAd(RenderAd ad, int event) {
        if (AdManager.requestConfig.debugEnabled) {
            YYLog.logE(logTag, "广告池移除广告 ---广告商: " + ad.getAdInfo().getHeadline()
                    + " 代码位: " + ad.getAdInfo().getAdRequest().adConfig.config.placeId
                    + " 价格: " + ad.getAdInfo().getCacheSize()
                    + " 广告对象: " + ad);
        }
        try {
            synchronized (interstitialOnlyPool) {
                interstitialOnlyPool.remove(ad);
            }
            synchronized (bannerOnlyPool) {
                bannerOnlyPool.remove(ad);
            }
            synchronized (cachePool) {
                cachePool.remove(ad);
            }
            synchronized (sharedPool) {
                sharedPool.remove(ad);
            }
            reportAdEvent(ad, event, ad.getAdInfo().getSourceId(), getTotalAdCount(), "", null, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops at most one expired ad per call: the first invalid ad in fill-price order across all
     * six lists. It is removed from whichever list holds it and released. removeExpired ignores a
     * null target, and the inherited removals receive the same value, which may be null.
     */
    @Override
    public void onLoadFinished() {
        List<RenderAd> poolList = new ArrayList<>();
        poolList.addAll(banner2030Pool);
        poolList.addAll(splashCompatPool);
        poolList.addAll(cachePool);
        poolList.addAll(sharedPool);
        poolList.addAll(interstitialOnlyPool);
        poolList.addAll(bannerOnlyPool);
        sortByPrice(poolList);
        YYLog.logE(logTag, "检测去移除过期广告 ----- 池子大小---移除前" + getPoolSize());
        RenderAd expiredTarget = findExpiredAd(poolList);
        synchronized (banner2030Pool) {
            removeExpired(banner2030Pool, expiredTarget);
        }
        synchronized (splashCompatPool) {
            removeExpired(splashCompatPool, expiredTarget);
        }
        removeAdFromCachePool(expiredTarget);
        removeAdFromSharedPool(expiredTarget);
        synchronized (interstitialOnlyPool) {
            removeExpired(interstitialOnlyPool, expiredTarget);
        }
        synchronized (bannerOnlyPool) {
            removeExpired(bannerOnlyPool, expiredTarget);
        }
        YYLog.logE(logTag, "检测去移除过期广告 ----- 池子大小---移除后" + getPoolSize());
    }

    /**
     * Sets the last-resort show limit used once both the ad's own limit and the configured default
     * are below 5.
     */
    public void setFallbackLimit(int limit) {
        fallbackLimit = limit;
    }

    /**
     * Routing order matters. Block-word rejection and the bidding floor check run first, then the
     * adapter is told about the ad, then the frequency-key pools, the 20:3 pool, the
     * splash-compatible pool, and last the cache or shared pool. An ad placed in a frequency-key
     * pool never reaches the later pools, even if it is a SplashAd or has order 65.
     */
    public void filterAndAddAds(List<RenderAd> adList) {
        for (RenderAd ad : adList) {
            if (ad instanceof NativeAd) {
                // 屏蔽词过滤
                WordFilterConfig blockConfig = AdManager.getAdSettingsValue();
                NativeAd na = (NativeAd) ad;
                if (AdUtils.matchesWordFilter(blockConfig, na)) {
                    if (AdManager.requestConfig.debugEnabled) {
                        AdInfo adInfo = ad.getAdInfo();
                        String appName = (na.getAppInfo() != null) ? na.getAppInfo().appName : "";
                        Log.d(logTag, "广告因屏蔽词被过滤掉，不放入池子中 cp: " + ad.getAdInfo().getPlatformTag()
                                + " 配置代码位: " + adInfo.getSlotName()
                                + " 实际请求代码位: " + adInfo.getCreativeId()
                                + " 广告类型type: " + adInfo.getOrder()
                                + " 广告竞价价格: " + adInfo.getEcpm()
                                + " 广告价格权重: " + adInfo.getSortIndex()
                                + " 广告排序价格: " + adInfo.getCacheSize()
                                + " 广告保价: " + adInfo.getMaxShowCount()
                                + " 广告标题: " + na.getTitle()
                                + " 广告描述: " + na.getDisplayDescription()
                                + " 应用名称: " + appName);                    }
                    // A word-filter match reports event 9 and skips the ad, so it reaches no pool
                    // and no adapter callback.
                    reportAdEvent(ad, 9, ad.getAdInfo().getSourceId(), getTotalAdCount(), "", null, 0);
                    continue;
                }
            }
            AdInfo adInfo = ad.getAdInfo();
            if (adInfo.isBidding()) {
                // Example: eCPM 80 against a getMaxShowCount of 100 rejects the ad. Its bid
                // failure is counted by the request's sortOrder, and a loss report uses the ad's
                // own tag on both sides. requestAd is called with code 0, and event 7 names the ad
                // itself as the competitor.
                if (adInfo.getEcpm() < adInfo.getMaxShowCount()) {
                    // 竞价价格低于保价，不放入池子
                    if (AdManager.requestConfig.debugEnabled) {
                        Log.d(logTag, "广告价格小于保价，不放入池子中 cp: " + adInfo.getPlatformTag()
                                + " networkCp: " + adInfo.getHeadline() + "[" + adInfo.getChannelName() + "]"
                                + " 配置代码位: " + adInfo.getSlotName()
                                + " 实际请求代码位: " + adInfo.getCreativeId()
                                + " 广告类型type: " + adInfo.getOrder()
                                + " 广告竞价价格: " + adInfo.getEcpm()
                                + " 广告价格权重: " + adInfo.getSortIndex()
                                + " 广告排序价格: " + adInfo.getCacheSize()
                                + " 广告保价: " + adInfo.getMaxShowCount());
                    }
                    FailTimeController.onBidFailed(ad, adInfo.getAdRequest().sortOrder);
                    String selfCpc = ad.getAdInfo().getPlatformTag();
                    ChannelSettings bidder = BiddingControl.getBiddingReportBean((int) ad.getAdInfo().getEcpm(), selfCpc, ad.getAdInfo().getMaxShowCount(), selfCpc, ad.getAdInfo().isBidding());
                    ad.requestAd(bidder.priority, 0, bidder.label, bidder);
                    reportAdEvent(ad, 7, ad.getAdInfo().getSourceId(), getTotalAdCount(), "", ad, bidder.sortOrder);
                    continue;
                }
                // A bid that meets the floor clears the failure count for the same config and
                // sortOrder.
                FailTimeController.resetBidFailure(ad, adInfo.getAdRequest().sortOrder);
            }
            // The adapter hears about every accepted ad before routing, including ads that end up
            // in the local lists.
            if (adapter != null) {
                adapter.onAdLoaded(ad);
            }
            if (routeToBannerOnly(ad)) {
                continue;
            }
            if (routeToLimitedPool(ad)) {
                continue;
            }
            if (addToSplashPool(ad)) {
                continue;
            }
            // Only non-bidding ads go through addToSharedPool and count toward addedCount. Bidding
            // ads go to the cache pool.
            if (ad.getAdInfo().isBidding()) {
                addToPricedPool(ad);
            } else {
                addToSharedPool(ad);
            }
        }
    }

    /**
     * The state refresh is posted to the IO dispatcher, so resuming does not wait for every ad to
     * refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        com.gallatec.coroutine.handler.Coroutines.post(Dispatcher.IO, () -> {
            refreshAllAdStates();
        });
    }

    /**
     * Sums all six lists without locking them, so the value can be stale while another thread
     * changes a list.
     */
    @Override
    public int getPoolSize() {
        return cachePool.size() + sharedPool.size() + splashCompatPool.size() + banner2030Pool.size() + bannerOnlyPool.size() + interstitialOnlyPool.size();
    }

    /**
     * For a bidding old ad, the replacement's cache size and tag act as the winning bid. With no
     * replacement, the price is 0 and the tag is empty. requestAd is called with code 2, and event
     * 4 is then reported with the replacement and the report's sortOrder.
     */
    @Override
    public void onAdReplaced(RenderAd oldAd, RenderAd newAd) {
        super.onAdReplaced(oldAd, newAd);
        int order = 0;
        AdUnit replacement = null;
        if (oldAd.getAdInfo().isBidding()) {
            String bidCpc = "";
            if (newAd != null) {
                order = newAd.getAdInfo().getCacheSize();
                bidCpc = newAd.getAdInfo().getPlatformTag();
                replacement = newAd;
            }
            ChannelSettings bidder = BiddingControl.getBiddingReportBean(oldAd.getAdInfo().getRenderType(), oldAd.getAdInfo().getPlatformTag(), order, bidCpc, oldAd.getAdInfo().isBidding());
            oldAd.requestAd(bidder.priority, 2, bidder.label, bidder);
            order = bidder.sortOrder;
        }
        if (AdManager.requestConfig.debugEnabled) {
            Log.d(logTag, "广告过期 placeId: " + " 配置代码位: " + oldAd.getAdInfo().getSlotName() + " 实际请求代码位: " + oldAd.getAdInfo().getCreativeId());
        }
        reportAdEvent(oldAd, 4, oldAd.getAdInfo().getSourceId(), getTotalAdCount(), "", replacement, order);
    }

    /**
     * After the base handling, every listener is told the slot's task finished loading.
     */
    @Override
    public void onSlotReady(AdTask adTask) {
        super.onSlotReady(adTask);
        for (AdListener listener : listeners) {
            listener.onAdLoaded(adTask, this);
        }
    }

    /**
     * Returns the live list rather than a copy, so callers must lock on it while iterating or
     * changing it.
     */
    public List<RenderAd> getBannerOnlyPool() {
        return bannerOnlyPool;
    }

    /**
     * Counts the lists that can serve a slot: 15 counts cache, shared, splash-compatible and
     * interstitial-only, and 5 counts cache, shared, 20:3 and banner-only. Any other key counts 0.
     */
    @Override
    public int getAdCount(int key) {
        int count = 0;
        if (key == 15) {
            count = cachePool.size() + sharedPool.size() + splashCompatPool.size() + interstitialOnlyPool.size();
        } else if (key == 5) {
            count = cachePool.size() + sharedPool.size() + banner2030Pool.size() + bannerOnlyPool.size();
        } else {
            return 0;
        }
        return count;
    }

    /**
     * Returns the live list, like getBannerOnlyPool, so the same locking rule applies.
     */
    public List<RenderAd> getInterstitialOnlyPool() {
        return interstitialOnlyPool;
    }

    private RenderAd firstOrNull(List<RenderAd> candidates) {
        if (candidates.size() > 0) {
            return candidates.get(0);
        }
        return null;
    }

    /**
     * Takes the first reserved ad in list order. If it is already showing, it is kept. If it is
     * not showing, the first ad that is a different object takes its place. Example: [A reserved
     * and not showing, B] gives B, while [A reserved and not showing] alone gives null. When no ad
     * is reserved, the head of the list is returned, or null for an empty list.
     */
    private RenderAd pickAdToShow(List<RenderAd> renderAds){
        RenderAd picked = null;
        Iterator<RenderAd> it = renderAds.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            RenderAd pooledAd = it.next();
            if (pooledAd.isReserved()) {
                picked = pooledAd;
                break;
            }
        }
        if (picked == null) {
            /*所有的广告都没有预留，直接取出第一条广告*/
            picked = renderAds.isEmpty() ? null : renderAds.get(0);
        } else {
            // 是否已在展示了
            if (picked.isShowing()) {
                /*取预留广告*/
            } else {
                RenderAd other = null;
                for (int i = 0; i < renderAds.size(); i++) {
                    if (renderAds.get(i) != picked) {
                        other = renderAds.get(i);
                        break;
                    }
                }
                picked = other;
            }
        }
        return picked;
    }

    /**
     * The same sum as getPoolSize, passed as the pool count in every report.
     */
    private int getTotalAdCount() {
        return getSharedPoolSize() + getCachePoolSize() + banner2030Pool.size() + splashCompatPool.size() + interstitialOnlyPool.size() + bannerOnlyPool.size();
    }
    /**
     * Builds the requests for one layer, skipping a config when isRequestFiltered or
     * FrequencyController filters it. It also skips configs whose effective ad type is blocked,
     * and non-bidding slots that already hold enough valid ads. A type of 0 is treated as 63 both
     * for the block check and for the request.
     */
    private List<AdRequest2> buildFilteredRequests(List<AdConfigItem> configs, AdTask task) {
        List<AdRequest2> items = new ArrayList<>();
        for (AdConfigItem config : configs) {
            if (isRequestFiltered(config)) {
                Log.d("FailTimeController", "动态请求过滤，广告商: " + config.config.cp + " 代码位: " + config.config.placeId);
                continue;
            }
            // A true result from isFiltered skips the config.
            if (FrequencyController.getInstance().isFiltered(config, task.adType)) {
                Log.d("FailTimeController", "广告进行频控，广告商: " + config.config.cp + " 代码位: " + config.config.placeId);
                continue;
            }
            int finalAdType = config.config.adType;
            if (finalAdType == 0) {
                finalAdType = 63;
            }
            // Types 11 to 15 and 69 are never requested from this pool.
            if (finalAdType == 11 || finalAdType == 12
                    || finalAdType == 13 || finalAdType == 14
                    || finalAdType == 15 || finalAdType == 69) {
                continue;
            }
            // Checked last, so the slot count only matters for configs that survived the other
            // filters.
            if (isEnsuredSlot(config)) {
                YYLog.logD("YYReadPoolManager", "保价广告池中已经有此代码位的缓存的广告了，不发起此代码位的请求 cp: " + config.config.cp + " 配置代码位: " + config.config.placeId);
                continue;
            }
            items.add(buildAdRequest(config, task, finalAdType));
        }
        return items;
    }

    /**
     * Same as buildFilteredRequests without the dynamic and frequency filters. startLoading uses
     * this for an OptimizeRequestAdapter.
     */
    private List<AdRequest2> buildUnfilteredRequests(List<AdConfigItem> configs, AdTask task) {
        List<AdRequest2> items = new ArrayList<>();
        for (AdConfigItem config : configs) {
            int finalAdType = config.config.adType;
            if (finalAdType == 0) {
                finalAdType = 63;
            }
            if (finalAdType == 11 || finalAdType == 12
                    || finalAdType == 13 || finalAdType == 14
                    || finalAdType == 15 || finalAdType == 69) {
                continue;
            }
            if (isEnsuredSlot(config)) {
                YYLog.logD("YYReadPoolManager", "保价广告池中已经有此代码位的缓存的广告了，不发起此代码位的请求 cp: " + config.config.cp + " 配置代码位: " + config.config.placeId);
                continue;
            }
            items.add(buildAdRequest(config, task, finalAdType));
        }
        return items;
    }

    /**
     * Requires a non-empty configs list, which startLoading ensures, because the first config's
     * bidding flag is read. A bidding layer for a non-material task also pulls in the next layer
     * from getAdConfigs. Calls continue until one yields at least one request after filtering, or
     * yields no configs at all.
     */
    private List<AdRequest2> buildLayeredRequests(List<AdConfigItem> configs, AdTask task) {
        updateFillConfig();
        int originalAdType = task.adType;
        List<AdRequest2> items = buildFilteredRequests(configs, task);
        if (configs.get(0).isBidding() && !task.isTypeMaterRial()) {
            /*下一层的请求和当前层同时请求*/
            int count = 0;
            // count is never changed, so this loop ends only through one of the two breaks.
            while (count == 0) {
                List<AdConfigItem> layerConfigs = getAdConfigs(originalAdType);
                if (layerConfigs.size() > 0) {
                    List<AdRequest2> layerRequests = buildFilteredRequests(layerConfigs, task);
                    if (layerRequests.size() > 0) {
                        items.addAll(layerRequests);
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        // A material task whose first config is not bidding gets no requests, which makes
        // startLoading end the layer through onRequestTimeout.
        if (task.isTypeMaterRial() && !configs.get(0).isBidding()) {
            items.clear();
        }
        return items;
    }

    /**
     * In white-list mode, the rendered list is rank-sorted into a copy when the priority trigger
     * is on, and returned as given when it is off. Otherwise the cache, shared and render ads are
     * merged and sorted by compareAdsByFillPrice.
     */
    private List<RenderAd> sortAdsForDisplay(List<RenderAd> renderedPool, List<RenderAd> renderPool) {
        if (CpcConfigManager.getInstance().isWhiteListMode()) {
            if (CpcConfigManager.getInstance().isPriorityTriggerOn()) {
                List<RenderAd> resultList = new ArrayList<>(renderedPool);
                Collections.sort(resultList, (left, right) -> compareAdsByRank(left, right));
                return resultList;
            }
            return renderedPool;
        }
        List<RenderAd> all = new ArrayList<>();
        // Unless the cpc mode is 6, each cache ad's width hint is overwritten with its bidding CPM
        // before sorting.
        if (CpcConfigManager.getInstance().getCpcMode() == 6) {
            all.addAll(cachePool);
        } else {
            for (RenderAd item : cachePool) {
                item.getAdInfo().setWidthHint(CpcConfigManager.getInstance().getBiddingCpm(item));
                all.add(item);
            }
        }
        all.addAll(sharedPool);
        all.addAll(renderPool);
        Collections.sort(all, (left, right) -> compareAdsByFillPrice(left, right));
        if (AdManager.requestConfig.debugEnabled) {
            for (RenderAd ad : all) {
                AdSiteConfig configAll = ad.getAdInfo().getAdRequest().adConfig.config;
            }
        }
        return all;
    }

    /**
     * Tells request building that a non-bidding slot already holds enough valid ads. It counts
     * valid ads with the same slot name in the list chosen by the frequency key and compares the
     * count with exposureLimit. currentConfig must be set once a non-bidding config reaches here,
     * because it is read without a null check.
     */
    private boolean isEnsuredSlot(AdConfigItem source) {
        if (source.isBidding()) {
            return false;
        }
        // A limit of 0 or less turns the check off, so the slot is always requested.
        if (this.currentConfig.adConfig.exposureLimit <= 0) {
            return false;
        }
        String key = source.config.placeId;
        if(FrequencyController.getInstance().isInterstitialOnly(source.config.frequencyKey)) {
            int eventCount = 0;
            Iterator<RenderAd> it = interstitialOnlyPool.iterator();
            while (it.hasNext()) {
                RenderAd pooledAd = it.next();
                if (TextUtils.equals(key, pooledAd.getAdInfo().getSlotName()) && pooledAd.isValid()) {
                    eventCount++;
                }
            }
            return eventCount >= this.currentConfig.adConfig.exposureLimit;
        }else if(FrequencyController.getInstance().isBannerOnly(source.config.frequencyKey)){
            int eventCount = 0;
            Iterator<RenderAd> it = bannerOnlyPool.iterator();
            while (it.hasNext()) {
                RenderAd pooledAd = it.next();
                if (TextUtils.equals(key, pooledAd.getAdInfo().getSlotName()) && pooledAd.isValid()) {
                    eventCount++;
                }
            }
            return eventCount >= this.currentConfig.adConfig.exposureLimit;
        }else{
            // For the shared pool, the check applies only once getTotalSize has reached
            // minPoolSize, so a pool below its minimum keeps requesting every slot. Example:
            // exposureLimit 2 and two valid shared ads with this slot name skip the request.
            int totalCount = getTotalSize();
            if (totalCount < minPoolSize) {
                return false;
            }
            int eventCount = 0;
            Iterator<RenderAd> it = sharedPool.iterator();
            while (it.hasNext()) {
                RenderAd pooledAd = it.next();
                if (TextUtils.equals(key, pooledAd.getAdInfo().getSlotName()) && pooledAd.isValid()) {
                    eventCount++;
                }
            }
            return eventCount >= this.currentConfig.adConfig.exposureLimit;
        }
    }

    /**
     * Returns true when the new ad's vendor is blocked by TouchManager and white-listed, while the
     * old ad's vendor is not blocked. For slot 15 with display mode 2, it also sets the new ad's
     * pendant mode to 2. A null new ad or a disabled priority trigger returns false, and oldAd
     * must be non-null once those checks pass.
     */
    private boolean replaceOldFullScreenAd(RenderAd newAd, RenderAd oldAd, int slotType) {
        if (newAd == null) {
            return false;
        }
        if (!CpcConfigManager.getInstance().isPriorityTriggerOn()) {
            return false;
        }
        if (TouchManager.getInstance().isVendorBlocked(newAd.getAdInfo().getHeadline())
                && CpcConfigManager.getInstance().isInWhiteList(newAd)
                && !TouchManager.getInstance().isVendorBlocked(oldAd.getAdInfo().getHeadline())) {
            if (FullScreenChecker.getDisplayMode(newAd) == 2
                    && slotType == 15) {
                if (AdManager.requestConfig.debugEnabled) {
                    YYLog.logD("CheckFullScreen", "旧广告满足广点通、头条、百度优先执行，新广告不满足，旧广告设置满上执行");
                }
                newAd.setShowPendant(2);
            }
            return true;
        }
        return false;
    }

    /**
     * Asks for filling only when a speed-request config exists and no layer is loading. Example:
     * minCount 6 with getTotalSize 4 returns true. A missing config or a layer in flight returns
     * false.
     */
    public boolean needsFillPadding() {
        if (currentConfig != null && currentConfig.adConfig.speedRequest != null && !isLoadingAds) {
            Log.d("FailTimeController", "是否需要填充下限 竞价+保价广告数量: " + getTotalSize() + " 配置加速请求下限: " + currentConfig.adConfig.speedRequest.minCount);
            return getTotalSize() < currentConfig.adConfig.speedRequest.minCount;
        }
        Log.d("FailTimeController", "是否需要填充下限 配置为空 isLoadingAds: " + isLoadingAds);
        return false;
    }

    /**
     * The reader controller receives the config before any load starts, so a load triggered here
     * already sees the new settings.
     */
    @Override
    public void onConfigReady(boolean shouldLoad) {
        super.onConfigReady(shouldLoad);
        readerAdController.updateConfig(currentConfig);
        if (shouldLoad) {
            AdManager.loadAd(getContext(), this);
        }
    }

    @Override
    public void startLoading(AdTask adTask) {
        // A null task is read as slot 0 and then handled by the end-of-round branch below.
        int slotId = adTask != null ? adTask.adType  : 0;
        List<AdConfigItem> configs = getAdConfigs(slotId);
        // No configs left or no task ends the round. The flags are cleared and the surplus
        // trimmed. An OptimizeRequestAdapter with slots still waiting is also forced to time out
        // first.
        if (configs.isEmpty() || adTask == null) {
            if (AdManager.requestConfig.debugEnabled) {
                AdLog.debugAll(new String[]{logTag, adapterLogTag}, "一轮请求结束 adapter: " + adapter);
            }
            // The timeout is forced only for an OptimizeRequestAdapter while a slot still waits.
            if (configs.isEmpty() && (adapter instanceof OptimizeRequestAdapter && !hasNoWaitingSlots())) {
                onRequestTimeout();
            }
            poolFilling = false;
            dynamicFilling = false;
            trimSurplusAds();
            return;
        }
        AdLog.debugAll(new String[]{logTag}, "---------------------------------------------------------------------------------->>>");
        if (AdManager.requestConfig.debugEnabled) {
            AdLog.debugAll(new String[]{logTag, adapterLogTag}, "请求一层广告，使用广告配置: " + currentConfig.adConfig.siteCfgId + " 是否达到下限动态请求填充价格: " + dynamicFilling + " 请求模式: " + getAdapterType());
        }
        List<AdRequest2> items;
        if (adapter instanceof OptimizeRequestAdapter) {
            items = buildUnfilteredRequests(configs, adTask);
        } else {
            items = buildLayeredRequests(configs, adTask);
        }
        // When every config was filtered out, the layer is abandoned through onRequestTimeout
        // without calling super.startLoading, so isLoadingAds stays unchanged.
        if (items.isEmpty()) {
            if (AdManager.requestConfig.debugEnabled) {
                Log.e(logTag, "频次控制过滤后，发现没有需要请求的广告，终止本层请求，直接请求下一层: ");
            }
            onRequestTimeout();
            return;
        }
        // The base class is started before isLoadingAds is set and addedCount is zeroed, and all
        // three happen before any request is sent.
        super.startLoading(adTask);
        isLoadingAds = true;
        if (AdManager.requestConfig.debugEnabled) {
            AdLog.debugAll(new String[]{logTag, adapterLogTag}, "loadAd 并发请求广告数量: " + items.size());
        }
        addedCount = 0;
        if (adTask.adType == 665) {
            AdLog.debugAll(new String[]{logTag, adapterLogTag}, "翻页加速请求发起的666加载一层广告: ");
        }
        // Requests are fired off the main thread: from the main thread they run as a high-priority
        // background task, and otherwise on the calling thread.
        if (AdUtils.isMainThread()) {
            List<AdRequest2> pending = items;
            DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
                @Override
                public void run() {
                    loadRequests(pending, false);
                }
            });
        } else {
            loadRequests(items, false);
        }
    }

    /**
     * Runs after each layer and decides what follows. A material task only polls a match entry.
     * Otherwise the adapter is updated, one expired ad is dropped, and a layer with no shared-pool
     * additions moves straight to the next layer. Waiting slots are matched when no filling pass
     * is active. With no slots waiting, the method either keeps filling, starts a dynamic pass, or
     * trims and ends the round. With slots still waiting, it schedules a timeout.
     */
    @Override
    public void stopLoading() {
        super.stopLoading();
        isLoadingAds = false;
        if (AdManager.requestConfig.debugEnabled) {
            AdLog.debugAll(new String[]{logTag, adapterLogTag}, "当前层请求结束 保价广告返回数量: " + addedCount + " 共用广告数量: " + getTotalSize());
            AdLog.debugAll(new String[]{logTag}, "----------------------------------------------------------------------------------<<<");
        }
        if (currentEntry.task.isTypeMaterRial()) {
            pollMatchEntry(true);
        } else {
            if (adapter != null) {
                adapter.onLevelFinished();
                // The adapter is paused once getTotalSize reaches minPoolSize. It is told again
                // below, after matching may have removed ads.
                adapter.onPauseChanged(getTotalSize() >= minPoolSize);
            }
            // Dropping an expired ad before the empty-layer check keeps the counts used below
            // current.
            onLoadFinished();
            // 当前层中没有保价广告返回，直接请求下一层广告
            if (addedCount <= 0 && !isAdapterPaused()) {
                if (AdManager.requestConfig.debugEnabled) {
                    AdLog.debugAll(new String[]{logTag, adapterLogTag}, "当前请求阶中没有保价返回广告，直接请求下一阶:  共用广告数量: " + getTotalSize() + " 是否达到广告池下限: " + (getTotalSize() >= minPoolSize) + " 配置下限: " + minPoolSize);
                }
                // Pending requests are cleared before the recursive call, so the next layer starts
                // without the finished layer's pending requests.
                clearRequestPending();
                startLoading(currentEntry.task);
                return;
            }
            // 不在填充状态时，为等待中的广告位匹配广告
            if (!dynamicFilling && !poolFilling) {
                matchPendingAds();
            }
            if (adapter != null) {
                adapter.onPauseChanged(getTotalSize() >= minPoolSize);
            }
            // 请求中的任务是否都回调了，本轮请求是否结束了
            if (hasNoWaitingSlots()) {
                // 广告池未达到配置要求的广告数量，继续请求广告
                if (!isAdapterPaused() && (getTotalSize() < minPoolSize || adapter instanceof OptimizeRequestAdapter)) {
                    if (AdManager.requestConfig.debugEnabled) {
                        AdLog.debugAll(new String[]{logTag, adapterLogTag}, "本轮请求未结束，继续填广告池，是否达到广告池下限: " + (getTotalSize() >= minPoolSize) + " 共用广告数量: " + getTotalSize() + " 配置下限: " + minPoolSize);
                    }
                    // Filling continues while below minPoolSize, and always for an
                    // OptimizeRequestAdapter, unless the adapter is paused. poolFilling keeps the
                    // next stopLoading from matching slots mid-fill.
                    poolFilling = true;
                    startLoading(currentEntry.task);
                } else {
                    poolFilling = false;
                    // 级别未到达时，动态再做一轮请求
                    if (!UserValueManager.allLevelsReached()) {
                        if (AdManager.requestConfig.debugEnabled) {
                            AdLog.debugAll(new String[]{logTag, adapterLogTag}, "动态请求填充价格:  一轮请求是否达到最后一层: " + isAdapterPaused() + " 是否达到下限: " + (getTotalSize() >= minPoolSize) + " 共用广告数量: " + getTotalSize() + " 配置下限: " + minPoolSize);
                        }
                        // The dynamic pass runs only after filling has stopped, and only while
                        // some user-value level is unreached. Its flag turns on isRequestFiltered
                        // for that pass.
                        dynamicFilling = true;
                        startLoading(currentEntry.task);
                    } else {
                        dynamicFilling = false;
                        if (AdManager.requestConfig.debugEnabled) {
                            AdLog.debugAll(new String[]{logTag, adapterLogTag}, "本轮请求结束:  一轮请求是否达到最后一层: " + isAdapterPaused() + " 是否达到下限: " + (getTotalSize() >= minPoolSize) + " 共用广告数量: " + getTotalSize() + " 配置下限: " + minPoolSize);
                            AdLog.debugAll(new String[]{logTag, adapterLogTag}, "                                                                                                            ↑");
                            AdLog.debugAll(new String[]{logTag, adapterLogTag}, "*************************************************************************************************************");
                            AdLog.debugAll(new String[]{logTag}, "\n");
                            AdLog.debugAll(new String[]{logTag}, "\n");
                        }
                        // Trimming runs only when both filling passes are over and the round ends.
                        trimSurplusAds();
                    }
                }
                clearRequestPending();
                return;
            } else {
                if (AdManager.requestConfig.debugEnabled) {
                    AdLog.debugAll(new String[]{logTag, adapterLogTag}, "还有需要获取广告的代码位: " + pollMatchEntry(false).getKey() + " 共用广告数量: " + getTotalSize() + " 是否达到下限: " + (getTotalSize() >= minPoolSize));
                }
            }
        }
        // Reached for material tasks and when slots are still waiting. Both filling flags are
        // cleared before the timeout is scheduled.
        clearRequestPending();
        poolFilling = false;
        dynamicFilling = false;
        scheduleTimeout();
    }

    /**
     * A failed request counts against its config, both as a failed level result and in the failure
     * counter keyed by sortOrder.
     */
    @Override
    public void onAdFailed(int errorCode, String msg, AdRequest2 adRequest) {
        if (AdManager.requestConfig.debugEnabled) {
            Log.e(logTag, "广告返回错误 cp: " + adRequest.adConfig.config.cp + " 错误码: " + errorCode + " 错误信息: " + msg
                    + " placeId: " + adRequest.adConfig.config.placeId
                    + " 阶数: " + adRequest.adConfig.config.layer
                    + " 是否是Bidding竞价:" + adRequest.adConfig.isBidding());
        }
        reportConfigResult(adRequest.adConfig, true);
        // 广告请求失败次数累加
        FailTimeController.countFailure(adRequest.adConfig, errorCode, msg, adRequest.sortOrder);
    }

    /**
     * Ads that arrive without a context are dropped, with no routing, report or cleanup.
     */
    @Override
    public void onAdLoaded(List<RenderAd> adList) {
        if (getContext() == null) {
            return;
        }
        // 存入广告池
        filterAndAddAds(adList);
        // Runs for every ad in the list, including those filterAndAddAds rejected, so each one
        // counts as a successful load for its config and clears its error count.
        for (RenderAd ad : adList) {
            AdSite cfg = ad.getAdInfo().getAdRequest().adConfig;
            reportConfigResult(cfg, false);
            FailTimeController.resetErrorCount(cfg, ad.getAdInfo().getAdRequest().sortOrder);
        }
    }

    /**
     * Listeners are told to tear down before the pools change. clearOnlyPools empties the
     * banner-only and interstitial-only lists, and onLoadFinished then drops at most one invalid
     * ad from the rest. Afterward the pending flags and all three mix configs are cleared, so
     * mixture and splash use stay off until loadMixConfigs runs again.
     */
    @Override
    public void reset() {
        super.reset();
        for (AdListener listener : listeners) {
            listener.onDestroy();
        }
        clearOnlyPools();
        onLoadFinished();
        resetConfigAndAdapter();
        pendingInterstitialRefresh = false;
        pendingBannerRefresh = false;
        bannerMixConfig = null;
        interstitialMixConfig = null;
        splashMixConfig = null;
    }

    /**
     * Filters only during a dynamic pass with an adapter present. A config with an invalid
     * priority is filtered. An advertiser with no user-value level is also filtered, and one with
     * a level is filtered when isLevelSet reports true for it.
     */
    public boolean isRequestFiltered(AdConfigItem config){
        if (adapter == null || !dynamicFilling) {
            return false;
        }
        if (!config.isPriorityValid()) {
            return true;
        }
        String cpId = config.config.cp;
        /*是否设置过广告填价*/
        if (!UserValueManager.hasLevel(cpId)) {
            return true;
        }
        boolean isFilter = UserValueManager.isLevelSet(cpId);
        if (AdManager.requestConfig.debugEnabled) {
            Log.d(logTag, "是否需要过滤掉该条请求 广告商: " + cpId + " 是否有填充过用户价值: " + isFilter);
        }
        return isFilter;
    }

    /**
     * Flags slot 5 or 15 as needing a refresh and then runs refreshPendingPools. That call also
     * refreshes any slot flagged earlier, because the flags are not cleared.
     */
    @Override
    public void onBeforeLoad(AdTask task){
        super.onBeforeLoad(task);
        int id = task.adType;
        if(id == 5){
            pendingBannerRefresh = true;
            refreshPendingPools();
        }else if(id == 15){
            pendingInterstitialRefresh = true;
            refreshPendingPools();
        }
    }

    /** Whether the adapter has reached its last layer for this round (no adapter counts as paused). */
    private boolean isAdapterPaused() {
        return adapter == null || adapter.isPaused();
    }

    /** Set while pending slots are being matched. */
    private void setMatching(boolean matching) {
        isMatching = matching;
    }

    /** Best ad first, by {@link #compareAdsByRank}. */
    private void sortByRank(List<RenderAd> ads) {
        Collections.sort(ads, this::compareAdsByRank);
    }

    /** Best ad first, by {@link #compareAdsByFillPrice}. */
    private void sortByPrice(List<RenderAd> ads) {
        Collections.sort(ads, this::compareAdsByFillPrice);
    }

    /**
     * The first ad of the sorted list that can no longer be shown (invalid or released), or null
     * when every ad is still usable.
     */
    private RenderAd findExpiredAd(List<RenderAd> ads) {
        for (RenderAd ad : ads) {
            if (ad != null && !ad.isValid()) {
                return ad;
            }
        }
        return null;
    }

    /** Removes the target from the list (the caller holds the list's lock) and releases it once. */
    private void removeExpired(List<RenderAd> pool, RenderAd target) {
        if (target != null && pool.remove(target)) {
            destroyAd(target);
        }
    }
}
