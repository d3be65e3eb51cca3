/*
 * Keeps ad state (request timestamps, per-day counters, date flags and JSON records) in one YYKv
 * store, AdKeys.storeName, through static getter/setter pairs. Per-day counters are stored as
 * strings of the form "yyyy-MM-dd_count", so a value written on an earlier day reads back as 0
 * without any reset step. Timestamp helpers such as saveTimestampIfLater only move a stored time
 * forward, and the free-time checks compare that time with the current clock. The fault-tolerant
 * methods share one JSON record: recordFaultTolerantEvent builds and counts it,
 * resetFaultTolerantShowCount zeroes its count, and getActiveFaultTolerantRecord returns it only
 * while its day, window and needShow flag all match.
 */
package app.ad;

import android.text.TextUtils;

import app.config.AdChapterConfig;
import app.config.AdTimeSlot;
import app.config.DailyAdQuota;
import app.report.PromptRecord;

import ad.params.ClickRecord;

import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.database.YYKv;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.AdEnv;
import com.evveza.sea.ad.base.config.AdSiteConfig;
import com.evveza.sea.ad.bean.read.ReadChapterConfig;

import java.util.List;

/**
 * KV 存储统一管理类。
 */
public class AdKvStore {

    // ==================== KV Key 常量 ====================

    public interface AdKeys {
        /**
         * Store id passed as the first argument to every YYKv call in this class, so all keys
         * below share one namespace.
         */
        String storeName = "yyad_kv_id";

        String enterPopExposedCount = "key_enter_pop_exposed_count";
        String exitPopExposedCount = "key_exit_pop_exposed_count";

        // 广告请求时间控制
        String readScreenSplashReqTime = "key_read_screen_splash_req_time";
        /**
         * Holds a date string, read and written as-is by getSplashReqDate and saveSplashReqDate;
         * the int counter under readScreenSplashReqTime carries no date of its own.
         */
        String readScreenSplashReqDate = "key_read_screen_splash_req_date";

        // 时间戳
        String firstBootTime = "key_first_boot_time";
        /**
         * Holds a date from YYUtils.getSimpleDate; isAppExitGdtCheckDue compares only the part
         * before the first comma.
         */
        String appExitGdtAppCheck = "app_exit_gdt_app_check";
        /**
         * Long compared with the current time in isPddRequestDue; mtLastRequestTime below follows
         * the same pattern in isMtRequestDue.
         */
        String pddLastRequestTime = "key_pdd_last_request_time";
        String mtLastRequestTime = "key_mt_last_request_time";

        // 广告数据
        String hookAutoStartActivity = "hook_auto_start_activity";
        String readPageScreenTipMeetTime = "read_page_screen_tip_meet_time";
        String migrationDataStep1 = "migration_data_step_1";
        String migrationDataStep2 = "migration_data_step_2";
        String splashAdPositionLevel0 = "splash_ad_position_level0";
        String baiduStreamCustomUserId = "key_ad_baidu_stream_custom_user_id";
        /**
         * Written and read through YYKv's encode/decode pair rather than put/get.
         */
        String adUserAgent = "key_ad_user_agent";
        String pddSwitch = "key_ad_pdd_switch";
        /**
         * Stores the date on which saveTodayFirstScreenIsRect last ran, not a boolean.
         */
        String todayFirstScreenIsRect = "today_first_screen_is_rect";
        /**
         * Holds the millis of the last saveGdtPreloadTime call as decimal text.
         */
        String  gdtPreloadTime = "gdt_preload_time";

        // GDT 预加载间隔：12 小时
        long twelveHoursMillis = 43200000L;

        String ttPoolReqCount = "key_tt_pool_req_count";
        /**
         * Base key only; getTtSplashReqCount and saveTtSplashReqCount append "_" and the ad type,
         * so each type gets its own daily counter.
         */
        String ttSplashReqCount = "key_tt_splash_req_count";
        String ttReqDate = "key_tt_req_date";

