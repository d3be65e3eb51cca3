/*
 * Counts ad request failures per placement in static concurrent maps and decides whether a new
 * request to that placement should be held back. countFailure increments a counter keyed by appKey
 * plus placeId and, once it reaches noReqTimes, saves a no-request timestamp through
 * NoReqAgainTimeData. While that limit is met, isRequestBlocked blocks calls and counts each one,
 * until both the blocked-call count and the time window since the timestamp are spent; then it
 * clears the counters and lets the request through. Counting is skipped when the placement's
 * active time range excludes the current time. Bid counters under keys with the BdFail prefix
 * follow the same pattern, but only where isBidFuseSupported allows.
 */
package com.evveza.sea.ad.base.manager.controller;

import android.text.TextUtils;
import android.util.Log;

import com.evveza.common.util.Util;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.config.AdItem;
import com.evveza.sea.ad.base.config.AdSiteConfig;
import com.evveza.sea.ad.base.config.InitAd;
import com.evveza.sea.data.NoReqAgainTimeData;

import java.util.concurrent.ConcurrentHashMap;

import core.AdHandle;

public class FailTimeController {

    final static String LOG_TAG = "FailTimeController";

    static final int ERROR_CODE_BIDDING = 20001;
    final static String REASON_112 = "reason: 112";

    static final int ERROR_CODE_OTHER = 109502;

    /**
     * Prefix that turns a placement cache key into its bid-failure key.
     */
    final static String BID_FAIL_PREFIX = "BdFail";

    /**
     * Failure count per placement key, plus bid-failure counts under BdFail keys that
     * countBidFailure writes.
     */
    static ConcurrentHashMap<String, Integer> failCounts = new ConcurrentHashMap<>();
    /**
     * Calls blocked by isRequestBlocked, counted per plain key (and per BdFail key when the bid
     * fuse applies); isBelowRetryCount and isBidBelowLimit read it.
     */
    static ConcurrentHashMap<String, Integer> bidFailCounts = new ConcurrentHashMap<>();

    public static void recordFailure(AdItem item, int code, String message, String cacheKey, int type) {
        if (!isActiveNow(item.config, type)) {
            return;
        }
        int forceCode = item.config.csjErrorReqTimes;
    }


    /**
     * Treats a missing entry as zero before adding one.
     */
    private static void incrementBidFailCount(String bidCacheKey) {
        int count = getBidFailCount(bidCacheKey);
        bidFailCounts.put(bidCacheKey, count + 1);
    }


    /**
     * Counts one failed request for the placement, and also a bid failure when the item is a
     * bidding one.
     */
    public static void countFailure(AdItem item, int code, String message, int type) {
        // Runs before the active-time check, but countBidFailure makes its own.
        if (item.isBidding()) {
            countBidFailure(item, type);
        }

        if (!isActiveNow(item.config, type)) {
            return;
        }

        String cacheKey = buildCacheKey(item.config, type);
        recordFailure(item, code, message, cacheKey, type);

        // A noReqTimes of 0 or below turns off counting and blocking for this placement.
        if (item.config.noReqTimes <= 0) {
            return;
        }


        int count = getFailCount(cacheKey);
        failCounts.put(cacheKey, count + 1);

        // Example: noReqTimes 3: the third failure saves the timestamp, and every later failure
        // saves it again until the count is reset.
        boolean failTimesReached = isFailTimesReached(cacheKey, item.config.noReqTimes);
        if (failTimesReached) {
            NoReqAgainTimeData.saveNoRequestTime(item.config);
        }

        if (AdSdk.debugConfig.debugEnabled) {
            Log.d(LOG_TAG, "增加错误次数 cp: " + item.config.cp + " placeId: " + item.config.placeId + " 阶数: " + item.config.priority + " 阶数: " + item.config.priority + " 是否是Bidding竞价:" + item.isBidding() + " 错误次数:" + (count + 1) + " 配置错误次数:" + item.config.noReqTimes + " 配置间隔次数:" + item.config.noReqInterval + " 错误码:" + code);
        }

    }

