/*
 * Keeps a pool of floating ads for adSlotId and hands one ad to a waiting loader each time a
 * loading round ends. Only position 69 is requested. startLoading builds and sends the requests,
 * and onAdLoaded appends results to the shared pendingAds list. stopLoading either loads again
 * when nothing arrived and the adapter is not ready, or calls deliverAd. deliverAd sorts and
 * prunes the pool, then gives its first ad to the polled entry's loader, or reports error 20005.
 */
package com.evveza.sea.ad.reader.manager.floating;

import app.render.activity.FloatAdResponse;

import com.evveza.common.YYLog;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.config.AdConfig;
import com.evveza.sea.ad.base.handle.AdTask;
import com.evveza.sea.ad.base.manager.LoadEntry;
import com.evveza.sea.ad.base.manager.common.AbsAdPoolManager;
import com.evveza.sea.ad.base.request.AdRequest2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import adcommon.AdErrorMessages;

public class PersonFloatingManager extends AbsAdPoolManager<FloatAdResponse> {
    final String logTag = "YYPersonFloatingManager";

    private void deliverAd() {
        // onLoadError also polls with true, while onConfigReady passes false; the key of the
        // returned entry later becomes the ad's pages value.
        Map.Entry<Integer, LoadEntry<FloatAdResponse>> entry = pollMatchEntry(true);
        // A closed entry is left alone and gets nothing.
        if (entry == null || entry.getValue().closed) return;

        sortByPriority(pendingAds);
        FloatAdResponse targetAd = pickValidAd(pendingAds);
        removeInvalidAds(pendingAds, targetAd);

        // Empty here means pruning left nothing usable. The error goes out only when
        // hasNoWaitingSlots() is true; otherwise the entry simply gets nothing in this call.
        if (pendingAds.size() <= 0) {
            if (hasNoWaitingSlots() && entry.getValue() != null) {
                entry.getValue().loader.notifyError(20005, AdErrorMessages.noFitAdMessage);
            }
            return;
        }

        synchronized (pendingAds) {
            sortByPriority(pendingAds);
            FloatAdResponse ad = pendingAds.get(0);
            // removeAd locks pendingAds again; Java monitors are reentrant, so this nested lock
            // does not block.
            removeAd(ad);
            if (AdSdk.DebugConfig.debugEnabled) {
                YYLog.logD(logTag, "使用广告 cp: " + ad.getAdInfo().getPlatformTag() + " 是否是竞价广告: " + ad.getAdInfo().isBiddingAd() + " 广告Bidding价格: " + ad.getAdInfo().getBiddingPrice() + " 广告保价: " + ad.getAdInfo().getMaxShowCount() + " 配置代码位: " + ad.getAdInfo().getSlotName() + " 实际请求代码位: " + ad.getAdInfo().getDescription() + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ad.getAdInfo().getTimestamp())));
            }
            List<FloatAdResponse> ads = new ArrayList<>();
            // Every delivered floating ad gets a duration of 900 and carries the entry key as a
            // string, so key 3 becomes pages "3". The loader always receives a one-element list.
            ad.setDuration(900);
            ad.getAdInfo().getResponse().pages = String.valueOf(entry.getKey());
            ads.add(ad);
            entry.getValue().loader.loadAds(ads);
        }
    }

    private void removeAd(FloatAdResponse targetAd) {
        if (targetAd == null) return;
        synchronized (pendingAds) {
            pendingAds.remove(targetAd);
        }
    }

    @Override
    public void onLoadError(int errorCode, String errorMsg) {
        super.onLoadError(errorCode, errorMsg);
        // The polled entry gets the unchanged code and message; with no entry, only the superclass
        // handles the error.
        Map.Entry<Integer, LoadEntry<FloatAdResponse>> entry = pollMatchEntry(true);
        if (entry == null) return;
        entry.getValue().loader.notifyError(errorCode, errorMsg);
    }

    @Override
    public void onConfigReady(boolean diffConfig) {
        super.onConfigReady(diffConfig);
        Map.Entry<Integer, LoadEntry<FloatAdResponse>> entry = pollMatchEntry(false);
        if (entry == null) return;
        entry.getValue().loader.onReady();
    }

    @Override
    public void startLoading(AdTask task) {
        if (task == null) return;
        super.startLoading(task);
        List<AdConfig> configs = getAdConfigs(adSlotId);
        List<AdRequest2> requests = new ArrayList<>();
        for (AdConfig config : configs) {
            int index = config.config.pendingChapter;
            // 未配置时按浮层广告位处理，只请求浮层广告位
            if (index == 0) index = 69;
            // A config whose position resolves to anything but 69 is skipped, so one set to 63
            // sends nothing, while one left at 0 becomes 69 and is requested.
            if (index != 69) continue;
            int width = 160;
            int height = width;
            AdRequest2 request = buildRequest(config, task, index, width, height).build();
            // Tokens are registered while the requests are built, so every token of the round is
            // recorded before the first requestPoolAd call below.
            addActiveRequest(request.requestToken);
            requests.add(request);
            if (AdSdk.DebugConfig.debugEnabled) {
                YYLog.logE(logTag, "开始请求广告 cp: " + config.config.cp + " placeId: " + config.config.placeId + " 数量: " + config.config.requestCount + " 阶数: " + config.config.stageCount + " 位置: " + config.config.position + " 请求数量：" + config.config.requestCount);
            }
        }
        for (AdRequest2 request : requests) {
            requestPoolAd(request);
        }
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
        // With an empty pool and no ready adapter, the manager loads again with the current
        // entry's task instead of delivering. The return keeps deliverAd from running.
        if (pendingAds.size() <= 0 && !isAdapterReady()) {
            if (AdSdk.DebugConfig.debugEnabled) {
                YYLog.logE(logTag, "当前请求阶中没有返回广告，直接请求下一阶: " + adapter.getClass().getSimpleName());
            }
            startLoading(currentEntry.task);
            return;
        }
        if (AdSdk.DebugConfig.debugEnabled) {
            YYLog.logE(logTag, "当前层请求结束，匹配广告: ");
        }
        deliverAd();
    }

    @Override
    public void onAdFailed(int code, String message, AdRequest2 request) {
        if (AdSdk.DebugConfig.debugEnabled) {
            YYLog.logD(logTag, "广告返回错误 cp: " + request.adConfig.config.cp + " 错误码: " + code + " 错误信息: " + message + " placeId: " + request.adConfig.config.placeId + " 阶数: " + request.adConfig.config.stageCount + " 阶数: " + request.adConfig.config.stageCount + " 是否是Bidding竞价:" + request.adConfig.isBidding());
        }
    }

    @Override
    public void onAdLoaded(List<FloatAdResponse> ads) {
        // Results are appended as they arrive, with no sorting or filtering; ordering and pruning
        // happen in deliverAd.
        pendingAds.addAll(ads);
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
    public void startFirstRound() {
        super.startFirstRound();
    }

    @Override
    public int getAdCount(int adType) {
        // The adType argument is not used; the pool size is returned.
        return pendingAds.size();
    }
}
