/*
 * Decides whether the reader shows the reward-video text-link tip and builds its texts from the
 * config that TextChainController supplies; when that config is null, methods fall back to no tip,
 * zero minutes or empty text. A free duration of -1 means ad-free until the end of the day, shown
 * as a fixed 2 hours from 22:00 on. shouldShowTip gates the tip by daily count, today's reading
 * seconds and the reading-seconds gap since the last exposure stored in RewardAdCache. recordShow
 * and isDailyReset share lastCheckDate, so once the show is recorded, later checks that day skip
 * recording it again.
 */
package com.evveza.sea.ad.reader.controller;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import app.ad.AdKvStore;
import app.report.PromptRecord;

import app.config.AdSettings2;

import com.gallatec.multi.MultiConfigHub;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.util.Util;
import com.evveza.data.conf.RewardAdCache;
import com.evveza.sea.ad.AdContext;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 该类维护了激励视频提示的状态
 */
public class RewardTipController {

    static RewardTipController instance = new RewardTipController();

    /**
     * Keyed by bookId; holds the books whose tip was already shown on lastPosition, and is cleared
     * whenever the page index changes.
     */
    SparseArray<Boolean> shownPositions = new SparseArray<>();
    private int lastPosition;
    /**
     * Set only by updateHour and stays 0 until then; resolveFreeTimeMinutes reads it instead of
     * the live hour.
     */
    private int currentHour;
    /**
     * The date on which the tip was last found or recorded as met.
     */
    private String lastCheckDate;

    private RewardTipController() {

    }

    public static RewardTipController getInstance() {
        return instance;
    }

    /**
     * Under 60 minutes gives e.g. "45分钟"; otherwise hours with one decimal, so 90 gives "1.5小时"
     * and 60 gives "1.0小时".
     */
    private String formatFreeTime() {
        int freeTimeMinutes = getFreeTimeMinutes();
        if (freeTimeMinutes < 60) {
            return freeTimeMinutes + "分钟";
        } else {
            float f = (float) freeTimeMinutes / 60;
            NumberFormat instance = new DecimalFormat("#.0");
            if (AdContext.debugConfig.debugEnabled) Log.d("RewardTip", "getFreeTime: " + instance.format(f));
            return instance.format(f) + "小时";
        }
    }

    /**
     * 当天阅读时长满足首次触发时长时，记录展示
     */
    public void checkRewardTip() {

        // A true result means the tip was already met today, so nothing is recorded again.
        if (isDailyReset()) {
            return;
        }

        /**
         * 文字链配置
         */
        AdSettings2.VideoTextCfg textCfg = TextChainController.getInstance().getTextChainConfig();
        if (textCfg == null) {
            YYLog.logD("RewardTip", "配置为空: ");
            return;
        }
        // Minutes to seconds: 5 becomes 300. It is compared with AdContext.getReadSeconds(),
        // which the log treats as today's reading seconds.
        int firstExposureDurationSecond = textCfg.firstExposureDuration * 60;
        YYLog.logD("RewardTip", "首次触发阅读时长: " + firstExposureDurationSecond + "秒 当天阅读时长：" + AdContext.getReadSeconds() + "秒");
        // A configured duration of 0 means no reading threshold, so the show is recorded at once.
        if (firstExposureDurationSecond == 0 || AdContext.getReadSeconds() >= firstExposureDurationSecond) {
            YYLog.logD("RewardTip", "checkRewardTip：首次满足");
            recordShow();
        } else {
            YYLog.logD("RewardTip", "checkRewardTip：当前未满足");
        }
    }

    /**
     * Measures to 23:59:59 today, divides down to whole minutes and adds 1. At 22:00:00 that is
     * 119 full minutes plus 1, giving 120; at 23:59:30 it gives 1.
     */
    public int getMinutesUntilMidnight() {
        Calendar calendar = Calendar.getInstance();
        Date now = new Date();
        calendar.setTime(now);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        long l = calendar.getTimeInMillis() - System.currentTimeMillis();
        return (int) (l / 1000 / 60) + 1;
    }

    /**
     * 获取剩余时间
     *
     * @return
     */
    public int resolveFreeTimeMinutes() {
        int freeTimeMinutes = getFreeTimeMinutes();
        // Uses the hour cached by updateHour; if that was never called it is 0, so the time until
        // midnight is used.
        if (freeTimeMinutes == -1) { // 按照当前时间到当天结束的时间差计算免广告时长
            if (currentHour < 22) {
                freeTimeMinutes = getMinutesUntilMidnight();
            } else {
                freeTimeMinutes = 120; // 按照2小时算
            }
        }
        return freeTimeMinutes;
    }