    /**
     * Returns true to hold back a request. Only a reached limit can block, and a block ends once
     * the retry count and the retry time are both spent.
     */
    public static boolean isRequestBlocked(AdItem item, int type) {
        String cacheKey = buildCacheKey(item.config, type);

        int globalLimit = item.config.noReqTimes;
        int specificLimit = item.config.csjErrorReqTimes;
        int bidLimit = item.config.gdtUnderPriceTimes;
        int requestInterval = item.config.reqIntervalTime;
        int retryInterval = item.config.noReqInterval;
        int retryDelay = item.config.noReqAgainTime;
        int bidRetryInterval = item.config.gdtFusingAgainTimes;


        String bidCacheKey = buildBidKey(cacheKey);

        boolean isOverGlobal = isFailTimesReached(cacheKey, globalLimit);
        // isErrorCodeLimitReached returns false, and isOverBid is false unless isBidFuseSupported
        // allows it.
        boolean isOverSpecific = isErrorCodeLimitReached(item, cacheKey, specificLimit);
        boolean isOverBid = isBidBreakReached(item, cacheKey, bidLimit);

        if (AdSdk.debugConfig.debugEnabled) {
            Log.e(LOG_TAG, "广告商" + item.config.cp + " 代码位: " + item.config.placeId + " 是否达到配置错误次数: " + isOverGlobal + " 配置错误次数: " + globalLimit + " 错误码是否达到错误次数: " + isOverSpecific + " 配置错误码错误次数: " + specificLimit + " 是否达到广点通竞价熔断: " + isOverBid + " 配置广点通竞价熔断次数: " + bidLimit);
        }

        if (isOverGlobal || isOverSpecific || isOverBid) {

            boolean isFuseSupported = isBidFuseSupported(item.config.cp, item.isBidding());
            // True while fewer blocked calls than noReqInterval have been counted.
            boolean retryCountReached = isBelowRetryCount(cacheKey, retryInterval);
            boolean retryTimeReached = isBelowRetryTime(item.config, retryDelay, requestInterval);
            boolean bidRetryReached = isBidBelowLimit(item, cacheKey, bidRetryInterval);

            if (AdSdk.debugConfig.debugEnabled) {
                Log.e(LOG_TAG, "是否支持竞价熔断: " + isFuseSupported + " 是否未达到无返回再次请求间隔数: " + retryCountReached + " 是否未达到无返回再次请求时间: " + retryTimeReached + " 配置无返回再次请求时间: " + retryDelay + " 配置无返回再次请求间隔数: " + retryInterval + " 是否未达到竞价熔断再次请求间隔数: " + bidRetryReached + " 配置竞价熔断再次请求间隔数: " + bidRetryInterval + " 代码位: " + item.config.placeId);
            }

            // Example: noReqTimes 2, noReqInterval 3, noReqAgainTime 0: after two failures, three
            // calls are blocked (counter 0 to 3), and the fourth finds 3 not below 3, clears all
            // counters and is allowed. If both settings are 0 or below, a reached limit is cleared
            // on the next check.
            if (!retryCountReached && !retryTimeReached) {
                resetErrorCount(item, type);
                clearBidFail(item, cacheKey);
                clearFailCount(cacheKey);
                if (isFuseSupported) {
                    clearFailCount(bidCacheKey);
                }
                return false;
            }

            // Counts this blocked call under the plain key, which isBelowRetryCount reads next
            // time.
            incrementBidFailCount(cacheKey);
            if (isFuseSupported) {
                incrementBidFailCount(bidCacheKey);
            }
            return true;
        }

        return false;
    }


    private static String buildBidKey(String cacheKey) {
        return BID_FAIL_PREFIX + cacheKey;
    }

    private static String buildKey(String cacheKey, int type) {
        return cacheKey + type;
    }

    private static int getFailCount(String cacheKey) {
        Integer count = failCounts.get(cacheKey);
        return count == null ? 0 : count;
    }


    /**
     * The type does not enter the key, so all ad types share one counter per placement.
     */
    private static String buildCacheKey(AdSiteConfig config, int type) {
        return config.appKey + config.placeId;
    }

    private static int getBidFailCount(String bidCacheKey) {
        Integer count = bidFailCounts.get(bidCacheKey);
        return count == null ? 0 : count;
    }

    /**
     * Reads failCounts under the BdFail key, the counter that countBidFailure raises.
     */
    private static boolean isBidBreakReached(AdItem item, String cacheKey, int breakTimes) {
        if (!isBidFuseSupported(item.config.cp, item.isBidding())) {
            return false;
        }
        if (breakTimes <= 0) {
            return false;
        }
        String bidKey = buildBidKey(cacheKey);
        return getFailCount(bidKey) >= breakTimes;

    }


