/*
 * Collects loaded full-screen ads into two priority pools and hands the best ready ad to waiting
 * display sessions. Bidding ads go into cachePool and all other ads into sharedPool; each pool is
 * sorted and edited under its own monitor. startLoading builds and dispatches requests, onAdLoaded
 * routes results into the pools, and stopLoading, the startFirstRound timer and onSlotReady drive
 * tryShowEntry, which picks one winner and passes it to the session's loader. trimExtraAds caps
 * the combined size at maxPoolSize while keeping the best minPoolSize shared ads. toponAdsBySlot
 * and unexposedCounts track "topon" ads across rounds so that matched-but-unshown ads and ads left
 * unpicked too often are destroyed in onSlotReady.
 */
package com.evveza.sea.ad.reader.manager.read;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.gallatec.coroutine.Dispatcher;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.sea.ad.AdGlobal;
import com.evveza.sea.ad.base.config.AdSlotConfig;
import com.evveza.sea.ad.base.handle.AdTask;
import com.evveza.sea.ad.base.manager.LoadEntry;
import com.evveza.sea.ad.base.manager.common.AbsAdPoolManager;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.bi.AdTracker;
import com.evveza.sea.ad.control.BiddingControl;
import com.evveza.sea.ad.utils.AdLog;
import com.evveza.sea.ad.utils.AdUtils;
import com.evveza.sea.ad.utils.EcpmAverager;

import bidding.ChannelSettings;
import constants.AdErrors;
import app.status.StatusChecks;
import wrapper.AdWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * App打开广告管理类
 * 管理广告缓存池，匹配时选取出价最高的广告，预请求填补广告池
 */
public class AppOpenManager extends AbsAdPoolManager<AdWrapper> {
    static final String TAG = "YYAppOpenManager";
    /**
     * Keyed by slot ID: the winning "topon" ad from tryShowEntry; an entry is removed in
     * onRequestPrepared when a request for that place ID is prepared, and whatever is still here
     * is destroyed and cleared at the next onSlotReady.
     */
    Map<String, List<AdWrapper>> toponAdsBySlot = new HashMap();// 记录匹配成功的Topon代码位广告
    /**
     * Per "topon" slot ID: how many times that slot had an ad sitting in a pool while another ad
     * won; reset to 0 when the slot wins or its ads are purged in onSlotReady.
     */
    Map<String, Integer> unexposedCounts = new HashMap();// 记录未曝光次数

    /**
     * Counts only non-bidding ads that arrived since the last startLoading; stopLoading treats 0
     * as "this tier returned nothing" and moves on to another load.
     */
    public int pendingAdCount = 0;


    /**
     * Status codes used in this class are 1 (added to a pool), 2 (chosen for display), 4
     * (replaced), 5 (trimmed) and 7 (below floor price); topAd and topPrice name the ad that beat
     * this one, or null and 0.
     */
    private void reportAdEvent(AdWrapper ad, int status, String key, int size, String chapterId, AdWrapper topAd, int topPrice) {
        // For statuses that StatusChecks accepts, the ad is destroyed on the main dispatcher
        // asynchronously, so the report below still runs against the not-yet-destroyed object.
        if (StatusChecks.isAllowedType(status)) {
            com.gallatec.coroutine.handler.Coroutines.post(Dispatcher.MAIN, () -> {
                destroyAd(ad);
            });
        }

        // A missing config counts as bidding enabled, so reports go out before any config is
        // loaded.
        if (ad != null && (currentConfig == null || currentConfig.adConfig.biddingEnabled)) {
            AdTracker.reportPoolBid(ad, String.valueOf(status), key, String.valueOf(maxPoolSize), String.valueOf(size), chapterId, String.valueOf(minPoolSize), topAd, topPrice);
        }
    }

