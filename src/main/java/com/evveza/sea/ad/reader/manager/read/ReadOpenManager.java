/*
 * Keeps two pools of loaded reading-page ads: cachePool for bidding ads and sharedPool for
 * non-bidding ads. It fills them from ad configs and hands the ready ad with the highest sort
 * price to waiting load entries. onAdLoaded routes each returned ad by its bidding flag, first
 * dropping older topon ads with the same slot code. stopLoading then decides whether to reload,
 * match, start another round, or trim the pools down from maxPoolSize. Matching runs from
 * stopLoading, from the countdown posted by startFirstRound, and from onSlotReady under strategy
 * 5. Each match updates per-slot counts of unexposed topon ads, and onSlotReady uses these counts
 * to destroy topon ads left unshown for too many rounds.
 */
package com.evveza.sea.ad.reader.manager.read;

import static com.evveza.sea.ad.AdEnv.Debug.debugEnabled;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.sea.ad.base.config.AdConfig;
import com.evveza.sea.ad.base.handle.AdTask;
import com.evveza.sea.ad.base.manager.common.AbsAdPoolManager;
import com.evveza.sea.ad.base.manager.LoadEntry;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.bi.AdTracker;
import com.evveza.sea.ad.control.BiddingControl;
import com.evveza.sea.ad.utils.AdLogger;
import com.evveza.sea.ad.utils.AdUtils;
import com.evveza.sea.ad.utils.EcpmAverager;
import bidding.ChannelSettings;
import ad.Ad;
import constants.AdConstants;
import app.status.StatusChecks;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 阅读页广告缓存池管理
 *
 */
public class ReadOpenManager extends AbsAdPoolManager<Ad> {

    /**
     * Counts non-bidding ads returned since startLoading last reset it to 0. Bidding ads are never
     * counted. stopLoading treats a count of 0 (with the adapter not ready) as an empty stage and
     * starts loading again at once instead of matching.
     */
    public int returnedCount;

    /**
     * 匹配成功但尚未曝光的Topon广告，按代码位记录，下一轮加载前销毁
     */
    Map<String, List<Ad>> toponAdsByCode = new HashMap<>();
    /**
     * 各Topon代码位的未曝光次数
     */
    Map<String, Integer> toponExposureCounts = new HashMap<>();

    static final String LOG_TAG = "YYReadOpenManager";

    /**
     * For types that StatusChecks.isAllowedType accepts, the ad is first posted for destruction on
     * the main dispatcher, whether or not the report below is sent. A null ad stops after that
     * step. The report carries the pool bounds and sizes as strings.
     */
    private void reportAdEvent(Ad ad, int type, String page, int size, String statusCode, Ad competitor, int sortOrder) {
        if (StatusChecks.isAllowedType(type)) {
            CoroutineHandler.post(Dispatcher.MAIN, () -> destroyAd(ad));
        }
        if (ad == null) {
            return;
        }
        // A missing config counts as reporting allowed; only a loaded config with bidding disabled
        // suppresses the pool bid report.
        if (currentConfig == null || currentConfig.adConfig.biddingEnabled) {
            AdTracker.reportPoolBid(ad, String.valueOf(type), page, String.valueOf(maxPoolSize), String.valueOf(size), statusCode, String.valueOf(minPoolSize),
                    competitor, sortOrder);
        }
    }

    /**
     * Synchronized on this manager, as is addSharedAd, so pool additions and their reports do not
     * interleave between the two paths.
     */
    private synchronized void addBiddingAd(Ad ad) {
        // The check is strict: with a floor of 100, a price of 80 is rejected and a price of
        // exactly 100 is pooled.
        if (ad.getAdInfo().getPrice() < ad.getAdInfo().getFloorPrice()) {
            if (debugEnabled) {
                Log.d(LOG_TAG, "广告价格小于保价，不放入池子中 cp: " + ad.getAdInfo().getCp() + " networkCp: " + ad.getAdInfo().getNetworkCp() + "[" + ad.getAdInfo().getNetworkSlot() + "]" + " 是否是激励视频: " + (ad.getAdInfo().getRequest().index == 11) + " 是否是插屏广告: " + (ad.getAdInfo().getRequest().index == 13) + " 广告实际价格:" + ad.getAdInfo().getPrice() + " 广告排序价格: " + ad.getAdInfo().getSortPrice() + " 广告价格权重: " + ad.getAdInfo().getPriceWeight() + " 广告保价:" + ad.getAdInfo().getFloorPrice());
            }
            String cp = ad.getAdInfo().getCp();
            // A rejected ad is compared against its own floor price and its own cp as the winning
            // platform. The resulting channel settings drive requestAd with 0, and the ad is
            // reported as event 7 instead of entering any pool.
            ChannelSettings channel = BiddingControl.getBiddingReportBean(ad.getAdInfo().getSceneId(), cp, ad.getAdInfo().getFloorPrice(), cp, ad.getAdInfo().isBidding());
            ad.requestAd(channel.priority, 0, channel.label, channel);
            reportAdEvent(ad, 7, ad.getAdInfo().getPlacement(), getPoolSize(), "", ad, channel.sortOrder);
        } else {
            if (debugEnabled) {
                Log.d(LOG_TAG, "addAd 添加广告到竞价列表 cp: " + ad.getAdInfo().getCp() + " networkCp: " + ad.getAdInfo().getNetworkCp() + "[" + ad.getAdInfo().getNetworkSlot() + "]" + " 是否是激励视频: " + (ad.getAdInfo().getRequest().index == 11) + " 是否是插屏广告: " + (ad.getAdInfo().getRequest().index == 13) + " 实际请求代码位: " + ad.getAdInfo().getRealSlot() + " requestId: " + ad.getAdInfo().getRequestId() + " 阶数: " + ad.getAdInfo().getRequest().adConfig.config.stage + " 广告实际价格:" + ad.getAdInfo().getPrice() + " 广告排序价格: " + ad.getAdInfo().getSortPrice() + " 广告价格权重: " + ad.getAdInfo().getPriceWeight() + " 广告保价:" + ad.getAdInfo().getFloorPrice());
            }
            // Accepted bidding ads go only into cachePool; the non-bidding path in addSharedAd
            // fills sharedPool.
            addToCachePool(ad);
            reportAdEvent(ad, 1, "", getPoolSize(), "", null, 0);
        }
    }