    /**
     * Returns false for every input, so the error-code limit never blocks a request.
     */
    private static boolean isErrorCodeLimitReached(AdItem item, String cacheKey, int errorTimes) {
        return false;
    }

    /**
     * 当前时间是否在指定时间范围内
     */
    public static boolean isInNoEffectTime(String noEffectTime) {
        // The value must contain "-" with start and end on either side; without a "-", split[1]
        // throws ArrayIndexOutOfBoundsException.
        String[] split = noEffectTime.split("-");
        String startTime = split[0];
        String endTime = split[1];
        String format = Util.Time.millis2String(System.currentTimeMillis(), "HH:mm:ss");
        // Zero-padded HH:mm:ss strings sort in time order, so string comparison works, with both
        // ends inclusive. Example: "09:00:00-18:00:00" at 12:30:00 is true. A range whose start
        // sorts after its end matches no time.
        return (format.compareTo(startTime) >= 0 && format.compareTo(endTime) <= 0);
    }

    /**
     * True when the current time lies outside the "HH:mm:ss-HH:mm:ss" range.
     */
    public static boolean isOutOfTimeRange(String noEffectTime) {
        return !isInNoEffectTime(noEffectTime);
    }

    /**
     * Whether the placement's no-return fuse blocks a request for it (see isRequestBlocked).
     */
    public static boolean isNoReturnLimited(InitAd initAd, int type) {
        // A missing init ad or config is never treated as limited.
        if (initAd == null || initAd.config == null) {
            return false;
        }
        return isRequestBlocked(new AdItem(initAd.config), type);
    }

    /**
     * Unlike isBidBreakReached, this reads bidFailCounts, the count of blocked bid calls under the
     * BdFail key.
     */
    private static boolean isBidBelowLimit(AdItem item, String cacheKey, int limit) {
        if (!isBidFuseSupported(item.config.cp, item.isBidding())) {
            return false;
        }
        if (limit <= 0) {
            return false;
        }
        String bidKey = buildBidKey(cacheKey);
        return getBidFailCount(bidKey) < limit;
    }

    /**
     * Reads the blocked-call counter that isRequestBlocked raises; a limit of 0 or below gives
     * false, so the count never extends a block.
     */
    private static boolean isBelowRetryCount(String cacheKey, int retryTimes) {
        if (retryTimes <= 0) {
            return false;
        }
        return getBidFailCount(cacheKey) < retryTimes;
    }


    /**
     * True while fewer than spacing plus delay seconds have passed since the saved timestamp.
     * Example: spacing 10, delay 50, saved 1000, now 1040: 40 < 60, so the block holds. A delay of
     * 0 or below gives false.
     */
    private static boolean isBelowRetryTime(AdSiteConfig cfg, int delaySeconds, int spacingSeconds) {
        if (delaySeconds <= 0) {
            return false;
        }
        int totalDelay = spacingSeconds + delaySeconds;
        long currentTime = System.currentTimeMillis() / 1000;
        long lastFuseTime = NoReqAgainTimeData.getNoRequestTime(cfg);
        Log.e(LOG_TAG, "是否未达到无返回再次请求时间: " + currentTime + " 记录时间: " + lastFuseTime + " 差值: " + (currentTime - lastFuseTime) + " 配置无返回再次请求时间: " + delaySeconds + " 配置间隔时间: " + spacingSeconds);
        return currentTime - lastFuseTime < totalDelay;
    }

    /**
     * A max of 0 or below means no limit, so it never counts as reached.
     */
    private static boolean isFailTimesReached(String cacheKey, int max) {
        if (max <= 0) {
            return false;
        }
        int count = getFailCount(cacheKey);
        return count >= max;
    }

    /**
     * With no range configured, the placement is always active; otherwise only while the current
     * time lies inside the range.
     */
    public static boolean isActiveNow(AdSiteConfig cfg, int type) {
        String noEffectTime = cfg.noEffectTime;
        if (TextUtils.isEmpty(noEffectTime)) {
            return true;
        }

        return !TextUtils.isEmpty(noEffectTime) && isInNoEffectTime(noEffectTime);
    }

    /**
     * Returns false for every input, so each branch that requires bid-fuse support is skipped.
     */
    private static boolean isBidFuseSupported(String cp, boolean isBidding) {
        return false;
    }

