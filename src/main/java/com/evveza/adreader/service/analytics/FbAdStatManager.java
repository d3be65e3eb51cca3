/*
 * Turns ad impressions into batched Facebook App Events according to rules in a server-sent
 * FBADStatCfg. setConfig parses the config into one StatBucket per valid event rule. reportAdAsync
 * moves each impression to an IO thread. There, under the instance lock also held by setConfig, it
 * is offered to every bucket. A bucket counts impressions whose site matches its adSite and that
 * fall within statDuration hours of the stored install time. When statCount is reached, it logs
 * the summed value once and resets. Counts and sums are saved to preferences after each step, so
 * batches survive restarts. Once-mode rules also remember, in preferences, that they have already
 * fired.
 */
package com.evveza.adreader.service.analytics;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.gallatec.coroutine.Dispatcher;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.FBADStatCfg;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.common.YYLog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务端下发 {@link com.evveza.adreader.bean.FBADStatCfg} 的解析、按 {@code adSite} / 统计规则决策与上报。
 */
public class FbAdStatManager {

    public static final String TAG = "FBAdStatManager";
    /**
     * statMode values. Loop rules report every statCount impressions; once rules report a single
     * batch and then stop.
     */
    public static final int MODE_LOOP = 1;
    public static final int MODE_ONCE = 2;



    /**
     * Every preference key is built as prefix + eventName + "_" + adSite. Two rules with the same
     * event name and adSite therefore share stored state.
     */
    private static final String PREF_ONCE_DONE_PREFIX = "fb_ad_stat_once_done_";
    private static final String PREF_PENDING_COUNT_PREFIX = "fb_ad_stat_pending_cnt_";
    /** 旧版以 double 位存储的累加价值，读取时兼容 */
    private static final String PREF_PENDING_VALUE_PREFIX = "fb_ad_stat_pending_val_";
    /** 累加状态的聚合价值（高精度十进制字符串） */
    private static final String PREF_PENDING_VALUE_V2_PREFIX = "fb_ad_stat_pending_val_v2_";
    /** 价值统一保留的小数位数 */
    private static final int VALUE_SCALE = 10;
    /**
     * volatile is needed for the double-checked locking in getInstance to publish a fully built
     * instance.
     */
    private static volatile FbAdStatManager INSTANCE;

    @Nullable
    private FBADStatCfg config;
    /**
     * Rebuilt from scratch by applyConfig. Read and changed only while the instance lock is held.
     */
    private final List<StatBucket> buckets = new ArrayList<>();

    private FbAdStatManager() {}

    /** 调试日志，当前不输出 */
    private static void debugLog(String msg) {}

    /**
     * adSite 匹配：支持 cfg 为单个 siteId，或逗号分隔的多 id 列表；任一匹配入参 siteId 即命中。
     */
    private static boolean matchesSiteId(@Nullable String adSiteCfg, int siteId) {
        if (TextUtils.isEmpty(adSiteCfg)) {
            return false;
        }
        String target = String.valueOf(siteId);
        String trimmed = adSiteCfg.trim();
        // "12, 15" with siteId 15 matches, because each part is trimmed before comparing. "12"
        // with no comma must equal the id exactly, so "012" does not match 12.
        if (trimmed.contains(",")) {
            for (String part : trimmed.split(",")) {
                if (target.equals(part.trim())) {
                    return true;
                }
            }
            return false;
        }
        return target.equals(trimmed);
    }

    private void applyConfig(@Nullable FBADStatCfg parsed) {
        // Old buckets are discarded first, so an invalid new config leaves no trackers active
        // instead of keeping the old ones.
        buckets.clear();
        if (parsed == null) {
            config = null;
            return;
        }
        List<FBADStatCfg.StatItem> items = parsed.events;
        if (items == null || items.isEmpty()) {
            config = null;
            return;
        }
        for (FBADStatCfg.StatItem it : items) {
            // Rules without an event name, or with a statCount of zero or below, are skipped,
            // because they could never fill a batch.
            if (it == null || TextUtils.isEmpty(it.eventName) || it.statCount <= 0) {
                continue;
            }
            buckets.add(new StatBucket(it));
        }
        // config stays null unless at least one rule was accepted, so a non-null getConfig() means
        // there are active trackers.
        if (buckets.isEmpty()) {
            config = null;
            return;
        }
        config = parsed;
        StringBuilder desc = new StringBuilder();
        for (int i = 0; i < buckets.size(); i++) {
            if (i > 0) {
                desc.append("; ");
            }
            desc.append(buckets.get(i).describe());
        }
        YYLog.logD(TAG, "setConfig 生效 trackers=" + buckets.size() + " | " + desc);
    }