    /**
     * 添加非竞价广告到共用列表
     * */
    private synchronized void addSharedAd(Ad ad) {
        if (debugEnabled) {
            Log.d(LOG_TAG, "addAd 添加广告到共用列表 cp: " + ad.getAdInfo().getCp() + " networkCp: " + ad.getAdInfo().getNetworkCp() + "[" + ad.getAdInfo().getNetworkSlot() + "]" + " 是否是激励视频: " + (ad.getAdInfo().getRequest().index == 11) + " 是否是插屏广告: " + (ad.getAdInfo().getRequest().index == 13) + " 配置代码位: " + ad.getAdInfo().getSlotCode() + " requestId: " + ad.getAdInfo().getRequestId() + " 阶数: " + ad.getAdInfo().getRequest().adConfig.config.stage + " 广告实际价格:" + ad.getAdInfo().getPrice() + " 广告排序价格: " + ad.getAdInfo().getSortPrice() + " 广告价格权重: " + ad.getAdInfo().getPriceWeight() + " 广告保价:" + ad.getAdInfo().getFloorPrice());
        }
        // Non-bidding ads skip the floor check entirely, so every one that reaches here enters the
        // shared pool.
        addToSharedPool(ad);
        reportAdEvent(ad, 1, "", getPoolSize(), "", null, 0);
    }

