/*
 * Pools rendered ads for a bookshelf list slot and hands them out one at a time. startFirstRound
 * fixes the ad size. startLoading then sends one request per config whose ad type is accepted.
 * onAdLoaded feeds the results through cacheAd into pendingAds, which the base class shares and
 * which is guarded by its own monitor. When a round ends, stopLoading either passes the best
 * cached ad to the waiting LoadEntry through dispatchCachedAd or starts loading again with the
 * current task.
 */
package com.evveza.sea.ad.reader.manager.library;

import android.util.Log;

import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.config.AdConfigItem;
import com.evveza.sea.ad.base.handle.AdTask;
import com.evveza.sea.ad.base.manager.LoadEntry;
import com.evveza.sea.ad.base.manager.common.AbsAdPoolManager;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.render.RenderAd;
import com.evveza.sea.ad.utils.AdUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import errors.AdErrorMessages;
import ad.core.AdInfo;

public class BookShelfListAdManager extends AbsAdPoolManager<RenderAd> {
    static final String TAG = "YYBookShelfListStyle";
    /**
     * Request size in pixels, set only in startFirstRound. Both stay 0 until then, so a
     * startLoading call before it requests a 0x0 ad.
     */
    int adWidth;
    int adHeight;

    /**
     * Called once per ad from onAdLoaded. The word-filter check and the add run under the
     * pendingAds lock, so an ad either enters the pool or is dropped with only a debug log, and
     * nothing is reported to any loader.
     */
    private void cacheAd(RenderAd ad) {
        if (AdSdk.debugConfig.debugEnabled) {
            YYLog.logD(TAG, "添加广告到缓存中 cp: " + ad.getAdInfo().getCp() + " 是否是竞价广告: " + ad.getAdInfo().isBidding() + " 广告Bidding价格: " + ad.getAdInfo().getBiddingPrice() + " 广告保价: " + ad.getAdInfo().getFloorPrice() +
                    " 配置代码位: " + ad.getAdInfo().getConfigPlaceId() + " 实际请求代码位: " + ad.getAdInfo().getRequestPlaceId() + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ad.getAdInfo().getLoadTime())));
        }
        synchronized (pendingAds) {
            // ads hitting the blocked words are not put into the pool
            if (AdUtils.matchesWordFilter(AdSdk.getAdSettingsValue(), ad)) {
                if (AdSdk.debugConfig.debugEnabled) {
                    AdInfo adInfo = ad.getAdInfo();
                    String appName = ad.getAppInfo() != null ? ad.getAppInfo().appName : "";
                    Log.d(TAG, "广告因屏蔽词被过滤掉，不放入池子中" +
                            " cp: " + ad.getAdInfo().getCp() +
                            " 配置代码位: " + adInfo.getConfigPlaceId() +
                            " 实际请求代码位: " + adInfo.getRequestPlaceId() +
                            " 广告类型type: " + adInfo.getAdType() +
                            " 广告竞价价格: " + adInfo.getBiddingPrice() +
                            " 广告价格权重: " + adInfo.getPriceWeight() +
                            " 广告排序价格: " + adInfo.getSortPrice() +
                            " 广告保价: " + adInfo.getFloorPrice() +
                            " 广告标题: " + ad.getTitle() +
                            " 广告描述: " + ad.getDescription() +
                            " 应用名称: " + appName);
                }
                return;
            }
            pendingAds.add(ad);
        }
    }

    @Override
    public void onLoadError(int code, String msg) {
        super.onLoadError(code, msg);
        // Runs after the base class has handled the error. With no matching entry the error stops
        // here; otherwise that entry's loader gets the same code and message.
        Map.Entry<Integer, LoadEntry<RenderAd>> entry = pollMatchEntry(true);
        if (entry == null) {
            return;
        }
        entry.getValue().loader.onLoadFailed(code, msg);
    }

    @Override
    public void onConfigReady(boolean loadAd) {
        super.onConfigReady(loadAd);
        // Passes false to pollMatchEntry, unlike the error and dispatch paths, and only signals
        // readiness; no ad is handed over here.
        Map.Entry<Integer, LoadEntry<RenderAd>> entry = pollMatchEntry(false);
        if (entry == null) {
            return;
        }
        entry.getValue().loader.onReady();
    }

    @Override
    public void startLoading(AdTask task) {
        // A null task returns before super.startLoading, so the base class never sees a round for
        // it.
        if (task == null) {
            return;
        }
        super.startLoading(task);
        List<AdConfigItem> cfgs = getAdConfigs(this.adSlotId);
        List<AdRequest2> requests = new ArrayList<>();
        for (AdConfigItem itemCfg : cfgs) {
            int type = itemCfg.slot.adType;
            // A config with adType 0 is treated as 63. For example, 0 becomes 63 and is requested,
            // while 13 fails every comparison below and is skipped.
            if (type == 0)
                type = 63;
            if (type != 60 &&
                    type != 61 &&
                    type != 62 &&
                    type != 63 &&
                    type != 66 &&
                    type != 67
                )
                continue;
            AdRequest2 request = buildRequest(itemCfg, task, type, adWidth, adHeight).build();
            addActiveRequest(request.requestToken);
            requests.add(request);
            if (AdSdk.debugConfig.debugEnabled) {
                YYLog.logE(TAG, "开始请求广告 cp: " + itemCfg.slot.cp + " placeId: " + itemCfg.slot.placeId + " 数量: " + itemCfg.slot.count + " 阶数: " + itemCfg.slot.level + " 位置: " + itemCfg.slot.position + " 请求数量：" + itemCfg.slot.count);
            }
        }
        // Requests go out only after the loop, so every token is registered through
        // addActiveRequest before the first requestRenderAd call.
        for (AdRequest2 request : requests) {
            requestRenderAd(request, false);
        }
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
        // Either a cached ad or a ready adapter ends the round with a dispatch. Otherwise
        // startLoading is called again with the task of currentEntry.
        if (pendingAds.size() > 0 || isAdapterReady()) {
            if (AdSdk.debugConfig.debugEnabled) {
                YYLog.logE(TAG, "当前层请求结束，匹配广告: ");
            }
            dispatchCachedAd();
            return;
        }
        if (AdSdk.debugConfig.debugEnabled) {
            YYLog.logE(TAG, "当前请求阶中没有返回广告，直接请求下一阶: " + adapter.getClass().getSimpleName());
        }
        startLoading(currentEntry.task);
    }

    @Override
    public void onAdFailed(int errCode, String message, AdRequest2 request) {
        if (AdSdk.debugConfig.debugEnabled) {
            YYLog.logD(TAG, "开屏广告返回错误 cp: " + request.adConfig.config.cp + " 错误码: " + errCode + " 错误信息: " + message + " 是否是开屏: " + (request.index == 11) + " 是否是插屏广告: " + (request.index == 13) + " placeId: " + request.adConfig.config.placeId + " 阶数: " + request.adConfig.config.level + " 阶数: " + request.adConfig.config.level + " 是否是Bidding竞价:" + request.adConfig.isBidding());
        }
    }

    @Override
    public void onAdLoaded(List<RenderAd> list) {
        for (RenderAd ad : list) {
            cacheAd(ad);
        }
    }

    @Override
    public int getPoolSize() {
        return pendingAds.size();
    }

    @Override
    public int getAdCount(int adType) {
        // adType is ignored, so the count is always the whole pool.
        return pendingAds.size();
    }

    @Override
    public void startFirstRound() {
        super.startFirstRound();
        // Both values come from YYUtils.dp2px applied to 60 and 80, and every later buildRequest
        // call in startLoading uses them.
        adWidth = YYUtils.dp2px(60.0F);
        adHeight = YYUtils.dp2px(80.0F);
    }

    private void dispatchCachedAd() {
        // Returns without touching the pool when no entry matches or the matched entry is closed,
        // so cached ads stay for the next dispatch.
        Map.Entry<Integer, LoadEntry<RenderAd>> entry = pollMatchEntry(true);
        if (entry == null || entry.getValue().closed) {
            return;
        }
        synchronized (pendingAds) {
        // Sorting first means pickValidAd and removeInvalidAds see the list in priority order. Any
        // ads they remove are gone before the emptiness check below.
        sortByPriority(pendingAds);
        RenderAd pickBalanceAd = pickValidAd(pendingAds);

        removeInvalidAds(pendingAds, pickBalanceAd);

        if (pendingAds.size() <= 0) {
            // Failure is reported only when no other slot waits. Otherwise the holder keeps
            // waiting.
            if (hasNoWaitingSlots() && entry.getValue() != null) {
                entry.getValue().loader.onLoadFailed(20005, AdErrorMessages.noFitAdMessage);
            }
            return;
        }

        // This is a nested lock on the same pendingAds monitor. Java monitors are reentrant, so it
        // does not block.
        synchronized (pendingAds) {
            // The list is sorted again under the lock before its head is taken.
            sortByPriority(pendingAds);
            RenderAd first = pendingAds.get(0);
            removeFromCache(first);
            if (AdSdk.debugConfig.debugEnabled) {
                YYLog.logD(TAG, "使用广告 cp: " + first.getAdInfo().getCp() + " 是否是竞价广告: " + first.getAdInfo().isBidding() + " 广告Bidding价格: " + first.getAdInfo().getBiddingPrice() + " 广告保价: " + first.getAdInfo().getFloorPrice() +
                        " 配置代码位: " + first.getAdInfo().getConfigPlaceId() + " 实际请求代码位: " + first.getAdInfo().getRequestPlaceId() + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(first.getAdInfo().getLoadTime())));
            }
            // Status, ad code and position 0 are set on the chosen ad before delivery. pages then
            // records the entry key as text, for example key 4 gives "4", and the loader receives
            // a one-element list.
            first.setStatus(202);
            // the list row's layout: the native (list) view of the ad's view factory
            first.setAdCode(200);
            first.setPosition(0);
            List<RenderAd> list = new ArrayList<>();
            first.getAdInfo().getRequestInfo().pages = String.valueOf(entry.getKey());
            list.add(first);
            entry.getValue().loader.loadAds(list);
        }
        }
    }

    /**
     * A null ad is ignored. Otherwise List.remove drops one matching element from the pool.
     */
    private void removeFromCache(RenderAd ad) {
        if (ad == null)
            return;
        pendingAds.remove(ad);
    }
}
