/*
 * Limits how often one ad position is requested, using four config values: a daily valid-request
 * cap, a first-round count, a round interval and a time interval. Per-position counters come from
 * AdKvStore under the position key, and the last load time comes from AdCallbackTimeData. The
 * checks run in a fixed order: cap, first round, round interval, then time interval. The first
 * check that fires returns filtered with timeLimited false, and passing every check returns not
 * filtered.
 */
package com.evveza.sea.ad.reader.manager.read.pool.filter;

import android.util.Log;

import com.evveza.sea.ad.base.config.AdSiteConfig;
import com.evveza.sea.ad.base.config.InitAd;
import com.evveza.sea.ad.base.manager.controller.FailTimeController;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.utils.AdTypeNames;
import com.evveza.sea.data.AdCallbackTimeData;
import app.ad.AdKvStore;

/**
 * @description: 请求频率过滤器， （每日最大请求次数+请求首轮数+间隔数+间隔时间 实现）
 */
public class RequestTimeFilter implements PoolFilter {

    final String tag = "RequestTimeFilter";

    @Override
    public FilterResult check(InitAd initAd, int slotType) {
        AdSiteConfig config = initAd.config;

        int firstReqTimes = config.firstReqTimes;
        int reqTimes = config.reqTimes;
        int reqIntervalRound = config.reqIntervalRound;
        int reqIntervalTime = config.reqIntervalTime;

        // 未配置请求频率参数
        if (firstReqTimes == 0 && reqTimes == 0 && reqIntervalRound == 0 && reqIntervalTime == 0) {
            // With all four values at zero the result is always filtered; only timeLimited varies,
            // false when the no-return limit holds and true otherwise.
            if (FailTimeController.isNoReturnLimited(initAd, slotType)) {
                return new FilterResult(true, false);
            } else {
                return new FilterResult(true, true);
            }
        } else {
            // 得到广告位对应的Key
            final String key = AdKvStore.buildAdPositionKey(config);
            // 得到广告位每天有效请求次数
            int rqCount = AdKvStore.getValidDailyCount(key);
            // 得到广告位每天请求次数
            int dailyCount = AdKvStore.getDailyCountByMd5(key);
            // This is treated as seconds, because it is compared below with the current time
            // divided by 1000.
            long lastLoadAdTime = AdCallbackTimeData.getLoadTime(config);
            // rqCount was read before this write, so the cap check below uses the value read
            // earlier, not dailyCount.
            AdKvStore.encodeValidCount(key, dailyCount);
            if (AdSdk.DebugConfig.debugEnabled) {
                Log.i(tag, "一次广告请求，过滤请求次数，广告 cp: " + initAd.config.cp +
                        " 代码位: " + initAd.config.placeId +
                        " 请求次数: " + dailyCount +
                        " 有效请求次数: " + rqCount +
                        " 首轮请求次数: " + firstReqTimes +
                        " 最大请求次数: " + reqTimes +
                        " 请求间隔数: " + reqIntervalRound +
                        " 是否达到最大请求次数: " + (reqTimes != 0 && rqCount >= reqTimes) +
                        " 是否未达到间隔数: " + (dailyCount % (reqIntervalRound + 1) != 0) +
                        " 请求间隔时间: " + reqIntervalTime +
                        " 是否未达到间隔时间: " + (System.currentTimeMillis() / 1000 - lastLoadAdTime < reqIntervalTime) +
                        " 时间差值: " + (System.currentTimeMillis() / 1000 - lastLoadAdTime) +
                        " 阶数: " + initAd.config.level +
                        " 请求数量: " + initAd.config.reqCount +
                        " 广告请求类型：" + AdTypeNames.getAdTypeName(initAd.config.adType) +
                        " 广告展示样式：" + AdTypeNames.getScreenTypeName(initAd.config.style) +
                        " 位置: " + initAd.config.siteId +
                        " 是否是竞价广告: " + initAd.isBidding() +
                        " 请求数量：" + initAd.config.reqCount);
            }
            //每天有效请求次数配置 > 0 && 每天有效请求次数 >= 每天有效请求最大次数
            if (reqTimes != 0 && rqCount >= reqTimes) {
                // A reqTimes of 0 means no cap. Example: with reqTimes 10, an rqCount of 10 or
                // more is filtered.
                if (AdSdk.DebugConfig.debugEnabled) {
                    Log.d("FailTimeController", "超过最大限制数，广告商: " + initAd.config.cp + " 代码位: " + initAd.config.placeId);
                }
                return new FilterResult(true, false);  // 超过最大限制数，不拉取广告
            }

            // Example: with firstReqTimes 3, daily counts 0, 1 and 2 are filtered here.
            if (firstReqTimes != 0 && dailyCount < firstReqTimes) {
                //首轮请求次数 > 0 && 当前请求次数 < 首轮请求次数

                if (AdSdk.DebugConfig.debugEnabled) {
                    Log.d("FailTimeController", "首轮请求次数限制，广告商: " + initAd.config.cp + " 代码位: " + initAd.config.placeId);
                }
                return new FilterResult(true, false);
            }

            // A count equal to firstReqTimes skips both interval checks and passes. Example: with
            // firstReqTimes 3 and reqIntervalRound 2, count 4 gives (4-3)%3=1 and is filtered, 5
            // gives 2 and is filtered, and 6 gives 0 and passes, so every third count after the
            // first round gets through.
            if (firstReqTimes == 0 || dailyCount != firstReqTimes) {
                //首轮请求次数为0 || 当前请求次数 != 首轮请求次数

                if (reqIntervalRound != 0 && ((dailyCount - firstReqTimes) % (reqIntervalRound + 1) != 0)) {
                    //间隔数不为0 && 请求次数-首轮请求次数 % (间隔数+1) != 0

                    if (AdSdk.DebugConfig.debugEnabled) {
                        Log.d("FailTimeController", "没有达到间隔数，广告商: " + initAd.config.cp + " 代码位: " + initAd.config.placeId);
                    }
                    return new FilterResult(true, false); // 没有达到间隔数，不拉取广告
                }

                // The time interval applies only when no round interval is set. Example: with
                // reqIntervalTime 60 and the last load 30 s ago, the request is filtered; at 60 s
                // or more it passes.
                if (reqIntervalRound == 0 && reqIntervalTime != 0 &&
                        System.currentTimeMillis() / 1000 - lastLoadAdTime < reqIntervalTime) {
                    //间隔数为0 && 间隔时间不为0 && 时间差<间隔时间

                    if (AdSdk.DebugConfig.debugEnabled) {
                        Log.d("FailTimeController", "没有达到间隔时间，广告商: " + initAd.config.cp + " 代码位: " + initAd.config.placeId);
                    }
                    return new FilterResult(true, false);  // 没有达到间隔时间，不拉取广告
                }
            }
        }
        // Reached when no configured check fired, including the first-round boundary count.
        return new FilterResult(false, false);
    }

}
