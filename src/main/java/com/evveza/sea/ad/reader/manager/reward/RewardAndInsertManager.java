/*
 * Keeps two ad pools, a bidding pool (cachePool) and a waterfall pool (sharedPool), fills them
 * from stage-by-stage loads, and hands the best ready ad to each waiting slot. startLoading builds
 * one request per usable config, onAdLoaded routes each result into a pool by isBidding, and
 * stopLoading decides whether to load again, serve a waiting slot, or trim the pools back to
 * maxPoolSize. selectBestAd and getDefaultAd compare the two pool heads by sort price; replaced,
 * trimmed and below-floor bidding ads are reported through BiddingControl and AdTracker. One cp,
 * matched by a string literal, gets extra tracking: its served ads wait in toponCache, and
 * unexposedCounts lets onSlotReady purge its slots once their ads sit in the pools through
 * unexposedLimit serves of other ads.
 */
package com.evveza.sea.ad.reader.manager.reward;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.Coroutines;
import com.evveza.common.YYLog;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.config.AdConfig;
import com.evveza.sea.ad.base.config.AdPageChecker;
import com.evveza.sea.ad.base.handle.AdTask;
import com.evveza.sea.ad.base.manager.LoadEntry;
import com.evveza.sea.ad.base.manager.common.AbsAdPoolManager;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.bi.AdTracker;
import com.evveza.sea.ad.control.BiddingControl;
import com.evveza.sea.ad.utils.AdLog;
import com.evveza.sea.ad.utils.AdUtils;
import com.evveza.sea.ad.utils.EcpmAverager;