    /**
     * Synchronized on this manager, which is a different lock from cachePool's own monitor used by
     * the callers.
     */
    synchronized private void addBiddingAd(AdWrapper item) {
        // Example: real price 80 with floor 100 is rejected and never pooled; real price 100 with
        // floor 100 is accepted, since only a strictly lower price is rejected.
        if (item.getAdInfo().getRealPrice() < item.getAdInfo().getFloorPrice()) {
            if (AdGlobal.DebugConfig.debugEnabled)
                Log.d(TAG, "广告价格小于保价，不放入池子中"
                        + " cp: " + item.getAdInfo().getCp()
                        + " networkCp: " + item.getAdInfo().getNetworkCp() + "[" + item.getAdInfo().getNetworkCode() + "]"
                        + " 是否是激励视频: " + (item.getAdInfo().getRequest().index == 11)
                        + " 是否是插屏广告: " + (item.getAdInfo().getRequest().index == 13)
                        + " 广告实际价格:" + item.getAdInfo().getRealPrice()
                        + " 广告排序价格: " + item.getAdInfo().getSortPrice()
                        + " 广告价格权重: " + item.getAdInfo().getPriceWeight()
                        + " 广告保价:" + item.getAdInfo().getFloorPrice());
            String cp = item.getAdInfo().getCp();
            // The ad's own floor price and cp are passed as the winning price and network, so the
            // loss is recorded as losing to the floor.
            ChannelSettings channelSettings = BiddingControl.getBiddingReportBean((int) item.getAdInfo().getEcpm(), cp, item.getAdInfo().getFloorPrice(),cp, item.getAdInfo().isBidding());
            item.setBidResult(channelSettings.priority, 0, channelSettings.label, channelSettings);
            // Bid-result code 0 and report status 7 mark the floor rejection; the ad is passed as
            // its own top ad.
            reportAdEvent(item, 7, item.getAdInfo().getReportKey(), getPoolSize(), "", item, channelSettings.sortOrder);
            return;
        }
        if (AdGlobal.DebugConfig.debugEnabled)
            Log.d(TAG, "addAd 添加广告到竞价列表"
                    + " cp: " + item.getAdInfo().getCp()
                    + " networkCp: " + item.getAdInfo().getNetworkCp() + "[" + item.getAdInfo().getNetworkCode() + "]"
                    + " 是否是激励视频: " + (item.getAdInfo().getRequest().index == 11)
                    + " 是否是插屏广告: " + (item.getAdInfo().getRequest().index == 13)
                    + " 实际请求代码位: " + item.getAdInfo().getRealSlotId()
                    + " requestId: " + item.getAdInfo().getRequestId()
                    + " 阶数: " + item.getAdInfo().getRequest().adConfig.config.level
                    + " 广告实际价格:" + item.getAdInfo().getRealPrice()
                    + " 广告排序价格: " + item.getAdInfo().getSortPrice()
                    + " 广告价格权重: " + item.getAdInfo().getPriceWeight()
                    + " 广告保价:" + item.getAdInfo().getFloorPrice());
        // Bidding ads that clear the floor live in cachePool; trimExtraAds may remove them later
        // if the total exceeds maxPoolSize.
        addToCachePool(item);
        reportAdEvent(item, 1, "", getPoolSize(), "", null, 0);
    }

    synchronized private void addSharedAd(AdWrapper item) {
        if (AdGlobal.DebugConfig.debugEnabled)
            Log.d(TAG, "addAd 添加广告到共用列表"
                    + " cp: " + item.getAdInfo().getCp()
                    + " networkCp: " + item.getAdInfo().getNetworkCp() + "[" + item.getAdInfo().getNetworkCode() + "]"
                    + " 是否是激励视频: " + (item.getAdInfo().getRequest().index == 11)
                    + " 是否是插屏广告: " + ((item.getAdInfo().getRequest().index == 13))
                    + " 配置代码位: " + item.getAdInfo().getSlotId()
                    + " requestId: " + item.getAdInfo().getRequestId()
                    + " 阶数: " + item.getAdInfo().getRequest().adConfig.config.level
                    + " 广告实际价格:" + item.getAdInfo().getRealPrice()
                    + " 广告排序价格: " + item.getAdInfo().getSortPrice() + " 广告价格权重: " + item.getAdInfo().getPriceWeight()
                    + " 广告保价:" + item.getAdInfo().getFloorPrice());
        // Non-bidding ads go to sharedPool, whose best minPoolSize entries are protected from
        // trimming.
        addToSharedPool(item);
        reportAdEvent(item, 1, "", getPoolSize(), "", null, 0);
    }


    //Topon广告同代码位唯一化处理
    private void removeSameToponSlotAds(AdWrapper newAd, List<AdWrapper> targetList) {
        // Only a new "topon" ad triggers de-duplication; other networks may keep several ads for
        // the same slot.
        if (!TextUtils.equals(newAd.getAdInfo().getCp(), "topon"))
            return;

        // Callers hold the target pool's monitor, and removal goes through the iterator so the
        // list is not modified during the loop. Only the list passed in is searched, so a matching
        // ad in the other pool stays.
        Iterator<AdWrapper> iterator = targetList.iterator();
        while (iterator.hasNext()) {
            AdWrapper existingAd = iterator.next();
            if (TextUtils.equals(existingAd.getAdInfo().getCp(), "topon") &&
                    TextUtils.equals(existingAd.getAdInfo().getSlotId(), newAd.getAdInfo().getSlotId())) {
                YYLog.logI(TAG, "广告池中已经有此Topon代码位下的广告，移除旧的广告 cp: "
                        + existingAd.getAdInfo().getCp()
                        + " 配置代码位: " + existingAd.getAdInfo().getSlotId()
                        + " networkCp: " + existingAd.getAdInfo().getNetworkCp() + "[" + existingAd.getAdInfo().getNetworkCode() + "]"
                        + " 请求Id: " + existingAd.getAdInfo().getRequestId()
                );
                // The older ad is only taken out of the list, not destroyed, before the new one is
                // added by the caller.
                iterator.remove();
            }
        }
    }

