/*
 * Keeps three integer counters for the chapter-end banner in shared preferences, each stored as a
 * decimal string under its own key. The getters read synchronously through AdManager's context and
 * treat a missing, empty or non-digit value as 0, so a stored "-1" reads back as 0. The setters
 * post the write to the background dispatcher through the application context, so a getter called
 * right after a setter can still see the previous value.
 */
package com.evveza.adreader.ui.read.readPage.recommend.util;

import android.text.TextUtils;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.common.database.YYSharedPreferences;
import com.evveza.sea.ad.AdManager;

public class ChapterEndBannerPrefs {

    public static final String showCountKey = "key_chapter_end_banner_show_count";
    public static final String cacheDateCountKey = "key_chapter_end_banner_cache_date_count";
    public static final String cacheTimeKey = "key_chapter_end_banner_cache_time";

    /**
     * The default "0" covers a missing key, and isDigitsOnly filters out signs and letters before
     * parseInt. A digit string longer than an int can hold still makes parseInt throw, and nothing
     * here catches that.
     */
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

    /**
     * Uses the same parsing as getCacheDateCount: for example, "12" gives 12 and "abc" gives 0.
     */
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

    /**
     * Returns whatever int setCacheTime last stored; no unit or conversion is applied here.
     */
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

    /**
     * Returns at once. The count is captured when the method is called and saved later as text, so
     * 3 becomes "3".
     */
    public static void setShowCount(int count) {
        CoroutineHandler.post(Dispatcher.BACKGROUND, new Runnable() {
            @Override
            public void run() {
                YYSharedPreferences.setSPDataValue(EvveZaApplication.getContext(), showCountKey, count + "");
            }
        });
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

}