    /**
     * 移除重复的Topon的广告（新的广告顶替旧广告）
     */
    private void removeDuplicateToponAd(Ad ad, List<Ad> adList) {
        // Only topon ads are deduplicated. Within the given list, every older topon ad with the
        // same slot code is removed, not just the first. Removed ads are not destroyed here.
        // Callers hold the list's lock while this runs.
        if (TextUtils.equals(ad.getAdInfo().getCp(), "topon")) {
            Iterator<Ad> iterator = adList.iterator();
            while (iterator.hasNext()) {
                Ad loadingAd = iterator.next();
                if (TextUtils.equals(loadingAd.getAdInfo().getCp(), "topon")) {
                    if (TextUtils.equals(loadingAd.getAdInfo().getSlotCode(), ad.getAdInfo().getSlotCode())) {
                        YYLog.logI(LOG_TAG, "广告池中已经有此Topon代码位下的广告，移除旧的广告 cp: " + loadingAd.getAdInfo().getCp() +
                                " 配置代码位: " + loadingAd.getAdInfo().getSlotCode() + " networkCp: " + loadingAd.getAdInfo().getNetworkCp() + "[" + loadingAd.getAdInfo().getNetworkSlot() + "]" +
                                " 请求Id: " + loadingAd.getAdInfo().getRequestId());
                        // Removing through the iterator keeps the scan going without a
                        // ConcurrentModificationException.
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Runs once per successful match, after the winner has left the pools. Every topon ad still in
     * either pool adds 1 to its slot code's count, so two pooled ads with slot code A add 2 in one
     * call. Counting is off when no config is available or maxUnexposedCount is 0 or less.
     */
    private void recordToponUnexposed() {
        if (!isConfigAvailable()) {
            return;
        }
        if (currentConfig.adConfig.maxUnexposedCount <= 0) {
            return;
        }
        // The loop walks a combined snapshot of both pools rather than the live lists.
        List<Ad> allReadyAds = new ArrayList<>();
        allReadyAds.addAll(cachePool);
        allReadyAds.addAll(sharedPool);
        for (Ad ad : allReadyAds) {
            if ("topon".equals(ad.getAdInfo().getCp())) {
                String slotType = ad.getAdInfo().getSlotCode();
                Integer integer = toponExposureCounts.get(slotType);
                if (integer == null) {//第一次记录此代码位
                    toponExposureCounts.put(slotType, 1);
                } else {
                    toponExposureCounts.put(slotType, integer + 1);
                }
                YYLog.logE(LOG_TAG, "记录Topon模版代码位的未曝光次数: " + slotType + "：" + toponExposureCounts.get(slotType));
            }
        }
    }

    /**
     * Resets EcpmAverager exposure counts for the just-used ads when the list is non-null. It then
     * updates the counts from a snapshot of cachePool together with those ads; sharedPool is not
     * passed.
     */
    private void notifyAdPool(int emptyStep, List<Ad> ads) {
        if (ads != null) {
            EcpmAverager.getInstance().resetExposureCounts(ads);
        }
        List<Ad> cacheAds = new ArrayList<>(cachePool);
        EcpmAverager.getInstance().updateExposureCounts(cacheAds, ads);
    }

    /**
     * Matches a single entry obtained through pollMatchEntry(true); onSlotReady uses the same
     * matcher with pollMatchEntry(false).
     */
    private synchronized void loadNextAd() {
        selectAndDispatch(pollMatchEntry(true), false);
    }

    private void selectAndDispatch(Map.Entry<Integer, LoadEntry<Ad>> entry, boolean background) {
        // A null, closed or canceled entry, or a loader that is not ready, makes the method return
        // without calling the loader at all.
        if (entry == null || entry.getValue().closed || entry.getValue().canceled) {
            return;
        }
        if (!entry.getValue().loader.isReady()) {
            if (debugEnabled) {
                Log.d(LOG_TAG, "外部状态异常，当前页面不能展示，或者有其他弹窗，暂不满足匹配条件");
            }
            return;
        }
        // Only ads whose isAdReady is true become candidates. Unready ads stay in their pools,
        // unchanged and logged only in debug.
        List<Ad> selfPool = new ArrayList<>();
        for (Ad ad : cachePool) {
            if (!ad.getAdInfo().isAdReady()) {
                if (debugEnabled) {
                    Log.e(LOG_TAG, "取下一条广告，当前广告未准备好 cp: " + ad.getAdInfo().getCp() + " networkCp: " + ad.getAdInfo().getNetworkCp() + "[" + ad.getAdInfo().getNetworkSlot() + "]" + " 是否是激励视频: " + (ad.getAdInfo().getRequest().index == 11) + " 是否是插屏广告: " + (ad.getAdInfo().getRequest().index == 13) + " 配置代码位: " + ad.getAdInfo().getSlotCode() + " requestId: " + ad.getAdInfo().getRequestId() + " 阶数: " + ad.getAdInfo().getRequest().adConfig.config.stage + " 阶数: " + ad.getAdInfo().getRequest().adConfig.config.stage + " 是否是Bidding竞价:" + ad.getAdInfo().isBidding() + " 广告实际价格:" + ad.getAdInfo().getPrice() + " 广告排序价格: " + ad.getAdInfo().getSortPrice() + " 广告价格权重: " + ad.getAdInfo().getPriceWeight() + " 广告保价:" + ad.getAdInfo().getFloorPrice() + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ad.getAdInfo().getCreateTime())));
                }
            } else {
                selfPool.add(ad);
            }
        }

        // This local copy shadows the field of the same name; below, this.sharedPool always means
        // the real pool.
        List<Ad> sharedPool = new ArrayList<>();
        for (Ad ad : this.sharedPool) {
            if (!ad.getAdInfo().isAdReady()) {
                if (debugEnabled) {
                    Log.e(LOG_TAG, "取下一条广告，当前广告未准备好 cp: " + ad.getAdInfo().getCp() + " networkCp: " + ad.getAdInfo().getNetworkCp() + "[" + ad.getAdInfo().getNetworkSlot() + "]" + " 是否是激励视频: " + (ad.getAdInfo().getRequest().index == 11) + " 是否是插屏广告: " + (ad.getAdInfo().getRequest().index == 13) + " 配置代码位: " + ad.getAdInfo().getSlotCode() + " 实际请求代码位: " + ad.getAdInfo().getRealSlot() + " 阶数: " + ad.getAdInfo().getRequest().adConfig.config.stage + " 阶数: " + ad.getAdInfo().getRequest().adConfig.config.stage + " 是否是Bidding竞价:" + ad.getAdInfo().isBidding() + " 广告实际价格:" + ad.getAdInfo().getPrice() + " 广告排序价格: " + ad.getAdInfo().getSortPrice() + " 广告价格权重: " + ad.getAdInfo().getPriceWeight() + " 广告保价:" + ad.getAdInfo().getFloorPrice() + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ad.getAdInfo().getCreateTime())));
                }
            } else {
                sharedPool.add(ad);
            }
        }

        // Reached only when neither pool holds a ready ad.
        if (selfPool.size() + sharedPool.size() <= 0) {
            if (debugEnabled) {
                Log.e(LOG_TAG, "缓存配置中广告数量为0: ");
            }

            logCachePool(LOG_TAG);
            logSharedPool(LOG_TAG);

            // While other slots wait, the entry is left unanswered so a later round can fill it.
            // Code 20005 is sent only once no other slot waits.
            if (hasNoWaitingSlots() && entry.getValue() != null) {
                entry.getValue().loader.onLoadFailed(20005, AdConstants.noFitAdMessage);
            }
            return;
        }

        // Each copy is sorted while the lock of its source pool is held.
        synchronized (cachePool) {
            sortByPriority(selfPool);
        }
        synchronized (this.sharedPool) {
            sortByPriority(sharedPool);
        }

        logCachePool(LOG_TAG);
        logSharedPool(LOG_TAG);

        Ad bestAd;
        // After sorting, the head of each list is that pool's best candidate.
        if (!selfPool.isEmpty()) {
            bestAd = selfPool.get(0);
        } else {
            bestAd = null;
        }
        if (!sharedPool.isEmpty()) {
            Ad ad = sharedPool.get(0);
            if (bestAd == null) {
                bestAd = ad;
            } else if (ad.getAdInfo().getSortPrice() > bestAd.getAdInfo().getSortPrice()) {
                bestAd = ad;
            }
        }

        // The entry is marked used and the winner is stamped with the entry key as its pages
        // value. The winner is then removed from both pools so it cannot be matched twice. Bidding
        // winners also get a duration from their scene id before event 2 is reported with the
        // request's pageSize.
        if (bestAd != null) {
            entry.getValue().setUsed(true);
            bestAd.getAdInfo().getPageInfo().pages = String.valueOf(entry.getKey());
            applyWinnerAd(bestAd);
            if (bestAd.getAdInfo().isBidding()) {
                bestAd.setDuration(bestAd.getAdInfo().getSceneId());
            }
            reportAdEvent(bestAd, 2, "", getPoolSize(), String.valueOf(bestAd.getAdInfo().getRequest().pageSize), null, 0);
            if (debugEnabled) {
                Log.e(LOG_TAG, "获取最优广告 cp: " + bestAd.getAdInfo().getCp() + " networkCp: " + bestAd.getAdInfo().getNetworkCp() + "[" + bestAd.getAdInfo().getNetworkSlot() + "]" + " 是否是激励视频: " + (bestAd.getAdInfo().getRequest().index == 11) + " 是否是插屏广告: " + (bestAd.getAdInfo().getRequest().index == 13) + " 实际请求代码位: " + bestAd.getAdInfo().getRealSlot() + " requestId: " + bestAd.getAdInfo().getRequestId() + " 阶数: " + bestAd.getAdInfo().getRequest().adConfig.config.stage + " 阶数: " + bestAd.getAdInfo().getRequest().adConfig.config.stage + " 是否是Bidding竞价:" + bestAd.getAdInfo().isBidding() + " 广告实际价格:" + bestAd.getAdInfo().getPrice() + " 广告排序价格: " + bestAd.getAdInfo().getSortPrice() + " 广告价格权重: " + bestAd.getAdInfo().getPriceWeight() + " 广告保价:" + bestAd.getAdInfo().getFloorPrice() + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(bestAd.getAdInfo().getCreateTime())));
            }
        }

        // bestAd cannot be null here, because the empty case returned earlier and at least one
        // list had a head.
        List<Ad> onAdUsed = new ArrayList<>();
        onAdUsed.add(bestAd);

        // The winner has already left the pools, so it is not counted. Its slot count is reset to
        // 0 below if it is a topon ad, even when other ads with the same slot code were just
        // counted.
        recordToponUnexposed();

        Ad ad = onAdUsed.get(0);
        if ("topon".equals(ad.getAdInfo().getCp())) {
            // Storing the winner here lets onSlotReady destroy it if it is never exposed.
            // onRequestPrepared deletes the record when a request for that placement is prepared.
            toponAdsByCode.put(ad.getAdInfo().getSlotCode(), onAdUsed);
            toponExposureCounts.put(ad.getAdInfo().getSlotCode(), 0);
            AdLogger.debugAll(new String[] {LOG_TAG}, "代码位：" + ad.getAdInfo().getSlotCode() + " 请求id = " + ad.getAdInfo().getRequestId() + " 清除此Topon代码位记录的次数");

        }
        // The loader receives a one-element list; EcpmAverager is updated only after the hand-off.
        entry.getValue().loader.loadAds(onAdUsed);
        notifyAdPool(adSlotId, onAdUsed);
    }

