/*
 * Keeps a pool of loaded splash-slot ads in pendingAds, screens each arriving ad before pooling
 * it, and hands the best ready ad to a waiting slot entry. startFirstRound arms two timers whose
 * callbacks call matchAd. startLoading builds requests and sends each to a loader chosen by
 * request index, and arrivals come back through onAdLoaded, which removes duplicate "topon" ads
 * and calls cacheAd. stopLoading either starts the next stage or matches. matchAd prunes the pool,
 * polls an entry and lets showAd deliver one ad, then trims the pool. A non-null currentAd stops
 * further matching until reset, and stackMatchPending defers a failed match to the next arriving
 * ad.
 */
package com.evveza.sea.ad.reader.manager.splash;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import app.config.WordFilterConfig;

import ad.Ad;
import ad.core.AdInfo;

import com.gallatec.coroutine.Dispatcher;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.AdCore;
import com.evveza.sea.ad.base.config.AdConfigItem;
import com.evveza.sea.ad.base.config.AdConfigResponse;
import com.evveza.sea.ad.base.config.PoolConfig;
import com.evveza.sea.ad.base.handle.AdTask;
import com.evveza.sea.ad.base.manager.LoadEntry;
import com.evveza.sea.ad.base.manager.adapter.PriorityAdapter;
import com.evveza.sea.ad.base.manager.common.AbsAdPoolManager;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.base.render.RenderAd;
import com.evveza.sea.ad.base.response.render.NativeRenderAd;
import com.evveza.sea.ad.base.response.splash.SplashAd;
import com.evveza.sea.ad.bi.AdTracker;
import com.evveza.sea.ad.control.BiddingControl;
import com.evveza.sea.ad.partner.NewApi.template.splash.SplashTemplateAd;
import com.evveza.sea.ad.utils.AdLogger;
import com.evveza.sea.ad.utils.AdTypeNames;
import com.evveza.sea.ad.utils.AdUtils;
import com.evveza.sea.ad.utils.EcpmAverager;
import com.evveza.sea.api.AdSdk;

import app.status.StatusChecks;

import bidding.ChannelSettings;

