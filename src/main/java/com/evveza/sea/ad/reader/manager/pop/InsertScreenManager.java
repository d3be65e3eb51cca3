/*
 * Keeps a pool of interstitial ads for one ad slot and hands the best ready one to a matching
 * waiting entry. startLoading reads the slot's configs, builds one request per interstitial-type
 * config and then sends them all. Loaded ads come back through onAdLoaded, where bidding ads
 * priced below their reserve are reported and dropped, and the rest are appended to pendingAds.
 * When a round stops, stopLoading calls pickBestAd, which prunes and sorts the pool and delivers
 * the first ready ad, or failure code 20005, to the entry from pollMatchEntry. If no slot waits
 * and the shared pool is still short, another round starts.
 */
package com.evveza.sea.ad.reader.manager.pop;

import android.text.TextUtils;
import android.util.Log;

import com.evveza.common.YYLog;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.config.AdSlotConfig;
import com.evveza.sea.ad.base.handle.AdTask;
import com.evveza.sea.ad.base.manager.LoadEntry;
import com.evveza.sea.ad.base.manager.common.AbsAdPoolManager;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.control.BiddingControl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ad.core.AdItem;
import bidding.ChannelSettings;
import constants.AdErrorMessages;

/**
 * 插屏管理类。
 */
public class InsertScreenManager extends AbsAdPoolManager<AdItem> {

    final static String TAG = "YYInsertScreenManager";

    /**
     * 新加入的是Topon广告时，移除池中同一配置代码位下的旧Topon广告
     */
    private void removeSameSlotTopon(AdItem newAd, List<AdItem> ads) {
        // Only a Topon ad triggers pruning, and for any other cp the list is untouched. An old ad
        // is removed when its cp is also "topon" and its placeId equals the new ad's. For example,
        // a new Topon ad for placeId A removes older Topon ads for A but keeps Topon ads for B and
        // non-Topon ads for A.
        if (TextUtils.equals(newAd.getAdInfo().getCp(), "topon")) {
            Iterator<AdItem> iterator = ads.iterator();
            while (iterator.hasNext()) {
                AdItem oldAd = iterator.next();
                if (!TextUtils.equals(oldAd.getAdInfo().getCp(), "topon") || !TextUtils.equals(oldAd.getAdInfo().getPlaceId(), newAd.getAdInfo().getPlaceId())) {
                    continue;
                }
                YYLog.logI(TAG, "广告池中已经有此Topon代码位下的广告，移除旧的广告" +
                        " cp: " + oldAd.getAdInfo().getCp() +
                        " 配置代码位: " + oldAd.getAdInfo().getPlaceId() +
                        " networkCp: " + oldAd.getAdInfo().getNetworkCp() + "[" + oldAd.getAdInfo().getNetworkName() + "]" +
                        " 请求Id: " + oldAd.getAdInfo().getRequestId());
                // Removing through the iterator lets the list shrink during the loop without a
                // ConcurrentModificationException.
                iterator.remove();
            }
        }
    }

    @Override
    public void onLoadError(int code, String msg) {
        super.onLoadError(code, msg);

        if(AdSdk.DebugConfig.debugEnabled){
            Log.d(TAG, "拉取广告配置失败--- " + msg);
        }

        // After the base class handles the error, a matching waiting entry, if there is one, gets
        // the same code and message, so a caller waiting for an ad still gets an answer.
        Map.Entry<Integer, LoadEntry<AdItem>> integerSIEntry = pollMatchEntry(true);
        if (integerSIEntry != null) {
            integerSIEntry.getValue().loader.onLoadFail(code,msg);
        }
    }

    @Override
    public void onConfigReady(boolean ready) {
        super.onConfigReady(ready);

        if(AdSdk.DebugConfig.debugEnabled){
            Log.d(TAG, "拉取广告配置成功");
        }
    }