    /**
     * 计算Topon广告的未曝光次数
     */
    private void countUnexposedTopon() {
        // Counting is skipped when there is no config or the limit is 0 or negative, so
        // onSlotReady's purge never fires in that case.
        if (!isConfigAvailable() || currentConfig.adConfig.maxUnexposedCount <= 0) {
            return;
        }

        // Both pools are merged into a snapshot, so each pooled "topon" ad adds one to its slot; a
        // slot with two pooled ads gains 2 in one call.
        List<AdWrapper> listOfAll = new ArrayList<>();
        listOfAll.addAll(cachePool);
        listOfAll.addAll(sharedPool);

        // Example: slot A with count 2 and one pooled ad becomes 3; with maxUnexposedCount 3 the
        // next onSlotReady destroys slot A's ads and resets it to 0.
        for (AdWrapper ad : listOfAll) {
            if ("topon".equals(ad.getAdInfo().getCp())) {
                String slotId = ad.getAdInfo().getSlotId();
                Integer currentCount = unexposedCounts.get(slotId);
                if (currentCount == null) {
                    unexposedCounts.put(slotId, 1);
                } else {
                    unexposedCounts.put(slotId, currentCount + 1);
                }

                YYLog.logE(TAG, "记录Topon模版代码位的未曝光次数: " + slotId + "：" + String.valueOf(unexposedCounts.get(slotId)));
            }
        }
    }
    /**
     * 广告池广告变化通知
     */
    private void notifyAdPoolChanged(int adSlot, List<AdWrapper> adList) {
        // Ads just handed out have their exposure counts reset before the update below.
        if (null != adList) {
            EcpmAverager.getInstance().resetExposureCounts(adList);
        }
        // A copy is passed so the averager walks a stable list even if cachePool changes.
        List<AdWrapper> cachePoolCopy = new ArrayList<>(this.cachePool);
        EcpmAverager.getInstance().updateExposureCounts(cachePoolCopy, adList);
    }

    /**
     * Synchronized on this manager, so the timer, stopLoading and startFirstRound cannot run two
     * selections at once.
     */
    synchronized private void showNextAd() {
        Map.Entry<Integer, LoadEntry<AdWrapper>> selectedEntry = pollMatchEntry(true);
        tryShowEntry(selectedEntry, false);
    }