import constants.AdErrors;
import app.constants.RenderTypeNames;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SplashAdManager extends AbsAdPoolManager<Ad> {
    static final String TAG = "CheckSplashInfo";
    /**
     * Set when a match had no ad to give, or when the fetch timer fires without a PriorityAdapter.
     * onAdLoaded then matches as soon as the pool is non-empty. showAd and startFirstRound clear
     * it.
     */
    boolean stackMatchPending = false;
    /**
     * When true, startFirstRound loads only if the current config reports splash as enabled.
     */
    private boolean delayLoad;
    /**
     * Notified at most once per currentAd by onSplashAdLoaded. reset sets it back to null.
     */
    SplashCallback splashCallback;
    /**
     * Set by showAd or onSplashAdLoaded. While non-null, matchAd returns at once and
     * onSplashAdLoaded ignores new ads. reset destroys it and clears it, and launchSplash routes
     * through it when it is a SplashAd.
     */
    Ad currentAd;
    /**
     * Pool cap, replaced by poolConfig.cap in onConfigReady. trimPool removes every ad at a sorted
     * index of this value or more.
     */
    int maxCacheSize = 10;
    /**
     * Delay before onFetchTimeout. With a PriorityAdapter, onConfigReady derives it from config
     * seconds and falls back to 6000. Otherwise this default stays.
     */
    int fitAdTimeoutMs = 5000;
    /**
     * Delay before onPreemptTimeout. With a PriorityAdapter it comes from config biddingTime
     * seconds, with 5000 as the fallback.
     */
    int preemptTimeMs = 4000;
    /**
     * Reset to 0 by startLoading and raised by cacheAd. With a PriorityAdapter only non-bidding
     * ads count; with any other adapter every pooled ad counts. stopLoading treats a value of 0 or
     * less as "nothing usable came back this stage".
     */
    int normalAdCount = 0;
    /**
     * Slot name to the one-item list handed to a loader for a "topon" ad. onRequestPrepared drops
     * the entry for a placeId. Any entry still present is destroyed by onSlotReady.
     */
    Map<String, List<Ad>> toponAdsByCodeSlot = new HashMap<>();
    /**
     * Per slot name, how many times a "topon" ad stayed in the pool while another ad was shown.
     * onSlotReady purges a slot once its count reaches tpRmCnt.
     */
    Map<String, Integer> toponUnexposedCounts = new HashMap<>();

    /**
     * Call sites pass 1 when pooled, 2 when shown, 4 when replaced, 5 when trimmed, 7 when below
     * the floor, 9 when filtered and 14 when a duplicate is removed. The bid report is sent only
     * with a PriorityAdapter and bidding enabled. referenceAd and stackOrder come from the
     * ChannelSettings computed by the caller, or null and 0.
     */
    private void reportAdEvent(Ad ad, int errorCode, int listSizeOverride, Ad referenceAd, int stackOrder) {
        boolean isJumpError = StatusChecks.isAllowedType(errorCode);
        if (isJumpError) {
            // Destruction is posted to the main dispatcher, so it runs after this method returns
            // rather than inline. Callers such as trimPool can therefore still read the ad's info
            // after reporting.
            com.gallatec.coroutine.handler.Coroutines.post(Dispatcher.MAIN, () -> destroyAd(ad));
        }
        if (adapter instanceof PriorityAdapter && currentConfig != null && currentConfig.adConfig.biddingEnabled) {
            AdTracker.reportPoolBid(ad, String.valueOf(errorCode), ad.getAdInfo().getSourceId(), String.valueOf(maxCacheSize), String.valueOf(listSizeOverride), String.valueOf(ad.getAdInfo().getAdRequest().pageSize), String.valueOf(0), referenceAd, stackOrder);
        }
    }

    /**
     * Applies gates in order: word filter for NativeRenderAd, then a blocked check for
     * SplashTemplateAd, then the bidding floor. Only an ad passing all of them is added. Every
     * rejected ad is reported and simply not added.
     */
    private void cacheAd(Ad ad) {
        if (ad instanceof NativeRenderAd) {
            WordFilterConfig wordFilterConfig = AdCore.getAdSettingsValue();
            // Filter config comes from AdCore settings. A match reports code 9 with the current
            // pool size, which does not include this ad.
            if (AdUtils.matchesWordFilter(wordFilterConfig, (NativeRenderAd) ad)) {
                if (AdCore.DebugConfig.debugEnabled) {
                    NativeRenderAd nativeRenderAd = (NativeRenderAd) ad;
                    AdInfo adInfo = ad.getAdInfo();
                    String appName = nativeRenderAd.getAppInfo() != null ? nativeRenderAd.getAppInfo().appName : "";
                    Log.d(TAG, "广告因屏蔽词被过滤掉，不放入池子中 cp: " + adInfo.getPlatformTag() + " 实际的cp: " + adInfo.getSlotId() + "[" + adInfo.getChannelName() +  "] " + "配置代码位: " + adInfo.getSlotName() + " 实际请求代码位: " + adInfo.getCreativeId()+" 广告类型type: " + adInfo.getErrorCode() + " 广告竞价价格: " + adInfo.getBiddingPrice() + " 广告价格权重: " + adInfo.getSortIndex() + " 广告排序价格: " + adInfo.getCacheSize() + " 广告保价: " + adInfo.getMaxShowCount() + " 广告标题: " + nativeRenderAd.getTitle() + " 广告描述: " + nativeRenderAd.getDisplayDescription() + " 应用名称: " + appName);
                }
                reportAdEvent(ad, 9, getPoolSize(), null, 0);
                return;
            }
        } else if (ad instanceof SplashTemplateAd) {
            // A template splash ad whose isMissingOrBlocked() is true is reported with code 9 and not pooled.
            if (((SplashTemplateAd) ad).isMissingOrBlocked()) {
                reportAdEvent(ad, 9, getPoolSize(), null, 0);
                return;
            }
        }
        // Strict less-than against getMaxShowCount, the value logged as the floor. For example, a
        // bidding price of 80 against 100 is rejected, while 100 against 100 is pooled.
        if (this.adapter instanceof PriorityAdapter && ad.getAdInfo().isBiddingAd() && ad.getAdInfo().getBiddingPrice() < ad.getAdInfo().getMaxShowCount()) {
            if (AdCore.DebugConfig.debugEnabled) {
                YYLog.logD(TAG, "广告价格小于保价，不放入池子中 cp: " + ad.getAdInfo().getPlatformTag() + " 实际的cp: " + ad.getAdInfo().getSlotId() + "[" + ad.getAdInfo().getChannelName() +  "] " + "广告Bidding价格: " + ad.getAdInfo().getBiddingPrice() + " 广告保价: " + ad.getAdInfo().getMaxShowCount() + " 广告排序价格: " + ad.getAdInfo().getCacheSize() + " 广告价格权重: " + ad.getAdInfo().getSortIndex()
                        +" 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ad.getAdInfo().getTimestamp())));
            }
            String adWeight = ad.getAdInfo().getPlatformTag();
            // getPlatformTag is passed both as the ad's own tag and as the competing tag. With the
            // ad's floor as the sort price, the rejected ad is reported against itself.
            ChannelSettings bean = BiddingControl.getBiddingReportBean(ad.getAdInfo().getRenderType(), adWeight, ad.getAdInfo().getMaxShowCount(), adWeight, ad.getAdInfo().isBiddingAd());
            // requestAd receives reason 0 with the computed priority and label. The report below
            // then names this ad as its own reference, with bean.sortOrder.
            ad.requestAd(bean.priority, 0, bean.label, bean);
            reportAdEvent(ad, 7, getPoolSize(), ad, bean.sortOrder);
            return;
        }
        if (AdCore.DebugConfig.debugEnabled) {
            YYLog.logD(TAG, "添加广告到缓存中 cp: " + ad.getAdInfo().getPlatformTag()+ " 实际的cp: " + ad.getAdInfo().getSlotId() + "[" + ad.getAdInfo().getChannelName() +  "] "  +"是否是竞价广告: " + ad.getAdInfo().isBiddingAd() + " 广告Bidding价格: " + ad.getAdInfo().getBiddingPrice() + " 广告保价: " + ad.getAdInfo().getMaxShowCount() + " 广告排序价格: " + ad.getAdInfo().getCacheSize() + " 广告价格权重: " + ad.getAdInfo().getSortIndex() +  " 配置代码位: " + ad.getAdInfo().getSlotName() + " 实际请求代码位: " + ad.getAdInfo().getCreativeId() +" 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ad.getAdInfo().getTimestamp())));
        }
        // Counting and adding share the pendingAds lock so normalAdCount and the pool change
        // together. The code-1 report inside the lock sees the size including this ad.
        synchronized (pendingAds) {
            if (adapter instanceof PriorityAdapter) {
                if (!ad.getAdInfo().isBiddingAd()) {
                    normalAdCount++;
                }
            } else {
                normalAdCount++;
            }
            pendingAds.add(ad);
            reportAdEvent(ad, 1, getPoolSize(), null, 0);
        }
    }

    /**
     * Acts only when the incoming ad has a non-zero floorPrice and is tagged "topon". It then
     * removes every pooled "topon" ad with the same slot name and reports each with code 14.
     * onAdLoaded calls it under the pendingAds lock before cacheAd, so older ads are removed even
     * if cacheAd then declines the new one.
     */
    private void removeDuplicateTopon(Ad ad, List<Ad> list) {
        if (ad.getAdInfo().getFloorPrice() == 0) {
            return;
        }
        if (TextUtils.equals(ad.getAdInfo().getPlatformTag(),"topon")) {
            // An explicit Iterator is used because removing through the list inside a for-each
            // loop would throw ConcurrentModificationException.
            for (Iterator<Ad> it = list.iterator(); it.hasNext();) {
                Ad item = it.next();
                if (TextUtils.equals(item.getAdInfo().getPlatformTag(),"topon")) {
                    if (TextUtils.equals(item.getAdInfo().getSlotName(),ad.getAdInfo().getSlotName())) {
                        YYLog.logI(TAG,"广告池中已经有此Topon代码位下的广告，移除旧的广告 cp: " + item.getAdInfo().getPlatformTag() + " 配置代码位: " + item.getAdInfo().getSlotName() + " networkCp: " + item.getAdInfo().getSlotId() +  "[" + item.getAdInfo().getChannelName() + "] " + "请求Id: " + item.getAdInfo().getRequestId());
                        reportAdEvent(item, 14, getPoolSize(), null, 0);
                        it.remove();
                    }
                }
            }
        }
    }

    /**
     * Runs only when the config is available and tpRmCnt is positive. Each "topon" ad still pooled
     * adds 1 to its slot's count, so two pooled ads of slot A add 2. It iterates pendingAds
     * without its own lock and relies on showAd holding it.
     */
    private void countToponUnexposed() {
        if (isConfigAvailable() && currentConfig.adConfig.tpRmCnt > 0) {
            for (Ad ad : pendingAds) {
                if ("topon".equals(ad.getAdInfo().getPlatformTag())) {
                    String str = ad.getAdInfo().getSlotName();
                    Integer num = toponUnexposedCounts.get(str);
                    if (num == null) {
                        toponUnexposedCounts.put(str, 1);
                    } else {
                        toponUnexposedCounts.put(str, num + 1);
                    }
                    YYLog.logE(TAG, "记录Topon模版代码位的未曝光次数: " + str +"："+ toponUnexposedCounts.get(str));
                }
            }
        }
    }

    /**
     * Completes a deferred match: once stackMatchPending is set and any ad is pooled, the match
     * runs immediately.
     */
    private void matchIfStackPending() {
        if (stackMatchPending && getPoolSize() > 0) {
            if (AdCore.DebugConfig.debugEnabled) {
                YYLog.logD(TAG, "有广告返回，执行抢栈情况下，匹配广告: ");
            }
            matchAd(true);
        }
    }

    /**
     * Resets exposure counts for the delivered ads first. It then updates the averager with a
     * copied snapshot of cachePool, so later pool changes do not alter the list it received.
     */
    private void notifyPoolChanged(int errorCode, List<Ad> ads) {
        if (ads != null) {
            EcpmAverager.getInstance().resetExposureCounts(ads);
        }
        ArrayList<Ad> arrayList = new ArrayList<>(cachePool);
        EcpmAverager.getInstance().updateExposureCounts(arrayList, ads);
    }

    /**
     * Delivers one ad to the polled entry. It sorts the pool and takes the first ad whose info is
     * ready. That ad leaves the pool, is prepared and reported, and is passed to the entry's
     * loader. The pool is trimmed afterwards. The whole sequence holds the pendingAds lock.
     */
    private void showAd(Map.Entry<Integer, LoadEntry<Ad>> entry) {
        Ad readyAd;
        // Cleared first, so an arrival during delivery does not start a second match.
        stackMatchPending = false;
        synchronized (pendingAds) {
            logPoolAds();
            sortByPriority(pendingAds);
            Iterator<Ad> it = pendingAds.iterator();
            while (true) {
                if (it.hasNext()) {
                    readyAd = it.next();
                    if (readyAd.getAdInfo().isAdReady()) {
                        break;
                    } else if (AdCore.DebugConfig.debugEnabled) {
                        YYLog.logD(TAG, "取下一条广告，当前广告未准备好 cp: " + readyAd.getAdInfo().getPlatformTag()+ " 实际的cp: " + readyAd.getAdInfo().getSlotId() + "[" + readyAd.getAdInfo().getChannelName() +  "] "  + "是否是竞价广告: " + readyAd.getAdInfo().isBiddingAd() + " 广告Bidding价格: " + readyAd.getAdInfo().getBiddingPrice() + " 广告保价: " + readyAd.getAdInfo().getMaxShowCount() + " 广告排序价格: " + readyAd.getAdInfo().getCacheSize() + " 广告价格权重: " + readyAd.getAdInfo().getSortIndex() + " 配置代码位: " + readyAd.getAdInfo().getSlotName() + " 实际请求代码位: " + readyAd.getAdInfo().getCreativeId() +" 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(readyAd.getAdInfo().getTimestamp())));
                    }
                } else {
                    readyAd = null;
                    break;
                }
            }
            // Ads that are not ready stay pooled. The entry fails with 20005 and noFitAdMessage,
            // and currentAd stays null.
            if (readyAd == null) {
                YYLog.logD(TAG, "没有广告或者广告都没有准备好，回调失败");
                entry.getValue().loader.onLoadFailed(20005, AdErrors.noFitAdMessage);
                return;
            }
            // Removal comes before the bidding branch. That is why the pool head read below is a
            // different ad.
            removeFromPool(readyAd);
            if (readyAd.getAdInfo().isBiddingAd()) {
                // A bidding ad uses its own render type unless it is closed and a partner exists
                // for its tag. In that case it takes the head ad's render type, or 0 if the pool
                // is now empty, and sets clickable from its place order.
                if (!readyAd.getAdInfo().isClosed() || !AdSdk.getPartnerManager().hasPartner(readyAd.getAdInfo().getPlatformTag())) {
                    readyAd.setDuration(readyAd.getAdInfo().getRenderType());
                } else {
                    int headRenderType = 0;
                    // readyAd was already removed from pendingAds, so index 0 is the best remaining ad
                    // after the sort above, not readyAd itself.
                    if (pendingAds.size() > 0) {
                        headRenderType = pendingAds.get(0).getAdInfo().getRenderType();
                    }
                    readyAd.getAdInfo().getResponse().AdRenderer = headRenderType;
                    readyAd.setDuration(headRenderType);
                    int placeOrder = readyAd.getAdInfo().getPlaceOrder();
                    readyAd.getAdInfo().setClickable(placeOrder);
                }
            }
            if (AdCore.DebugConfig.debugEnabled) {
                YYLog.logD(TAG, "使用广告 cp: " + readyAd.getAdInfo().getPlatformTag()+ " 实际的cp: " + readyAd.getAdInfo().getSlotId() + "[" + readyAd.getAdInfo().getChannelName() +  "] " + "是否是竞价广告: " + readyAd.getAdInfo().isBiddingAd() + " 类型: " + RenderTypeNames.describeRenderType(readyAd.getAdInfo().getAdType()) + " 广告Bidding价格: " + readyAd.getAdInfo().getBiddingPrice() + " 广告保价: " + readyAd.getAdInfo().getMaxShowCount() + " 广告排序价格: " + readyAd.getAdInfo().getCacheSize() + " 广告价格权重: " + readyAd.getAdInfo().getSortIndex() + " 配置代码位: " + readyAd.getAdInfo().getSlotName() +" 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(readyAd.getAdInfo().getTimestamp())) );
            }
            // Setting currentAd here makes every later matchAd return early until reset.
            this.currentAd = readyAd;
            // SplashAd gets 101 when its request's adCount is 2, otherwise 100. NativeRenderAd
            // gets 103 with recomView, otherwise 102. Other ad types keep 0, and only RenderAd
            // instances receive the value.
            int renderType = 0;
            if (readyAd instanceof SplashAd) {
                renderType = readyAd.getAdInfo().getAdRequest().adCount == 2 ? 101 : 100;
            } else if (readyAd instanceof NativeRenderAd) {
                renderType = readyAd.getAdInfo().getResponse().recomView ? 103 : 102;
            }
            reportAdEvent(readyAd, 2, getPoolSize(), null, 0);
            if (readyAd instanceof RenderAd) {
                ((RenderAd) readyAd).setRenderType(renderType);
                ((RenderAd) readyAd).setShowMode(0);
            }
            final List<Ad> arrayList = new ArrayList<>();
            // The entry key is stored as text in the response's pages field.
            readyAd.getAdInfo().getResponse().pages = String.valueOf(entry.getKey());
            arrayList.add(readyAd);
            YYLog.logD(TAG, "去通知广告展示 ----- ");
            // Counting runs after readyAd has left the pool, so the ad being shown is never counted.
            // Its slot's count is then set back to 0 below.
            countToponUnexposed();
            Ad ad = arrayList.get(0);
            // The delivered list is remembered per slot name so onSlotReady can destroy it.
            // onRequestPrepared removes it first once a request for that placeId is prepared.
            if ("topon".equals(ad.getAdInfo().getPlatformTag())) {
                toponAdsByCodeSlot.put(ad.getAdInfo().getSlotName(),arrayList);
                toponUnexposedCounts.put(ad.getAdInfo().getSlotName(),0);
                AdLogger.debugAll(new String[]{TAG},"代码位："+ ad.getAdInfo().getSlotName() + " 请求id = " + ad.getAdInfo().getRequestId() + " 清除此Topon代码位记录的次数");
            }
            entry.getValue().loader.loadAds(arrayList);
            // Trimming runs after delivery, so the cap applies to the ads left behind.
            trimPool();
            notifyPoolChanged(adSlotId, arrayList);
        }
    }

    /**
     * Catches and prints any exception from destroy, so a failing ad cannot break the posted task
     * that calls it.
     */
    private static void destroyAd(Ad ad) {
        try {
            ad.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fires fitAdTimeoutMs after startFirstRound. A PriorityAdapter matches immediately, which can
     * end in a failure callback. Any other adapter only arms stackMatchPending, so the next
     * arriving ad is matched.
     */
    private void onFetchTimeout() {
        if (AdCore.DebugConfig.debugEnabled) {
            Log.i(TAG, "到达请求广告超时时间: " + (this.fitAdTimeoutMs / 1000) + "秒");
        }
        if (this.adapter instanceof PriorityAdapter) {
            matchAd(true);
        } else {
            this.stackMatchPending = true;
        }
    }

    /**
     * Fires preemptTimeMs after startFirstRound and matches non-immediately, and only for a
     * PriorityAdapter. For other adapters it does nothing.
     */
    private void onPreemptTimeout() {
        if (AdCore.DebugConfig.debugEnabled) {
            Log.i(TAG, "到达比价时间: " + (this.preemptTimeMs / 1000) + "秒");
        }
        if (this.adapter instanceof PriorityAdapter) {
            matchAd(false);
        }
    }

    /**
     * Routing follows request.index: 10 goes to requestSplashAd, 13 to requestInsertAd, and every
     * other value to requestRenderAd. The bidding flag is passed through unchanged.
     */
    private void loadRequests(List<AdRequest2> requests, boolean bidding) {
        for (AdRequest2 request : requests) {
            int configId = request.index;
            if (configId != 13) {
                if (configId == 10) {
                    requestSplashAd(request, bidding);
                } else {
                    requestRenderAd(request, bidding);
                }
            } else {
                requestInsertAd(request, bidding);
            }
        }
    }

    /**
     * Debug only. It iterates pendingAds without locking, and callers in this class hold the lock.
     */
    private void logPoolAds() {
        if (AdCore.DebugConfig.debugEnabled) {
            for (Ad ad : pendingAds) {
                YYLog.logI(TAG, "广告池内广告 cp: " + ad.getAdInfo().getPlatformTag()+ " 实际的cp: " + ad.getAdInfo().getSlotId() + "[" + ad.getAdInfo().getChannelName() +  "] " + "是否是竞价广告: " + ad.getAdInfo().isBiddingAd() + " 广告Bidding价格: " + ad.getAdInfo().getBiddingPrice() + " 广告保价: " + ad.getAdInfo().getMaxShowCount() + " 配置代码位: " + ad.getAdInfo().getSlotName() + " 实际请求代码位: " + ad.getAdInfo().getCreativeId() + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ad.getAdInfo().getTimestamp())));
            }
        }
    }

    /**
     * Ignores null. It takes no lock, and showAd calls it while holding pendingAds.
     */
    private void removeFromPool(Ad ad) {
        if (ad == null) {
            return;
        }
        pendingAds.remove(ad);
    }

    /**
     * Keeps the first maxCacheSize ads in their current order. showAd sorts just before calling
     * it. With a cap of 10 and 13 ads, indices 10 to 12 are removed and reported with code 5.
     */
    private void trimPool() {
        synchronized (pendingAds) {
            if (AdCore.DebugConfig.debugEnabled) YYLog.logD(TAG, "removeMaxAd 当前列表数量: " + getPoolSize() + " 最大缓存数量: " + maxCacheSize);
            // The head is captured before the loop. Every removed bidding ad is compared against
            // this same ad, by its cache size and platform tag.
            Ad headAd = getPoolSize() > 0 ? pendingAds.get(0) : null;
            Iterator<Ad> it = pendingAds.iterator();
            int i = 0;
            while (it.hasNext()) {
                Ad next = it.next();
                if (i >= maxCacheSize) {
                    Ad referenceAd = null;
                    int adjPrice = 0;
                    if (next.getAdInfo().isBiddingAd()) {
                        int sortPrice = 0;
                        String headPlatform = "";
                        if (headAd != null) {
                            sortPrice = headAd.getAdInfo().getCacheSize();
                            headPlatform = headAd.getAdInfo().getPlatformTag();
                        }
                        ChannelSettings bean = BiddingControl.getBiddingReportBean(next.getAdInfo().getRenderType(), next.getAdInfo().getPlatformTag(), sortPrice, headPlatform, next.getAdInfo().isBiddingAd());
                        // A removed bidding ad gets requestAd with reason 4 and is reported with
                        // the head as reference. A non-bidding ad is reported with null and 0.
                        next.requestAd(bean.priority, 4, bean.label, bean);
                        adjPrice = bean.sortOrder;
                        referenceAd = headAd;
                    }
                    reportAdEvent(next, 5, getPoolSize(), referenceAd, adjPrice);
                    if (AdCore.DebugConfig.debugEnabled) {
                        YYLog.logD(TAG, "移除广告 cp: " + next.getAdInfo().getPlatformTag() + " 实际的cp: " + next.getAdInfo().getSlotId() + "[" + next.getAdInfo().getChannelName() +  "] " + "是否是竞价广告: " + next.getAdInfo().isBiddingAd() + " 广告Bidding价格: " + next.getAdInfo().getBiddingPrice() + " 广告保价: " + next.getAdInfo().getMaxShowCount() + " 配置代码位: " + next.getAdInfo().getSlotName() + " 实际请求代码位: " + next.getAdInfo().getCreativeId()  + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(next.getAdInfo().getTimestamp())));
                    }
                    it.remove();
                }
                i++;
            }
            logPoolAds();
        }
    }

    /**
     * After the base handling, an entry is polled non-immediately. If one is returned, it receives
     * the same error code and message. With no entry, nothing else happens.
     */
    @Override
    public void onLoadError(int errorCode, String message) {
        super.onLoadError(errorCode, message);
        Map.Entry<Integer, LoadEntry<Ad>> poll = pollMatchEntry(false);
        if (poll == null) {
            return;
        }
        poll.getValue().loader.onLoadFailed(errorCode, message);
    }

    /**
     * Reads config after the base class loads it, and does nothing if there is no config. Timer
     * values are read only for a PriorityAdapter. For example, firstShowPage 3 gives 3000 ms, and
     * 0 or less falls back to 6000. biddingTime 0 falls back to 5000.
     */
    @Override
    public void onConfigReady(boolean isFirstReload) {
        super.onConfigReady(isFirstReload);
        if (currentConfig == null) {
            return;
        }
        AdConfigResponse adSlotConfig = currentConfig.adConfig;
        PoolConfig poolConfig = adSlotConfig.poolConfig;
        if (poolConfig != null) {
            maxCacheSize = poolConfig.cap;
        }
        if (adapter instanceof PriorityAdapter) {
            fitAdTimeoutMs = adSlotConfig.firstShowPage * 1000;
            YYLog.logE(TAG,"fitAdTime----下发配置的超时时间--- " + fitAdTimeoutMs);
            if (fitAdTimeoutMs <= 0) {
                fitAdTimeoutMs = 6000;
            }
            YYLog.logE(TAG,"fitAdTime----最终超时时间--- " + fitAdTimeoutMs);
            preemptTimeMs = currentConfig.adConfig.biddingTime * 1000;
            YYLog.logE(TAG,"preemptTime----下发的比价时间--- " + preemptTimeMs);
            if (preemptTimeMs <= 0) {
                preemptTimeMs = 5000;
            }
            YYLog.logE(TAG,"preemptTime----最终的比价时间--- " + preemptTimeMs);
        }
    }

    /**
     * Starts a stage. It resets normalAdCount and reads the slot's configs. When the adapter is a
     * PriorityAdapter and the first config is bidding, it calls getAdConfigs a second time and
     * appends that result. No requests are made when the list is empty or the task is null.
     */
    @Override
    public void startLoading(AdTask task) {
        super.startLoading(task);
        normalAdCount = 0;
        List<AdConfigItem> adConfigItems = getAdConfigs(adSlotId);
        if (adConfigItems.size() > 0 && task != null) {
            if (adapter instanceof PriorityAdapter && adConfigItems.get(0).isBidding()) {
                List<AdConfigItem> nextConfigs = getAdConfigs(adSlotId);
                if (nextConfigs != null) {
                    adConfigItems.addAll(nextConfigs);
                }
            }
            // Screen width and height are read once and passed to every request built in this
            // stage.
            int width = YYScreenUtil.getWidth(Util.getApp());
            int height = YYScreenUtil.getHeight(Util.getApp());
            List<AdRequest2> list = new ArrayList<>();
            for (final AdConfigItem adConfigItem : adConfigItems) {
                final int adType = adConfigItem.config.adType;
                // An adType of 0 is requested as type 10. Types 11, 12, 14, 15, 16 and 69 are
                // never requested from this pool.
                final int requestType = adType == 0 ? 10 : adType;
                if (requestType != 11 && requestType != 12 && requestType != 14 && requestType != 15 && requestType != 16 && requestType != 69) {
                    final AdRequest2 request = buildRequest(adConfigItem, task, requestType, width, height).build();
                    // Each request token is registered as active before any request is sent.
                    addActiveRequest(request.requestToken);
                    list.add(request);
                    if (AdCore.DebugConfig.debugEnabled) {
                        YYLog.logE(TAG, "缓存池开始请求广告 cp: " + request.adConfig.config.cp + " placeId: " + request.adConfig.config.placeId + " 数量: " + request.adConfig.config.reqCount + " 阶数: " + request.adConfig.config.stageCount + " 位置: " + request.adConfig.config.defaultAdContentList + " 请求数量：" + request.adConfig.config.reqCount + " 广告请求类型：" + AdTypeNames.getAdTypeName(request.adConfig.config.flipSwitch) + " 广告展示样式：" + AdTypeNames.getScreenTypeName(request.adConfig.config.style));
                    }
                }
            }
            // Every request in this path is sent with bidding set to false.
            loadRequests(list, false);
        }
    }

    /**
     * After the base stop, three conditions send the loader straight to the next stage with the
     * current entry's task, skipping any match. They are: no counted normal ad, an adapter that is
     * not ready, and either a PriorityAdapter or no shown ad. Example: a PriorityAdapter stage
     * that pooled only bidding ads leaves normalAdCount at 0 and reloads. Otherwise a
     * non-immediate match runs.
     */
    @Override
    public void stopLoading() {
        super.stopLoading();
        if (normalAdCount <= 0 && !isAdapterReady() && (adapter instanceof PriorityAdapter || currentAd == null)) {
            if (AdCore.DebugConfig.debugEnabled) {
                YYLog.logE(TAG, "当前请求阶中没有保价返回广告，直接请求下一阶: " + adapter.getClass().getSimpleName());
            }
            startLoading(currentEntry.task);
            return;
        }
        if (AdCore.DebugConfig.debugEnabled) {
            YYLog.logE(TAG, "当前层请求结束，匹配广告: ");
        }
        matchAd(false);
    }

    @Override
    public void onAdFailed(int errorCode, String errorMessage, AdRequest2 request) {
        if (AdCore.DebugConfig.debugEnabled) {
            YYLog.logD(TAG, "广告返回错误 cp: " + request.adConfig.config.cp + " 错误码: " + errorCode + " 错误信息: " + errorMessage + " 是否是开屏: " + (request.index == 11) + " 是否是插屏广告: " + (request.index == 13) + " placeId: " + request.adConfig.config.placeId + " 阶数: " + request.adConfig.config.stageCount + " 阶数: " + request.adConfig.config.stageCount + " 是否是Bidding竞价:" + request.adConfig.isBidding());
        }
    }

    @Override
    public void onAdLoaded(List<Ad> ads) {
        // Each ad is deduplicated under the lock, then passed to cacheAd, which takes the lock
        // again when it adds.
        for (Ad ad : ads) {
            synchronized (pendingAds) {
                removeDuplicateTopon(ad, pendingAds);
            }
            cacheAd(ad);
        }
        // While no slot waits, arriving ads are pooled but not matched.
        if (hasNoWaitingSlots()) return;
        matchIfStackPending();
    }

    /**
     * A prepared "topon" request removes its placeId from toponAdsByCodeSlot. The ad delivered
     * earlier for that slot is then no longer destroyed by onSlotReady. Any exception is printed
     * and swallowed.
     */
    @Override
    public void onRequestPrepared(AdRequest2 request) {
        super.onRequestPrepared(request);
        try {
            if ("topon".equals(request.adConfig.config.cp)) {
                AdLogger.debugAll(new String[]{TAG}, "代码位："+ request.adConfig.config.placeId + " 请求id = " + request.requestToken + " 曝光，清除曝光次数，并清除上次匹配记录，下一轮开始前不手动销毁此代码位的广告");
                toponAdsByCodeSlot.remove(request.adConfig.config.placeId);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Only the first ad wins. Any later call returns while currentAd is set. When a callback is
     * present, the ad must be a SplashAd, or the cast throws ClassCastException.
     */
    @Override
    public void onSplashAdLoaded(Ad ad) {
        if (currentAd != null) {
            return;
        }
        currentAd = ad;
        clearMatchList();
        if (splashCallback != null) {
            splashCallback.onSplashReady((SplashAd) currentAd);
        }
    }

    /**
     * Unlike destroyAd, exceptions from destroying currentAd are not caught here. Clearing
     * currentAd reopens matchAd for the next round.
     */
    @Override
    public void reset() {
        super.reset();
        if (currentAd != null) {
            currentAd.destroy();
            currentAd = null;
        }
        splashCallback = null;
    }

    /**
     * Sorts the pool, picks one ad with pickValidAd, and passes it to removeInvalidAds, all under
     * the pendingAds lock. matchAd and hasValidAd use it as their pruning step.
     */
    @Override
    public void onLoadFinished() {
        synchronized (pendingAds) {
            sortByPriority(pendingAds);
            Ad validAd = pickValidAd(pendingAds);
            removeInvalidAds(pendingAds, validAd);
        }
    }

    /**
     * Returns early when an ad is already shown or no slot waits. Otherwise it prunes the pool
     * before deciding. With a non-empty pool, it polls an entry immediately.
     */
    public void matchAd(boolean matchImmediately) {
        YYLog.logE(TAG,"匹配广告，是否立即结束：immEnd = " + matchImmediately);
        if (currentAd != null) {
            YYLog.logE(TAG,"已经有展示的了，不需要再展示广告了--");
            return;
        }
        if (hasNoWaitingSlots()) {
            YYLog.logE(TAG,"没有需要广告的位置--");
            return;
        }
        if (AdCore.DebugConfig.debugEnabled) YYLog.logD(TAG, "移除之前广告池广告数量: " + getPoolSize());
        onLoadFinished();
        if (AdCore.DebugConfig.debugEnabled) YYLog.logD(TAG, "移除之后广告池广告数量: " + getPoolSize());
        // With an empty pool, an immediate match reports 20005 only when no other slot waits and
        // an entry was polled. A non-immediate match arms stackMatchPending so the next arriving
        // ad is matched.
        if (getPoolSize() <= 0) {
            Map.Entry<Integer, LoadEntry<Ad>> poll = pollMatchEntry(matchImmediately);
            if (matchImmediately) {
                if (hasNoWaitingSlots() && poll != null && poll.getValue() != null) {
                    YYLog.logD(TAG, "一轮请求结束，没有匹配到合适的广告，通知加载失败");
                    poll.getValue().loader.onLoadFailed(20005, AdErrors.noFitAdMessage);
                }
            } else {
                if (AdCore.DebugConfig.debugEnabled) YYLog.logD(TAG, "到达比价时间，广告池数量为0，执行抢栈逻辑");
                stackMatchPending = true;
            }
            return;
        }
        Map.Entry<Integer, LoadEntry<Ad>> poll = pollMatchEntry(true);
        // An ad is shown only for a polled entry that is not closed.
        if (poll != null && !poll.getValue().closed) {
            showAd(poll);
        }
    }

    /**
     * Pruning through onLoadFinished is a side effect, so asking this question can shrink the
     * pool. A count of 0 or less returns false before any pruning.
     */
    public boolean hasValidAd() {
        int poolSize = getPoolSize();
        if (AdCore.DebugConfig.debugEnabled) Log.d(TAG, "开屏广告池广告数量: " + poolSize);
        if (poolSize <= 0) {
            return false;
        }
        if (AdCore.DebugConfig.debugEnabled) {
            for (Ad ad : pendingAds) {
                Log.d(TAG, "是否有有效广告，广告商: " + ad.getAdInfo().getPlatformTag() + " 广告是否有效: " + ad.isValid());
            }
        }
        onLoadFinished();
        int validPoolSize = getPoolSize();
        if (AdCore.DebugConfig.debugEnabled) {
            Log.d(TAG, "开屏广告池有效广告数量: " + validPoolSize);
        }
        return validPoolSize > 0;
    }

    @Override
    public int getPoolSize() {
        return pendingAds.size();
    }

    /**
     * VIP users load nothing. Loading runs when delayLoad is false or the config enables splash,
     * and currentConfig is read only in that second case. Both timers start after the base round.
     * If the two delays are equal, only the fetch timer is posted. Example: 6000 and 5000 make the
     * preempt timer fire at 5 s and the fetch timer at 6 s.
     */
    @Override
    public void startFirstRound() {
        if (AdCore.isVipUser()) {
            YYLog.logE(TAG,"用户是vip，不加载广告");
            return;
        }
        if (!this.delayLoad || this.currentConfig.isSplashEnabled()) {
            super.startFirstRound();
            if (AdCore.DebugConfig.debugEnabled) {
                Log.e(TAG, "请求一层广告，使用广告配置: " + this.currentConfig.adConfig.siteCfgId);
            }
            this.stackMatchPending = false;
            YYHandler.getInstance().weakHandler.postDelayed(() -> onFetchTimeout(), fitAdTimeoutMs);
            if (fitAdTimeoutMs != preemptTimeMs) {
                YYHandler.getInstance().weakHandler.postDelayed(() -> onPreemptTimeout(), preemptTimeMs);
            }
        }
    }

    /**
     * Runs before each round. First it destroys every delivered "topon" ad still recorded and
     * clears the record. Then, for each slot whose unexposed count reached tpRmCnt, it resets the
     * count and destroys and removes every pooled ad with that slot name. Example: with tpRmCnt 3,
     * a slot counted 3 times is purged.
     */
    @Override
    public void onSlotReady(AdTask adTask) {
        super.onSlotReady(adTask);
        AdLogger.debugAll(new String[]{TAG}, "一轮广告加载开始前检测是否有需要去销毁的未曝光的Topon广告");
        if (!toponAdsByCodeSlot.isEmpty()) {
            for (Map.Entry<String, List<Ad>> entry : toponAdsByCodeSlot.entrySet()) {
                List<Ad> ads = entry.getValue();
                if (ads != null && !ads.isEmpty()) {
                    for (Ad ad : ads) {
                        YYLog.logE(TAG,"有匹配成功但未曝光的广告,去销毁Topon此代码位下的三方缓存 : " + ad.getAdInfo().getPlatformTag() + " 配置代码位: " + ad.getAdInfo().getSlotName() + " networkCp: " + ad.getAdInfo().getSlotId() +  "[" + ad.getAdInfo().getChannelName() + "] " + "广告类型type: " + ad.getAdInfo().getErrorCode() + " 请求id: " + ad.getAdInfo().getRequestId()+ " 广告竞价价格: " +  ad.getAdInfo().getBiddingPrice());
                        ad.destroy();
                    }
                }
            }
            toponAdsByCodeSlot.clear();
        }

        if (isConfigAvailable() && currentConfig.adConfig.tpRmCnt > 0) {
            YYLog.logE(TAG,"记录的未曝光次数列表 : " + toponUnexposedCounts.toString());
            for (Map.Entry<String, Integer> entry : toponUnexposedCounts.entrySet()) {
                Integer value = entry.getValue();
                if (value != null && value >= currentConfig.adConfig.tpRmCnt) {
                    YYLog.logE(TAG,"达到未曝光次数 : " + value + " 去清除Topon代码位 "+ entry.getKey() +"下的广告,并重置未曝光次数");
                    // Putting a value on a key that already exists is not a structural change to a
                    // HashMap, so the surrounding entrySet iteration continues normally.
                    toponUnexposedCounts.put(entry.getKey(), 0);
                    synchronized (pendingAds) {
                        Iterator<Ad> iterator = pendingAds.iterator();
                        while (iterator.hasNext()) {
                            Ad ad = iterator.next();
                            // Matching uses the slot name only, so any pooled ad with that slot
                            // name is removed, whatever its platform tag.
                            if (TextUtils.equals(ad.getAdInfo().getSlotName(),entry.getKey())) {
                                ad.destroy();
                                iterator.remove();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A bidding expired ad gets requestAd with reason 2, priced against newAd's cache size and
     * tag, or 0 and an empty tag when newAd is null. The code-4 report names newAd as reference
     * only in that bidding case.
     */
    @Override
    public void onAdReplaced(Ad expiredAd, Ad newAd) {
        super.onAdReplaced(expiredAd, newAd);
        ChannelSettings bean;
        int adjPrice = 0;
        if (expiredAd.getAdInfo().isBiddingAd()) {
            int sortPrice = 0;
            String adWeight = "";
            if (newAd != null) {
                sortPrice = newAd.getAdInfo().getCacheSize();
                adWeight = newAd.getAdInfo().getPlatformTag();
            }
            bean = BiddingControl.getBiddingReportBean(expiredAd.getAdInfo().getRenderType(), expiredAd.getAdInfo().getPlatformTag(), sortPrice, adWeight, expiredAd.getAdInfo().isBiddingAd());
            expiredAd.requestAd(bean.priority, 2, bean.label, bean);
            adjPrice = bean.sortOrder;
        } else {
            bean = null;
        }
        reportAdEvent(expiredAd, 4, getPoolSize(), bean != null ? newAd : null, adjPrice);
    }

    public void setDelayLoad(boolean delayLoad) {
        this.delayLoad = delayLoad;
    }

    public void setSplashCallback(SplashCallback splashCallback) {
        this.splashCallback = splashCallback;
    }

    /**
     * A shown SplashAd launches the intent itself. Otherwise the intent is started directly and
     * the calling activity is finished.
     */
    public void launchSplash(Activity activity, Intent intent) {
        if (currentAd instanceof SplashAd) {
            ((SplashAd) currentAd).launchIntent(intent, activity);
        } else {
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public int getTimeoutMs() {
        // A fixed 2000, independent of config.
        return 2000;
    }

    @Override
    public int getAdCount(int adType) {
        return pendingAds.size();
    }
}
