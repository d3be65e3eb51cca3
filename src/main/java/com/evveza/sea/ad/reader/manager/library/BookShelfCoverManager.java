/*
 * Keeps a pool of bookshelf cover ads sized 90 by 120 dp and hands one ad at a time to a waiting
 * loader. startFirstRound fixes the cover size. startLoading builds one request per kept config
 * and routes it by position to template or render loading. onAdLoaded feeds results into
 * pendingAds through addToCache, which drops render ads that hit the word filter. stopLoading
 * either loads the current task again when the round produced nothing and the adapter is not
 * ready, or calls deliverAd, which gives the first pooled ad, tagged with codes, to the polled
 * entry's loader.
 */
package com.evveza.sea.ad.reader.manager.library;

import android.util.Log;

import ad.core.AdInfo;
import adcore.AdItem;

import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.config.AdConfig;
import com.evveza.sea.ad.base.handle.AdTask;
import com.evveza.sea.ad.base.manager.LoadEntry;
import com.evveza.sea.ad.base.manager.common.AbsAdPoolManager;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.render.RenderResponse;
import com.evveza.sea.ad.base.response.template.TemplateResponse;
import com.evveza.sea.ad.utils.AdUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import adcommon.AdErrorMessages;

/**
 * 书架封面广告管理者
 */
public class BookShelfCoverManager extends AbsAdPoolManager<AdItem> {
    static final String logTag = "YYBookShelfCoverManager";

    /**
     * Cover size in pixels. Both stay 0 until startFirstRound converts 90 and 120 dp, and
     * startLoading passes them to every request it builds.
     */
    int coverWidth;
    int coverHeight;