        // 业务参数
        String adParamsSp = "ad_params_sp";
        /**
         * Stored as a string, so getHotStartSplashTime has to parse it back to an int.
         */
        String appHotStartSplashTime = "hot_start_splash_time";
        String screenTouchInfo = "screen_touch_info";
        /**
         * Free-time end stamps stored as longs; setAdFreeEndTime raises both, and getBoolean and
         * isTimestampInFuture test them against now.
         */
        String screenFreeTime = "screen_free_time";
        String bannerFreeTime = "banner_free_time";
        String faultTolerantRecord = "fault_tolerant_record";
        /**
         * Format template whose %d is filled with the ad position, giving one PromptRecord JSON
         * per position.
         */
        String rewardVideoPrompt = "reward_video_view_times_%d";
        String readRewardConfig = "read_reward_config";
        String readEndRecommendConfig = "read_end_recomd_cfg";
        /**
         * Millis stored as decimal text; saveRewardVideoViewTime only ever raises it.
         */
        String rewardVideoViewTime = "reward_video_view_time";
        /**
         * Holds "yyyy-MM-dd_count" for the welfare insert ad; it is parsed by
         * getWelfareInsertAdShowCount.
         */
        String welfareInsertAdShowTime = "welfare_insert_ad_show_time";
        /**
         * The trailing underscore is part of the key itself; the value still uses the daily
         * "yyyy-MM-dd_count" form.
         */
        String readBannerFree = "read_banner_free_";
        String readScreenFree = "read_screen_free_";
        /**
         * Int counter that incrementLoadSplashAdTime caps at 2.
         */
        String loadsplashAdTime = "load_splash_ad_time";
        String ctlContent = "ctl_content";
        /**
         * Used as a value, not a key: markJlBtnShown writes this string under ctlContent, and
         * isJlBtnShown searches for it.
         */
        String condictTest = "jl_btn_show";

    }

    // ==================== 时间戳操作 ====================

    public static boolean isPddRequestDue() {
        // Due once the current time is strictly past the stored long; with nothing stored, the
        // default 0 makes the first check due. How the stored value relates to the last request is
        // set by whoever calls savePddLastRequestTime.
        return System.currentTimeMillis() > YYKv.getLongValueWithID(AdKeys.storeName, AdKeys.pddLastRequestTime, 0L);
    }

    public static void savePddLastRequestTime(long time) {
        YYKv.putLongValueWithID(AdKeys.storeName, AdKeys.pddLastRequestTime, time);
    }

    public static boolean isMtRequestDue() {
        // Same rule as isPddRequestDue, applied to the mtLastRequestTime key.
        return System.currentTimeMillis() > YYKv.getLongValueWithID(AdKeys.storeName, AdKeys.mtLastRequestTime, 0L);
    }

    public static void saveMtLastRequestTime(long time) {
        YYKv.putLongValueWithID(AdKeys.storeName, AdKeys.mtLastRequestTime, time);
    }

    public static void saveLoadSplashAdTime(int time) {
        YYKv.putIntValueWithID(AdKeys.storeName, AdKeys.loadsplashAdTime, time);
    }

    public static boolean isFirstSplashLoad() {
        // True only while the counter is still 0, that is, before the first
        // incrementLoadSplashAdTime.
        return YYKv.getIntValueWithID(AdKeys.storeName, AdKeys.loadsplashAdTime, 0) == 0;
    }

    public static void incrementLoadSplashAdTime() {
        int time = YYKv.getIntValueWithID(AdKeys.storeName, AdKeys.loadsplashAdTime, 0);
        // The counter saturates at 2: starting from 0, successive calls store 1, then 2, and later
        // calls return here without writing.
        if (time >= 2) {
            return;
        }
        time++;
        saveLoadSplashAdTime(time);
    }

    public static String getSplashReqDate() {
        // Gives an empty string when nothing has been saved yet.
        return YYKv.getStringValueWithID(AdKeys.storeName, AdKeys.readScreenSplashReqDate, "");
    }

    public static void saveSplashReqDate(String date) {
        YYKv.putStringValueWithID(AdKeys.storeName, AdKeys.readScreenSplashReqDate, date);
    }

    // ==================== 请求次数操作 ====================

    public static int getSplashReqTime() {
        // Unlike the daily counters below, this int carries no date, so it does not reset on a new
        // day by itself; a separate date is kept under readScreenSplashReqDate.
        return YYKv.getIntValueWithID(AdKeys.storeName, AdKeys.readScreenSplashReqTime, 0);
    }

    public static void saveSplashReqTime(int time) {
        YYKv.putIntValueWithID(AdKeys.storeName, AdKeys.readScreenSplashReqTime, time);
    }

    // ==================== 标记位操作 ====================

