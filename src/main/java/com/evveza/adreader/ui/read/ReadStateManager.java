/*
 * Process-wide holder of reading-screen state behind one static instance. It keeps the display
 * settings, today's reading time and per-user read count, the daily pop-up ad count, coin-exchange
 * data and the chapter list. The constructor loads saved counters and settings, and a few getters
 * load lazily from key-value storage. Counters live in memory and are flagged dirty by addReadTime
 * and setScreenPopAdShowTime, then written together by saveAdCounts. Day changes are detected by
 * comparing today's date string with the last date seen.
 */
package com.evveza.adreader.ui.read;

import android.provider.Settings;
import android.text.TextUtils;

import com.gallatec.multi.MultiConfigHub;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.read.CoinExcChangeBean;
import com.evveza.adreader.bean.read.CoinExcIgnoreAdBean;
import com.evveza.adreader.service.db.BookShelfCache;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.cache.DeviceInfoCache;
import com.evveza.common.YYUtils;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.util.Util;
import com.evveza.data.conf.ReadConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 阅读页状态管理，单例
 * */
public class ReadStateManager {
    /*最后统计阅读时长的日期*/
    private String lastDate;
    private boolean popAdDirty; // 插屏广告展示，未保存的脏数据标记
    private boolean dailyDirty; // 阅读时长，未保存的脏数据标记
    /**
     * Loaded lazily by getIgnoreAdBean and written through by setIgnoreAdBean.
     */
    private CoinExcIgnoreAdBean ignoreAdBean;
    private CoinExcChangeBean exchangeChange;
    private CoinExcChangeBean.ExchangeOffLineDlBean offLineDl;
    private static final ReadStateManager instance = new ReadConfigManager();
    // 插屏广告展示次数
    private int screenPopAdShowTime = 0;

    public String pendingTag;
    public int pendingCount;
    private List<ChapterInfo> chapters = new ArrayList<>();
    public boolean forceRefresh;

    private String sessionKey;
    // 每日阅读时长
    private int dailyReadTime;
    /**
     * Per-user counter, mirrored into ReadConfig's read-times map under the user id as a decimal
     * string.
     */
    private int userDailyCount;
    /**
     * Null until loaded; getReadSettings then builds and saves defaults.
     */
    private ReadSettingInfo readSettings;
    /**
     * Push state the catalog and bookmark switches write to the book's push row (1 = on). Kept
     * apart from ReadConfigManager.pushState, which is a different field.
     */
    public int catalogPushState;
    public int pushSwitchState;


    /**
     * Restores today's pop-up ad count and read time, then the logged-in user's count from the
     * read-times map; a missing or non-numeric entry gives 0. Unlike loadUserReadCount, it does
     * not compare the stored date.
     */
    ReadStateManager() {
        screenPopAdShowTime = BookShelfCache.getDailyCount("read_screen_pop_ad_show_time");
        // lastDate is still null here, so this first call always reads storage.
        this.dailyReadTime = refreshDailyReadTime();
        String uid = BookShelfCache.getUserId();
        if (!TextUtils.isEmpty(uid)) {
            String times = MultiConfigHub.shared.getConfig(ReadConfig.class).getReadTimes().get(uid);
            try {
                this.userDailyCount = times == null ? 0 : Integer.parseInt(times);
            } catch (Exception e) {
                this.userDailyCount = 0;
            }
        }

        readSettings = BookShelfCache.getReadSettingInfo();
    }

    public static ReadStateManager getInstance() {
        return instance;
    }

    public List<ChapterInfo> getChapters() {
        return chapters;
    }

    public CoinExcIgnoreAdBean getIgnoreAdBean() {
        // Read once: an empty stored string gives a fresh bean with count 0 and lastTime 0,
        // otherwise the JSON is parsed. Later calls return the cached bean.
        if (ignoreAdBean == null) {
            String ignoreAd = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_coin_exc_ignore_ad_data", "");
            if (TextUtils.isEmpty(ignoreAd)) {
                ignoreAdBean = new CoinExcIgnoreAdBean();
                ignoreAdBean.count = 0;
                ignoreAdBean.lastTime = 0L;
            } else {
                ignoreAdBean = Util.Gson.fromJson(ignoreAd, CoinExcIgnoreAdBean.class);
            }
        }
        return ignoreAdBean;
    }

    public CoinExcChangeBean getExchangeChange() {
        return exchangeChange;
    }