    /**
     * Needs a session that is neither closed nor canceled and whose loader reports ready;
     * otherwise nothing is chosen and the pools are left unchanged.
     */
    private void tryShowEntry(Map.Entry<Integer, LoadEntry<AdWrapper>> selectedEntry, boolean isFrontAd) {
        if (selectedEntry == null || selectedEntry.getValue().closed || selectedEntry.getValue().canceled) {
            return;
        }
        if (!selectedEntry.getValue().loader.isReady()) {
            if (AdGlobal.DebugConfig.debugEnabled)
                Log.d(TAG, "外部状态异常，当前页面不能展示，或者有其他弹窗，暂时不满足匹配条件");
            return;
        }
        // Only ads whose isAdReady is true are candidates; unready ones remain in the pools for a
        // later pass.
        List<AdWrapper> availableCachedAds = new ArrayList<>();
        for (AdWrapper ad : cachePool) {
            if (ad.getAdInfo().isAdReady()) {
                availableCachedAds.add(ad);
            } else {
                if (AdGlobal.DebugConfig.debugEnabled)
                    Log.e(TAG, "取下一条广告，当前广告未准备好"
                            + " cp: " + ad.getAdInfo().getCp()
                            + " networkCp: " + ad.getAdInfo().getNetworkCp() + "[" + ad.getAdInfo().getNetworkCode() + "]"
                            + " 是否是激励视频: " + (ad.getAdInfo().getRequest().index == 11)
                            + " 是否是插屏广告: " + ((ad.getAdInfo().getRequest().index == 13))
                            + " 配置代码位: " + ad.getAdInfo().getSlotId()
                            + " requestId: " + ad.getAdInfo().getRequestId()
                            + " 阶数: " + ad.getAdInfo().getRequest().adConfig.config.level
                            + " 阶数: " + ad.getAdInfo().getRequest().adConfig.config.level
                            + " 是否是Bidding竞价:" + ad.getAdInfo().isBidding()
                            + " 广告实际价格:" + ad.getAdInfo().getRealPrice()
                            + " 广告排序价格: " + ad.getAdInfo().getSortPrice() + " 广告价格权重: " + ad.getAdInfo().getPriceWeight()
                            + " 广告保价:" + ad.getAdInfo().getFloorPrice()
                            + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ad.getAdInfo().getLoadTime()))
                    );
            }
        }

        //共用池中筛选已准备好的广告
        List<AdWrapper> availableSharedAds = new ArrayList<>();
        for (AdWrapper ad : sharedPool) {
            if (ad.getAdInfo().isAdReady()) {
                availableSharedAds.add(ad);
            } else {
                if (AdGlobal.DebugConfig.debugEnabled)
                    Log.e(TAG, "取下一条广告，当前广告未准备好"
                            + " cp: " + ad.getAdInfo().getCp()
                            + " networkCp: " + ad.getAdInfo().getNetworkCp() + "[" + ad.getAdInfo().getNetworkCode() + "]"
                            + " 是否是激励视频: " + (ad.getAdInfo().getRequest().index == 11)
                            + " 是否是插屏广告: " + ((ad.getAdInfo().getRequest().index == 13))
                            + " 配置代码位: " + ad.getAdInfo().getSlotId()
                            + " 实际请求代码位: " + ad.getAdInfo().getRealSlotId()
                            + " 阶数: " + ad.getAdInfo().getRequest().adConfig.config.level
                            + " 阶数: " + ad.getAdInfo().getRequest().adConfig.config.level
                            + " 是否是Bidding竞价:" + ad.getAdInfo().isBidding()
                            + " 广告实际价格:" + ad.getAdInfo().getRealPrice()
                            + " 广告排序价格: " + ad.getAdInfo().getSortPrice() + " 广告价格权重: " + ad.getAdInfo().getPriceWeight()
                            + " 广告保价:" + ad.getAdInfo().getFloorPrice()
                            + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ad.getAdInfo().getLoadTime()))
                    );
            }
        }


        // With no ready ad in either pool, the session is only failed when no other slot is
        // waiting.
        if (availableCachedAds.size() + availableSharedAds.size() <= 0) {
            if (AdGlobal.DebugConfig.debugEnabled)
                Log.e(TAG, "缓存配置中广告数量为0: ");
            logCachePool(TAG);
            logSharedPool(TAG);

            // While other slots wait, the session is left waiting for more ads instead of
            // failing.
            if (hasNoWaitingSlots() && selectedEntry.getValue() != null) {
                // Error code 20005 with the no-fit message goes to this session's loader only.
                selectedEntry.getValue().loader.onLoadFailed(20005, AdErrors.noFitAdMessage);
            }
            return;
        }

        // Sorting runs on the local ready lists, so pool order itself is not changed here; the
        // pool lock is still held while sorting.
        synchronized (cachePool) {
            sortByPriority(availableCachedAds);
        }
        synchronized (sharedPool) {
            sortByPriority(availableSharedAds);
        }
        logCachePool(TAG);
        logSharedPool(TAG);

        // Each list's head is its best ad. The shared head wins only with a strictly higher sort
        // price, so ties go to the bidding ad. Example: cache 120 vs shared 120 picks the cache
        // ad; shared 150 picks the shared ad.
        AdWrapper candidate = null;
        if (!availableCachedAds.isEmpty()) {
            candidate = availableCachedAds.get(0);
        }
        if (!availableSharedAds.isEmpty()) {
            AdWrapper sharedCandidate = availableSharedAds.get(0);
            if (null == candidate) {
                candidate = sharedCandidate;
            } else {
                if (sharedCandidate.getAdInfo().getSortPrice() > candidate.getAdInfo().getSortPrice()) {
                    candidate = sharedCandidate;
                }
            }
        }
        if (null != candidate) {
            LoadEntry<AdWrapper> matchSession = selectedEntry.getValue();
            // The session is marked used and the ad stores the session's key, linking the shown ad
            // back to the match.
            matchSession.setUsed(true);
            candidate.getAdInfo().getMatchInfo().matchKey = String.valueOf(selectedEntry.getKey());
            onAdSelected(candidate);
            // Removing the winner from both pools first keeps it from being picked again or
            // trimmed. For bidding ads the eCPM, truncated to int, is stored as the duration.
            if (candidate.getAdInfo().isBidding()) {
                candidate.setDuration((int) candidate.getAdInfo().getEcpm());
            }
            reportAdEvent(candidate, 2, "", getPoolSize(), String.valueOf(candidate.getAdInfo().getRequest().chapterId), null, 0);
            if (AdGlobal.DebugConfig.debugEnabled)
                Log.e(TAG, "获取最优广告"
                        + " cp: " + candidate.getAdInfo().getCp()
                        + " networkCp: " + candidate.getAdInfo().getNetworkCp() + "[" + candidate.getAdInfo().getNetworkCode() + "]"
                        + " 是否是激励视频: " + (candidate.getAdInfo().getRequest().index == 11)
                        + " 是否是插屏广告: " + ((candidate.getAdInfo().getRequest().index == 13))
                        + " 实际请求代码位: " + candidate.getAdInfo().getRealSlotId()
                        + " requestId: " + candidate.getAdInfo().getRequestId()
                        + " 阶数: " + candidate.getAdInfo().getRequest().adConfig.config.level
                        + " 阶数: " + candidate.getAdInfo().getRequest().adConfig.config.level
                        + " 是否是Bidding竞价:" + candidate.getAdInfo().isBidding()
                        + " 广告实际价格:" + candidate.getAdInfo().getRealPrice()
                        + " 广告排序价格: " + candidate.getAdInfo().getSortPrice() + " 广告价格权重: " + candidate.getAdInfo().getPriceWeight()
                        + " 广告保价:" + candidate.getAdInfo().getFloorPrice()
                        + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(candidate.getAdInfo().getLoadTime()))
                );
        }
        // candidate is non-null here because at least one ready list was non-empty above.
        List<AdWrapper> showList = new ArrayList<>();
        showList.add(candidate);


        // The winner has already left the pools, so only the ads that lost this match add to the
        // unexposed counts.
        countUnexposedTopon();


        AdWrapper topAd = showList.get(0);
        // A "topon" winner is remembered for destruction in onSlotReady unless it is exposed
        // first, and its own slot count restarts at 0.
        if ("topon".equals(topAd.getAdInfo().getCp())) {
            toponAdsBySlot.put(topAd.getAdInfo().getSlotId(), showList);
            unexposedCounts.put(topAd.getAdInfo().getSlotId(), 0);
            AdLog.debugAll(new String[]{TAG}, "代码位：" + topAd.getAdInfo().getSlotId() + " 请求id = " + topAd.getAdInfo().getRequestId() + " 清除此Topon代码位记录的次数");
        }


        // The one-element list is handed to the session's loader; the same list object is kept in
        // toponAdsBySlot.
        selectedEntry.getValue().loader.loadAds(showList);

        // Exposure statistics are updated after delivery, using the remaining cachePool and the
        // delivered ad.
        notifyAdPoolChanged(adSlotId, showList);
    }



    private boolean hasCachedAds() {
        // true whenever either pool holds at least one ad, since getPoolSize returns the total
        // size.
        return getPoolSize() > 0;
    }

    /**
     * Exceptions from destroy are caught and printed so the main-thread runnable in reportAdEvent
     * does not throw.
     */
    private static void destroyAd(AdWrapper ad) {
        try {
            ad.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs when the delay scheduled in startFirstRound expires, and then tries a selection
     * regardless of how many ads arrived.
     */
    private void onCountdownTick(int duration) {
        if (AdGlobal.DebugConfig.debugEnabled) Log.e(TAG, "" + duration + "秒计时已到 -----");
        showNextAd();
    }

    private void loadAds(List<AdSlotConfig> adConfigs, AdTask adTask) {
        List<AdRequest2> requests = new ArrayList<>();
        for (AdSlotConfig adConfig : adConfigs) {
            int adType = adConfig.config.adType;
            // A config with type 0 is treated as type 11. Example: types 0, 13 and 5 yield
            // requests of types 11 and 13, while 5 produces no request.
            if (adType == 0) {
                adType = 11;
            }
            if (adType == 11 || adType == 13 || adType == 17) {
                // Every request asks for a single 690x338 ad, skipping not allowed.
                AdRequest2 adReq = buildRequest(adConfig, adTask, adType, 690, 338).setAllowSkip(false)
                        .setRequestCount(1).build();
                // The token is registered as active before any request is dispatched, so responses
                // can be matched to this round.
                addActiveRequest(adReq.requestToken);
                requests.add(adReq);
                if (AdGlobal.DebugConfig.debugEnabled) {
                    Log.i(TAG, (adConfig.isBiddingAd() ? "loadBidding ad " : "loading ad ") + " 缓存池开始请求广告 cp: " + adConfig.config.position + " placeId: " + adConfig.config.placeId + " 数量: " + adConfig.config.adCount + " 阶数: " + adConfig.config.level + " 是否是激励视频: " + (adReq.index == 11) + " 是否是插屏广告: " + (adReq.index == 13) + " 是否是插页激励视频广告: " + (adReq.index == 17) + " 位置: " + adConfig.config.count + " 请求数量：" + adConfig.config.adCount);
                }
            }
        }
        // All requests are built first, then dispatched in one pass with the flag off.
        dispatchRequests(requests, false);
    }

    /**
     * Type 13 and type 17 each have their own request call; every other type, in practice 11 from
     * loadAds, goes through requestRewardAd.
     */
    private void dispatchRequests(List<AdRequest2> requests, boolean loadInHigTailRely) {
        for (AdRequest2 adRequest : requests) {
            if (adRequest.index == 13) {
                requestInsertAd(adRequest, loadInHigTailRely);
            } else if (adRequest.index == 17) {
                requestRewardAdAlt(adRequest, loadInHigTailRely);
            } else {
                requestRewardAd(adRequest, loadInHigTailRely);
            }
        }
    }

    /**
     * The ad's pool is not recorded, so it is removed from both; trimExtraAds also uses this to
     * drop trimmed ads.
     */
    private void onAdSelected(AdWrapper ad) {
        if (ad == null) return;

        removeCachedAd(ad);
        removeSharedAd(ad);
    }

    /**
     * Only acts when the combined pool size is above maxPoolSize.
     */
    synchronized private void trimExtraAds() {
        if (AdGlobal.DebugConfig.debugEnabled) {
            Log.v("CheckAdInfo", "缓存池 广告数量: " + getPoolSize());
        }
        if (getPoolSize() <= maxPoolSize) return;
        List<AdWrapper> mergedPool;
        // reservedBid is the number of shared ads kept back, capped at the shared pool's size.
        int reservedBid = minPoolSize;
        if (getSharedPoolSize() < minPoolSize) {
            reservedBid = getSharedPoolSize();
        }
        synchronized (sharedPool) {
            sortByPriority(sharedPool);
        }
        //共用池前N位不移除
        mergedPool = new ArrayList<>();
        // sharedPool is sorted in place, and its first minPoolSize entries are left out of
        // mergedPool, so they can never be chosen for removal.
        for (int i = minPoolSize; i < sharedPool.size(); i++) {
            mergedPool.add(sharedPool.get(i));
        }
        mergedPool.addAll(cachePool);
        sortByPriority(mergedPool);
        logCachePool(TAG);
        logSharedPool(TAG);
        // Example: maxPoolSize 5, minPoolSize 2, 3 shared and 4 cached ads: mergedPool holds 1 + 4
        // = 5 ads, reservedCache is 3, so entries 3 and 4 are removed and the total drops from 7
        // to 5.
        int reservedCache = maxPoolSize - reservedBid;
        List<AdWrapper> adsToRemove = new ArrayList<>();
        // mergedPool is sorted best-first, so the removed ads are always its lowest-priority tail.
        for (int i = reservedCache; i < mergedPool.size(); i++) {
            adsToRemove.add(mergedPool.get(i));
        }
        if (AdGlobal.DebugConfig.debugEnabled) {
            Log.d(TAG, "移除多余广告之前，广告池广告数量: " + getPoolSize()
                    + " 下限: " + minPoolSize
                    + " 上限: " + maxPoolSize
                    + " 公共广告池: " + getSharedPoolSize()
                    + " 竞价广告池: " + getCachePoolSize());
        }
        // The best ad left in mergedPool is reported as the winner against each trimmed bidding
        // ad.
        AdWrapper maxPriceAd = mergedPool.isEmpty() ? null : mergedPool.get(0);
        for (Iterator<AdWrapper> iterator = adsToRemove.iterator(); iterator.hasNext(); ) {
            AdWrapper removeAd = iterator.next();
            int ecpm = 0;
            String topNet = "";
            AdWrapper topAd = null;
            // Bidding ads get a bid-loss result with code 4 and the report carries the computed
            // sort order; non-bidding ads are reported with no top ad and price 0.
            if (removeAd.getAdInfo().isBidding()) {
                if (maxPriceAd != null) {
                    ecpm = maxPriceAd.getAdInfo().getSortPrice();
                    topNet = maxPriceAd.getAdInfo().getCp();
                }
                ChannelSettings rs = BiddingControl.getBiddingReportBean((int) removeAd.getAdInfo().getEcpm(), removeAd.getAdInfo().getCp(), ecpm, topNet, removeAd.getAdInfo().isBidding());
                removeAd.setBidResult(rs.priority, 4, rs.label, rs);
                ecpm = rs.sortOrder;
                topAd = maxPriceAd;
            }
            // The report runs before removal, so the reported pool size still counts the ad being
            // removed.
            reportAdEvent(removeAd, 5, removeAd.getAdInfo().getReportKey(), getPoolSize(), "", topAd, ecpm);
            onAdSelected(removeAd);
        }
        logCachePool(TAG);
        logSharedPool(TAG);
        if (AdGlobal.DebugConfig.debugEnabled) {
            Log.d(TAG, "移除多余广告之后 池子数量: " + getPoolSize());
        }
    }

    /**
     * After the base handling, one waiting session is failed with the same code and message,
     * unless it is closed or none is returned.
     */
    @Override
    public void onLoadError(int code, String message) {
        super.onLoadError(code, message);
        Map.Entry<Integer, LoadEntry<AdWrapper>> matchEntry = pollMatchEntry(true);
        if (matchEntry != null && !matchEntry.getValue().closed) {
            matchEntry.getValue().loader.onLoadFailed(code, message);
        }
    }

    /**
     * Fetches configs for the task's adType (0 without a task), starts the base round, then builds
     * and dispatches requests.
     */
    @Override
    public void startLoading(AdTask adTask) {
        int isUser = adTask != null ? adTask.adType : 0;
        List<AdSlotConfig> adConfigs = getAdConfigs(isUser);

        // The arrival counter is reset even when the method returns early without loading.
        pendingAdCount = 0;

        if (adConfigs.isEmpty() || adTask == null) return;
        AdSlotConfig firstAdConfig = adConfigs.get(0);
        // When the first config is a bidding one, a second getAdConfigs result for the same type
        // is appended to the list.
        if (firstAdConfig.isBiddingAd()) {
            List<AdSlotConfig> bAdConf = getAdConfigs(isUser);
            if (bAdConf != null) {
                adConfigs.addAll(bAdConf);
            }
        }
        super.startLoading(adTask);
        // Building requests is moved off the main thread onto a high-priority background task; on
        // any other thread it runs in place.
        if (AdUtils.isMainThread()){
            DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
                @Override
                public void run() {
                    loadAds(adConfigs, adTask);
                }
            });
        }else {
            loadAds(adConfigs, adTask);
        }
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
        // No non-bidding ad arrived and the adapter is not ready, so another load starts with the
        // same task instead of a selection.
        if (pendingAdCount <= 0 && !isAdapterReady()) {
            if (AdGlobal.DebugConfig.debugEnabled)
                Log.e(TAG, "当前请求阶中没有返回广告，直接请求下一阶: " );

            startLoading(currentEntry.task);
        } else {
            showNextAd();
            // Once no slot waits, the shared pool is either refilled up to minPoolSize or
            // trimmed down to maxPoolSize.
            if (hasNoWaitingSlots()) {
                if (getSharedPoolSize() < minPoolSize && !isAdapterReady()) {
                    if (AdGlobal.DebugConfig.debugEnabled)
                        Log.e(TAG, "未达到广告池下限，本轮请求未结束，继续填广告池: " );
                    startLoading(currentEntry.task);
                } else {
                    trimExtraAds();
                }
            } else {
                startFirstRound();
            }
        }
    }

    /**
     * Only logs the failed request; pools and sessions are not changed here.
     */
    @Override
    public void onAdFailed(int code, String message, AdRequest2 adRequest) {
        if (AdGlobal.DebugConfig.debugEnabled) {
            Log.d(TAG, "广告返回错误 cp: " + adRequest.adConfig.config.cp + " 错误码: " + code + " 错误信息: " + message + " 是否是激励视频: " + (adRequest.index == 11) + " 是否是插屏广告: " + (adRequest.index == 13) + " placeId: " + adRequest.adConfig.config.placeId + " 阶数: " + adRequest.adConfig.config.level + " 阶数: " + adRequest.adConfig.config.level + " 是否是Bidding竞价:" + adRequest.adConfig.isBiddingAd());
        }
    }

    /**
     * Each loaded ad first displaces any same-slot "topon" ad in its target pool, then is added;
     * bidding ads go to cachePool and others to sharedPool.
     */
    @Override
    public void onAdLoaded(List<AdWrapper> adList) {
        for (AdWrapper ad : adList) {
            if (ad.getAdInfo().isBidding()) {
                synchronized (cachePool) {
                    removeSameToponSlotAds(ad, cachePool);
                }
                addBiddingAd(ad);
            } else {
                synchronized (sharedPool) {
                    removeSameToponSlotAds(ad, sharedPool);
                }
                // Only non-bidding arrivals count toward pendingAdCount, so a round where only
                // bidding ads return still counts as empty in stopLoading.
                pendingAdCount++;
                addSharedAd(ad);
            }
        }
    }

    @Override
    public void onRequestPrepared(AdRequest2 request) {
        super.onRequestPrepared(request);
        try {
            // A "topon" request being prepared removes that place ID's match record, so
            // onSlotReady will not destroy it; any exception here is printed, not thrown.
            if ("topon".equals(request.adConfig.config.position)) {
                AdLog.debugAll(new String[]{TAG}, "代码位：" + request.adConfig.config.placeId + " 请求id = " + request.requestToken + " 曝光，清除曝光次数，并清除上次匹配记录，下一轮开始前不手动销毁此代码位的广告");
                toponAdsBySlot.remove(request.adConfig.config.placeId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorting the merged list puts the best ad first before pickValidAd chooses the replacement
     * used for both pools.
     */
    @Override
    public void onLoadFinished() {
        List<AdWrapper> mergedList = new ArrayList<>();
        mergedList.addAll(cachePool);
        mergedList.addAll(sharedPool);
        sortByPriority(mergedList);
        // Invalid ads leave both pools, with the best valid one as their replacement.
        AdWrapper top = pickValidAd(mergedList);
        // Each pool is cleaned under its own monitor, with the same chosen ad passed to both
        // calls.
        synchronized (cachePool) {
            removeInvalidAds(cachePool, top);
        }
        synchronized (sharedPool) {
            removeInvalidAds(sharedPool, top);
        }
    }

    /**
     * Returns the combined size of both pools, which hasCachedAds and trimExtraAds compare
     * against.
     */
    @Override
    public int getPoolSize() {
        return getTotalSize();
    }

    /**
     * requestStrategy picks the source: 1 and unknown values use the base round; 2 serves from the
     * pools when a slot waits and ads exist, else uses the base round; 4 only ever serves from the
     * pools.
     */
    @Override
    public void startFirstRound() {
        if (AdGlobal.DebugConfig.debugEnabled)
            Log.e(TAG, "请求一层广告，使用广告配置: " + currentConfig.adConfig.siteCfgId);
        if (requestStrategy == 1) {
            super.startFirstRound();
        } else if (requestStrategy == 2) {
            // Invalid ads are purged first, so hasCachedAds counts the pools after that purge.
            onLoadFinished();
            if (!hasNoWaitingSlots() && hasCachedAds()) {
                showNextAd();
            } else {
                super.startFirstRound();
            }
        } else if (requestStrategy == 4) {
            // Unlike strategy 2, there is no fallback here: with no waiting slot or no pooled ad,
            // nothing is requested.
            onLoadFinished();
            if (!hasNoWaitingSlots() && hasCachedAds()) {
                showNextAd();
            }
        } else {
            super.startFirstRound();
        }
        // The logged seconds use integer division, e.g. 2500 ms logs as 2, while the delay below
        // uses the full milliseconds.
        int timeout = getTimeoutMs() / 1000;
        if (AdGlobal.DebugConfig.debugEnabled) Log.e(TAG, "" + timeout + "秒计时开始 -----");
        // The timer is scheduled for every strategy, so showNextAd runs once the timeout elapses
        // even if a selection already happened.
        YYHandler.getInstance().weakHandler.postDelayed(() -> onCountdownTick(timeout), getTimeoutMs());
    }

    /**
     * Runs after the base handling: first destroys last round's unexposed "topon" winners, then
     * purges slots over the unexposed limit, then serves immediately under strategy 5.
     */
    @Override
    public void onSlotReady(AdTask adTask) {
        super.onSlotReady(adTask);

        //销毁上轮匹配成功但未曝光的Topon广告
        AdLog.debugAll(new String[]{TAG}, "一轮广告加载开始前检测是否有需要去销毁的未曝光的Topon广告");
        // Every ad still recorded here was matched but never prepared, since onRequestPrepared
        // removes exposed slots; all are destroyed and the map is emptied.
        if (!toponAdsBySlot.isEmpty()) {
            for (Map.Entry<String, List<AdWrapper>> entry : toponAdsBySlot.entrySet()) {
                List<AdWrapper> list = entry.getValue();
                if (list == null || list.isEmpty()) continue;
                for (AdWrapper adWrapper : list) {
                    YYLog.logE(TAG, "有匹配成功但未曝光的广告,去销毁Topon此代码位下的三方缓存 : " + adWrapper.getAdInfo().getCp() + " 配置代码位: " + adWrapper.getAdInfo().getSlotId() + " networkCp: " + adWrapper.getAdInfo().getNetworkCp() + "[" + adWrapper.getAdInfo().getNetworkCode() + "]" + " 广告类型type: " + adWrapper.getAdInfo().getAdType() + " 请求id: " + adWrapper.getAdInfo().getRequestId() + " 广告竞价价格: " + adWrapper.getAdInfo().getRealPrice());
                    adWrapper.destroy();
                }
            }
            toponAdsBySlot.clear();
        }

        // Uses the same guard as countUnexposedTopon, so counts are only checked when a positive
        // limit is configured.
        if (isConfigAvailable() && currentConfig.adConfig.maxUnexposedCount > 0) {
            YYLog.logE(TAG, "记录的未曝光次数列表 : " + unexposedCounts.values());
            for (Map.Entry<String, Integer> entry : unexposedCounts.entrySet()) {
                Integer count = entry.getValue();
                // Example: limit 3 and count 3 resets the slot to 0 and destroys every ad with
                // that slot ID in both pools, removing them through the iterator.
                if (count != null && count >= currentConfig.adConfig.maxUnexposedCount) {
                    YYLog.logE(TAG, "达到未曝光次数 : " + count + " 去清除Topon代码位 " + entry.getKey() + "下的广告,并重置未曝光次数");
                    unexposedCounts.put(entry.getKey(), 0);

                    synchronized (cachePool) {
                        Iterator<AdWrapper> iterator = cachePool.iterator();
                        while (iterator.hasNext()) {
                            AdWrapper ad = iterator.next();
                            if (TextUtils.equals(ad.getAdInfo().getSlotId(), entry.getKey())) {
                                ad.destroy();
                                iterator.remove();
                            }
                        }
                    }

                    synchronized (sharedPool) {
                        Iterator<AdWrapper> iterator = sharedPool.iterator();
                        while (iterator.hasNext()) {
                            AdWrapper ad = iterator.next();
                            if (TextUtils.equals(ad.getAdInfo().getSlotId(), entry.getKey())) {
                                ad.destroy();
                                iterator.remove();
                            }
                        }
                    }
                }
            }
        }

        //选广告逻辑
        if (requestStrategy == 5) {
            // Strategy 5 polls with false, unlike the true used by showNextAd and onLoadError.
            Map.Entry<Integer, LoadEntry<AdWrapper>> mp = pollMatchEntry(false);
            tryShowEntry(mp, true);
        }
    }

    /**
     * Reports the replaced ad with status 4; for bidding ads the replacement's sort price and cp
     * define the winner, or 0 and "" when there is no replacement.
     */
    @Override
    public void onAdReplaced(AdWrapper old, AdWrapper newAd) {
        super.onAdReplaced(old, newAd);
        int price;
        String topNetWork;
        // Bid-result code 2 marks a replacement, and the reported price becomes the computed sort
        // order.
        if (old.getAdInfo().isBidding()) {
            if (null != newAd) {
                price = newAd.getAdInfo().getSortPrice();
                topNetWork = newAd.getAdInfo().getCp();
            } else {
                price = 0;
                topNetWork = "";
            }
            ChannelSettings channelSettings = BiddingControl.getBiddingReportBean((int) old.getAdInfo().getEcpm(), old.getAdInfo().getCp(), price,topNetWork, old.getAdInfo().isBidding());
            old.setBidResult(channelSettings.priority, 2, channelSettings.label, channelSettings);
            price = channelSettings.sortOrder;
        } else {
            // Non-bidding replaced ads are reported with no top ad and price 0.
            newAd = null;
            price = 0;
        }
        reportAdEvent(old, 4, old.getAdInfo().getReportKey(), getPoolSize(), "", newAd, price);
        if (AdGlobal.DebugConfig.debugEnabled)
            Log.d(TAG, "广告过期"
                + " placeId: "
                + " 配置代码位: " + old.getAdInfo().getSlotId()
                + " 实际请求代码位: " + old.getAdInfo().getRealSlotId());
    }

    /**
     * Returns the best pooled ad without removing it from either pool, or null when both are
     * empty; both pools are sorted in place along the way.
     */
    @Override
    @Nullable
    public AdWrapper getDefaultAd() {
        if (!hasCachedAds()) return null;
        // onLoadFinished may drop invalid ads from the pools first, which is why each pool is
        // checked for emptiness again below.
        onLoadFinished();
        AdWrapper sharedPoolAd = null;
        if (!sharedPool.isEmpty()) {
            synchronized (sharedPool) {
                sortByPriority(sharedPool);
            }
            sharedPoolAd = sharedPool.get(0);
        }
        if (!cachePool.isEmpty()) {
            synchronized (cachePool) {
                sortByPriority(cachePool);
            }
            if (null == sharedPoolAd) {
                sharedPoolAd = cachePool.get(0);
            } else {
                // Ties stay with the shared ad because the cached ad must be strictly higher, the
                // opposite of tryShowEntry's tie rule.
                if (sharedPoolAd.getAdInfo().getSortPrice() < cachePool.get(0).getAdInfo().getSortPrice()) {
                    sharedPoolAd = cachePool.get(0);
                }
            }
        }
        return sharedPoolAd;
    }

    /**
     * Defaults to 2000 ms when there is no current entry, otherwise uses the task's timeout.
     */
    @Override
    public int getTimeoutMs() {
        if (currentEntry == null) return 2000;
        return currentEntry.task.timeout;
    }

    /**
     * Returns the combined size of both pools for any adType.
     */
    @Override
    public int getAdCount(int adType) {
        return getTotalSize();
    }
}