    public static boolean isAppExitGdtCheckDue() {
        try {
            String today = YYUtils.getSimpleDate();
            // A missing key reads as "", which never equals today's date, so the check is due.
            String storedDate = YYKv.getStringValueWithID(AdKeys.storeName, AdKeys.appExitGdtAppCheck, "").split(",")[0];
            return !storedDate.equals(today);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the lookup throws, so an error reports not due.
        return false;
    }

    public static void saveAppExitGdtCheckDate() {
        String day = YYUtils.getSimpleDate();
        // Overwrites the value with today's date alone, so isAppExitGdtCheckDue returns false
        // until the date changes.
        YYKv.putStringValueWithID(AdKeys.storeName, AdKeys.appExitGdtAppCheck, day);
    }

    // ==================== 广告数据操作 ====================

    public static int getHookAutoStartActivityCount() {
        // When AdEnv.DebugConfig.debugEnabled is set, the stored count is ignored and 0 is
        // returned; saving still writes normally.
        if (AdEnv.DebugConfig.debugEnabled) {
            return 0;
        }
        return YYKv.getIntValueWithID(AdKeys.storeName, AdKeys.hookAutoStartActivity, 0);
    }

    public static void saveHookAutoStartActivityCount(int count) {
        YYKv.putIntValueWithID(AdKeys.storeName, AdKeys.hookAutoStartActivity, count);
    }

    public static void saveScreenTouchInfo(ClickRecord record) {
        // A null record is ignored, which leaves the previous JSON in place.
        if (record != null) {
            YYKv.putStringValueWithID(AdKeys.storeName, AdKeys.screenTouchInfo, Util.Gson.toJson(record));
        }
    }

    public static ClickRecord getScreenTouchInfo() {
        String json = YYKv.getStringValueWithID(AdKeys.storeName, AdKeys.screenTouchInfo, null);
        // Missing or empty JSON gives null; a parse failure below is printed and also gives null.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return Util.Gson.fromJson(json, ClickRecord.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static ClickRecord getTodayScreenTouchInfo() {
        String json = YYKv.getStringValueWithID(AdKeys.storeName, AdKeys.screenTouchInfo, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            ClickRecord record = Util.Gson.fromJson(json, ClickRecord.class);
            String today = YYUtils.getSimpleDate();
            // Returns the record only when its summary field equals today's YYUtils.getSimpleDate
            // string; otherwise null, the same as for missing or unparsable data.
            return (record != null && today.equals(record.summary)) ? record : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void saveAdUserAgent(String userAgent) {
        // Uses YYKv's encode variant; getAdUserAgent reads with the matching decode call, so both
        // sides must stay on the same pair.
        YYKv.encodeStringValueWithID(AdKeys.storeName, AdKeys.adUserAgent, userAgent);
    }

    public static String getAdUserAgent() {
        return YYKv.decodeStringValueWithID(AdKeys.storeName, AdKeys.adUserAgent, "");
    }

    public static boolean isMigrationStep1Done() {
        // Defaults to false; once markMigrationStep1Done has run, no method here sets it back, and
        // the same holds for step 2.
        return YYKv.getBoolValueWithID(AdKeys.storeName, AdKeys.migrationDataStep1, false);
    }

    public static void markMigrationStep1Done() {
        YYKv.putBoolValueWithID(AdKeys.storeName, AdKeys.migrationDataStep1, true);
    }

    public static boolean isMigrationStep2Done() {
        return YYKv.getBoolValueWithID(AdKeys.storeName, AdKeys.migrationDataStep2, false);
    }

    public static void markMigrationStep2Done() {
        YYKv.putBoolValueWithID(AdKeys.storeName, AdKeys.migrationDataStep2, true);
    }

    public static int getSplashAdPositionLevel0() {
        return YYKv.getIntValueWithID(AdKeys.storeName, AdKeys.splashAdPositionLevel0, 0);
    }

    public static void saveSplashAdPositionLevel0(int position) {
        YYKv.putIntValueWithID(AdKeys.storeName, AdKeys.splashAdPositionLevel0, position);
    }

    public static String getBaiduStreamUserId() {
        return YYKv.getStringValueWithID(AdKeys.storeName, AdKeys.baiduStreamCustomUserId, "");
    }

    public static void saveBaiduStreamUserId(String baiduStreamUserId) {
        YYKv.putStringValueWithID(AdKeys.storeName, AdKeys.baiduStreamCustomUserId, baiduStreamUserId);
    }

    public static boolean isPddSwitchOn() {
        // Defaults to true, so the switch counts as on until setPddSwitch stores false.
        return YYKv.getBoolValueWithID(AdKeys.storeName, AdKeys.pddSwitch, true);
    }

    public static void setPddSwitch(Boolean isOn) {
        YYKv.putBoolValueWithID(AdKeys.storeName, AdKeys.pddSwitch, isOn);
    }

    public static void saveTodayFirstScreenIsRect() {
        String key = AdKeys.todayFirstScreenIsRect;
        // Stores today's date rather than true; isTodayFirstScreenRect treats the flag as set only
        // on that same day.
        YYKv.putStringValueWithID(AdKeys.storeName, key, YYUtils.getSimpleDate());
    }

    public static boolean isTodayFirstScreenRect() {
        String today = YYUtils.getSimpleDate();
        String key = AdKeys.todayFirstScreenIsRect;
        String value = YYKv.getStringValueWithID(AdKeys.storeName, key, "");
        // An empty date from YYUtils.getSimpleDate counts as not set, so an empty stored value
        // never matches an empty today.
        if (TextUtils.isEmpty(today)) {
            return false;
        }
        return today.equals(value);
    }

    public static void saveReadPageScreenTipMeetTime() {
        YYKv.putStringValueWithID(AdKeys.storeName, AdKeys.readPageScreenTipMeetTime, YYUtils.getSimpleDate());
    }


    public static boolean isReadPageScreenTipMetToday() {
        String today = YYUtils.getSimpleDate();
        String value = YYKv.getStringValueWithID(AdKeys.storeName, AdKeys.readPageScreenTipMeetTime, "");
        // Same day-scoped check as isTodayFirstScreenRect: true only on the day
        // saveReadPageScreenTipMeetTime last ran.
        if (TextUtils.isEmpty(today)) {
            return false;
        } else {
            return today.equals(value);
        }
    }

    // =====================================================
    // 每日计数（格式：yyyy-MM-dd_count）
    // =====================================================

    public static int getDailyCount(String key) {
        // Example: a stored "<today>_3" contains today's prefix and reads as 3, while a value
        // written on any earlier day lacks that prefix and reads as 0.
        String prefix = YYUtils.getCurrDate("yyyy-MM-dd") + "_";
        String content = YYKv.getStringValueWithID(AdKeys.storeName, key, "");
        if (content.equals(""))
            return 0;
        else {
            if (!content.contains(prefix)) {
                return 0;
            }
            // Parsing starts at prefix.length(), the 11 characters of "yyyy-MM-dd_", which matches
            // values written by saveDailyCount; a non-numeric tail makes Integer.parseInt throw
            // NumberFormatException to the caller.
            return Integer.parseInt(content.substring(prefix.length()));
        }
    }


    public static void saveDailyCount(String key, int count) {
        // Overwrites the whole value, so the earlier day's count is discarded; callers pass the
        // new total, not an increment.
        String content = YYUtils.getCurrDate("yyyy-MM-dd") + "_" + count;
        YYKv.putStringValueWithID(AdKeys.storeName, key, content);
    }

    public static int getReadScreenFreeCount() {
        return getDailyCount(AdKeys.readScreenFree);
    }

    public static void saveReadScreenFreeCount(int time) {
        saveDailyCount(AdKeys.readScreenFree, time);
    }

    public static float getMtPercent() {
        // The key literal is not one of the AdKeys constants; with nothing stored, the default 0f
        // is returned.
        return YYKv.getFloatValueWithID(AdKeys.storeName, "key_ad_mt_percent", 0f);
    }

    public static float getPddPercent() {
        return YYKv.getFloatValueWithID(AdKeys.storeName, "key_ad_pdd_percent", 0f);
    }



    public static int getValidDailyCount(String slotKey) {
        // The key is "Valid" followed by YYUtils.md5(slotKey), which keeps it apart from the bare
        // MD5 key that getDailyCountByMd5 uses for the same slot.
        String dayPrefix = "Valid" + YYUtils.md5(slotKey);
        String currentDate = YYUtils.getCurrDate("yyyy-MM-dd");
        String storedValue = YYKv.decodeStringValueWithID(AdKeys.storeName, dayPrefix, "");
        if (storedValue.startsWith(currentDate)) {
            // currentDate.length() + 1 skips the date and its underscore, so "<today>_4" yields 4;
            // a value from another day fails startsWith and reads as 0.
            String datePart = storedValue.substring(currentDate.length() + 1);
            return Integer.parseInt(datePart);
        }
        return 0;
    }

    public static int getDailyCountByMd5(String slotKey) {
        // Same format as getValidDailyCount, but stored under the bare MD5 of slotKey, which is
        // the key encodeValidCount writes.
        String hashKey = YYUtils.md5(slotKey);
        String currentDate = YYUtils.getCurrDate("yyyy-MM-dd");
        String storedValue = YYKv.decodeStringValueWithID(AdKeys.storeName, hashKey, "");
        if (storedValue.startsWith(currentDate)) {
            String datePart = storedValue.substring(currentDate.length() + 1);
            return Integer.parseInt(datePart);
        }
        return 0;
    }

    public static void saveValidDailyCount(String slotKey, int currentCount) {
        String badgeKey = "Valid" + YYUtils.md5(slotKey);
        // Writes currentCount + 1, so callers pass the count they just read: reading 4 and passing
        // it stores "<today>_5". A count read on an earlier day comes back as 0, so today starts
        // at 1.
        String newValue = YYUtils.getCurrDate("yyyy-MM-dd") + "_" + (currentCount + 1);
        YYKv.encodeStringValueWithID(AdKeys.storeName, badgeKey, newValue);
    }

    public static void encodeValidCount(String slotKey, int currentCount) {
        String hashKey = YYUtils.md5(slotKey);
        // Same increment rule as saveValidDailyCount, applied to the bare MD5 key that
        // getDailyCountByMd5 reads.
        String newValue = YYUtils.getCurrDate("yyyy-MM-dd") + "_" + (currentCount + 1);
        YYKv.encodeStringValueWithID(AdKeys.storeName, hashKey, newValue);
    }

    public static void saveReadBannerFreeCount(int time) {
        saveDailyCount(AdKeys.readBannerFree, time);
    }

    public static int getReadBannerFreeCount() {
        return getDailyCount(AdKeys.readBannerFree);
    }

    public static void saveCustomDailyCount(String key, int count) {
        // Passes straight through to saveDailyCount, so custom keys share the same daily format
        // and getDailyCount can read them.
        saveDailyCount(key, count);
    }

    // ==================== TT Splash 广告请求计数 ====================

    public static int getTtSplashReqCount(int adType) {
        String prefix = YYUtils.getCurrDate("yyyy-MM-dd") + "_";
        // Builds a per-type key: adType 3 gives "key_tt_splash_req_count_3".
        String content = YYKv.getStringValueWithID(AdKeys.storeName, AdKeys.ttSplashReqCount + "_" + adType, "");
        if ("".equals(content)) {
            return 0;
        } else if (content.contains(prefix)) {
            String d = content.substring(prefix.length());
            try {
                return Integer.parseInt(d);
            } catch (Exception e) {
                e.printStackTrace();
                YYKv.putStringValueWithID(AdKeys.storeName, AdKeys.ttSplashReqCount + "_" + adType, YYUtils.getCurrDate("yyyy-MM-dd") + "_0");
            }
        }
        // Also reached for a value from another day, which stays as stored until
        // saveTtSplashReqCount overwrites it.
        return 0;
    }

    public static void saveTtSplashReqCount(int adType, int count) {
        String content = YYUtils.getCurrDate("yyyy-MM-dd") + "_" + count;
        YYKv.putStringValueWithID(AdKeys.storeName, AdKeys.ttSplashReqCount + "_" + adType, content);
    }

    // ==================== 应用状态操作 ====================

    public static int getHotStartSplashTime() {
        try {
            // A missing key uses "0", and non-numeric content is printed and read as 0.
            return Integer.parseInt(YYKv.getStringValueWithID(AdKeys.storeName, AdKeys.appHotStartSplashTime, "0"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static void saveHotStartSplashTime(int hotStartSplashTime) {
        YYLog.logE("YYAdKv", "热启开屏时间---- " + hotStartSplashTime);
        // Concatenating with the empty string turns the int into its decimal text.
        YYKv.putStringValueWithID(AdKeys.storeName, AdKeys.appHotStartSplashTime, "" + hotStartSplashTime);
    }

    /** Stores the server's hook-auto-open setting as the hook auto-start count. */
    public static void setHookAutoOpen(int hookAutoOpen) {
        // The int is stored unchanged, so getHookAutoStartActivityCount returns it, except that it
        // returns 0 while debug is enabled.
        saveHookAutoStartActivityCount(hookAutoOpen);
    }

    /**
     * Grants ad-free reading until the given time: both the banner and the screen free-time
     * stamps move to it, unless one already runs later.
     */
    public static void setAdFreeEndTime(long endTimeMillis) {
        // Each key is compared on its own, so one stamp may advance while the other stays because
        // it is already later.
        saveTimestampIfLater(AdKeys.bannerFreeTime, endTimeMillis);
        saveTimestampIfLater(AdKeys.screenFreeTime, endTimeMillis);
    }

    // ==================== GDT 预加载时间 ====================

    public static void saveGdtPreloadTime() {
        // Saves the current millis as text; isGdtPreloadDue measures the gap from this value.
        YYKv.putStringValueWithID(AdKeys.storeName, AdKeys.gdtPreloadTime, System.currentTimeMillis() + "");
    }

    public static boolean isGdtPreloadDue() {
        try {
            String content = YYKv.getStringValueWithID(AdKeys.storeName, AdKeys.gdtPreloadTime, "");
            if (TextUtils.isEmpty(content)) {
                return true;
            }
            long time = Long.parseLong(content);
            // Strict comparison with twelveHoursMillis (43,200,000 ms): for a save at T, a check
            // at T + 43,200,000 is not due, and one millisecond later it is.
            return System.currentTimeMillis() - time > AdKeys.twelveHoursMillis;
        } catch (Exception e) {
        }
        // Empty, unparsable or otherwise failing reads all end up as due.
        return true;
    }

    // ==================== 福利插屏广告次数（格式：yyyy-MM-dd_count）====================

    private static int getWelfareInsertAdShowCount() {
        // Same "yyyy-MM-dd_count" parse as getDailyCount, applied to the welfare key.
        String prefix = YYUtils.getCurrDate("yyyy-MM-dd") + "_";
        String content = YYKv.getStringValueWithID(AdKeys.storeName, AdKeys.welfareInsertAdShowTime, "");
        if (content.equals("")) {
            return 0;
        }
        if (!content.contains(prefix)) {
            return 0;
        }
        return Integer.parseInt(content.substring(prefix.length()));
    }

    public static boolean isWelfareInsertAdShowCountReached(int maxCount) {
        // With maxCount 0 this is true even before any show, since 0 >= 0.
        return getWelfareInsertAdShowCount() >= maxCount;
    }


    public static void incrementWelfareInsertAdShowTime() {
        // A stale or missing value reads as 0, so the first show of a new day stores "<today>_1".
        int count = getWelfareInsertAdShowCount() + 1;
        String content = YYUtils.getCurrDate("yyyy-MM-dd") + "_" + count;
        YYKv.putStringValueWithID(AdKeys.storeName, AdKeys.welfareInsertAdShowTime, content);
    }

    // ==================== 配置相关 ====================

    public static void saveFirstBootTime(String time) {
        YYKv.putStringValueWithID(AdKeys.storeName, AdKeys.firstBootTime, time);
    }

    public static String getFirstBootTime() {
        return YYKv.getStringValueWithID(AdKeys.storeName, AdKeys.firstBootTime, "");
    }

    /** Same as {@link #getSiteConfigKey}. */
    public static String buildAdPositionKey(AdSiteConfig config) {
        return getSiteConfigKey(config);
    }

    /** The hot-start splash interval in seconds; same as {@link #getHotStartSplashTime()}. */
    public static int getSplashIntervalSec() {
        return getHotStartSplashTime();
    }

    // 由广告位配置的三个字段拼接出的标识
    public static String getSiteConfigKey(AdSiteConfig config) {
        // A null config throws NullPointerException here.
        return config.siteId + config.source + config.placementId;
    }

    // ==================== 配置相关 ====================

    public static void saveReadRewardConfig(AdChapterConfig config) {
        // Only a config with at least one entry in adChapters is stored; anything else writes "",
        // which getReadRewardItems reads back as null.
        if (config != null && config.adChapters != null && config.adChapters.size() > 0) {
            YYKv.putStringValueWithID(AdKeys.storeName, AdKeys.readRewardConfig, Util.Gson.toJson(config));
        } else {
            YYKv.putStringValueWithID(AdKeys.storeName, AdKeys.readRewardConfig, "");
        }
    }

    public static List<AdTimeSlot> getReadRewardItems() {
        String json = YYKv.getStringValueWithID(AdKeys.storeName, AdKeys.readRewardConfig, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            // Parse failures are not caught here and reach the caller.
            AdChapterConfig item = Util.Gson.fromJson(json, AdChapterConfig.class);
            if (item == null) {
                return null;
            }
            return item.adChapters;
        }
    }

    public static void saveReadEndRecommendConfig(ReadChapterConfig item) {
        YYKv.putStringValueWithID(AdKeys.storeName, AdKeys.readEndRecommendConfig, Util.Gson.toJson(item));
    }

    public static ReadChapterConfig getReadEndRecommendConfig() {
        String json = YYKv.getStringValueWithID(AdKeys.storeName, AdKeys.readEndRecommendConfig, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            return Util.Gson.fromJson(json, ReadChapterConfig.class);
        }
    }

    public static void saveRewardVideoViewTime(long currTime) {
        // Keeps the stored time from going backwards: a currTime no later than the stored one is
        // dropped.
        long currSaveTime = getRewardVideoViewTime();
        if (currTime > currSaveTime) {
            YYKv.putStringValueWithID(AdKeys.storeName, AdKeys.rewardVideoViewTime, currTime + "");
        }
    }

    public static void incrementRewardVideoViewTimes(int adPosition) {
        String key = YYUtils.format(AdKeys.rewardVideoPrompt, adPosition);
        // getRewardVideoViewRecord already resets a record from an earlier day, so the first
        // increment of a day stores showTimes 1 with today's dateKey and promptTimes 0.
        PromptRecord record = getRewardVideoViewRecord(adPosition);
        record.setShowTimes(record.getShowTimes() + 1);
        YYKv.putStringValueWithID(AdKeys.storeName, key, Util.Gson.toJson(record));
    }

    public static void saveTimestampIfLater(String key, long timestampMillis) {
        // Keeps the larger value: with 100 stored, passing 90 leaves 100 and passing 120 replaces
        // it. A missing key reads as 0, so any positive stamp is saved.
        if (timestampMillis > getStoredTimestamp(key)) {
            YYKv.putLongValueWithID(AdKeys.storeName, key, timestampMillis);
        }
    }

    public static boolean isStoredTimestampInFuture(String key) {
        // Strictly later than now, so a stamp equal to the current millis already counts as
        // expired.
        return getStoredTimestamp(key) > System.currentTimeMillis();
    }

    /** Same as {@link #isStoredTimestampInFuture}: a free-time stamp still ahead of now. */
    public static boolean isTimestampInFuture(String key) {
        return isStoredTimestampInFuture(key);
    }

    /**
     * Whether the flag under key is on. The free-time keys ("screen_free_time", ...) hold an end
     * time, so the flag is on while that time is still ahead.
     */
    public static boolean getBoolean(String key) {
        return isStoredTimestampInFuture(key);
    }

    private static long getStoredTimestamp(String key) {
        // The default 0 puts a never-set key in the past, so every free-time check on it is false.
        return YYKv.getLongValueWithID(AdKeys.storeName, key, 0);
    }

    // ==================== 故障兜底 ====================

    public static DailyAdQuota getFaultTolerantRecord() {
        try {
            // A missing key and a parse error both give null, and the quota methods below treat
            // null as no record.
            String storedValue = YYKv.getStringValueWithID(AdKeys.storeName, AdKeys.faultTolerantRecord, "");
            if (TextUtils.isEmpty(storedValue)) {
                return null;
            }
            return Util.Gson.fromJson(storedValue, DailyAdQuota.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void resetFaultTolerantShowCount() {
        try {
            DailyAdQuota timeFree = getFaultTolerantRecord();
            if (timeFree == null) {
                return;
            }
            String today = YYUtils.getSimpleDate();
            boolean inTime = YYUtils.isInTime(timeFree.startTime, timeFree.endTime);
            // The count goes back to 0 when outside the start/end window, when it is still below
            // maxCount, or when the record is from another day; only a record from today, inside
            // the window, that has reached maxCount keeps its count. needShow and the other fields
            // are written back unchanged.
            if (!inTime || timeFree.showCount < timeFree.maxCount || !today.equals(timeFree.date)) {
                timeFree.showCount = 0;
                YYKv.putStringValueWithID(AdKeys.storeName, AdKeys.faultTolerantRecord, Util.Gson.toJson(timeFree));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void recordFaultTolerantEvent(AdTimeSlot timeFreeItem) {
        if (timeFreeItem == null) {
            return;
        }
        try {
            String startTime = timeFreeItem.startTime;
            String endTime = timeFreeItem.endTime;
            String currentDate = YYUtils.getSimpleDate();
            DailyAdQuota existingRecord = getFaultTolerantRecord();
            // A missing record, missing window times, a change in either window string, or a new
            // day all start a fresh record.
            if (existingRecord == null
                    || existingRecord.startTime == null
                    || existingRecord.endTime == null
                    || !existingRecord.startTime.equals(startTime)
                    || !existingRecord.endTime.equals(endTime)
                    || !currentDate.equals(existingRecord.date)) {

                existingRecord = new DailyAdQuota();
                existingRecord.date = currentDate;
                // A fresh record starts at 1 with needShow false even when maxCount is 1, so the
                // flag can first turn true on the next event.
                existingRecord.showCount = 1;
                existingRecord.startTime = startTime;
                existingRecord.endTime = endTime;
                existingRecord.freeTime = timeFreeItem.freeTime;
                existingRecord.needShow = false;
                existingRecord.maxCount = timeFreeItem.maxCount;

                YYKv.putStringValueWithID(AdKeys.storeName, AdKeys.faultTolerantRecord, Util.Gson.toJson(existingRecord));
            } else {
                existingRecord.showCount++;
                // freeTime is refreshed from the incoming item on every event.
                existingRecord.freeTime = timeFreeItem.freeTime;
                // With maxCount 3: the first event creates the record at 1, the second gives 2 and
                // false, the third gives 3 and true, and the flag stays true as the count grows.
                // The threshold here comes from the incoming item, not from the stored maxCount.
                existingRecord.needShow = existingRecord.showCount >= timeFreeItem.maxCount;

                YYKv.putStringValueWithID(AdKeys.storeName, AdKeys.faultTolerantRecord, Util.Gson.toJson(existingRecord));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static DailyAdQuota getActiveFaultTolerantRecord() {
        DailyAdQuota record = getFaultTolerantRecord();
        if (record == null) {
            return null;
        }
        String today = YYUtils.getSimpleDate();
        // All three must hold: the same day, YYUtils.isInTime on the stored window, and needShow
        // as set by recordFaultTolerantEvent.
        if (today.equals(record.date)
                && YYUtils.isInTime(record.startTime, record.endTime)
                && record.needShow) {
            return record;
        }
        return null;
    }

    public static PromptRecord getRewardVideoViewRecord(int adPosition) {
        String key = YYUtils.format(AdKeys.rewardVideoPrompt, adPosition);
        String value = YYKv.getStringValueWithID(AdKeys.storeName, key, "");
        if (value != null && value.length() > 0) {
            // A record from another day is reset in memory to today with both counts at 0; the
            // reset is not written back here, only through a later save such as
            // incrementRewardVideoViewTimes.
            PromptRecord record = Util.Gson.fromJson(value, PromptRecord.class);
            String dateKey = YYUtils.getSimpleDate();
            // Stored content that parses to null is treated like a missing record.
            if (record == null) {
                record = new PromptRecord();
                record.setDateKey(dateKey);
                record.setShowTimes(0);
                record.setPromptTimes(0);
            } else if (!dateKey.equals(record.getDateKey())) {
                record.setDateKey(dateKey);
                record.setShowTimes(0);
                record.setPromptTimes(0);
            }
            return record;
        } else {
            // For a missing key this returns a fresh record for today with zero counts, never
            // null, so incrementRewardVideoViewTimes can use the result directly.
            String dateKey = YYUtils.getSimpleDate();
            PromptRecord record = new PromptRecord();
            record.setDateKey(dateKey);
            record.setShowTimes(0);
            record.setPromptTimes(0);
            return record;
        }
    }

    public static long getRewardVideoViewTime() {
        String timeValue = YYKv.getStringValueWithID(AdKeys.storeName, AdKeys.rewardVideoViewTime, "");
        if (TextUtils.isEmpty(timeValue)) {
            return 0;
        }
        // Non-numeric content makes Long.parseLong throw NumberFormatException to the caller,
        // which includes saveRewardVideoViewTime.
        return Long.parseLong(timeValue);
    }

    // ==================== ctl_content 标记 ====================

    public static void markJlBtnShown() {
        String key = AdKeys.ctlContent;
        // Overwrites whatever ctl_content held with the marker string.
        YYKv.putStringValueWithID(AdKeys.storeName, key, AdKeys.condictTest);
    }

    public static boolean isJlBtnShown() {
        String content = YYKv.getStringValueWithID(AdKeys.storeName, AdKeys.ctlContent, "");
        // Uses contains rather than equals, so any stored text that includes the marker counts as
        // shown; clearCtlContent writes "", which never contains it.
        return content.contains(AdKeys.condictTest);
    }

    public static void clearCtlContent() {
        YYKv.putStringValueWithID(AdKeys.storeName, AdKeys.ctlContent, "");
    }
}