import app.status.StatusChecks;
import constants.AdConstants;
import bidding.ChannelSettings;
import core.AdItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RewardAndInsertManager extends AbsAdPoolManager<AdItem> {

    static final String TAG = "YYRewardAndInsertInfo";

    /**
     * Counts only non-bidding ads that arrived since the last startLoading, which resets it to 0
     * even when that call returns early. stopLoading reads it to decide whether the stage produced
     * anything.
     */
    public int loadedCount;

    /**
     * Keyed by config slot, each value is the one-ad list that selectBestAd served for the
     * special-cased cp. onRequestPrepared removes an entry, and onSlotReady destroys whatever
     * entries remain and clears the map.
     */
    Map<String,List<AdItem>> toponCache = new HashMap<>();

    /**
     * Per config slot of the special-cased cp, the number of serves during which an ad of that
     * slot stayed in a pool. Serving that slot resets it to 0, and reaching unexposedLimit makes
     * onSlotReady purge the slot.
     */
    Map<String,Integer> unexposedCounts = new HashMap<>();

    @Override
    public void onLoadError(int errCode, String errMsg) {
        super.onLoadError(errCode, errMsg);

        // The error goes to one matched waiting entry, and only if that entry is not closed; the
        // other waiting entries are left untouched.
        Map.Entry<Integer, LoadEntry<AdItem>> entry = pollMatchEntry(true);
        if (entry != null && !entry.getValue().closed) {
            entry.getValue().loader.notifyError(errCode, errMsg);
        }
    }

    /**
     * 合并所有slot，一起进行加载
     */
    @Override
    public void startLoading(AdTask task) {
        // A null task still yields configs for adType 0, and loadedCount is reset before the null
        // check, so an aborted call still clears the count.
        int adType = task != null ? task.adType : 0;
        List<AdConfig> configs = getAdConfigs(adType);
        loadedCount = 0;

        // With no configs or no task, nothing is requested and super.startLoading is not called.
        if (configs.size() <= 0 || task == null) {
            return;
        }

        if (configs.get(0).isBidding()) {
            final List<AdConfig> waterfallConfig = getAdConfigs(adType);
            if (waterfallConfig != null) {
                configs.addAll(waterfallConfig);
            }
        }

        // The base class is started before any request is built, so its state is set up before
        // results can arrive.
        super.startLoading(task);

        // Building and sending requests is kept off the main thread. From the main thread the work
        // goes to the background executor at HIGH priority; from any other thread it runs inline.
        if (AdUtils.isMainThread()) {
            DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
                @Override
                public void run() {
                    loadAds(configs, task);
                }
            });
        } else {
            loadAds(configs, task);
        }
    }

    @Override
    public void stopLoading() {
        super.stopLoading();

        // Because loadedCount counts only waterfall ads, a stage that returned bidding ads alone
        // also takes this branch, unless isAdapterReady is true. startLoading then resets
        // loadedCount for the new pass.
        if (loadedCount <= 0 && !isAdapterReady()) {
            if (AdSdk.debugConfig.debugEnabled) {
                Log.e(TAG, "当前请求阶中没有返回广告，直接请求下一阶: ");
            }
            // 直接请求下一阶
            startLoading(currentEntry.task);
        } else {
            // A waiting slot is served first, so pool refill and trimming see the pools after that
            // ad has been removed.
            fillNextAd();

            if (hasNoWaitingSlots()) {
                // Only the shared pool is measured against minPoolSize. For example, with
                // minPoolSize 2, one shared ad and five cached bidding ads, loading continues.
                if (getSharedPoolSize() < minPoolSize && !isAdapterReady()) {
                    if (AdSdk.debugConfig.debugEnabled) {
                        Log.e(TAG, "未达到广告池下限，本轮请求未结束，继续填广告池: ");
                    }
                    // 广告数量没有达到下限，本轮请求未结束，继续请求本轮
                    startLoading(currentEntry.task);
                } else {
                    // 广告数量达到上限，移除多余广告
                    trimAdPool();
                }
            } else {
                // Slots are still waiting after fillNextAd, so a new round starts with whatever
                // the active requestStrategy allows.
                startFirstRound();
            }
        }
    }

    @Override
    public void onAdFailed(final int errCode, final String errMsg, AdRequest2 request2) {
        if (AdSdk.debugConfig.debugEnabled) {
            Log.d(TAG, "广告返回错误 cp: " + request2.adConfig.config.cp + " 错误码: " + errCode + " 错误信息: " + errMsg + " 是否是激励视频: " + (request2.index == 11) + " 是否是插屏广告: " + (request2.index == 13) + " placeId: " + (request2.adConfig.config.placeId) + " 阶数: " + request2.adConfig.config.stage + " 阶数: " + request2.adConfig.config.stage + " 是否是Bidding竞价:" + request2.adConfig.config.isBidding());
        }
    }

    @Override
    public void onAdLoaded(List<AdItem> loadedAds) {
        // Each ad is routed by isBidding. Before an ad is added, an older ad of the same
        // special-cased config slot is dropped from the target pool under that pool's lock, so
        // each pool holds at most one such ad per slot.
        for (AdItem ad : loadedAds) {
            if (ad.getAdInfo().isBidding()) {
                synchronized (cachePool) {
                    removeDuplicateTopon(ad,cachePool);
                }

                // addBiddingAd may still reject the ad when its real price is below its floor.
                addBiddingAd(ad);
            } else {
                synchronized (sharedPool) {
                    removeDuplicateTopon(ad,sharedPool);
                }

                // Only accepted waterfall ads raise loadedCount, which stopLoading uses to decide
                // whether to move on.
                ++loadedCount;
                addSharedAd(ad);
            }
        }
    }

    @Override
    public void onRequestPrepared(AdRequest2 request) {
        super.onRequestPrepared(request);

        try {
            // Removing the entry keeps the served ad out of the destroy pass in the next
            // onSlotReady. The lookup uses the request's placeId as the key.
            if("topon".equals(request.adConfig.config.cp)){
                AdLog.debugAll(new String[]{TAG},"代码位：" + request.adConfig.config.placeId + " 请求id = " + request.requestToken + " 曝光，清除曝光次数，并清除上次匹配记录，下一轮开始前不手动销毁此代码位的广告");
                toponCache.remove(request.adConfig.config.placeId);
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, so the base handling already done by super
            // is not affected.
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadFinished() {
        List<AdItem> candidateAds = new ArrayList<>();
        // Both pools are merged into one candidate list; invalid ads leave both pools, with the
        // best valid one as their replacement.
        candidateAds.addAll(cachePool);
        candidateAds.addAll(sharedPool);
        // Sorting first hands pickValidAd the candidates in priority order.
        sortByPriority(candidateAds);
        AdItem adItem = pickValidAd(candidateAds);

        synchronized (cachePool) {
            removeInvalidAds(cachePool, adItem);
        }
        synchronized (sharedPool) {
            removeInvalidAds(sharedPool, adItem);
        }
    }

    @Override
    public int getPoolSize() {
        // Both overrides report the combined pool size; getAdCount ignores its adType argument.
        return getTotalSize();
    }

    @Override
    public int getAdCount(int adType) {
        return getTotalSize();
    }

    @Override
    public void startFirstRound() {
        if (AdSdk.debugConfig.debugEnabled) {
            Log.e(TAG, "请求一层广告，使用广告配置: " + currentConfig.adConfig.siteCfgId);
        }
        // Strategies 1, 5 and any unlisted value load through the base class. Strategy 2 first
        // prunes invalid ads and serves a waiting slot from the pools when it can, otherwise
        // loads. Strategy 4 also prunes and serves but never starts a load here, so with empty
        // pools nothing is requested.
        switch (requestStrategy){
            case 1:
                super.startFirstRound();
                break;
            case 2:
                onLoadFinished();
                // hasNoWaitingSlots is negated here, so this branch runs only when some slot is
                // waiting and the pools hold at least one ad.
                if (!hasNoWaitingSlots() && hasAds()) {
                    fillNextAd();
                } else {
                    super.startFirstRound();
                }
                break;
            case 4:
                onLoadFinished();
                if (!hasNoWaitingSlots() && hasAds()) {
                    fillNextAd();
                }
                break;
            default:
                super.startFirstRound();
                break;
        }
    }

    @Override
    public int getTimeoutMs() {
        // A fixed 1000 is returned whatever the current config says.
        return 1000;
    }

    @Override
    public void onSlotReady(AdTask task) {
        super.onSlotReady(task);

        AdLog.debugAll(new String[]{TAG},"一轮广告加载开始前检测是否有需要去销毁的未曝光的Topon广告");
        // Served ads of the special-cased cp that onRequestPrepared never cleared are destroyed
        // here, before the new round loads, and then the whole map is emptied.
        if (!toponCache.isEmpty()) {
            for (Map.Entry<String, List<AdItem>> entry : toponCache.entrySet()) {
                List<AdItem> ads = entry.getValue();

                if(ads != null && !ads.isEmpty()){
                    for(AdItem adItem : ads){
                        YYLog.logE(TAG, "有匹配成功但未曝光的广告,去销毁Topon此代码位下的三方缓存 : " + adItem.getAdInfo().getCp() + " 配置代码位: " + adItem.getAdInfo().getConfigSlot() + " networkCp: " + adItem.getAdInfo().getNetworkCp() + "[" + adItem.getAdInfo().getNetworkIndex() + "] 广告类型type: " + adItem.getAdInfo().getAdTypeName() + " 请求id: " + adItem.getAdInfo().getRequestId() +" 广告竞价价格: " +adItem.getAdInfo().getRealPrice());
                        adItem.destroy();
                    }
                }
            }
            toponCache.clear();
        }

        if(isConfigAvailable()){
            int unexpiredLimit = currentConfig.adConfig.unexposedLimit;
            // A limit of 0 or below turns the purge off. Example: with limit 3, a slot whose count
            // reached 3 has every ad with that config slot destroyed and removed from both pools,
            // and its count reset to 0.
            if(unexpiredLimit > 0){
                YYLog.logE(TAG,"记录的未曝光次数列表 : " + unexposedCounts.values());
                for (Map.Entry<String, Integer> entry : unexposedCounts.entrySet()) {

                    Integer count = entry.getValue();
                    if (count != null && count >= currentConfig.adConfig.unexposedLimit) {
                        YYLog.logE(TAG, "达到未曝光次数 : " + count+" 去清除Topon代码位 " + entry.getKey()+"下的广告,并重置未曝光次数");
                        // put on a key that already exists only changes its value, so the entrySet
                        // iteration is not disturbed.
                        unexposedCounts.put(entry.getKey(),0);
                        synchronized (cachePool) {
                            Iterator<AdItem> iterator = cachePool.iterator();
                            while (iterator.hasNext()) {
                                AdItem adItem = iterator.next();
                                if (TextUtils.equals(adItem.getAdInfo().getConfigSlot(), entry.getKey())) {
                                    adItem.destroy();
                                    iterator.remove();
                                }
                            }
                        }
                        synchronized (sharedPool) {
                            Iterator<AdItem> iterator = sharedPool.iterator();
                            while (iterator.hasNext()) {
                                AdItem adItem = iterator.next();
                                if (TextUtils.equals(adItem.getAdInfo().getConfigSlot(), entry.getKey())) {
                                    adItem.destroy();
                                    iterator.remove();
                                }
                            }
                        }
                    }
                }
            }
        }

        // Strategy 5 serves a waiting entry straight from the pools at slot-ready time, polling
        // with false rather than the true that fillNextAd uses.
        if (requestStrategy == 5) {
            selectBestAd(pollMatchEntry(false), true);
        }
    }

    @Override
    public void onAdReplaced(AdItem expiredAd, AdItem bestAd) {
        super.onAdReplaced(expiredAd, bestAd);

        // The winner's price and cp default to 0 and an empty string when no bestAd is given.
        int sortPrice = 0;
        String sourceCp = "";
        if (expiredAd.getAdInfo().isBidding()) {
            if (bestAd != null) {
                sortPrice = bestAd.getAdInfo().getSortPrice();
                sourceCp = bestAd.getAdInfo().getCp();
            }
            ChannelSettings biddingReportBean = BiddingControl.getBiddingReportBean(expiredAd.getAdInfo().getSceneId(), expiredAd.getAdInfo().getCp(), sortPrice, sourceCp, expiredAd.getAdInfo().isBidding());
            // The expired bidding ad is told it lost with code 2, and the reported price becomes
            // the sortOrder from BiddingControl rather than the winner's raw sort price.
            expiredAd.requestAd(biddingReportBean.priority, 2, biddingReportBean.label, biddingReportBean);
            sortPrice = biddingReportBean.sortOrder;
        } else {
            // Waterfall expiries are reported with no winner and price 0.
            bestAd = null;
        }
        // Event 4 is reported; if StatusChecks allows that type, reportAdEvent also destroys the
        // expired ad on the main thread.
        reportAdEvent(expiredAd, 4,expiredAd.getAdInfo().getSourceTag(),getPoolSize(),"",bestAd,sortPrice);
        if (AdSdk.debugConfig.debugEnabled) {
            Log.d(TAG, "广告过期 placeId: " + " 配置代码位: " + expiredAd.getAdInfo().getConfigSlot() + " 实际请求代码位: " + expiredAd.getAdInfo().getActualSlot());
        }
    }

    @Override
    @Nullable
    public AdItem getDefaultAd() {
        // Returns null when both pools are empty. Unlike selectBestAd, the chosen ad is not
        // removed from either pool.
        if (!hasAds()) {
            return null;
        }

        AdItem bestAd = null;
        // Invalid ads are pruned first, which can empty both pools; the isEmpty checks below then
        // leave bestAd null.
        onLoadFinished();
        if (!sharedPool.isEmpty()) {
            synchronized (sharedPool) {
                sortByPriority(sharedPool);
            }
            bestAd = sharedPool.get(0);
        }
        if (!cachePool.isEmpty()) {
            synchronized (cachePool) {
                sortByPriority(cachePool);
            }
            if (bestAd == null) {
                bestAd = cachePool.get(0);
            } else {
                // The cached head wins only with a strictly higher sort price. For example, 500
                // against 500 keeps the shared ad, while 600 against 500 picks the cached one.
                if (bestAd.getAdInfo().getSortPrice() < cachePool.get(0).getAdInfo().getSortPrice()) {
                    bestAd = cachePool.get(0);
                }
            }
        }
        return bestAd;
    }

    /**
     * Synchronized on the manager so two callers cannot poll and serve at the same time.
     */
    private synchronized void fillNextAd() {
        selectBestAd(pollMatchEntry(true), false);
    }

    private void selectBestAd(Map.Entry<Integer, LoadEntry<AdItem>> entry, boolean fillLoad) {
        // A missing, closed or already done entry gets nothing. The fillLoad flag does not change
        // what this method does.
        if (entry == null || entry.getValue().closed || entry.getValue().done) {
            return;
        }

        List<AdItem> adItems = new ArrayList<>();

        // Each pool is copied separately, and ads that are not ready are skipped, so a not-ready
        // ad can never be served even when it sorts first.
        for (AdItem item : cachePool) {
            if (!item.getAdInfo().isAdReady()) {
                if (AdSdk.debugConfig.debugEnabled) {
                    Log.e(TAG, "取下一条广告，当前广告未准备好 cp: " + item.getAdInfo().getCp() + " networkCp: " + item.getAdInfo().getNetworkCp() + "[" + item.getAdInfo().getNetworkIndex() + "] 是否是激励视频: " + (item.getAdInfo().getTask().adType == 11) + " 是否是插屏广告: " + (item.getAdInfo().getTask().adType == 13) + " 配置代码位: " + item.getAdInfo().getConfigSlot() + " requestId: " + item.getAdInfo().getRequestId() + " 阶数: " + item.getAdInfo().getTask().config.config.stage + " 阶数: " + item.getAdInfo().getTask().config.config.stage + " 是否是Bidding竞价:" + item.getAdInfo().isBidding() +
                            " 广告实际价格:" + item.getAdInfo().getRealPrice() + " 广告排序价格: " + item.getAdInfo().getSortPrice() + " 广告价格权重: " + item.getAdInfo().getWeight() + " 广告保价:" + item.getAdInfo().getFloorPrice() + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(item.getAdInfo().getCreateTime())));
                }
                continue;
            }
            adItems.add(item);
        }

        List<AdItem> waterfallAdItems = new ArrayList<>();
        for (AdItem item : sharedPool) {
            if (!item.getAdInfo().isAdReady()) {
                if (AdSdk.debugConfig.debugEnabled) {
                    Log.e(TAG, "取下一条广告，当前广告未准备好 cp: " + item.getAdInfo().getCp() + " networkCp: " + item.getAdInfo().getNetworkCp() + "[" + item.getAdInfo().getNetworkIndex() + "] 是否是激励视频: " + (item.getAdInfo().getTask().adType == 11) + " 是否是插屏广告: " + (item.getAdInfo().getTask().adType == 13) + " 配置代码位: " + item.getAdInfo().getConfigSlot() + " 实际请求代码位: " + item.getAdInfo().getActualSlot() + " 阶数: " + item.getAdInfo().getTask().config.config.stage + " 阶数: " + item.getAdInfo().getTask().config.config.stage + " 是否是Bidding竞价:" + item.getAdInfo().isBidding() +
                            " 广告实际价格:" + item.getAdInfo().getRealPrice() + " 广告排序价格: " + item.getAdInfo().getSortPrice() + " 广告价格权重: " + item.getAdInfo().getWeight() + " 广告保价:" + item.getAdInfo().getFloorPrice() + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(item.getAdInfo().getCreateTime())));
                }
                continue;
            }
            waterfallAdItems.add(item);
        }

        if((adItems.size() + waterfallAdItems.size()) <= 0){
            if (AdSdk.debugConfig.debugEnabled) {
                Log.e(TAG, "缓存配置中广告数量为0: ");
            }
            logCachePool(TAG);
            logSharedPool(TAG);
            // With no ready ads, error 20005 is sent only when no other slot waits.
            // Otherwise the slot waits for later results.
            if(hasNoWaitingSlots() && entry.getValue() != null){
                entry.getValue().loader.notifyError(20005, AdConstants.noFitAdMessage);
            }
            return;
        }

        synchronized (cachePool){
            sortByPriority(adItems);
        }

        synchronized (sharedPool){
            sortByPriority(waterfallAdItems);
        }

        logCachePool(TAG);
        logSharedPool(TAG);

        AdItem adItem = null;
        // After the early return at least one ready list is non-empty, so adItem is always set
        // once this block ends.
        if (!adItems.isEmpty()) {
            adItem = adItems.get(0);
        }
        if (!waterfallAdItems.isEmpty()) {
            AdItem waterfallAdItem = waterfallAdItems.get(0);
            if (adItem != null) {
                //竞价与瀑布流广告竞价
                if (waterfallAdItem.getAdInfo().getSortPrice() > adItem.getAdInfo().getSortPrice()) {
                    adItem = waterfallAdItem;
                }
            } else {
                adItem = waterfallAdItem;
            }
        }
        //有广告竞胜成功
        if (adItem != null) {
            // The entry is marked used and tagged with its key before the ad leaves both pools,
            // and the pool size reported with event 2 is taken after that removal.
            entry.getValue().setUsed(true);
            adItem.getAdInfo().getPoolInfo().pages = String.valueOf(entry.getKey());
            handleAdSelected(adItem);
            if (adItem.getAdInfo().isBidding()) {
                // Only bidding ads get setDuration, fed with their scene id.
                adItem.setDuration(adItem.getAdInfo().getSceneId());
            }
            reportAdEvent(adItem, 2, "", getPoolSize(), String.valueOf(adItem.getAdInfo().getTask().slotIndex), null, 0);

            if (AdSdk.debugConfig.debugEnabled) {
                Log.e(TAG, "获取最优广告 cp: " + adItem.getAdInfo().getCp() + " networkCp: " + adItem.getAdInfo().getNetworkCp() + "[" + adItem.getAdInfo().getNetworkIndex() + "] 是否是激励视频: " + (adItem.getAdInfo().getTask().adType == 11) + " 是否是插屏广告: " + (adItem.getAdInfo().getTask().adType == 13) + " 实际请求代码位: " + adItem.getAdInfo().getActualSlot() + " requestId: " + adItem.getAdInfo().getRequestId() + " 阶数: " + adItem.getAdInfo().getTask().config.config.stage + " 阶数: " + adItem.getAdInfo().getTask().config.config.stage + " 是否是Bidding竞价:" + adItem.getAdInfo().isBidding() +
                        " 广告实际价格:" + adItem.getAdInfo().getRealPrice() + " 广告排序价格: " + adItem.getAdInfo().getSortPrice() + " 广告价格权重: " + adItem.getAdInfo().getWeight() + " 广告保价:" + adItem.getAdInfo().getFloorPrice() + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(adItem.getAdInfo().getCreateTime())));

            }
        }

        List<AdItem> retAds = new ArrayList<>();
        // retAds always holds exactly one ad, the one chosen above.
        retAds.add(adItem);

        // Counting runs after the served ad has left the pools, so it counts only ads of the
        // special-cased cp that stayed behind.
        countUnexposedTopon();
        if(!retAds.isEmpty()){
            //上报曝光后，不能销毁广告，仅在下一轮请求开始前检测是否有Topon未曝光的广告，有则销毁,并且重置此代码位曝光次数记录
            AdItem firstAd = retAds.get(0);
            if("topon".equals(firstAd.getAdInfo().getCp())){
                // The served ad is remembered under its config slot until onRequestPrepared clears
                // it or the next onSlotReady destroys it, and its slot's count starts over at 0.
                toponCache.put(firstAd.getAdInfo().getConfigSlot(),retAds);
                unexposedCounts.put(firstAd.getAdInfo().getConfigSlot(),0);
                AdLog.debugAll(new String[]{TAG},"代码位：" + firstAd.getAdInfo().getConfigSlot() + " 请求id = " + firstAd.getAdInfo().getRequestId() + " 清除此Topon代码位记录的次数");
            }
        }

        // The loader is notified before the exposure counts in EcpmAverager are updated.
        entry.getValue().loader.notifyLoaded(retAds);

        updateAdCache(adSlotId,retAds);
    }

    private boolean hasAds() {
        // getPoolSize returns the combined size of both pools.
        return getPoolSize() > 0;
    }

    //统计Topon代码位的未曝光次数
    private void countUnexposedTopon() {
        // Does nothing without an available config or with an unexposedLimit of 0 or below.
        if(!isConfigAvailable()){
            return;
        }

        int unexpiredLimit = currentConfig.adConfig.unexposedLimit;
        if(unexpiredLimit <= 0){
            return;
        }

        List<AdItem> adItems = new ArrayList<>();
        adItems.addAll(cachePool);
        adItems.addAll(sharedPool);

        // Counting is per ad, not per slot. A slot with one ad in each pool gains 2 per call; a
        // slot with one cached ad reaches 3 after three serves of other ads.
        for (AdItem item : adItems) {
            if ("topon".equals(item.getAdInfo().getCp())) {
                String placeId = item.getAdInfo().getConfigSlot();
                Integer count = unexposedCounts.get(placeId);
                if (count == null) {
                    unexposedCounts.put(placeId, 1);
                } else {
                    unexposedCounts.put(placeId, count + 1);
                }
                YYLog.logE(TAG, "记录Topon模版代码位的未曝光次数: " + placeId + "：" + unexposedCounts.get(placeId));
            }
        }
    }

    private void updateAdCache(int adSlotId, List<AdItem> adItems) {
        if (adItems != null) {
            // The served ads have their exposure counts reset first; then the counts are updated
            // from a copy of cachePool together with those ads. The shared pool is not passed.
            EcpmAverager.getInstance().resetExposureCounts(adItems);
        }

        List<AdItem> adCache = new ArrayList<>(cachePool);
        EcpmAverager.getInstance().updateExposureCounts(adCache,adItems);
    }

    private void loadAds(List<AdConfig> configs, AdTask task) {
        List<AdRequest2> requests = new ArrayList<>();
        for (AdConfig config : configs) {
            // A config with adType 0 is treated as type 11. Only types 11, 13 and 17 produce
            // requests; configs of any other type are skipped without logging.
            int index = config.config.adType == 0 ? 11 : config.config.adType;
            if ((index == 11 || index == 13 || index == 17)) {
                AdRequest2 request = buildRequest(config, task, index, 690, 338)
                        .setAllowSkip(false)
                        .setAutoRefresh(true)
                        .build();
                // Each request token is registered as active before any request is sent, and all
                // requests are built before dispatch starts.
                addActiveRequest(request.requestToken);
                requests.add(request);

                if (AdSdk.debugConfig.debugEnabled) {
                    Log.i(TAG, (config.isBidding() ? "loadBidding ad " : "loading ad ") + " 缓存池开始请求广告 cp: " + config.config.cp + " placeId: " + config.config.placeId + " 数量: " + config.config.count + " 阶数: " + config.config.stage + " 是否是激励视频: " + (request.index == 11) + " 是否是插屏广告: " + (request.index == 13) + " 是否是插页激励视频广告: " + (request.index == 17) + " 位置: " + config.config.position + " 请求数量：" + config.config.count);
                }
            }
        }

        dispatchRequests(requests, false);
    }

    private void dispatchRequests(List<AdRequest2> requests, boolean alt) {
        for (AdRequest2 request : requests) {
            // Type 13 goes to requestInsertAd and type 17 to requestRewardAdAlt; every other type,
            // including 11, goes to requestRewardAd. The alt flag is passed through unchanged.
            if (request.index == 13) {
                requestInsertAd(request, alt);
            } else if (request.index == 17) {
                requestRewardAdAlt(request, alt);
            } else {
                requestRewardAd(request, alt);
            }
        }
    }

    /**
     * 从竞价池和公共池中移除该广告
     *
     * @param adItem 要移除的广告
     */
    private void handleAdSelected(AdItem adItem) {
        // A null ad is ignored. trimAdPool also uses this method to take discarded ads out of both
        // pools.
        if (adItem == null) {
            return;
        }
        removeCachedAd(adItem);
        removeSharedAd(adItem);
    }

    private synchronized void trimAdPool() {
        if (AdSdk.debugConfig.debugEnabled) {
            Log.v("CheckAdInfo", "缓存池 广告数量: " + getPoolSize());
        }
        // Trimming happens only when the combined size is above maxPoolSize.
        if (getPoolSize() <= maxPoolSize) {
            return;
        }

        // fill is the number of shared ads protected from trimming: minPoolSize, or the whole
        // shared pool when it is smaller.
        int fill = minPoolSize;
        if (getSharedPoolSize() < minPoolSize) {
            fill = getSharedPoolSize();
        }

        synchronized (sharedPool){
            sortByPriority(sharedPool);
        }

        List<AdItem> overflowAds = new ArrayList<>();
        // The top minPoolSize shared ads stay out of the overflow list; the rest of the shared
        // pool and the whole bidding pool then compete together.
        for (int i = minPoolSize; i < sharedPool.size(); ++i) {
            overflowAds.add(sharedPool.get(i));
        }
        overflowAds.addAll(cachePool);

        sortByPriority(overflowAds);

        logCachePool(TAG);
        logSharedPool(TAG);

        List<AdItem> destroyPendingAds = new ArrayList<>();
        // The first maxPoolSize - fill overflow ads are kept. Example: min 2, max 5, shared 4,
        // cached 3 gives total 7 and fill 2, five overflow ads, three kept and two removed,
        // leaving 5.
        for (int i = maxPoolSize - fill; i < overflowAds.size(); ++i) {
            destroyPendingAds.add(overflowAds.get(i));
        }
        if (AdSdk.debugConfig.debugEnabled) {
            Log.d(TAG, "移除多余广告之前，广告池广告数量: " + getPoolSize() + " 下限: " + minPoolSize + " 上限: " + maxPoolSize + " 公共广告池: " + getSharedPoolSize() + " 竞价广告池: " + getCachePoolSize());
        }
        // The best overflow ad is reported as the winner against every removed bidding ad.
        AdItem bestAd = overflowAds.size() > 0 ? overflowAds.get(0) : null;

        for (AdItem item : destroyPendingAds) {
            AdItem lostAd;
            int reportPrice;
            if (item.getAdInfo().isBidding()) {
                int sortPrice = 0;
                String reportCp = "";
                if (bestAd != null) {
                    sortPrice = bestAd.getAdInfo().getSortPrice();
                    reportCp = bestAd.getAdInfo().getCp();
                }
                ChannelSettings biddingReportBean = BiddingControl.getBiddingReportBean(item.getAdInfo().getSceneId(), item.getAdInfo().getCp(), sortPrice, reportCp, item.getAdInfo().isBidding());
                // Removed bidding ads are told they lost with code 4, priced with the sortOrder
                // from BiddingControl.
                item.requestAd(biddingReportBean.priority, 4, biddingReportBean.label, biddingReportBean);
                reportPrice = biddingReportBean.sortOrder;
                lostAd = bestAd;
            } else {
                lostAd = null;
                reportPrice = 0;
            }
            // Event 5 is reported before the ad leaves the pools, so the reported pool size still
            // includes it.
            reportAdEvent(item, 5, item.getAdInfo().getSourceTag(), getPoolSize(), "", lostAd, reportPrice);
            handleAdSelected(item);
        }
        logCachePool(TAG);
        logSharedPool(TAG);
        if (AdSdk.debugConfig.debugEnabled) {
            Log.d(TAG, "移除多余广告之后 池子数量: " + getPoolSize());
        }
    }

    private static void destroyAd(AdItem adItem) {
        // Exceptions from destroy are printed rather than thrown, so the task posted by
        // reportAdEvent cannot fail on the main thread.
        try {
            adItem.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reportAdEvent(final AdItem adItem, int eventType, String sourceCp, int poolCount, String slotIndex, AdItem lostAd, int reportPrice) {
        // Reporting can also destroy the ad: if StatusChecks allows the event type, destroy is
        // posted to the main dispatcher, whether or not the tracker report below is sent.
        if (StatusChecks.isAllowedType(eventType)) {
            Coroutines.post(Dispatcher.MAIN,() -> destroyAd(adItem));
        }
        if (adItem != null) {
            AdPageChecker checker = currentConfig;
            // With no current config the report is sent; with a config it is sent only when
            // biddingEnabled is set.
            if (checker == null || checker.adConfig.biddingEnabled) {
                AdTracker.reportPoolBid(adItem, String.valueOf(eventType), sourceCp, String.valueOf(maxPoolSize), String.valueOf(poolCount), slotIndex, String.valueOf(minPoolSize), lostAd, reportPrice);
            }
        }
    }

    /**
     * Synchronized on the manager, like addSharedAd and trimAdPool.
     */
    private synchronized void addBiddingAd(AdItem adItem) {
        // Only a real price strictly below the floor is rejected. For example, real 100 against
        // floor 100 is added to the pool.
        if (adItem.getAdInfo().getRealPrice() < adItem.getAdInfo().getFloorPrice()) {
            if (AdSdk.debugConfig.debugEnabled) {
                Log.d(TAG, "广告价格小于保价，不放入池子中 cp: " + adItem.getAdInfo().getCp() + " networkCp: " + adItem.getAdInfo().getNetworkCp() + "[" + adItem.getAdInfo().getNetworkIndex() + "] 是否是激励视频: " + (adItem.getAdInfo().getTask().adType == 11) + " 是否是插屏广告: " + (adItem.getAdInfo().getTask().adType == 13) + " 广告实际价格:" + adItem.getAdInfo().getRealPrice() + " 广告排序价格: " + adItem.getAdInfo().getSortPrice() + " 广告价格权重: " + adItem.getAdInfo().getWeight() + " 广告保价:" + adItem.getAdInfo().getFloorPrice());
            }
            String sourceCp = adItem.getAdInfo().getCp();
            // The rejected ad is reported as losing to its own floor, with its own cp as winner,
            // code 0 and event 7; it never enters the pool.
            ChannelSettings channelSettings = BiddingControl.getBiddingReportBean(adItem.getAdInfo().getSceneId(), sourceCp, adItem.getAdInfo().getFloorPrice(), sourceCp, adItem.getAdInfo().isBidding());
            adItem.requestAd(channelSettings.priority, 0, channelSettings.label, channelSettings);
            reportAdEvent(adItem, 7, adItem.getAdInfo().getSourceTag(), getPoolSize(), "", adItem, channelSettings.sortOrder);
        } else {

            if (AdSdk.debugConfig.debugEnabled) {
                Log.d(TAG, "addAd 添加广告到竞价列表 cp: " + adItem.getAdInfo().getCp() + " networkCp: " + adItem.getAdInfo().getNetworkCp() + "[" + adItem.getAdInfo().getNetworkIndex() + "] 是否是激励视频: " + (adItem.getAdInfo().getTask().adType == 11) + " 是否是插屏广告: " + (adItem.getAdInfo().getTask().adType == 13) + " 实际请求代码位: " + adItem.getAdInfo().getActualSlot() + " requestId: " + adItem.getAdInfo().getRequestId() + " 阶数: " + adItem.getAdInfo().getTask().config.config.stage + " 广告实际价格:" + adItem.getAdInfo().getRealPrice() + " 广告排序价格: " + adItem.getAdInfo().getSortPrice() + " 广告价格权重: " + adItem.getAdInfo().getWeight() + " 广告保价:" + adItem.getAdInfo().getFloorPrice());
            }

            addToCachePool(adItem);

            reportAdEvent(adItem, 1, "", getPoolSize(), "", null, 0);
        }
    }

    /**
     * Waterfall ads have no floor check and are always added, followed by event 1.
     */
    private synchronized void addSharedAd(AdItem adItem) {

        if (AdSdk.debugConfig.debugEnabled) {
            Log.d(TAG, "addAd 添加广告到共用列表 cp: " + adItem.getAdInfo().getCp() + " networkCp: " + adItem.getAdInfo().getNetworkCp() + "[" + adItem.getAdInfo().getNetworkIndex() + "] 是否是激励视频: " + (adItem.getAdInfo().getTask().adType == 11) + " 是否是插屏广告: " + (adItem.getAdInfo().getTask().adType == 13) + " 配置代码位: " + adItem.getAdInfo().getConfigSlot() + " requestId: " + adItem.getAdInfo().getRequestId() + " 阶数: " + adItem.getAdInfo().getTask().config.config.stage + " 广告实际价格:" + adItem.getAdInfo().getRealPrice() + " 广告排序价格: " + adItem.getAdInfo().getSortPrice() + " 广告价格权重: " + adItem.getAdInfo().getWeight() + " 广告保价:" + adItem.getAdInfo().getFloorPrice());
        }
        addToSharedPool(adItem);

        reportAdEvent(adItem, 1, "", getPoolSize(), "", null, 0);
    }

    private void removeDuplicateTopon(AdItem adItem , List<AdItem> items){
        // Only an incoming ad of the special-cased cp triggers this; every ad in the given list
        // with that cp and the same config slot is taken out. Only the list passed in is checked,
        // so the other pool can still hold an ad for that slot.
        if(TextUtils.equals(adItem.getAdInfo().getCp(),"topon")){
            Iterator<AdItem> iterator = items.iterator();
            while (iterator.hasNext()) {
                AdItem item = iterator.next();
                if (TextUtils.equals(item.getAdInfo().getCp(), "topon") && TextUtils.equals(item.getAdInfo().getConfigSlot(), adItem.getAdInfo().getConfigSlot())) {
                    YYLog.logI(TAG,"广告池中已经有此Topon代码位下的广告，移除旧的广告 cp: " + item.getAdInfo().getCp() + " 配置代码位: " + item.getAdInfo().getConfigSlot() + " networkCp: " + item.getAdInfo().getNetworkCp() + "[" + item.getAdInfo().getNetworkIndex() + "] 请求Id: " + item.getAdInfo().getRequestId());
                    // The old ad is only taken out of the list here; this method does not call
                    // destroy on it.
                    iterator.remove();
                }
            }
        }
    }
}
