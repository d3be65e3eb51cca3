/*
 * Pools InsertAd results for one ad slot and hands one ready ad to the entry returned by
 * pollMatchEntry. startLoading sends a request for each config whose ad type resolves to 13, and
 * onAdLoaded appends the results to pendingAds. stopLoading ends the round by calling showReadyAd.
 * If nothing is cached and no adapter is ready, it loads again with the current task instead.
 */
package com.evveza.sea.ad.reader.manager.pop;

import android.util.Log;

import com.evveza.common.YYLog;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.config.AdConfigItem;
import com.evveza.sea.ad.base.handle.AdTask;
import com.evveza.sea.ad.base.manager.LoadEntry;
import com.evveza.sea.ad.base.manager.common.AbsAdPoolManager;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.insert.InsertAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import errors.AdErrorMessages;

public class InsertAdManager extends AbsAdPoolManager<InsertAd> {

    static final String TAG = "CheckInsertInfo";

    @Override
    public void startLoading(AdTask task) {
        // Configs are read before the null-task check. An empty config list returns before
        // super.startLoading, so no round starts.
        List<AdConfigItem> cfgs = getAdConfigs(this.adSlotId);
        if (cfgs.size() <= 0 || task == null)
            return;
        super.startLoading(task);
        List<AdRequest2> requests = new ArrayList<>();
        for (AdConfigItem itemCfg : cfgs) {
            int type = itemCfg.slot.adType;
            // adType 0 is treated as 13, and only 13 is requested. For example, a config with type
            // 60 is skipped.
            if (type == 0)
                type = 13;
            if (type != 13)
                continue;

            // Each request uses a fixed 690x338 size, no skip and a count of one ad.
            AdRequest2 request = buildRequest(itemCfg, task, type, 690, 338)
                    .setAllowSkip(false)
                    .setAdCount(1)
                    .build();
            addActiveRequest(request.requestToken);
            requests.add(request);
            if (AdSdk.debugConfig.debugEnabled) {
                YYLog.logD(TAG, " 缓存池开始请求广告 cp: " + itemCfg.slot.cp + " placeId: " + itemCfg.slot.placeId + " 数量: " + itemCfg.slot.count + " 阶数: " + itemCfg.slot.level + " 位置: " + itemCfg.slot.position + " 请求数量：" + itemCfg.slot.count);
            }
        }
        // Sending starts only after the loop, so every token is registered with addActiveRequest
        // before any request goes out.
        for (AdRequest2 request : requests) {
            requestInsertAd(request, false);
        }
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
        // A non-empty pool or a ready adapter ends the round with showReadyAd. Otherwise
        // startLoading runs again with the task of currentEntry, which returns early if there are
        // no configs.
        if (pendingAds.size() > 0 || isAdapterReady()) {
            showReadyAd();
            return;
        }
        if (AdSdk.debugConfig.debugEnabled) {
            YYLog.logE(TAG, "当前请求阶中没有返回广告，直接请求下一阶: ");
        }
        startLoading(currentEntry.task);

    }

    /**
     * Synchronized on this manager instance, not on the pendingAds list.
     */
    private synchronized void showReadyAd() {
        Map.Entry<Integer, LoadEntry<InsertAd>> entry = pollMatchEntry(true);
        // A missing, null-valued or closed entry ends the call with the pool untouched.
        if (entry == null || entry.getValue() == null || entry.getValue().closed) {
            return;
        }
        sortByPriority(pendingAds);
        InsertAd pickBalanceAd = pickValidAd(pendingAds);

        removeInvalidAds(pendingAds, pickBalanceAd);
        if (pendingAds.size() <= 0) {
            // An empty pool fails the holder only when no other slot waits.
            if (hasNoWaitingSlots())
                entry.getValue().loader.onLoadFailed(20005, AdErrorMessages.noFitAdMessage);
            return;
        }
        // Walks the sorted pool and takes the first ad whose AdInfo reports ready. Ads that are
        // not ready stay in the pool for later calls.
        InsertAd first = null;
        for (InsertAd pooledAd : pendingAds) {
            if (!pooledAd.getAdInfo().isAdReady()) {
                if (AdSdk.debugConfig.debugEnabled) {
                    YYLog.logD(TAG, "取下一条广告，当前广告未准备好 cp: " + pooledAd.getAdInfo().getCp() + " 实际的cp: " + pooledAd.getAdInfo().getRealCp() + "[" + pooledAd.getAdInfo().getRealCpTag() + "] 是否是竞价广告: " + pooledAd.getAdInfo().isBidding() + " 广告Bidding价格: " + pooledAd.getAdInfo().getBiddingPrice() + " 广告保价: " + pooledAd.getAdInfo().getFloorPrice() + " 广告排序价格: " + pooledAd.getAdInfo().getSortPrice()
                            + " 广告价格权重: " + pooledAd.getAdInfo().getPriceWeight()
                            + " 配置代码位: " + pooledAd.getAdInfo().getConfigPlaceId() + " 实际请求代码位: " + pooledAd.getAdInfo().getRequestPlaceId() + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(pooledAd.getAdInfo().getLoadTime())));
                }
                continue;
            }
            first = pooledAd;
            break;
        }
        // Unlike the empty-pool case, this failure is reported without checking hasNoWaitingSlots.
        if (first == null) {
            YYLog.logD(TAG, "没有广告或者广告都没有准备好，回调失败");
            entry.getValue().loader.onLoadFailed(20005, AdErrorMessages.noFitAdMessage);
            return;
        }
        removeFromCache(first);

        List<InsertAd> ads = new ArrayList<>();
        // pages carries the entry key as text, for example key 2 gives "2", and the loader
        // receives a one-element list.
        first.getAdInfo().getRequestInfo().pages = String.valueOf(entry.getKey());
        ads.add(first);
        entry.getValue().loader.loadAds(ads);
    }

    private void removeFromCache(InsertAd ad) {
        if (ad == null)
            return;
        pendingAds.remove(ad);
    }

    @Override
    public void onAdFailed(int errCode, String message, AdRequest2 request) {
        if (AdSdk.debugConfig.debugEnabled) {
            Log.d(TAG, "插屏广告返回错误 cp: " + request.adConfig.config.cp + " 错误码: " + errCode + " 错误信息: " + message + " 是否是激励视频: " + (request.index == 11) + " 是否是插屏广告: " + (request.index == 13) + " placeId: " + request.adConfig.config.placeId + " 阶数: " + request.adConfig.config.level + " 阶数: " + request.adConfig.config.level + " 是否是Bidding竞价:" + request.adConfig.isBidding());
        }
    }

    @Override
    public void onAdLoaded(List<InsertAd> list) {
        // Appends every ad as delivered, with no word filter.
        pendingAds.addAll(list);
    }

    @Override
    public void reset() {
        super.reset();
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
        if (AdSdk.debugConfig.debugEnabled) {
            // currentConfig.siteConfig.id is read only when debug logging is on.
            YYLog.logD(TAG, "startLoadAd siteCfgId: " + this.currentConfig.siteConfig.id);
        }
    }
}