    private void addToCache(AdItem ad) {
        if (AdSdk.DebugConfig.debugEnabled) {
            YYLog.logD(logTag, "添加广告到缓存中 cp: " + ad.getAdInfo().getPlatformTag() + " 是否是竞价广告: " + ad.getAdInfo().isBiddingAd() + " 广告Bidding价格: " + ad.getAdInfo().getBiddingPrice() + " 广告保价: " + ad.getAdInfo().getMaxShowCount() + " 配置代码位: " + ad.getAdInfo().getSlotName() + " 实际请求代码位: " + ad.getAdInfo().getDescription() + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ad.getAdInfo().getTimestamp())));
        }
        synchronized (pendingAds) {
            // Only RenderResponse ads are checked against the word filter from
            // AdSdk.getAdSettingsValue(). A match is dropped and only logged when debugEnabled is
            // set, while template and other ads always enter the pool.
            if (ad instanceof RenderResponse && AdUtils.matchesWordFilter(AdSdk.getAdSettingsValue(), (RenderResponse) ad)) {
                if (AdSdk.DebugConfig.debugEnabled) {
                    RenderResponse renderAd = (RenderResponse) ad;
                    AdInfo adInfo = ad.getAdInfo();
                    // appName falls back to an empty string when the ad has no app info, so the
                    // log line does not dereference a null app info.
                    String appName = renderAd.getAppInfo() != null ? renderAd.getAppInfo().appName : "";
                    Log.d(logTag, "广告因屏蔽词被过滤掉，不放入池子中 cp: " + ad.getAdInfo().getPlatformTag() + " 配置代码位: " + adInfo.getSlotName() + " 实际请求代码位: " + adInfo.getDescription() + " 广告类型type: " + adInfo.getOrder() + " 广告竞价价格: " + adInfo.getBiddingPrice() + " 广告价格权重: " + adInfo.getSortIndex() + " 广告排序价格: " + adInfo.getCacheSize() + " 广告保价: " + adInfo.getMaxShowCount() + " 广告标题: " + renderAd.getTitle() + " 广告描述: " + renderAd.getDisplayDescription() + " 应用名称: " + appName);
                }
            } else {
                pendingAds.add(ad);
            }
        }
    }

    /**
     * Delivers at most one ad to the entry from pollMatchEntry(true). An error is reported only
     * when no other slot waits.
     */
    private void deliverAd() {
        Map.Entry<Integer, LoadEntry<AdItem>> entry = pollMatchEntry(true);
        if (entry == null) return;
        if (entry.getValue().closed) return;

        // All of the selection runs under the pendingAds lock, so addToCache cannot add between
        // pruning and taking index 0. The inner block re-enters the same monitor without blocking.
        synchronized (pendingAds) {
        sortByPriority(pendingAds);
        AdItem targetAd = pickValidAd(pendingAds);
        removeInvalidAds(pendingAds, targetAd);


        // If pruning empties the pool, error 20005 is sent only when hasNoWaitingSlots() holds;
        // otherwise the entry gets nothing this time.
        if (pendingAds.size() <= 0) {
            if (hasNoWaitingSlots() && entry.getValue() != null) {
                entry.getValue().loader.notifyError(20005, AdErrorMessages.noFitAdMessage);
            }
            return;
        }

        synchronized (pendingAds) {
            sortByPriority(pendingAds);
            // After the second sort, index 0 is the ad chosen for this entry. removeAd needs no
            // lock of its own because this caller already holds pendingAds.
            AdItem ad = pendingAds.get(0);
            removeAd(ad);
            if (AdSdk.DebugConfig.debugEnabled) {
                YYLog.logD(logTag, "使用广告 cp: " + ad.getAdInfo().getPlatformTag() + " 是否是竞价广告: " + ad.getAdInfo().isBiddingAd() + " 广告Bidding价格: " + ad.getAdInfo().getBiddingPrice() + " 广告保价: " + ad.getAdInfo().getMaxShowCount() + " 配置代码位: " + ad.getAdInfo().getSlotName() + " 实际请求代码位: " + ad.getAdInfo().getDescription() + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ad.getAdInfo().getTimestamp())));
            }
            // Template and render ads get different status codes and the layout of the cover cell
            // (201 the cover template, 230 the feed cover view of the ad's view factory). Both
            // reset their sort order to 0. Any other AdItem type is delivered unchanged.
            if (ad instanceof TemplateResponse) {
                ((TemplateResponse) ad).setRenderStatus(201);
                ((TemplateResponse) ad).setAdCode(201);
                ((TemplateResponse) ad).setSortOrder(0);
            } else if (ad instanceof com.evveza.sea.ad.base.response.base.render.RenderAd) {
                com.evveza.sea.ad.base.response.base.render.RenderAd renderAd =
                        (com.evveza.sea.ad.base.response.base.render.RenderAd) ad;
                renderAd.setRenderStatus(200);
                renderAd.setAdCode(230);
                renderAd.setSortOrder(0);
            }
            List<AdItem> ads = new ArrayList<>();
            // The entry key is written as the ad's pages string, so key 5 gives "5", and the
            // loader receives a one-element list.
            ad.getAdInfo().getResponse().pages = String.valueOf(entry.getKey());
            ads.add(ad);
            entry.getValue().loader.loadAds(ads);
        }
        }
    }

    /**
     * Unlike the floating manager's removeAd, this one does not lock, so callers must already hold
     * pendingAds, as deliverAd does.
     */
    private void removeAd(AdItem targetAd) {
        if (targetAd == null) return;
        pendingAds.remove(targetAd);
    }

    @Override
    public void onLoadError(int errorCode, String errorMsg) {
        super.onLoadError(errorCode, errorMsg);
        Map.Entry<Integer, LoadEntry<AdItem>> entry = pollMatchEntry(true);
        if (entry == null) return;
        // The unchanged code and message go to the polled entry's loader; with no entry, only the
        // superclass handles the error.
        entry.getValue().loader.notifyError(errorCode, errorMsg);
    }

    @Override
    public void onConfigReady(boolean diffConfig) {
        super.onConfigReady(diffConfig);
        Map.Entry<Integer, LoadEntry<AdItem>> entry = pollMatchEntry(false);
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
            // Unset positions default to 63. Positions 10 to 13, 16 and 69 are skipped below; 69
            // is the only position PersonFloatingManager requests.
            if (index == 0) index = 63;
            // 这些广告位不在本池中请求
            if (index == 10) continue;
            if (index == 11) continue;
            if (index == 12) continue;
            if (index == 13) continue;
            if (index == 16) continue;
            if (index == 69) continue;
            AdRequest2 request = buildRequest(config, task, index, coverWidth, coverHeight).build();
            // Tokens are registered as the requests are built, so the full set is recorded before
            // the dispatch loop sends any.
            addActiveRequest(request.requestToken);
            requests.add(request);
            if (AdSdk.DebugConfig.debugEnabled) {
                YYLog.logE(logTag, "开始请求广告 cp: " + config.config.cp + " placeId: " + config.config.placeId + " 数量: " + config.config.requestCount + " 阶数: " + config.config.stageCount + " 位置: " + config.config.position + " 请求数量：" + config.config.requestCount);
            }
        }
        for (AdRequest2 request : requests) {
            int index = request.index;
            // Position 14 goes to requestTemplateAdImmediate and 15 to requestTemplateAdFallback.
            // Every other kept position, including the default 63, goes to requestRenderAd with
            // false.
            if (index == 14) {
                requestTemplateAdImmediate(request);
                continue;
            } else if (index == 15) {
                requestTemplateAdFallback(request);
                continue;
            }
            requestRenderAd(request, false);
        }
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
        // Nothing pooled and no ready adapter means the same task is loaded again rather than
        // delivered. The early return keeps deliverAd from running.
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
            YYLog.logD(logTag, "广告返回错误 cp: " + request.adConfig.config.cp + " 错误码: " + code + " 错误信息: " + message + " 是否是开屏: " + (request.index == 11) + " 是否是插屏广告: " + (request.index == 13) + " placeId: " + request.adConfig.config.placeId + " 阶数: " + request.adConfig.config.stageCount + " 阶数: " + request.adConfig.config.stageCount + " 是否是Bidding竞价:" + request.adConfig.isBidding());
        }
    }

    @Override
    public void onAdLoaded(List<AdItem> ads) {
        // Ads go through addToCache one at a time, so the word filter and the lock apply to each
        // ad separately.
        for (AdItem ad : ads) {
            addToCache(ad);
        }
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
        // The sizes are converted to pixels here, so requests built before this call carry 0 by 0.
        coverWidth = YYUtils.dp2px(90.0F);
        coverHeight = YYUtils.dp2px(120.0F);
    }

    @Override
    public int getAdCount(int adType) {
        return pendingAds.size();
    }
}