    /**
     * Returns 0 without config; a configured -1 is passed through for callers to resolve.
     */
    public int getFreeTimeMinutes() {
        /**
         * 文字链配置
         */
        AdSettings2.VideoTextCfg textCfg = TextChainController.getInstance().getTextChainConfig();
        if (textCfg == null) {
            if (AdContext.debugConfig.debugEnabled)
                Log.d("RewardTip", "获取免广告时长 配置为空: ");
            return 0;
        }
        if (AdContext.debugConfig.debugEnabled)
            Log.d("RewardTip", "获取免广告时长 " + textCfg.freeDurationMinutes + "分钟");
        return textCfg.freeDurationMinutes;
    }

    /**
     * 计算界面的提示语
     *
     * @return
     */
    public String getRewardTip() {
        /**
         * 文字链配置
         */
        AdSettings2.VideoTextCfg textCfg = TextChainController.getInstance().getTextChainConfig();
        if (textCfg == null) {
            if (AdContext.debugConfig.debugEnabled)
                Log.d("RewardTip", "获取文字链免广告文案 配置为空: ");
            return "";
        }
        String rewardTip = textCfg.copyWriting;
        if (AdContext.debugConfig.debugEnabled)
            Log.d("RewardTip", "getRewardTip rewardTip: " + rewardTip);
        int freeTimeMinutes = getFreeTimeMinutes();

        // Unlike resolveFreeTimeMinutes, this reads the live hour.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // From 22:00 a -1 duration always gives the fixed 2-hour text, even when copyWriting is
        // set.
        if (freeTimeMinutes == -1 && hour >= 22) {
            if (isVipGift()) {
                return "看视频送2小时vip会员";
            } else {
                return "看视频免2小时广告";
            }
        }

        if (freeTimeMinutes == -1) {
            freeTimeMinutes = getMinutesUntilMidnight();
        }
        // A non-empty copyWriting wins, so the minutes computed above only reach the default
        // texts.
        if (TextUtils.isEmpty(rewardTip)) {
            if (isVipGift()) {
                return "看视频送" + freeTimeMinutes + "分钟vip会员";
            } else {
                return "看视频免" + freeTimeMinutes + "分钟广告";
            }
        } else {
            return rewardTip;
        }
    }

    public String getSuccessTip() {
        String s;
        if (getFreeTimeMinutes() == -1) {
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            if (hour >= 22) {
                if (isVipGift()) {
                    s = "观看成功，获得2小时vip特权";
                } else {
                    s = "观看成功，2小时内阅读页免广告";
                }
            } else {
                if (isVipGift()) {
                    s = "观看成功，获得当天vip特权";
                } else {
                    s = "观看成功，当天阅读页免广告";
                }
            }
        } else {
            String freeTime = formatFreeTime();
            if (isVipGift()) {
                s = "观看成功，获得" + freeTime + "vip特权";
            } else {
                s = "观看成功，" + freeTime + "内阅读页免广告";
            }
        }
        return s;
    }

    /**
     * "2" for a VIP gift and "1" otherwise; recordShow sends it as the event's type property.
     */
    public String getTypeCode() {
        if (getInstance().isVipGift()) {
            return "2";
        } else {
            return "1";
        }
    }