    /**
     * Counts every pooled ad, ready or not, so true here does not guarantee that a match will
     * succeed.
     */
    private boolean hasPoolAds() {
        return getPoolSize() > 0;
    }

    /**
     * Any exception from destroy is printed and swallowed, so a failing destroy posted from
     * reportAdEvent does not escape the dispatcher task.
     */
    private static void destroyAd(Ad ad) {
        try {
            ad.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 计时结束后尝试匹配广告
     */
    private void onCountdownFinished(final int seconds) {
        // The seconds value only feeds the log. The delay itself used full milliseconds.
        if (debugEnabled) {
            Log.e(LOG_TAG, seconds + "秒计时已到 -----");
        }

        // Matching is attempted when the timer fires, whether or not the current loading round has
        // finished.
        loadNextAd();
    }

    /**
     * Builds every request first and dispatches them together at the end. A config type of 0 is
     * treated as 11, and any type other than 11, 13 or 17 is skipped with no log. Each request is
     * built at 690x338 with skipping disabled and auto-refresh on, and its token is registered
     * with addActiveRequest before dispatch.
     */
    private void requestAds(final List<AdConfig> adConfigs, final AdTask task) {
        List<AdRequest2> adRequests = new ArrayList<>();
        for (AdConfig adConfig : adConfigs) {
            int type = adConfig.config.adType;
            if (type == 0) {
                type = 11;
            }
            if (type != 11 &&
                    type != 13 &&
                    type != 17) {
                continue;
            }
            AdRequest2 adRequest = buildRequest(adConfig, task, type, 690, 338)
                    .setAllowSkip(false)
                    .setAutoRefresh(true)
                    .build();
            addActiveRequest(adRequest.requestToken);
            adRequests.add(adRequest);

            if (debugEnabled) {
                Log.i(LOG_TAG, (adConfig.isBidding() ? "loadBidding ad " : "loading ad ") + " 缓存池开始请求广告 cp: " + adConfig.config.cp + " placeId: " + adConfig.config.placeId + " 数量: " + adConfig.config.count + " 阶数: " + adConfig.config.stage + " 是否是激励视频: " + (adRequest.index == 11) + " 是否是插屏广告: " + (adRequest.index == 13) + " 是否是插页激励视频广告: " + (adRequest.index == 17) + " 位置: " + adConfig.config.position + " 请求数量：" + adConfig.config.count);
            }
        }

        dispatchRequests(adRequests, false);

    }

    /**
     * Index 13 goes to requestInsertAd and 17 to requestRewardAdAlt; every other index, 11
     * included, goes to requestRewardAd.
     */
    private void dispatchRequests(List<AdRequest2> requests, boolean background) {
        for (AdRequest2 adRequest : requests) {
            if (adRequest.index == 13) {
                requestInsertAd(adRequest, background);
            } else if (adRequest.index == 17) {
                requestRewardAdAlt(adRequest, background);
            } else {
                requestRewardAd(adRequest, background);
            }
        }
    }

    /**
     * Removes the ad from both pools because callers do not track which pool holds it. The same
     * step serves match winners and ads trimmed for excess.
     */
    private void applyWinnerAd(Ad ad) {
        if (ad == null) return;
        removeCachedAd(ad);
        removeSharedAd(ad);
    }

    /**
     * 移除超量的广告
     */
    private synchronized void trimExtraAds() {
        if (debugEnabled) {
            Log.v("CheckAdInfo", "缓存池 广告数量: " + getPoolSize());
        }

        // Nothing is trimmed until the total exceeds maxPoolSize.
        if (getPoolSize() <= maxPoolSize) {
            return;
        }

        // keepCount is the smaller of minPoolSize and the shared pool size.
        int keepCount = minPoolSize;
        if (getSharedPoolSize() < minPoolSize) {
            keepCount = getSharedPoolSize();
        }
        synchronized (sharedPool) {
            removeInvalidAds(sharedPool);
        }
        List<Ad> allCachedAds = new ArrayList<>();
        // The first minPoolSize shared ads are never candidates for removal; only shared ads past
        // that index and all bidding ads are.
        for (int i = minPoolSize; i < sharedPool.size(); i++) {
            allCachedAds.add(sharedPool.get(i));
        }
        allCachedAds.addAll(cachePool);
        removeInvalidAds(allCachedAds);
        logCachePool(LOG_TAG);
        logSharedPool(LOG_TAG);
        List<Ad> pending = new ArrayList<>();

        // Worked case, assuming no ad is dropped as invalid: with max 5, min 2, 3 shared and 4
        // bidding ads, the total is 7 and keepCount is 2. The candidates are 1 shared plus 4
        // bidding ads, so 5 in all. Removal starts at index 5 - 2 = 3, which removes 2 ads and
        // leaves 5.
        for (int i = maxPoolSize - keepCount; i < allCachedAds.size(); i++) {
            pending.add(allCachedAds.get(i));
        }

        if (debugEnabled) {
            Log.d(LOG_TAG, "移除多余广告之前，广告池广告数量: " + getPoolSize() + " 下限: " + minPoolSize + " 上限: " + maxPoolSize + " 公共广告池: " + getSharedPoolSize() + " 竞价广告池: " + getCachePoolSize());
        }
        // The first candidate acts as the competitor in loss reports for bidding ads that are
        // removed.
        Ad onlyAd = null;
        if (!allCachedAds.isEmpty()) {
            onlyAd = allCachedAds.get(0);
        }
        for (Ad ad : pending) {
            String adPlatform = "";
            int sortPrice = 0;
            Ad competitor = null;
            int rno = 0;
            // Bidding ads are reported with the competitor's sort price and cp and passed to
            // requestAd with 4. Non-bidding ads get event 5 with no competitor and sortOrder 0.
            if (ad.getAdInfo().isBidding()) {
                if (onlyAd != null) {
                    sortPrice = onlyAd.getAdInfo().getSortPrice();
                    adPlatform = onlyAd.getAdInfo().getCp();
                    competitor = onlyAd;
                }
                ChannelSettings channelSettings = BiddingControl.getBiddingReportBean(ad.getAdInfo().getSceneId(), ad.getAdInfo().getCp(), sortPrice, adPlatform, ad.getAdInfo().isBidding());
                ad.requestAd(channelSettings.priority, 4, channelSettings.label, channelSettings);
                rno = channelSettings.sortOrder;
            }
            reportAdEvent(ad, 5, ad.getAdInfo().getPlacement(), getPoolSize(), "", competitor, rno);
            applyWinnerAd(ad);
        }
        logCachePool(LOG_TAG);
        logSharedPool(LOG_TAG);
        if (debugEnabled) {
            Log.d(LOG_TAG, "移除多余广告之后 池子数量: " + getPoolSize());
        }
    }

    @Override
    public void onLoadError(int code, String message) {
        // After the base class handles the error, the same code and message are passed on to the
        // next polled entry, unless that entry is closed.
        super.onLoadError(code, message);
        Map.Entry<Integer, LoadEntry<Ad>> entry = pollMatchEntry(true);
        if (entry != null && !entry.getValue().closed) {
            entry.getValue().loader.onLoadFailed(code, message);
        }
    }

    @Override
    public void startLoading(AdTask task) {
        // With a null task, adType stays 0 and nothing is requested, because the guard below
        // requires a non-null task.
        int adType = 0;
        if (task != null) {
            adType = task.adType;
        }
        List<AdConfig> adConfigs = getAdConfigs(adType);
        // The reset happens before the empty-config check, so a call with no configs still clears
        // the count that stopLoading reads.
        this.returnedCount = 0;
        if (!adConfigs.isEmpty() && task != null) {
            if (adConfigs.get(0).isBidding()) {
                List<AdConfig> newConfigs = getAdConfigs(adType);
                if (newConfigs != null) {
                    adConfigs.addAll(newConfigs);
                }
            }
            // The base class starts loading before any request is built.
            super.startLoading(task);
            // From the main thread, the requests are built on a HIGH-priority background executor;
            // otherwise they run inline on the calling thread.
            if (AdUtils.isMainThread()) {
                DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
                    @Override
                    public void run() {
                        requestAds(adConfigs, task);
                    }
                });
            } else {
                requestAds(adConfigs, task);
            }
        }
    }