    /**
     * Reloads today's total from storage only when the date string differs from lastDate,
     * including the first call. Otherwise it returns the in-memory total, which may include
     * unsaved time from addReadTime.
     */
    public int refreshDailyReadTime() {
        String day = AppUtils.DateHelper.getTodayString();
        if (!day.equals(lastDate)) {
            this.dailyReadTime = BookShelfCache.getDailyCountFor("read_daily_time");
        }
        lastDate = day;
        return this.dailyReadTime;
    }

    /** Seconds read today (the daily total, reread from storage after a day change). */
    public int getTodayReadTime() {
        return refreshDailyReadTime();
    }

    public CoinExcChangeBean.ExchangeOffLineDlBean getOffLineDl() {
        return offLineDl;
    }

    /**
     * 获取当天保存的阅读任务类型
     */
    public int getReadTaskGoldType() {
        // The stored value is date + "_" + type, as written by saveReadTaskGoldType. When it
        // starts with today's date, the text after the date and one separator is parsed; saved
        // today with type 2, it returns 2. An earlier day or nothing stored returns 0.
        String currDate = YYUtils.getCurrDate("yyyy-MM-dd");
        String saveKey = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_read_task_gold_type","");
        if (saveKey.startsWith(currDate)) {
            String value = saveKey.substring(currDate.length() + 1);
            int type = Integer.parseInt(value);
            return type;
        }
        return 0;
    }

    public int getScreenPopAdShowTime() {
        return screenPopAdShowTime;
    }