    public static FbAdStatManager getInstance() {
        if (INSTANCE == null) {
            synchronized (FbAdStatManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new FbAdStatManager();
                }
            }
        }
        return INSTANCE;
    }

    @Nullable
    public FBADStatCfg getConfig() {
        return config;
    }

    /**
     * 在 IO 线程触发上报，内部做一次串行化 + try/catch，避免与 setConfig 竞争与线程内异常。
     */
    public void reportAdAsync(boolean isClick,
                              @Nullable String fbAdType,
                              double clickValue,
                              @Nullable Integer siteId) {
        // Only the work is posted here. Locking and exception handling are done in
        // reportAdToFacebook on the IO thread.
        com.gallatec.coroutine.handler.Coroutines.post(Dispatcher.IO, () -> {
            reportAdToFacebook(isClick, siteId, fbAdType, clickValue);
        });
    }

    /**
     * 拉取到新配置后调用：解析并全量替换 buckets。
     */
    public void setConfig(@Nullable Object value) {
        // Takes the same monitor as reportAdToFacebook, so buckets are never replaced while an
        // impression is being counted.
        synchronized (FbAdStatManager.this) {
            if (value == null) {
                debugLog("setConfig 忽略：data 为空");
                return;
            }
            try {
                FBADStatCfg parsed = AppInfoUtil.toBeanViaJson(value, FBADStatCfg.class);
                applyConfig(parsed);
                if (config == null) {
                    YYLog.logD(TAG, "setConfig 完成：无有效配置（解析为空或 events 无效）");
                }
            } catch (Exception e) {
                Log.w(TAG, "setConfig: parse failed", e);
            }
        }
    }


    /**
     * 仅统计“曝光”（展示）：按 {@code adSite} 筛选后，在激活起 {@code statDuration} 小时的窗口内
     * 累加 {@code statCount} 次，再用 AppEventsLogger 一次上报“累加后的 value”；点击不参与。
     * <p>
     * statDuration 无效或超出激活窗口而跳过时，会先清掉本地已持久化的累计量；满 statCount 上报后也会清零。
     */
    private void reportAdToFacebook(boolean isClick, Integer siteId, String fbAdType, double fbValue) {
        try {
            synchronized (this) {
            if (isClick) {
                debugLog("reportAd2FaceBook 忽略：点击事件（当前仅统计曝光）");
                return;
            }
            if (siteId == null) {
                YYLog.logD(TAG, "reportAd2FaceBook 忽略：siteId 为空");
                return;
            }
            dispatchAdExposure(fbAdType, fbValue, siteId);
            }
        } catch (Exception e) {
            Log.w(TAG, "reportAd2FaceBook", e);
        }
    }

    /** 写入 SDK 的 value 固定精度 */
    private static BigDecimal roundValue(BigDecimal v) {
        // HALF_UP to 10 places, so 0.00000000005 becomes 0.0000000001.
        return v.setScale(VALUE_SCALE, RoundingMode.HALF_UP);
    }

    private void dispatchAdExposure(@Nullable String fbAdType, double fbValue, int siteId) {
        if (buckets.isEmpty()) {
            YYLog.logD(TAG, "曝光未处理：无有效 trackers（未下发或未解析到配置） siteId=" + siteId);
            return;
        }
        // Windows are measured from this attribution install time. Without it, no bucket counts
        // anything.
        long installTime = AppPrefDao.getDpRenewInstallTime();
        if (installTime <= 0L) {
            YYLog.logD(TAG, "曝光未处理：归因时间为空 siteId=" + siteId + " value=" + fbValue);
            return;
        }
        debugLog("曝光分发 siteId=" + siteId + " value=" + fbValue + " fbAdType=" + fbAdType
                + " dpInstallTime=" + installTime + " trackers=" + buckets.size());
        for (StatBucket b : buckets) {
            b.accumulate(installTime, siteId, fbAdType, fbValue);
        }
    }

    /**
     * Hours are converted to milliseconds in long arithmetic, so large statDuration values do not
     * overflow int.
     */
    private static final long MILLIS_PER_HOUR = 3600L * 1000L;

    private static String onceDoneKey(FBADStatCfg.StatItem item) {
        return PREF_ONCE_DONE_PREFIX + item.eventName + "_" + item.adSite;
    }

    private static String pendingCountKey(FBADStatCfg.StatItem item) {
        return PREF_PENDING_COUNT_PREFIX + item.eventName + "_" + item.adSite;
    }

    private static String pendingValueKey(FBADStatCfg.StatItem item) {
        return PREF_PENDING_VALUE_PREFIX + item.eventName + "_" + item.adSite;
    }

    private static String pendingValueV2Key(FBADStatCfg.StatItem item) {
        return PREF_PENDING_VALUE_V2_PREFIX + item.eventName + "_" + item.adSite;
    }

    /**
     * 单条下发统计：持久化 {@code count} 与 {@code value} 和（曝光 value 按 {@link #VALUE_SCALE} 与 {@link #roundValue} 固定小数、减轻双精度误差）。
     * 单次模式 {@code statMode==2} 表示「只上报一次」；{@code onceDone} 写入 AppInfoUtil。
     */
    private static final class StatBucket {
        private final FBADStatCfg.StatItem statItem;
        private boolean onceReported;
        private int pendingCount;
        private BigDecimal pendingValue = BigDecimal.ZERO;

        StatBucket(FBADStatCfg.StatItem statItem) {
            this.statItem = statItem;
            if (statItem.statMode == MODE_ONCE) {
                onceReported = AppInfoUtil.readBooleanPrefFromApp(onceDoneKey(statItem), false);
                if (onceReported) {
                    YYLog.logD(TAG, "StatBucket 构造：单次模式已从本地标记为已上报 key=" + onceDoneKey(statItem) + " | " + describe());
                } else {
                    debugLog("StatBucket 构造：单次模式本地未上报 key=" + onceDoneKey(statItem));
                }
            }
            restoreState();
        }

        /**
         * Clears all three stored fields, including the legacy double slot, so a later
         * loadPendingValue cannot fall back to an old value.
         */
        private void resetPersisted() {
            AppInfoUtil.putIntPref(pendingCountKey(statItem), 0);
            AppInfoUtil.putStringPref(pendingValueV2Key(statItem), "");
            AppInfoUtil.putLongPrefApp(pendingValueKey(statItem), Double.doubleToRawLongBits(0d));
        }

        /** 本批次统计窗口：自激活时刻起 {@code statDurationHours} 小时内（含边界） */
        private boolean isWithinWindow(long firstActivateTimeMillis) {
            long now = System.currentTimeMillis();
            long elapsed = now - firstActivateTimeMillis;
            // A start time in the future, for example after a clock change, counts as outside the
            // window.
            if (elapsed < 0) {
                return false;
            }
            // With statDuration 24, the limit is 86,400,000 ms. An impression exactly 24 h after
            // install still counts, because the comparison is inclusive.
            long maxElapsed = (long) statItem.statDuration * MILLIS_PER_HOUR;
            return elapsed <= maxElapsed;
        }

        private void restoreState() {
            // A once rule that has already fired needs no pending state, so any leftover values
            // are wiped.
            if (statItem.statMode == MODE_ONCE && onceReported) {
                resetPersisted();
                return;
            }
            int c = AppInfoUtil.getIntPref(pendingCountKey(statItem), 0);
            BigDecimal v = loadPendingValue();
            // A stored count of statCount or more should already have been reported and cleared,
            // so it is treated as corrupt and reset rather than reported on the next impression.
            if (c < 0 || c >= statItem.statCount) {
                if (c != 0 || v.signum() != 0) {
                    YYLog.logD(TAG, "StatBucket 构造：本地累加数据异常已重置 savedCount=" + c + " | " + describe());
                }
                resetPersisted();
                return;
            }
            pendingCount = c;
            pendingValue = v;
            if (pendingCount > 0 || pendingValue.signum() != 0) {
                YYLog.logD(TAG, "StatBucket 构造：恢复本地累加 pendingCount=" + pendingCount
                        + " pendingValue=" + pendingValue.toPlainString() + " | " + describe());
            }
        }

        /** 优先读取 v2（字符串）；无则从旧版 double 迁移为 BigDecimal */
        private BigDecimal loadPendingValue() {
            String str = AppInfoUtil.getStringPref(pendingValueV2Key(statItem), "");
            if (!TextUtils.isEmpty(str)) {
                try {
                    // Stored strings are re-rounded, so a value written with any number of
                    // decimals comes back at scale 10.
                    return roundValue(new BigDecimal(str));
                } catch (NumberFormatException e) {
                    YYLog.logD(TAG, "StatBucket：pending 价值解析失败，按 0 处理 key=" + pendingValueV2Key(statItem));
                    return BigDecimal.ZERO;
                }
            }
            // The v2 string is empty only before the first save or after a reset. In that case the
            // legacy slot is read as raw double bits, which decode to 0 when the key is missing.
            long raw = AppInfoUtil.getLongPref(pendingValueKey(statItem), 0L);
            return roundValue(BigDecimal.valueOf(Double.longBitsToDouble(raw)));
        }

        private void persist() {
            // A fired once rule writes nothing more, so its cleared state stays cleared.
            if (statItem.statMode == MODE_ONCE && onceReported) {
                return;
            }
            AppInfoUtil.putIntPref(pendingCountKey(statItem), pendingCount);
            // Trailing zeros are stripped before saving, so 0.0150000000 is stored as "0.015".
            String str = pendingValue.stripTrailingZeros().toPlainString();
            AppInfoUtil.putStringPref(pendingValueV2Key(statItem), str);
            // 旧版 double 值写 0
            AppInfoUtil.putLongPrefApp(pendingValueKey(statItem), Double.doubleToRawLongBits(0d));
        }

        String describe() {
            return "event=" + statItem.eventName + " adSite=" + statItem.adSite + " mode=" + statItem.statMode
                    + " count=" + statItem.statCount + " durationH=" + statItem.statDuration;
        }

        /** 
         * @param firstActivateTimeMillis 归因安装/激活开始时间（毫秒） 
         */
        void accumulate(long firstActivateTimeMillis, int eventSiteId, @Nullable String fbAdType, double value) {
            if (!matchesSiteId(statItem.adSite, eventSiteId)) {
                debugLog("[" + statItem.eventName + "] 跳过：adSite 不匹配 cfg=" + statItem.adSite + " siteId=" + eventSiteId);
                return;
            }
            // A rule whose duration is zero or negative can never count. Any saved partial batch
            // is dropped, so it is not reported later.
            if (statItem.statDuration <= 0) {
                if (pendingCount > 0 || pendingValue.signum() != 0) {
                    resetPersisted();
                    pendingCount = 0;
                    pendingValue = BigDecimal.ZERO;
                }
                debugLog("[" + statItem.eventName + "] 跳过：statDuration 无效 value=" + statItem.statDuration);
                return;
            }
            // Once the window has passed, an unfinished batch is discarded rather than reported.
            if (!isWithinWindow(firstActivateTimeMillis)) {
                if (pendingCount > 0 || pendingValue.signum() != 0) {
                    resetPersisted();
                    pendingCount = 0;
                    pendingValue = BigDecimal.ZERO;
                }
                long now = System.currentTimeMillis();
                long elapsed = now - firstActivateTimeMillis;
                long windowMs = (long) statItem.statDuration * MILLIS_PER_HOUR;
                debugLog("[" + statItem.eventName + "] 跳过：超出统计窗口 elapsedMs=" + elapsed
                        + " windowMs=" + windowMs + " durationH=" + statItem.statDuration);
                return;
            }
            if (statItem.statMode == MODE_ONCE) {
                if (onceReported) {
                    debugLog("[" + statItem.eventName + "] 跳过：单次模式已上报 key=" + onceDoneKey(statItem));
                    return;
                }
            }

            // The count and sum are saved before the threshold check, so a crash after this point
            // does not lose the impression.
            pendingCount += 1;
            // 累加用 BigDecimal
            pendingValue = roundValue(pendingValue.add(BigDecimal.valueOf(value)));
            persist();
            debugLog("[" + statItem.eventName + "] 累加 pending=" + pendingCount + "/" + statItem.statCount
                    + " sumValue=" + pendingValue.toPlainString() + " siteId=" + eventSiteId);
            // With statCount 3 and values 0.01, 0.02 and 0.03, the first two calls stop here. The
            // third logs 0.06 and then clears the batch.
            if (pendingCount < statItem.statCount) {
                return;
            }

            YYLog.logD(TAG, "[FB上报] eventName=" + statItem.eventName + " adSite=" + statItem.adSite
                    + " statMode=" + statItem.statMode + " batchCount=" + statItem.statCount
                    + " aggregatedValue=" + pendingValue.toPlainString() + " fbAdType=" + fbAdType);
            logFbEvent(statItem.eventName, fbAdType, pendingValue);
            // The once flag is set in memory and in preferences before the reset. Later
            // impressions then stop at the onceReported check.
            if (statItem.statMode == MODE_ONCE) {
                onceReported = true;
                String onceKey = onceDoneKey(statItem);
                AppInfoUtil.putBooleanPref(onceKey, true);
                YYLog.logD(TAG, "[FB上报完成] 单次模式已持久化 key=" + onceKey);
            } else {
                debugLog("[" + statItem.eventName + "] 循环模式：已上报，计数与价值清零");
            }
            pendingCount = 0;
            pendingValue = BigDecimal.ZERO;
            resetPersisted();
        }

        private static void logFbEvent(String eventName, @Nullable String fbAdType, BigDecimal value) {
            Bundle params = new Bundle();
            params.putString(AppEventsConstants.EVENT_PARAM_AD_TYPE,
                    fbAdType == null ? "" : fbAdType);
            // The currency is fixed to USD. The aggregated BigDecimal is converted to double only
            // at this point, because the logger's value parameter is a double.
            params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
            // Facebook SDK 要求 double
            double fbDouble = value.doubleValue();
            AppEventsLogger.newLogger(EvveZaApplication.getContext()).logEvent(eventName, fbDouble, params);
        }
    }
}