    @Override
    public void stopLoading() {
        super.stopLoading();

        // Because returnedCount ignores bidding ads, a stage that returned only bidding ads also
        // takes this branch. Loading restarts with the current task and no match is attempted.
        if (returnedCount <= 0 && !isAdapterReady()) {
            if (debugEnabled) {
                Log.e(LOG_TAG, "当前请求阶中没有返回广告，直接请求下一阶: ");
            }
            startLoading(currentEntry.task);
            return;
        }

        // Otherwise one entry is matched first. A new round starts if slots are still waiting. If
        // not, loading continues while the shared pool is below minPoolSize (for example 1 ad
        // against a minimum of 3) and the adapter is not ready; only then is the excess trimmed.
        loadNextAd();
        if (!hasNoWaitingSlots()) {
            startFirstRound();
        } else if (getSharedPoolSize() < minPoolSize && !isAdapterReady()) {
            if (debugEnabled) {
                Log.e(LOG_TAG, "未达到广告池下限，本轮请求未结束，继续填广告池: ");
            }
            startLoading(currentEntry.task);
        } else {
            trimExtraAds();
        }
    }

    @Override
    public void onAdFailed(int code, String msg, AdRequest2 request) {
        // A failed request is only logged; the pools, counters and waiting entries are left
        // unchanged.
        if (debugEnabled) {
            Log.d(LOG_TAG,
                    "广告返回错误 cp: " + request.adConfig.config.cp + " 错误码: " + code
                            + " 错误信息: " + msg + " 是否是激励视频: "
                            + (request.index == 11)
                            + " 是否是插屏广告: "
                            + (request.index == 13) + " placeId: "
                            + request.adConfig.config.placeId + " 阶数: "
                            + request.adConfig.config.stage + " 阶数: "
                            + request.adConfig.config.stage + " 是否是Bidding竞价:"
                            + request.adConfig.isBidding());
        }
    }

