/*
 * Reads ad counters and configs from YYSharedPreferences and copies them into AdKvStore. Daily
 * counters are stored as "yyyy-MM-dd_count" strings and read as 0 when empty or dated another day.
 * The end-recommend config and the touch record are JSON, parsed with Util.Gson. restoreAdState
 * runs two migration steps, and each is skipped once its own AdKvStore flag is set.
 */
package app.ad;

import android.content.Context;
import android.text.TextUtils;

import ad.params.ClickRecord;

import com.evveza.common.YYUtils;
import com.evveza.common.database.YYSharedPreferences;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.bean.read.ReadChapterConfig;

public class AdCounters {

    /**
     * Reads "read_banner_free_"; a suffix that is not a number makes Integer.parseInt throw
     * NumberFormatException.
     */
    public static int getBannerFreeCount(Context context) {
        String date = YYUtils.getCurrDate("yyyy-MM-dd") + "_";
        String data = YYSharedPreferences.getSPDataValue(context, "read_banner_free_", "");
        if (data.equals("")) return 0;
        if (!data.contains(date)) return 0;
        // The prefix "yyyy-MM-dd_" is 11 characters, so a stored "<today>_4" leaves the substring
        // "4" and returns 4.
        return Integer.parseInt(data.substring(date.length()));
    }

    public static int getScreenFreeCount(Context context) {
        String date = YYUtils.getCurrDate("yyyy-MM-dd") + "_";
        String data = YYSharedPreferences.getSPDataValue(context, "read_screen_free_", "");
        if (data.equals("")) return 0;
        if (!data.contains(date)) return 0;
        return Integer.parseInt(data.substring(date.length()));
    }

    /**
     * With a null default, a missing key and an empty string both return null; any other value is
     * parsed into a ReadChapterConfig.
     */
    public static ReadChapterConfig getEndRecommendConfig(Context context) {
        String config = YYSharedPreferences.getSPDataValue(context, "read_end_recomd_cfg", null);
        if (TextUtils.isEmpty(config)) {
            return null;
        }
        return Util.Gson.fromJson(config, ReadChapterConfig.class);
    }

    // Stored values look like "<today>_<count>"; a value from another day counts as 0.
    public static int getDailyCount(Context context, String key) {
        String date = YYUtils.getCurrDate("yyyy-MM-dd") + "_";
        String data = YYSharedPreferences.getSPDataValue(context, key, "");
        if (data.equals("")) return 0;
        if (!data.contains(date)) return 0;
        return Integer.parseInt(data.substring(date.length()));
    }

    /**
     * Unlike the other daily readers, a non-numeric suffix is caught and gives 0, so it cannot
     * abort restoreCounters.
     */
    public static int getTtSplashReqCount(Context context) {
        String date = YYUtils.getCurrDate("yyyy-MM-dd") + "_";
        String data = YYSharedPreferences.getSPDataValue(context, "key_tt_splash_req_count_1", "");
        if ("".equals(data)) return 0;
        if (!data.contains(date)) return 0;
        data = data.substring(date.length());
        try {
            return Integer.parseInt(data);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns the record only when its summary equals today's YYUtils.getSimpleDate(). A missing
     * value, another day's record, a null parse result or a Gson exception all give null.
     */
    public static ClickRecord getScreenTouchInfo(Context context) {
        String json = YYSharedPreferences.getSPDataValue(context, "ad_params_sp", "screen_touch_info", null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            ClickRecord record = Util.Gson.fromJson(json, ClickRecord.class);
            String today = YYUtils.getSimpleDate();
            if (record != null && today.equals(record.summary)) {
                return record;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Counters are migrated before the touch record, and the two steps keep separate flags.
     */
    public static void restoreAdState(Context context) {
        restoreCounters(context);
        restoreTouchInfo(context);
    }

    // Copies the SharedPreferences values into AdKvStore once.
    private static void restoreCounters(Context context) {
        // Returning here keeps values already in AdKvStore from being overwritten by the
        // SharedPreferences copies.
        if (AdKvStore.isMigrationStep1Done()) return;
        AdKvStore.saveFirstBootTime(YYSharedPreferences.getSPDataValue(context, "key_first_boot_time", ""));
        AdKvStore.saveSplashReqTime(YYSharedPreferences.getSPIntValue(context, "key_read_screen_splash_req_time", 0));
        AdKvStore.saveSplashReqDate(YYSharedPreferences.getSPDataValue(context, "key_read_screen_splash_req_date", ""));
        AdKvStore.saveTtSplashReqCount(1, getTtSplashReqCount(context));
        AdKvStore.saveReadBannerFreeCount(getBannerFreeCount(context));
        AdKvStore.saveReadScreenFreeCount(getScreenFreeCount(context));
        AdKvStore.saveReadEndRecommendConfig(getEndRecommendConfig(context));
        AdKvStore.saveDailyCount("key_enter_pop_exposed_count", getDailyCount(context, "key_enter_pop_exposed_count"));
        AdKvStore.saveDailyCount("key_exit_pop_exposed_count", getDailyCount(context, "key_exit_pop_exposed_count"));
        AdKvStore.saveLoadSplashAdTime(YYSharedPreferences.getSPIntValue(context, "load_splash_ad_time", 0));
        // Set last: if any read or save above throws, the flag stays unset and the whole step runs
        // again on the next call.
        AdKvStore.markMigrationStep1Done();
    }

    private static void restoreTouchInfo(Context context) {
        if (AdKvStore.isMigrationStep2Done()) return;
        AdKvStore.saveScreenTouchInfo(getScreenTouchInfo(context));
        AdKvStore.markMigrationStep2Done();
    }
}