    public ReadSettingInfo getReadSettings() {
        // Checked again inside the lock so two first callers build the defaults only once.
        if (readSettings == null) {
            synchronized (this) {
                if (readSettings != null) {
                    return readSettings;
                }
                readSettings = BookShelfCache.getReadSettingInfo();
                if (readSettings != null) {
                    return readSettings;
                }
                readSettings = new ReadSettingInfo();
                int defTextSizeSP;
                // Font size follows scaledDensity: below 2.0 gives 22, from 2.0 to 3.0 gives 23,
                // and above 3.0 gives 24. For example, 2.75 fails the inner test and gets 23.
                if (DeviceInfoCache.getInstanceWithAppContext().getDisplayMetrics().scaledDensity <= 3.0f) {
                    if (DeviceInfoCache.getInstanceWithAppContext().getDisplayMetrics().scaledDensity < 2.0f) {
                        defTextSizeSP = 22;
                    } else {
                        defTextSizeSP = 23;
                    }
                } else {
                    defTextSizeSP = 24;
                }
                readSettings.setVersion(AppInfoUtil.getVersionCode(EvveZaApplication.getContext()));
                readSettings.setFontSize(defTextSizeSP);
                readSettings.setNewFontSize(defTextSizeSP);
                readSettings.setLineSpace(40);
                readSettings.setNight(false);
                readSettings.setFlipPageMode(1);
                readSettings.setCloseScreenTime(1);
                readSettings.setBgColor(0xffE5E5E5);
                readSettings.setTextColor(0xff222222);
                readSettings.setBarBgColor(0xffE0E0E0);
                readSettings.setSkin(3);
                try {
                    // Starts from the system brightness and marks it system-driven; if the setting
                    // is missing, both fields keep their constructor values.
                    int light = Settings.System.getInt(EvveZaApplication.getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                    readSettings.setBrightness(light);
                    readSettings.setSystemBrightness(true);
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                }
                // Defaults are saved at once rather than only cached.
                readSettings.save();
            }
        }
        return readSettings;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public boolean hasExchangeVolPaging() {
        return exchangeChange != null && exchangeChange.getExchangeVolPaging() != null;
    }

    /**
     * For a logged-in user on a new day (the date differs from ReadConfig's conf date), the count
     * resets to 0 and the new date and "0" are stored. On the same day the stored count is
     * reloaded, with missing or bad text giving 0. With no user id, nothing changes.
     */
    public void loadUserReadCount() {
        String uid = BookShelfCache.getUserId();
        if (TextUtils.isEmpty(uid)) return;
        String day = AppUtils.DateHelper.getTodayString();
        if (!day.equals(MultiConfigHub.shared.getConfig(ReadConfig.class).getConfDate())) {
            userDailyCount = 0;
            MultiConfigHub.shared.getConfig(ReadConfig.class).setConfDate(day);
            MultiConfigHub.shared.getConfig(ReadConfig.class).getReadTimes().put(uid, userDailyCount + "");
        } else {
            String times = MultiConfigHub.shared.getConfig(ReadConfig.class).getReadTimes().get(uid);
            try {
                this.userDailyCount = times == null ? 0 : Integer.parseInt(times);
            } catch (Exception e) {
                this.userDailyCount = 0;
            }
        }
    }

    public void setReadSettings(ReadSettingInfo settings) {
        // Saved at once; unlike the counters, it does not wait for saveAdCounts.
        readSettings = settings;
        readSettings.save();
    }

    public void setChapters(List<ChapterInfo> chapters) {
        // Fills the existing list instead of replacing it, so lists returned earlier by
        // getChapters see the new chapters.
        this.chapters.clear();
        this.chapters.addAll(chapters);
    }

    public void setExchangeChange(CoinExcChangeBean exchangeChange) {
        this.exchangeChange = exchangeChange;
        // A null argument clears exchangeChange but leaves offLineDl as it was.
        if (exchangeChange != null) {
            setOffLineDl(exchangeChange.getExchangeOffLineDl());
        }
    }

    /**
     * On a day change the total restarts at 0 without rereading storage, then the amount is added
     * and the total is marked for saveAdCounts. For a logged-in user whose conf date is not today,
     * the user count starts at this amount and is stored; otherwise it grows in memory only.
     * Example: conf date today, count 300, byMillis 60 gives 360.
     */
    public void addReadTime(int byMillis) {
        dailyDirty = true;
        String day = AppUtils.DateHelper.getTodayString();
        if (!day.equals(lastDate)) {
            dailyReadTime = 0;
        }
        lastDate = day;
        dailyReadTime += byMillis;
        String uid = BookShelfCache.getUserId();
        if (!TextUtils.isEmpty(uid)) {
            if (!day.equals(MultiConfigHub.shared.getConfig(ReadConfig.class).getConfDate())) {
                userDailyCount = byMillis;
                MultiConfigHub.shared.getConfig(ReadConfig.class).setConfDate(day);
                MultiConfigHub.shared.getConfig(ReadConfig.class).getReadTimes().put(uid, userDailyCount + "");
            } else {
                userDailyCount += byMillis;
            }
        }
    }

    public void setOffLineDl(CoinExcChangeBean.ExchangeOffLineDlBean offLineDl) {
        this.offLineDl = offLineDl;
    }

    /**保存当天的阅读任务类型*/
    public void saveReadTaskGoldType(int type){
        String currDate = YYUtils.getCurrDate("yyyy-MM-dd");
        // Today's date, an underscore, then the type; one value is kept, overwritten on each call.
        String saveKey = currDate + "_" + type;
        DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_read_task_gold_type", saveKey);
    }

    public void setScreenPopAdShowTime(int screenPopAdShowTime) {
        // Only marks the count dirty; the next saveAdCounts writes it.
        popAdDirty = true;
        this.screenPopAdShowTime = screenPopAdShowTime;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setIgnoreAdBean(CoinExcIgnoreAdBean ignoreAdBean) {
        // A null bean is ignored; otherwise it is cached and stored as JSON.
        if (ignoreAdBean == null) {
            return;
        }
        this.ignoreAdBean = ignoreAdBean;
        DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_coin_exc_ignore_ad_data", Util.Gson.toJson(ignoreAdBean));
    }

    /**
     * 保存阅读时间、阅读小说ID
     * @param bookId
     */
    public void saveReadTime(int bookId) {
        // Only book ids below this bound are recorded as last read, with today's date; other ids
        // leave the entry unchanged.
        if(bookId < 60000000){
            MultiConfigHub.shared.getConfig(ReadConfig.class).setLastReadBookId(bookId);
            MultiConfigHub.shared.getConfig(ReadConfig.class).setLastReadTime(Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd"));
        }
    }

    public void saveAdCounts(){
        // Does nothing unless a counter changed since the last save. Each counter is written as
        // date + "_" + value, only when dirty and positive; 3 pop-up ads gives today's date, "_"
        // and 3. Both flags are cleared afterwards, even when a zero value was skipped.
        if (popAdDirty || dailyDirty) {
            HashMap<String, String> map = new HashMap<>();
            String date = AppInfoUtil.formatNowDate("yyyy-MM-dd");
            if (screenPopAdShowTime > 0 && popAdDirty) {
                map.put("read_screen_pop_ad_show_time", date + "_" + screenPopAdShowTime);
            }
            if (dailyReadTime > 0 && dailyDirty) {
                map.put("read_daily_time", date + "_" + dailyReadTime);
            }
            if (map.size() > 0) {
                AppInfoUtil.saveAllPrefs(map);
            }
            String uid = BookShelfCache.getUserId();
            if (!TextUtils.isEmpty(uid)) {
                // The user's count is written on every dirty save, whichever counter was dirty.
                MultiConfigHub.shared.getConfig(ReadConfig.class).getReadTimes().put(uid, userDailyCount + "");
            }
            popAdDirty = false;
            dailyDirty = false;
        }
    }
}
