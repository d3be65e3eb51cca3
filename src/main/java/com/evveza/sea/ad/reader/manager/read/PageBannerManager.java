/*
 * Fills a pool of native banner ads for reading pages and hands them, one at a time, to waiting
 * loaders. startLoading builds one sized request per eligible config of the slot and sends it.
 * onAdLoaded drops ads caught by the word filter and queues the rest in pendingAds. stopLoading
 * then either starts loading again with the current task, when no ad came back and the adapter is
 * not ready, or calls deliverFirstAd. deliverFirstAd pairs the best remaining ad with an entry
 * taken from the base class and reports it, or reports an error when no slot is still waiting.
 */
package com.evveza.sea.ad.reader.manager.read;

import android.util.Log;

import com.evveza.common.YYLog;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.config.AdConfig;
import com.evveza.sea.ad.base.config.AdSiteConfig;
import com.evveza.sea.ad.base.handle.AdTask;
import com.evveza.sea.ad.base.manager.LoadEntry;
import com.evveza.sea.ad.base.manager.common.AbsAdPoolManager;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.render.NativeRenderAd;
import com.evveza.sea.ad.utils.AdTypeNames;
import com.evveza.sea.ad.utils.AdUtils;
import ad.core.AdInfo;
import constants.AdMessages;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PageBannerManager extends AbsAdPoolManager<NativeRenderAd> {

    final String tag = "YYPageBannerManager";

    @Override
    public void onLoadError(int code, String message) {
        super.onLoadError(code, message);
        Map.Entry<Integer, LoadEntry<NativeRenderAd>> match = pollMatchEntry(true);
        if (match == null) {
            return;
        }
        match.getValue().loader.notifyError(code, message);
    }

    @Override
    public void startLoading(AdTask adTask) {
        // Returns before super.startLoading when the slot has no configs or the task is null, so
        // the base start logic is skipped in that case.
        List<AdConfig> adConfigs = getAdConfigs(adSlotId);
        if (adConfigs.size() <= 0 || adTask == null) {
            return;
        }
        super.startLoading(adTask);

        // 构建请求对象
        List<AdRequest2> adRequest2s = new ArrayList<>();
        for (AdConfig adConfig : adConfigs) {
            // An adType of 0 is treated as 63, so a config with no type set is still requested.
            // Types 10 to 15 and 69 build no request here: a config with adType 12 is skipped,
            // while one with adType 0 becomes 63 and is requested.
            int order = adConfig.config.adType;
            if (order == 0) {
                order = 63;
            }
            // 以下类型不在此处请求
            if (order != 10 && order != 11 && order != 12 && order != 13 && order != 14 && order != 15 && order != 69){
                // Every request asks for a 690 by 338 ad, may not be skipped and auto-refreshes.
                // Its token is registered as active while the list is built, before the sending
                // loop below runs.
                AdRequest2 adRequest2 = buildRequest(adConfig, adTask, order, 690, 338).setAllowSkip(false).setAutoRefresh(true).build();
                addActiveRequest(adRequest2.requestToken);
                adRequest2s.add(adRequest2);
                if (AdSdk.DebugConfig.debugEnabled) {
                    YYLog.logE(tag, " 开始请求广告 cp: " + adConfig.config.cp + " placeId: " + adConfig.config.placeId + " 数量: " + adConfig.config.reqCount + " 阶数: " + adConfig.config.stage + " 位置: " + adConfig.config.siteId + " 请求数量：" + adConfig.config.reqCount + " 广告类型：" + AdTypeNames.getAdTypeName(adConfig.config.adType));
                }
            }

        }

        // 请求对应的广告
        for (AdRequest2 adRequest2 : adRequest2s) {
            // Requests with index 16 take the template path and all others the render path. All
            // requests are built first and only then sent.
            if (adRequest2.index == 16) {
                requestTemplateAd(adRequest2, false);
            } else {
                requestRenderAd(adRequest2, false);
            }
        }
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
        //1、 如果没有广告返回，且适配的相关代码没有加载进来，直接去下一阶请求广告
        if (pendingAds.size() <= 0 && !isAdapterReady()) {
            if (AdSdk.DebugConfig.debugEnabled) {
                YYLog.logE(tag, "当前请求阶中没有返回广告，直接请求下一阶: ");
            }
            // The new round reuses the current entry's task; startLoading itself returns early if
            // the slot has no configs.
            startLoading(currentEntry.task);
        } else {
            //2、 加载池中的广告
            deliverFirstAd();
        }
    }


    /**
     * Synchronized on the manager, so two calls never sort and take from pendingAds at the same
     * time.
     */
    private synchronized void deliverFirstAd() {
        Map.Entry<Integer, LoadEntry<NativeRenderAd>> match = pollMatchEntry(true);
        // A closed entry gets neither an ad nor an error.
        if (match == null || match.getValue().closed) {
            return;
        }
        // 1、将广告队列进行排序
        sortByPriority(pendingAds);
        // 2、选出满足条件的广告
        NativeRenderAd ad = pickValidAd(pendingAds);
        // 3、记录选中的广告
        removeInvalidAds(pendingAds, ad);
        // Only the front ad after sorting and trimming is delivered, and the rest stay pooled.
        // With ads A, B and C left, A is sent and B and C remain for later calls.
        if (pendingAds.size() > 0) {
            // 4、取队列中第一个广告准备展示
            NativeRenderAd firstAd = pendingAds.get(0);
            // 5、设置广告code
            firstAd.setAdCode(AdUtils.isPreferredAd(AdSdk.getContext(), firstAd) ? 231 : 230);
            // The ad code was set just above: 231 for a preferred ad, 230 otherwise. Here
            // nextChapter is copied from the time field of the config that requested the ad.
            firstAd.getAdInfo().getResponse().nextChapter = firstAd.getAdInfo().getRequestConfig().adConfig.config.time;

            // 6、将广告移除队列
            removeAd(firstAd);
            List<NativeRenderAd> list = new ArrayList<>();

            // pages takes the matched entry's key as text, so key 5 becomes "5".
            firstAd.getAdInfo().getResponse().pages = String.valueOf(match.getKey());
            // 7、包装成广告数组回调出去
            list.add(firstAd);
            // The loader receives a one-element list.
            match.getValue().loader.notifyLoaded(list);
        } else if (hasNoWaitingSlots() && match.getValue() != null) {
            // Error 20005 is sent only when the pool is empty and no slot is still waiting.
            // Otherwise this call reports nothing.
            match.getValue().loader.notifyError(20005, AdMessages.noFitAdMessage);
        }
    }

    /**
     * Drops the delivered ad from the pool so it is not sent twice; a null ad is ignored.
     */
    private void removeAd(NativeRenderAd ad) {
        if (ad == null) {
            return;
        }
        pendingAds.remove(ad);
    }

    @Override
    public void onAdFailed(int errorCode, String errorMessage, AdRequest2 adRequest2) {
        if (AdSdk.DebugConfig.debugEnabled) {
            YYLog.logD(tag, "广告返回错误 cp: " + adRequest2.adConfig.config.cp + " 错误码: " + errorCode + " 错误信息: " + errorMessage + " placeId: " + adRequest2.adConfig.config.placeId + " 阶数: " + adRequest2.adConfig.config.stage + " 阶数: " + adRequest2.adConfig.config.stage + " 是否是Bidding竞价:" + adRequest2.adConfig.isBidding());
        }
    }

    @Override
    public void onAdLoaded(List<NativeRenderAd> templateAds) {
        for (NativeRenderAd templateAd : templateAds) {
            var adSettingsValue = AdSdk.getAdSettingsValue();
            boolean isAdvertisingKeyword = AdUtils.matchesWordFilter(adSettingsValue, templateAd);
            if (isAdvertisingKeyword) {
                if (AdSdk.DebugConfig.debugEnabled) {
                    AdInfo response = templateAd.getAdInfo();
                    AdSiteConfig config = response.getRequestConfig().adConfig.config;
                    String appName = "";
                    if (templateAd.getAppInfo() != null) {
                        appName = templateAd.getAppInfo().appName;
                    }
                    Log.d(tag, "广告因屏蔽词被过滤掉，不放入池子中" + " cp: " + config.cp + " 配置代码位: " + response.getSlotName() + " 实际请求代码位: " + response.getDescription() + " 广告类型type: " + response.getOrder() + " 广告竞价价格: " + response.getBiddingPrice() + " 广告价格权重: " + response.getSortIndex() + " 广告排序价格: " + response.getCacheSize() + " 广告保价: " + response.getMaxShowCount() + " 广告标题: " + templateAd.getTitle() + " 广告描述: " + templateAd.getDisplayDescription() + " 应用名称: " + appName);
                }
            } else {
                if (AdSdk.DebugConfig.debugEnabled) {
                    AdRequest2 request = templateAd.getAdInfo().getRequestConfig();
                    YYLog.logD(tag, "广告返回成功 cp: " + request.adConfig.config.cp + " 配置代码位: " + templateAd.getAdInfo().getSlotName() + " 实际请求代码位: " + templateAd.getAdInfo().getDescription() + " 阶数: " + request.adConfig.config.stage + " 阶数: " + request.adConfig.config.stage + " 是否是Bidding竞价:" + request.adConfig.isBidding());
                }
                pendingAds.add(templateAd);
            }
        }
    }

    @Override
    public void reset() {
        super.reset();
        resetConfigAndAdapter();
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
        return pendingAds.size();
    }
}