    /**
     * 当天是否已满足过展示条件
     */
    public boolean isDailyReset() {
        // An empty date, or a date already in lastCheckDate, returns true at once. Otherwise it
        // asks AdKvStore; only a true answer is cached, so a false result is asked again on the
        // next call.
        String simpleDate = YYUtils.getSimpleDate();
        if (!TextUtils.isEmpty(simpleDate) && !simpleDate.equals(lastCheckDate)) {
            boolean readPageScreenTipMetToday = AdKvStore.isReadPageScreenTipMetToday();
            if (readPageScreenTipMetToday) {
                lastCheckDate = simpleDate;
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * 文字链是否需要展示
     *
     * @param pageIndex
     * @param bookId
     * @return
     */
    public boolean shouldShowTip(int pageIndex, int bookId) {
        // When the text chain is enabled the tip shows at once, after the page bookkeeping below
        // and before any limit check.
        int key = bookId;
        if (pageIndex != lastPosition) {
            // 清除掉所有展示判断
            shownPositions.clear();
        }
        lastPosition = pageIndex;

        if (TextChainController.getInstance().isEnabled()) {
            YYLog.logD("RewardTip", "获取文字链是否满足条件,vip配置不为空，去展示");
            return true;
        }

        /**
         * 文字链配置
         */
        AdSettings2.VideoTextCfg textCfg = TextChainController.getInstance().getTextChainConfig();
        if (textCfg == null) {
            YYLog.logD("RewardTip", "获取文字链是否满足条件,配置为空,不展示");
            return false;
        }
        int freeTimeMinutes = textCfg.freeDurationMinutes;
        // Needs both a duration (-1 or positive) and a positive daily count; otherwise no tip.
        if ((freeTimeMinutes == -1 || freeTimeMinutes > 0) && textCfg.completeCount > 0) {
            int firstExposureDurationSecond = textCfg.firstExposureDuration * 60;

            // Today's show count comes from the record of scenario 64 and is compared with
            // completeCount.
            PromptRecord promptRecord = AdKvStore.getRewardVideoViewRecord(64);
            int readSeconds = AdContext.getReadSeconds();
            YYLog.logD("RewardTip", "首次触发阅读时长: " + firstExposureDurationSecond + " 当天阅读时长：" + readSeconds + " 总次数：" + textCfg.completeCount + " 当日次数：" + promptRecord.getShowTimes());
            if (promptRecord.getShowTimes() >= textCfg.completeCount) {
                YYLog.logD("RewardTip", "超过每日次数限制，总次数：" + textCfg.completeCount + " 当日次数：" + promptRecord.getShowTimes());
                return false;
            }
            if (firstExposureDurationSecond > 0 && readSeconds < firstExposureDurationSecond) {
                YYLog.logD("RewardTip", "当日阅读时长小于配置的首次曝光时长，不展示");
                return false;
            }
            // A book already shown on this page keeps its tip without new checks or records.
            if (shownPositions.get(key) != null && shownPositions.get(key)) {
                //已经展示过了
                return true;
            }
            /***
             * 读取上次展示的时间
             */

            String currDate = YYUtils.getCurrDate("yyyy-MM-dd");

            MultiConfigHub instance = MultiConfigHub.INSTANCE;
            // On the first exposure ever the flag is false, so it is set and the interval check
            // below is skipped.
            boolean readScreenTextRewardFirstShowFlag = instance.getConfig(RewardAdCache.class).isReadScreenTextRewardFirstShowFlag();
            if (!readScreenTextRewardFirstShowFlag) {
                instance.getConfig(RewardAdCache.class).setReadScreenTextRewardFirstShowFlag(true);
            }
            String lastTime = instance.getConfig(RewardAdCache.class).getReadScreenTextRewardLastExposedTime();
            // The stored value is written below as date, underscore and the reading seconds at
            // that exposure.
            int lastExposeDuration = Util.Time.getValueOfCurrentDay(lastTime);

            if (readScreenTextRewardFirstShowFlag) {
                // This difference is in seconds. An intervalMinutes of 10 needs 600 more.
                int curIntervalSeconds = readSeconds - lastExposeDuration;
                // For example, with an interval of 10 minutes, a last value of 1200 and 1700
                // seconds now, the gap is 500, below 600, so the log reports 100 seconds left.
                if (curIntervalSeconds < (textCfg.intervalMinutes * 60)) {
                    YYLog.logD("RewardTip", "当日阅读时长间隔不满足，不展示，上次记录的阅读时长：" + lastExposeDuration + " 还差" + ((textCfg.intervalMinutes * 60) - curIntervalSeconds) + "秒");
                    return false;
                }
            }
            // Records the show only if today is not already marked as met.
            if (!isDailyReset()) {
                recordShow();
            }

            // Saves today's date and current reading seconds as the base for the next interval
            // check.
            instance.getConfig(RewardAdCache.class).setReadScreenTextRewardLastExposedTime(currDate + "_" + readSeconds);
            shownPositions.put(key, true);
            return true;
        } else {
            YYLog.logD("RewardTip", "未配置广告时长或者每日次数，广告时长：" + textCfg.freeDurationMinutes + " 每日次数：" + textCfg.completeCount);
            return false;
        }
    }

    /**
     * 是否vip免广
     *
     * @return
     */
    public boolean isVipGift() {
        /**
         * 文字链配置
         */
        AdSettings2.VideoTextCfg textCfg = TextChainController.getInstance().getTextChainConfig();
        if (textCfg == null) {
            return false;
        }
        // Gift type 2 means the reward is VIP time; any other value, or no config, means ad-free
        // time.
        return textCfg.giftType == 2;
    }

    /**
     * 记录展示埋点
     */
    public void recordShow() {
        // Setting lastCheckDate first makes isDailyReset return true for the rest of the day.
        lastCheckDate = YYUtils.getSimpleDate();
        AdKvStore.saveReadPageScreenTipMeetTime();
        HashMap<String, String> property = new HashMap<>();
        property.put("type", getTypeCode());
        AdContext.trackEvent("12-62-1", "show", 0, "", property);
    }

    public void updateHour() {

        // Caches the current hour for resolveFreeTimeMinutes.
        currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /** The ad-free minutes one reward video gives now (see {@link #resolveFreeTimeMinutes()}). */
    public int getRewardMinutes() {
        return resolveFreeTimeMinutes();
    }

    /** True when the reward is VIP time (gift type 2): the end time goes to the VIP expiry date. */
    public boolean isVipExpireMode() {
        return isVipGift();
    }
}