    @Override
    public void startLoading(AdTask loader) {
        // Nothing is requested when the slot has no configs or the loader is null, and in that
        // case super.startLoading is not called either.
        List<AdSlotConfig> adConfigs = getAdConfigs(adSlotId);

        if(adConfigs.size() > 0 && loader != null){
            if(adConfigs.get(0).isBidding()){
                List<AdSlotConfig> configs = getAdConfigs(adSlotId);
                if(configs != null){
                    adConfigs.addAll(configs);
                }
            }

            if(AdSdk.DebugConfig.debugEnabled){
                Log.i(TAG, "loadTierAd: 并发请求数量：" + adConfigs.size());
            }

            // The base class is started before any request is built or sent.
            super.startLoading(loader);

            List<AdRequest2> requestList = new ArrayList<>();
            for (AdSlotConfig config : adConfigs) {
                int adType = config.config.adType;
                // A config with adType 0 is treated as 13, the only type this manager requests.
                // For example, configs with types 0, 13 and 5 give two requests and one skipped
                // log line.
                if(adType == 0){
                    adType = 13;
                }
                //只请求插屏广告类型
                if(adType != 13){
                    YYLog.logI("YYInsertScreenManager", "配置的类型不是插屏广告类型，不请求" +
                            " cp: " + config.config.cp +
                            " placeId: " + config.config.placeId +
                            " adType: " + adType);
                    continue;
                }
                AdRequest2 request = buildRequest(config, loader, adType, 690, 338).setAllowSkip(false).build();

                // Each token is registered here, in the first loop, so every token is already
                // active before the first requestInsertAd call in the second loop.
                addActiveRequest(request.requestToken);

                requestList.add(request);

                if(AdSdk.DebugConfig.debugEnabled){
                    Log.i(TAG,
                            (config.isBidding() ? "loadBidding ad " : "loading ad ") +
                                    " 缓存池开始请求广告 cp: " + config.config.cp +
                                    " placeId: " + config.config.placeId +
                                    " 数量: " + config.config.count +
                                    " 阶数: " + config.config.level +
                                    " 位置: " + config.config.position +
                                    " 请求数量：" + config.config.count);
                }
            }
            // Requests go out in config order, and a config skipped for its type never reaches
            // requestInsertAd.
            for (AdRequest2 request : requestList) {
                requestInsertAd(request, false);
            }
        }
    }

