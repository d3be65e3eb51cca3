/*
 * Persists state for the read-time task: three integer counters stored as decimal strings, and a
 * per-day completion flag stored as the current yyyy-MM-dd date, an underscore and an int. Reads
 * run synchronously with AdManager's context and fall back to 0 or false. Writes are posted to the
 * background dispatcher with the application context, so a read straight after a write may still
 * return the old value. The completion flag needs no reset step: once the date changes, the stored
 * prefix no longer matches and isCompletedToday reports false.
 */
package com.evveza.adreader.ui.read.readPage.recommend.util;

import android.text.TextUtils;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.common.YYUtils;
import com.evveza.common.database.YYSharedPreferences;
import com.evveza.sea.ad.AdManager;

public class ReadTimeTaskPrefs {

    public static final String showCountKey = "key_read_time_task_show_count";
    public static final String cacheDateCountKey = "key_read_time_task_cache_date_count";
    public static final String cacheTimeKey = "key_read_time_task_cache_time";
    public static final String completedKey = "key_read_time_task_completed";

    public static boolean isCompletedToday() {
        // The prefix uses the same date pattern that setCompletedToday writes, so both must keep
        // using yyyy-MM-dd.
        String todayPreKey = YYUtils.getCurrDate("yyyy-MM-dd") + "_";

        String todayP = YYSharedPreferences.getSPDataValue(AdManager.getContext(),
                completedKey, "0");
        if (TextUtils.isEmpty(todayP)) return false;
        // The default "0" and any value from another day lack today's prefix and give false. The
        // substring below assumes the prefix sits at the very start, which is how
        // setCompletedToday writes it.
        if (!todayP.contains(todayPreKey)) return false;
        String todayStrValue = todayP.substring(todayPreKey.length());
        if (TextUtils.isEmpty(todayStrValue)) return false;
        // A stored "<today>_1" leaves "1" and gives true, while "<today>_0" gives false. A
        // non-numeric remainder makes parseInt throw, because there is no digit check here.
        if (Integer.parseInt(todayStrValue) != 0) {
            return true;
        } else {
            return false;
        }
    }

    public static int getCacheDateCount() {
        String cacheCountStr = YYSharedPreferences.getSPDataValue(AdManager.getContext(), cacheDateCountKey, "0");
        if (!TextUtils.isEmpty(cacheCountStr)) {
            if (TextUtils.isDigitsOnly(cacheCountStr)) {
                int storageCacheCount = Integer.parseInt(cacheCountStr);
                return storageCacheCount;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    public static int getShowCount() {
        String showCountStr = YYSharedPreferences.getSPDataValue(AdManager.getContext(), showCountKey, "0");
        if (!TextUtils.isEmpty(showCountStr)) {
            if (TextUtils.isDigitsOnly(showCountStr)) {
                int storageCashSurplusCount = Integer.parseInt(showCountStr);
                return storageCashSurplusCount;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    public static int getCacheTime() {
        String showCountStr = YYSharedPreferences.getSPDataValue(AdManager.getContext(), cacheTimeKey, "0");
        if (!TextUtils.isEmpty(showCountStr)) {
            if (TextUtils.isDigitsOnly(showCountStr)) {
                int storageCashSurplusCount = Integer.parseInt(showCountStr);
                return storageCashSurplusCount;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    public static void setCompletedToday(int completed) {
        CoroutineHandler.post(Dispatcher.BACKGROUND, new Runnable() {
            @Override
            public void run() {
                // The date is read when the background task runs, not when the method is called,
                // so a call just before midnight can be stored under the next day.
                String todayStr = YYUtils.getCurrDate("yyyy-MM-dd");
                YYSharedPreferences.setSPDataValue(EvveZaApplication.getContext(), completedKey, todayStr + "_" + completed);
            }
        });
    }

    public static void setShowCount(int count) {
        CoroutineHandler.post(Dispatcher.BACKGROUND, () -> saveShowCount(count));
    }

    public static void setCacheDateCount(int cacheDateCount) {
        CoroutineHandler.post(Dispatcher.BACKGROUND, new Runnable() {
            @Override
            public void run() {
                YYSharedPreferences.setSPDataValue(EvveZaApplication.getContext(), cacheDateCountKey, cacheDateCount + "");
            }
        });
    }

    public static void setCacheTime(int cacheTime) {
        CoroutineHandler.post(Dispatcher.BACKGROUND, new Runnable() {
            @Override
            public void run() {
                YYSharedPreferences.setSPDataValue(EvveZaApplication.getContext(), cacheTimeKey, cacheTime + "");
            }
        });
    }

    /**
     * Writes synchronously; setShowCount is its only caller and runs it on the background
     * dispatcher.
     */
    private static void saveShowCount(int count) {
        YYSharedPreferences.setSPDataValue(EvveZaApplication.getContext(), showCountKey, count + "");
    }

}