    @Override
    public void onAdLoaded(List<Ad> resultAds) {

        // Each ad is routed by its bidding flag. The older duplicate is dropped under the target
        // pool's lock before the new ad is added, and only non-bidding ads raise returnedCount.
        for (Ad ad : resultAds) {
            if (ad.getAdInfo().isBidding()) {
                synchronized (cachePool) {
                    removeDuplicateToponAd(ad, cachePool);
                }
                addBiddingAd(ad);
            } else {
                synchronized (sharedPool) {
                    removeDuplicateToponAd(ad, sharedPool);
                }
                returnedCount++;
                addSharedAd(ad);
            }
        }

    }

    @Override
    public void onRequestPrepared(AdRequest2 request) {
        super.onRequestPrepared(request);
        try {
            // The record is dropped by placeId, so onSlotReady will not destroy that key's matched
            // ads. toponExposureCounts is not touched here. Any exception is printed and
            // swallowed.
            if ("topon".equals(request.adConfig.config.cp)) {//Topon广告曝光后清除上次匹配记录
                AdLogger.debugAll(new String[] {LOG_TAG}, "代码位：" + request.adConfig.config.placeId + " 请求id = " + request.requestToken + " 曝光，清除曝光次数，并清除上次匹配记录，下一轮开始前不手动销毁此代码位的广告");

                toponAdsByCode.remove(request.adConfig.config.placeId);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadFinished() {
        // Both pools are merged and sorted to choose one ad with pickValidAd. That pick is then
        // passed to removeInvalidAds for each pool while its lock is held. startFirstRound and
        // getDefaultAd call this before choosing ads.
        List<Ad> onAdUsed = new ArrayList<>();
        onAdUsed.addAll(cachePool);
        onAdUsed.addAll(sharedPool);
        sortByPriority(onAdUsed);
        Ad pick = pickValidAd(onAdUsed);
        synchronized (cachePool) {
            removeInvalidAds(cachePool, pick);
        }
        synchronized (sharedPool) {
            removeInvalidAds(sharedPool, pick);
        }
    }

    @Override
    public int getPoolSize() {
        // The total covers both pools, unready ads included.
        return getTotalSize();
    }

    @Override
    public void startFirstRound() {
        if (debugEnabled) {
            Log.e(LOG_TAG, "请求一层广告，使用广告配置: " + currentConfig.adConfig.siteCfgId);
        }

        // Integer division is used only for logging: 3000 ms logs as 3 and 2500 ms as 2, while the
        // delay below keeps the full milliseconds.
        final int t = getTimeoutMs() / 1000;
        if (debugEnabled) {
            Log.e(LOG_TAG, t + "秒计时开始 -----");
        }
        // The countdown is posted for every strategy, before the strategy branch.
        YYHandler.getInstance().weakHandler.postDelayed(() -> onCountdownFinished(t), getTimeoutMs());

        // Strategy 1 and any unlisted value start a normal round. Strategy 2 prunes first, matches
        // if slots wait and ads exist, and otherwise starts a round. Strategy 4 prunes and may
        // match but never starts a round here.
        if (requestStrategy == 1) {
            super.startFirstRound();
        } else if (requestStrategy == 2) {
            onLoadFinished();
            if (!hasNoWaitingSlots() && hasPoolAds()) {
                loadNextAd();
            } else {
                super.startFirstRound();
            }
        } else if (requestStrategy == 4) {
            onLoadFinished();
            if (!hasNoWaitingSlots() && hasPoolAds()) {
                loadNextAd();
            }
        } else {
            super.startFirstRound();
        }
    }

    @Override
    public void onSlotReady(AdTask adTask) {
        super.onSlotReady(adTask);
        // The steps run in order: destroy all matched-but-unexposed topon ads and clear that
        // record, then destroy slots over the exposure limit, then under strategy 5 match
        // immediately.
        AdLogger.debugAll(new String[] {LOG_TAG}, "一轮广告加载开始前检测是否有需要去销毁的未曝光的Topon广告");
        /**
         * 去销毁匹配成功但未曝光的广告
         */
        if (!toponAdsByCode.isEmpty()) {
            for (Map.Entry<String, List<Ad>> stringListEntry : toponAdsByCode.entrySet()) {
                List<Ad> ads = stringListEntry.getValue();
                if (ads == null || ads.isEmpty()) continue;
                for (Ad ad : ads) {
                    YYLog.logE(LOG_TAG, "有匹配成功但未曝光的广告,去销毁Topon此代码位下的三方缓存 : " + ad.getAdInfo().getCp() + " 配置代码位: " + ad.getAdInfo().getSlotCode() + " networkCp: " + ad.getAdInfo().getNetworkCp() + "[" + ad.getAdInfo().getNetworkSlot() + "]" + " 广告类型type: " + ad.getAdInfo().getType() + " 请求id: " + ad.getAdInfo().getRequestId() + " 广告竞价价格: " + ad.getAdInfo().getPrice());
                    ad.destroy();
                }
            }
            toponAdsByCode.clear();
        }

        /**
         * 检查未曝光次数是否达到配置，达到则销毁此代码位下的广告
         */
        if (isConfigAvailable() && currentConfig.adConfig.maxUnexposedCount > 0) {
            YYLog.logE(LOG_TAG, "记录的未曝光次数列表 : " + toponExposureCounts.values());
            for (Map.Entry<String, Integer> stringIntegerEntry : toponExposureCounts.entrySet()) {
                Integer value = stringIntegerEntry.getValue();
                if (value == null) continue;

                // With a limit of 3, a slot counted 3 is reset to 0 and every ad with that slot
                // code is destroyed and removed from both pools; a slot counted 2 is left alone.
                // Overwriting the value of an existing key is not a structural change, so the
                // entrySet loop does not throw.
                if (value >= currentConfig.adConfig.maxUnexposedCount) {
                    YYLog.logE(LOG_TAG, "达到未曝光次数 : " + value + " 去清除Topon代码位 " + stringIntegerEntry.getKey() + "下的广告,并重置未曝光次数");
                    //重置未曝光次数
                    toponExposureCounts.put(stringIntegerEntry.getKey(), 0);
                    //从广告池子中下线
                    synchronized (cachePool) {
                        Iterator<Ad> iterator = cachePool.iterator();
                        while (iterator.hasNext()) {
                            Ad ad = iterator.next();
                            if (TextUtils.equals(ad.getAdInfo().getSlotCode(), stringIntegerEntry.getKey())) {
                                ad.destroy();
                                iterator.remove();
                            }
                        }
                    }
                    synchronized (sharedPool) {
                        Iterator<Ad> iterator = sharedPool.iterator();
                        while (iterator.hasNext()) {
                            Ad ad = iterator.next();
                            if (TextUtils.equals(ad.getAdInfo().getSlotCode(), stringIntegerEntry.getKey())) {
                                ad.destroy();
                                iterator.remove();
                            }
                        }
                    }
                }
            }
        }

        // Only strategy 5 matches at slot start, polling with false and passing background as
        // true.
        if (requestStrategy == 5) {
            selectAndDispatch(pollMatchEntry(false), true);
        }
    }

    @Override
    public void onAdReplaced(Ad expiredAd, Ad newAd) {
        super.onAdReplaced(expiredAd, newAd);
        String adPlatform = "";
        int sortPrice = 0;
        Ad competitor = null;
        int rno = 0;
        if (expiredAd.getAdInfo().isBidding()) {
            if (newAd != null) {
                sortPrice = newAd.getAdInfo().getSortPrice();
                adPlatform = newAd.getAdInfo().getCp();
                competitor = newAd;
            }
            ChannelSettings channelSettings = BiddingControl.getBiddingReportBean(expiredAd.getAdInfo().getSceneId(), expiredAd.getAdInfo().getCp(), sortPrice, adPlatform, expiredAd.getAdInfo().isBidding());
            expiredAd.requestAd(channelSettings.priority, 2, channelSettings.label, channelSettings);
            rno = channelSettings.sortOrder;
        }
        reportAdEvent(expiredAd, 4, expiredAd.getAdInfo().getPlacement(), getPoolSize(), "", competitor, rno);
        if (debugEnabled) {
            Log.d(LOG_TAG, "广告过期 placeId:  配置代码位: " + expiredAd.getAdInfo().getSlotCode() + " 实际请求代码位: " + expiredAd.getAdInfo().getRealSlot());
        }
    }

    @Nullable
    @Override
    public Ad getDefaultAd() {
        // Returns null when both pools are empty, and also when pruning below leaves them empty.
        if (!hasPoolAds()) {
            return null;
        }
        // onLoadFinished runs first and drops invalid ads from the pools before the default is
        // chosen.
        onLoadFinished();
        // Unlike selectAndDispatch, this sorts the live pools in place, skips the isAdReady check,
        // and leaves the chosen ad in its pool. Ties favour the shared ad: at 100 vs 100 the
        // shared ad stays chosen, and only a higher bidding head replaces it.
        Ad defaultAd = null;
        if (!sharedPool.isEmpty()) {
            synchronized (sharedPool) {
                sortByPriority(sharedPool);
            }
            defaultAd = sharedPool.get(0);
        }
        if (!cachePool.isEmpty()) {
            synchronized (cachePool) {
                sortByPriority(cachePool);
            }
            if (defaultAd == null) {
                defaultAd = cachePool.get(0);
            } else if (defaultAd.getAdInfo().getSortPrice() < cachePool.get(0).getAdInfo().getSortPrice()) {
                defaultAd = cachePool.get(0);
            }
        }
        return defaultAd;
    }

    @Override
    public int getTimeoutMs() {
        // Without a current entry the timeout falls back to 3000 ms.
        return currentEntry == null ? 3000 : currentEntry.task.timeout;
    }

    @Override
    public int getAdCount(int adType) {
        // The adType argument is ignored; the result is always the combined size of both pools.
        return getTotalSize();
    }
}