    private void pickBestAd() {
        // Nothing is picked while no slot waits for an ad. stopLoading calls this after each
        // load stops.
        if (hasNoWaitingSlots()) {
            return;
        }
        // With an empty pool, a new load starts while the adapter is not ready. Once the adapter
        // is ready, the matching entry gets failure 20005 instead of another round.
        if (getPoolSize() <= 0) {//当前没有广告
            if(!isAdapterReady()) {
                //重新加载
                this.startLoading(currentEntry.task);
            }else{//回调没有广告
                Map.Entry<Integer, LoadEntry<AdItem>> integerSIEntry = pollMatchEntry(true);
                if (integerSIEntry != null) {
                    integerSIEntry.getValue().loader.onLoadFail(20005, AdErrorMessages.noFitAdMessage);
                }
            }
            return;
        }

        //清除当前广告池无效广告
        if(AdSdk.DebugConfig.debugEnabled){
            YYLog.logD(TAG, "移除之前广告池广告数量: " + getPoolSize());
        }
        // Invalid ads are removed before sorting, so an ad that is no longer valid cannot be
        // chosen.
        removeInvalidAds(pendingAds, null);
        if (AdSdk.DebugConfig.debugEnabled) {
            YYLog.logD(TAG, "移除之后广告池广告数量: " + getPoolSize());
        }

        AdItem targetAd = null;
        // After sorting, the first ad whose isAdReady is true wins. Ads ahead of it that are not
        // ready are only logged and stay in the pool.
        sortByPriority(pendingAds);
        for (AdItem itemAd : pendingAds) {
            if (itemAd.getAdInfo().isAdReady()) {
                targetAd = itemAd;
                break;
            }else {
                if(AdSdk.DebugConfig.debugEnabled){
                    YYLog.logD(TAG,"取下一条广告，当前广告未准备好" +
                            " cp: " + itemAd.getAdInfo().getCp() +
                            " 实际的cp: " + itemAd.getAdInfo().getNetworkCp() + "[" + itemAd.getAdInfo().getNetworkName() + "]" +
                            " 是否是竞价广告: " + itemAd.getAdInfo().isBidding() +
                            " 广告Bidding价格: " + itemAd.getAdInfo().getBidPrice() +
                            " 广告保价: " + itemAd.getAdInfo().getReservePrice() +
                            " 广告排序价格: " + itemAd.getAdInfo().getSortPrice() +
                            " 广告价格权重: " + itemAd.getAdInfo().getPriceWeight() +
                            " 配置代码位: " + itemAd.getAdInfo().getPlaceId() +
                            " 实际请求代码位: " + itemAd.getAdInfo().getRealPlaceId() +
                            " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(itemAd.getAdInfo().getLoadTime()))
                    );
                }
            }
        }



        //如果没有找到目标广告或者广告没准备好
        if (targetAd == null) {
            // Reached when no pooled ad is ready, for example when two ads are both still loading,
            // and the matching entry receives 20005.
            YYLog.logD(TAG, "没有广告或者广告都没有准备好，回调失败");
            Map.Entry<Integer, LoadEntry<AdItem>> integerSIEntry = pollMatchEntry(true);
            if (integerSIEntry != null) {
                integerSIEntry.getValue().loader.onLoadFail(20005,AdErrorMessages.noFitAdMessage);
            }
            return;
        }

        // The entry is looked up only after an ad was found, and if none matches, the chosen ad
        // stays in the pool unused.
        Map.Entry<Integer, LoadEntry<AdItem>> integerSIEntry = pollMatchEntry(true);
        if (integerSIEntry == null) {
            return;
        }

        //获取广告成功，用于回调
        if (!integerSIEntry.getValue().loader.isReady()) {
            // When the matched loader reports it is not ready, nothing is delivered and no failure
            // is sent to it.
            if(AdSdk.DebugConfig.debugEnabled){
                Log.d(TAG, "外部状态异常，当前页面不能展示，或者有其他弹窗，暂时不满足匹配条件");
            }
            return;
        }
        if(AdSdk.DebugConfig.debugEnabled){
            Log.d(TAG,
                    "获取最优广告 cp: " + targetAd.getAdInfo().getCp() +
                            " networkCp: " + targetAd.getAdInfo().getNetworkCp() + "[" + targetAd.getAdInfo().getNetworkName() + "]" +
                            " 配置代码位: " + targetAd.getAdInfo().getPlaceId()+
                            " 实际请求代码位: "+targetAd.getAdInfo().getRealPlaceId()+
                            " 阶数: " + targetAd.getAdInfo().getRequest().adConfig.config.level +
                            " 阶数: " + targetAd.getAdInfo().getRequest().adConfig.config.level+
                            " 是否是Bidding竞价:"+ targetAd.getAdInfo().isBidding()+
                            " 广告实际价格:"+targetAd.getAdInfo().getBidPrice()+
                            " 广告保价:"+targetAd.getAdInfo().getReservePrice()+
                            " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(targetAd.getAdInfo().getLoadTime()))
            );
        }

        List<AdItem> readyAds = new ArrayList<>();
        // The entry's key is written into the ad's show info as its pages value before delivery.
        // The list handed over holds exactly one ad, and that ad is not removed from pendingAds
        // here.
        targetAd.getAdInfo().getShowInfo().pages = String.valueOf(integerSIEntry.getKey());
        readyAds.add(targetAd);
        integerSIEntry.getValue().loader.loadAds(readyAds);
    }

    @Override
    public int getTimeoutMs() {
        // currentEntry is read once into a local, so the null check and the timeout read see the
        // same entry. Without an entry, the base class timeout applies.
        LoadEntry<AdItem> entry = currentEntry;
        if (entry == null) {
            return super.getTimeoutMs();
        } else {
            return entry.task.timeout;
        }
    }

    @Override
    public int getAdCount(int adType) {
        // adType is ignored, so the count is the whole pool, the same value getPoolSize returns.
        return pendingAds.size();
    }

    @Override
    public void onAdFailed(int error, String msg, AdRequest2 request) {
        // Failures are only logged, and only in debug mode. No pool state or waiting entry changes
        // here.
        if(AdSdk.DebugConfig.debugEnabled){
            Log.d(TAG, "插屏广告返回错误" +
                    " cp: " + request.adConfig.config.cp +
                    " 错误码: " + error +
                    " 错误信息: " + msg +
                    " placeId: " + request.adConfig.config.placeId+
                    " 阶数: " + request.adConfig.config.level+
                    " 阶数: " + request.adConfig.config.level+
                    " 是否是Bidding竞价:"+ request.adConfig.config.isBidding()
            );
        }
    }