    /**
     * Needs an active placement, bid-fuse support and gdtUnderPriceTimes above 0. Reaching that
     * count saves the same no-request timestamp that countFailure uses.
     */
    private static void countBidFailure(AdItem item, int type) {
        if (!isActiveNow(item.config, type)) {
            return;
        }

        if (!isBidFuseSupported(item.config.cp, item.isBidding())) {
            return;
        }

        if (item.config.gdtUnderPriceTimes <= 0) {
            return;
        }

        String cacheKey = buildCacheKey(item.config, type);
        String bidKey = buildBidKey(cacheKey);

        int count = getFailCount(bidKey);
        failCounts.put(bidKey, count + 1);

        boolean bidBreakReached = isBidBreakReached(item, cacheKey, item.config.gdtUnderPriceTimes);
        if (bidBreakReached) {
            NoReqAgainTimeData.saveNoRequestTime(item.config);
        }

        if (AdSdk.debugConfig.debugEnabled) {
            Log.d(LOG_TAG, "增加竞价失败次数 cp: " + item.config.cp + " placeId: " + item.config.placeId + " 阶数: " + item.config.priority + " 阶数: " + item.config.priority + " 是否是Bidding竞价:" + item.isBidding() + " 竞价失败次数:" + (count + 1) + " 配置错误次数:" + item.config.noReqTimes + " 配置间隔次数:" + item.config.noReqInterval);
        }

    }

    /**
     * Takes the AdItem from the handle's request and counts a bid failure for it.
     */
    public static void onBidFailed(AdHandle item, int type) {
        AdItem adItem = item.getAdInfo().getRequest().adConfig;
        countBidFailure(adItem, type);
    }

    /**
     * Zeroes the bid-failure count only when the placement is active and bid fuse applies; cp and
     * bidding come from the handle's ad info, not from the config.
     */
    public static void resetBidFailure(AdHandle item, int type) {
        AdSiteConfig adSiteConfig = item.getAdInfo().getRequest().adConfig.config;
        if (!isActiveNow(adSiteConfig, type)) {
            return;
        }
        if (isBidFuseSupported(item.getAdInfo().getCp(), item.getAdInfo().isBidding())) {

            AdItem adItem = item.getAdInfo().getRequest().adConfig;
            String cacheKey = buildCacheKey(adItem.config, type);
            String bidKey = buildBidKey(cacheKey);

            failCounts.put(bidKey, 0);

            if (AdSdk.debugConfig.debugEnabled) {
                AdItem adItem2 = item.getAdInfo().getRequest().adConfig;
                Log.d(LOG_TAG, "重置竞价失败次数 cp: " + adItem2.config.cp + " placeId: " + adItem2.config.placeId + " 阶数: " + adItem2.config.priority + " 阶数: " + adItem2.config.priority + " 是否是Bidding竞价:" + item.getAdInfo().isBidding());
            }

        }
    }


    /**
     * Zeroes the bid-failure count in failCounts, not the blocked-call count in bidFailCounts.
     */
    private static void clearBidFail(AdItem item, String cacheKey) {
        if (isBidFuseSupported(item.config.cp, item.isBidding())) {
            String bidKey = buildBidKey(cacheKey);
            failCounts.put(bidKey, 0);
        }
    }

    public static void validatePlace(AdItem item, String cacheKey, int type) {
        isActiveNow(item.config, type);
    }

    /**
     * Outside the active time range the failure count is left unchanged.
     */
    public static void resetErrorCount(AdItem item, int type) {
        if (!isActiveNow(item.config, type)) {
            return;
        }

        String cacheKey = buildCacheKey(item.config, type);

        validatePlace(item, cacheKey, type);

        failCounts.put(cacheKey, 0);

        if (AdSdk.debugConfig.debugEnabled) {
            Log.d(LOG_TAG, "重置错误次数 cp: " + item.config.cp + " placeId: " + item.config.placeId + " 阶数: " + item.config.priority + " 阶数: " + item.config.priority + " 是否是Bidding竞价:" + item.isBidding());
        }

    }


    /**
     * Zeroes the blocked-call counter in bidFailCounts; the failure count in failCounts is
     * untouched.
     */
    private static void clearFailCount(String cacheKey) {
        bidFailCounts.put(cacheKey, 0);
    }

}