    @Override
    public void onAdLoaded(final List<AdItem> ads) {
        // Only ads from bidding configs go through checkBidPrice, and non-bidding ads are always
        // added.
        for (AdItem targetAd : ads) {
            //竞价验证广告，区分竞价广告和非竞价广告
            if (targetAd.getAdInfo().getRequest().adConfig.isBidding()) {//是竞价验证
                if (!checkBidPrice(targetAd)) {//竞价不通过，不放入池子中
                    continue;
                }
            }
            // Under the lock on pendingAds, any older Topon ad from the same configured slot is
            // removed first, so the new one replaces it rather than sitting beside it.
            synchronized (pendingAds) {
                removeSameSlotTopon(targetAd, pendingAds);
            }
            if(AdSdk.DebugConfig.debugEnabled){
                Log.d(TAG, "addAd 添加广告到共用列表" +
                        " cp: " + targetAd.getAdInfo().getCp() +
                        " networkCp: " + targetAd.getAdInfo().getNetworkCp() + "[" + targetAd.getAdInfo().getNetworkName() + "]" +
                        " 配置代码位: " + targetAd.getAdInfo().getPlaceId() +
                        " 实际请求代码位: "+targetAd.getAdInfo().getRealPlaceId() +
                        " 阶数: " + targetAd.getAdInfo().getRequest().adConfig.config.level+
                        " 广告实际价格:"+ targetAd.getAdInfo().getBidPrice() +
                        " 广告保价:"+ targetAd.getAdInfo().getReservePrice()
                );
            }
            // Ads are appended in arrival order, and pickBestAd sorts them by priority later.
            pendingAds.add(targetAd);
        }
    }

    /**
     * 广告数量获取
     */
    @Override
    public int getPoolSize() {
        return pendingAds.size();
    }

    @Override
    public void startFirstRound() {
        super.startFirstRound();
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
        // After a round stops, the best ad is offered first. If no slot waits and the pool is
        // below minPoolSize with the adapter not ready, another round starts; otherwise the pool
        // is pruned. Any exception is caught so it does not leave stopLoading.
        try {
            pickBestAd();
            if (hasNoWaitingSlots()) {
                // This check uses getSharedPoolSize, not getPoolSize. For example, with
                // minPoolSize 3, a shared pool of 1 and the adapter not ready, a new round starts
                // for currentEntry.task.
                if (getSharedPoolSize() < minPoolSize && !isAdapterReady()) {
                    if(AdSdk.DebugConfig.debugEnabled){
                        Log.e(TAG, "未达到广告池下限，本轮请求未结束，继续填广告池，下限：" + minPoolSize);
                    }
                    startLoading(currentEntry.task);
                } else {
                    removeInvalidAds(pendingAds, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean checkBidPrice(AdItem targetAd) {
        // An ad passes when its bid price is at least its reserve price, so a bid of 80 against a
        // reserve of 100 is rejected, while 100 against 100 passes.
        if (targetAd.getAdInfo().getBidPrice() < targetAd.getAdInfo().getReservePrice()) {//竞价价格小于保价

            if(AdSdk.DebugConfig.debugEnabled){
                Log.d(TAG,
                        "广告价格小于保价，不放入池子中" +
                                " cp: " + targetAd.getAdInfo().getCp() +
                                " networkCp: " + targetAd.getAdInfo().getNetworkCp() + "[" + targetAd.getAdInfo().getNetworkName() + "]" +
                                " 广告实际价格:"+ targetAd.getAdInfo().getBidPrice()+
                                " 广告保价:"+ targetAd.getAdInfo().getReservePrice()
                );
            }

            String adSourceId = targetAd.getAdInfo().getCp();
            int bidPrice = targetAd.getAdInfo().getBidPrice();
            // A rejected bidding ad gets a report built from its bid price and reserve price
            // before it is dropped.
            ChannelSettings biddingReportBean = BiddingControl.
                    getBiddingReportBean(bidPrice, adSourceId, targetAd.getAdInfo().getReservePrice(), adSourceId, targetAd.getAdInfo().isBidding());
            // The report's priority and label go to the ad's requestAd with 0 as the second
            // argument, and returning false keeps the ad out of the pool.
            targetAd.requestAd(biddingReportBean.priority, 0, biddingReportBean.label, biddingReportBean);
            return false;
        } else {
            return true;
        }
    }
}
