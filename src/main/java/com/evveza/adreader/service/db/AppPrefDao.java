/*
 * Stores app, user and reading state as preference entries, almost all through AppInfoUtil or
 * DefaultKV, under fixed keys or under keys built from a prefix plus a module type, event name,
 * book id, user id or app version name. Several groups repeat one pattern: a done flag, a tid and
 * a data string per one-shot report. Daily counters store a date with the count and read as zero
 * once that date is not today. Larger values such as the VIP record, read records, recommendation
 * records and the cloud-shelf pending queue are kept as JSON. Three static fields cache parsed
 * values (VIP info, the reward-download list and the banner list) so later reads skip the store.
 * switchAccount links an account change to clearing legacy keys, reloading the cloud shelf,
 * setting up analytics and refreshing basic app info from the server.
 */
package com.evveza.adreader.service.db;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.active.ActivePagingData;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.app.TtsConfigBean;
import com.evveza.adreader.bean.book.DownLoadBooks;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookReportBean;
import com.evveza.adreader.bean.newUserRaffle.ReadRecord;
import com.evveza.adreader.bean.recommend.RecBooksBean;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.bean.shelf.RecommendRecord;
import com.evveza.adreader.bean.task.ReadTimerCoins;
import com.evveza.adreader.model.UserVipInfo;
import com.evveza.adreader.service.analytics.AnalyticsFacade;
import com.evveza.adreader.service.api.AppApi;
import com.evveza.adreader.service.api.CloudyBookShelfApi;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.service.bdTts.TTSFile;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.ui.read.readPage.data.ReadTimeController;
import com.evveza.adreader.util.Gender;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.RaffleDialogManager;
import com.evveza.adreader.util.TeenagerUtil;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.adreader.util.cache.TabConfigManager;
import com.evveza.common.YYUtils;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.eventbus.AccountSwitchEvent;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;

import app.user.UserInfo;
import app.store.AppConfigHolder;
import app.store.UserInfoHolder;
import config.ChapterAdConfig;
import config.ChapterAdsCfg;

import org.greenrobot.eventbus.EventBus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class AppPrefDao {

    /**
     * Key for the grant count, which is kept as a decimal string rather than an int preference;
     * getPermissionsCount parses it back and clearPermissionsCount removes it.
     */
    private static final String permissionsCount = "ermissions_count";//授权次数

    /**
     * Only the presence of this key matters: isDeviceActivated treats any stored string as
     * activated, and markDeviceActivated stores "1".
     */
    private static final String deviceActivate = "device_activate";//设备激活
    private static final String userBindInfo = "user_bind_info";

    private static final String recommendBooks = "recommend_books";
    /**
     * A string set in which each element is one whole JSON-encoded CloudyBookReportBean waiting
     * for the server to accept it, so two reports for the same book that differ in any field are
     * separate elements.
     */
    private static final String cloudyBooksNeedReport = "cloudy_books_need_report";
    private static final String userVipInfo = "user_vip_info";

    /**
     * In-memory copy of the comma-joined banner list. An empty value means it has not been loaded,
     * so when the stored list is also empty the store is read again on every call.
     */
    private static String cachedBannerItems = "";
    /**
     * Public key name; getDeviceId and setDeviceId read and write the device id under it.
     */
    public static final String deviceId = "device_id";
    private static final String upgradeVersion = "upgrade_version";

    /**
     * Each one-shot group below (open read, open main, open splash, before-default-open-book and
     * default-open-book result) uses three keys: a boolean done flag, the event tid and the
     * payload string.
     */
    private static final String putOpenRead = "app_put_open_read";
    private static final String putOpenReadTid = "app_put_open_read_tid";
    private static final String putOpenReadData = "app_put_open_read_data";

    private static final String putOpenMain = "app_put_open_main";
    private static final String putOpenMainTid = "app_put_open_main_tid";
    private static final String putOpenMainData = "app_put_open_main_data";

    private static final String putOpenSplash = "app_put_open_splash";
    private static final String putOpenSplashTid = "app_put_open_splash_tid";
    private static final String putOpenSplashData = "app_put_open_splash_data";

    private static final String beforeDefaultOpenBook = "app_before_default_open_book";
    private static final String beforeDefaultOpenBookTid = "app_before_default_open_book_tid";
    private static final String beforeDefaultOpenBookData = "app_before_default_open_book_data";

    private static final String defaultOpenBookResult = "app_default_open_book_result";
    private static final String defaultOpenBookResultTid = "app_default_open_book_result_tid";
    private static final String defaultOpenBookResultData = "app_default_open_book_result_data";

    /**
     * Prefixes to which a module type is appended, which gives every module its own flag, tid and
     * data entries.
     */
    private static final String immBiComPrefix = "app_imm_bi_com_";
    private static final String immBiComTidPrefix = "app_imm_bi_com_tid_";
    private static final String immBiComDataPrefix = "app_imm_bi_com_data_";

    private static final String needReportFbInfo = "need_report_fb_info";
    private static final String lastActiveTime = "last_active_time";
    private static final String lastDeepChannel = "last_deep_channel";
    private static final String dpRenewHourCount = "dp_renew_hour_count";
    private static final String dpRenewInstallTime = "dp_renew_install_time";
    public static final String firstStart = "app_first_start";
    private static final String biFirstLogin = "bi_first_login";
    private static final String deeplinkOriginalChannel = "deeplink_original_channel";

    /**
     * DefaultKV keys for the legacy token and user id. getTokenName and getUserId read them only
     * when UserInfoHolder has no user info, and switchAccount removes them once new user info is
     * set.
     */
    private static final String tokenName = "token_name";
    private static final String userIdName = "userid_name";
    /**
     * Holds the raw gender name string in DefaultKV; getGenderText, getGenderName and
     * getGenderNameFor read it only when no UserInfo is held.
     */
    public static final String sexTypeName = "sex_type_name";
    private static final String chooseSex = "app_chose_sex";
    private static final String chooseSexTid = "app_chose_sex_tid";
    private static final String chooseSexData = "app_chose_sex_data";

    private static final String ttsBookId = "tts_book_id";
    private static final String ttsConfig = "tts_config";

    private static final String readSettingName = "read_setting_name";
    /**
     * Filled lazily from the user_vip_info JSON by isVipActive or getVipEndDay and replaced by
     * both save methods. It records the user id it was saved for, so while a different user is
     * current it is ignored but not cleared.
     */
    private static UserVipInfo cachedUserVipInfo;

    private static final String ttsShowFloatView = "tts_show_float_view";
    private static final String ttsVoiceName = "tts_voice_name";
    private static final String ttsBdVoiceName = "tts_bd_voice_name";
    private static final String ttsSpeed = "tts_speed";
    private static final String ttsCp = "tts_cp";
    private static final String ttsBfSpeed = "tts_bf_speed";

    /**
     * Both view times are stored as decimal strings and parsed back with Long.parseLong; a missing
     * or unparsable value reads as 0.
     */
    private static final String ttsRewardVideoViewTime = "tts_reward_video_view_time";
    private static final String ttsRewardSetViewTime = "tts_reward_set_view_time";
    /**
     * Stored as "date,count" text; getTtsRewardVideoCount returns the count only while the date is
     * today.
     */
    private static final String ttsRewardVideoCount = "tts_reward_video_count";
    private static final String ttsToneName = "tts_tone_name";

    /**
     * Changed only through setReportedFlag and not persisted, so it is false again in a new
     * process. While it is false, every switchAccount call initializes analytics and sets the
     * permission.
     */
    private static boolean reportedFlag;


    /**
     * 是否已下发默认打开书籍结果
     */
    public static boolean isDefaultOpenBookResult() {
        // Defaults to false, so on a fresh install the result reads as not yet delivered until
        // markAppDefaultOpenBookResult runs.
        return AppInfoUtil.readBooleanPrefFromApp(defaultOpenBookResult, false);
    }
    /**
     * 获取默认打开书籍结果的 tid
     */
    public static String getAppDefaultOpenBookResultTid() {
        // Returns "" when no tid was stored, which callers can use to tell a saved tid from none.
        return AppInfoUtil.getStringPref(defaultOpenBookResultTid, "");
    }
    /**
     * 获取默认打开书籍结果的数据
     */
    public static String getAppDefaultOpenBookResultData() {
        return AppInfoUtil.getStringPref(defaultOpenBookResultData, "");
    }
    /**
     * 标识已下发默认打开书籍结果
     */
    public static void markAppDefaultOpenBookResult() {
        AppInfoUtil.putBooleanPref(defaultOpenBookResult, true);
    }
    /**
     * 设置默认打开书籍结果的 tid
     */
    public static void setAppDefaultOpenBookResultTid(String tid) {
        AppInfoUtil.putStringPref(defaultOpenBookResultTid, tid);
    }
    /**
     * 设置默认打开书籍结果的数据
     */
    public static void setAppDefaultOpenBookResultData(String data) {
        AppInfoUtil.putStringPref(defaultOpenBookResultData, data);
    }


    /**
     * 是否已先默认打开书籍
     */
    public static boolean isAppBeforeDefaultOpenBook() {
        return AppInfoUtil.readBooleanPrefFromApp(beforeDefaultOpenBook, false);
    }
    /**
     * 获取先默认打开书籍的 tid
     */
    public static String getAppBeforeDefaultOpenBookTid() {
        return AppInfoUtil.getStringPref(beforeDefaultOpenBookTid, "");
    }
    /**
     * 获取先默认打开书籍的数据
     */
    public static String getAppBeforeDefaultOpenBookData() {
        return AppInfoUtil.getStringPref(beforeDefaultOpenBookData, "");
    }
    /**
     * 标识已先默认打开书籍
     */
    public static void markAppBeforeDefaultOpenBook() {
        AppInfoUtil.putBooleanPref(beforeDefaultOpenBook, true);
    }
    /**
     * 设置先默认打开书籍的 tid
     */
    public static void setAppBeforeDefaultOpenBookTid(String tid) {
        AppInfoUtil.putStringPref(beforeDefaultOpenBookTid, tid);
    }
    /**
     * 设置先默认打开书籍的数据
     */
    public static void setAppBeforeDefaultOpenBookData(String data) {
        AppInfoUtil.putStringPref(beforeDefaultOpenBookData, data);
    }


    /**
     * 是否已打开默认阅读页面
     */
    public static boolean isAppPutOpenRead() {
        return AppInfoUtil.readBooleanPrefFromApp(putOpenRead, false);
    }
    /**
     * 获取打开默认阅读页面的 tid
     */
    public static String getAppPutOpenReadTid() {
        return AppInfoUtil.getStringPref(putOpenReadTid, "");
    }
    /**
     * 获取打开默认阅读页面的数据
     */
    public static String getAppPutOpenReadData() {
        return AppInfoUtil.getStringPref(putOpenReadData, "");
    }
    /**
     * 标识已打开默认阅读页面
     */
    public static void markAppPutOpenRead() {
        AppInfoUtil.putBooleanPref(putOpenRead, true);
    }
    /**
     * 设置打开默认阅读页面的 tid
     */
    public static void setAppPutOpenReadTid(String tid) {
        AppInfoUtil.putStringPref(putOpenReadTid, tid);
    }
    /**
     * 设置打开默认阅读页面的数据
     */
    public static void setAppPutOpenReadData(String data) {
        AppInfoUtil.putStringPref(putOpenReadData, data);
    }

    /**
     * 标识用户已选择性别
     */
    public static void markAppChoseSex() {
        AppInfoUtil.putBooleanPref(chooseSex, true);
    }
    /**
     * 设置用户选择时的 tid
     */
    public static void setAppChoseSexTid(String tid) {
        AppInfoUtil.putStringPref(chooseSexTid, tid);
    }
    /**
     * 获取用户选择时的 tid
     */
    public static String getAppChoseSexTid() {
        return AppInfoUtil.getStringPref(chooseSexTid, "");
    }
    /**
     * 是否已选择性别
     */
    public static boolean isAppChoseSex() {
        return AppInfoUtil.readBooleanPrefFromApp(chooseSex, false);
    }

    /**
     * Returns true only when the cached VIP record belongs to the current user and its end time,
     * parsed as yyyy-MM-dd HH:mm:ss, is not before now; a current time exactly equal to the end
     * time still counts as active. Any exception, such as an end time that does not match the
     * pattern, is printed and gives false.
     */
    public static boolean isVipActive() {
        try {
            // The cache is loaded once. With nothing stored, a placeholder with an empty user id
            // and the 1970 start of epoch time is cached: a guest whose id is "" passes the user
            // check, but that end time is long past, so the result is false.
            if (cachedUserVipInfo == null) {
                String vipInfoJson = AppInfoUtil.getStringPref(userVipInfo, "");
                if (TextUtils.isEmpty(vipInfoJson)) {
                    cachedUserVipInfo = new UserVipInfo();
                    cachedUserVipInfo.setUserId("");
                    cachedUserVipInfo.setVipEndTime("1970-01-01 00:00:00");
                } else {
                    cachedUserVipInfo = (UserVipInfo) AppInfoUtil.fromJsonSafe(vipInfoJson, UserVipInfo.class);
                }
            }
            String userId = getUserId();
            // A record saved for another account fails this check but stays cached and stored, so
            // switching back to that account makes it count again.
            if (!cachedUserVipInfo.getUserId().equals(userId)) {
                return false;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date now = sdf.parse(cachedUserVipInfo.getVipEndTime());
            Date currentTime = new Date();
            // The check uses !currentTime.after(end): an end time later than or equal to now gives
            // true, and an end time a second in the past gives false.
            return now != null && !currentTime.after(now);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * 保存 VIP 到期时间
     */
    public static void saveVipEndDate(Date date){
        // A null date leaves both the cache and the stored record unchanged.
        if (date == null) {
            return;
        }
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The record is bound to whichever user is current at save time. Saving before
        // switchAccount attaches it to the previous account, and isVipActive then reports false
        // for the new one.
        String mNowUserId = getUserId();
        cachedUserVipInfo = new UserVipInfo();
        cachedUserVipInfo.setUserId(mNowUserId);
        // Formatting with the pattern isVipActive parses keeps the value exact to the second when
        // it is read back.
        cachedUserVipInfo.setVipEndTime(simpleDateFormat.format(date));
        AppInfoUtil.putStringPref(userVipInfo, AppInfoUtil.toJson(cachedUserVipInfo));
    }

    /**
     * Stores the end time string exactly as given and binds it to the current user. isVipActive
     * later parses it with yyyy-MM-dd HH:mm:ss and treats text that does not match as not VIP,
     * while getVipEndDay returns its first ten characters. An empty or null string changes
     * nothing.
     */
    public static void saveVipEndTime(String vipEndTime) {
        if (TextUtils.isEmpty(vipEndTime)) {
            return;
        }
        String mNowUserId = getUserId();
        cachedUserVipInfo = new UserVipInfo();
        cachedUserVipInfo.setUserId(mNowUserId);
        cachedUserVipInfo.setVipEndTime(vipEndTime);
        AppInfoUtil.putStringPref(userVipInfo, AppInfoUtil.toJson(cachedUserVipInfo));
    }

    /**
     * 获取 VIP 到期日期
     */
    public static String getVipEndDay(){
        try {
            // Unlike isVipActive, an empty store returns "" here without caching a placeholder, so
            // the next call reads the store again.
            if (cachedUserVipInfo == null){
                String vipInfoJson = AppInfoUtil.getStringPref(userVipInfo, "");
                if (TextUtils.isEmpty(vipInfoJson)) {
                    return "";
                }
                cachedUserVipInfo = (UserVipInfo) AppInfoUtil.fromJsonSafe(vipInfoJson, UserVipInfo.class);
            }
            if (cachedUserVipInfo == null) {
                return "";
            }
            String userId = getUserId();
            if (!cachedUserVipInfo.getUserId().equals(userId)) {
                return "";
            }
            // The first ten characters are the yyyy-MM-dd part of a correctly formatted end time.
            // A shorter string throws, and the catch below turns that into "".
            return cachedUserVipInfo.getVipEndTime().substring(0, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Counts one more shelf recommendation for today and records what it showed. For a type 1
     * first item it records three book ids when that item has style 2 and at least three items
     * exist, and otherwise only the first book id. Any other type records the first item's
     * activity id. The record starts over each day because getRecommendRecordInfo gives null for a
     * stored day that is not today. Null or empty input records nothing.
     */
    public static void saveShelfRecommend(BookShelfRecommend.DataBean dataBean) {
        if (dataBean == null || dataBean.getList() == null || dataBean.getList().size() == 0) {
            return;
        }

        // A record from an earlier day comes back as null, so a new record for today starts with
        // count 0 and empty exposure lists.
        RecommendRecord  recommendRecord = getRecommendRecordInfo();
        if (recommendRecord == null) {
            recommendRecord = new RecommendRecord();
            recommendRecord.simpleData = TeenagerUtil.DateUtils.getCurrentDate();
            recommendRecord.count = 0;
            recommendRecord.exposeBookIds = "";
            recommendRecord.exposeActivityCfgIds = "";
        }
        List<BookShelfRecommend.DataBean.ItemBean> itemBeans = dataBean.getList();
        BookShelfRecommend.DataBean.ItemBean firstItemBean = itemBeans.get(0);
        // A null first item returns before the count is raised, so nothing is written for this
        // call.
        if (firstItemBean == null) {
            return;
        }
        recommendRecord.count = recommendRecord.count + 1;
        if (firstItemBean.getType() == 1) { // 书籍推荐
            BookShelfRecommend.DataBean.ItemBean secondItemBean, thirdItemBean;
            // 三书
            if (2 == firstItemBean.getStyle() && itemBeans.size() >= 3) {
                recommendRecord.addBook(firstItemBean.getBookId());
                secondItemBean = itemBeans.get(1);
                thirdItemBean = itemBeans.get(2);
                // If the second or third item is null only the first book is recorded, although
                // the count has already been raised.
                if (secondItemBean != null && thirdItemBean != null) {
                    recommendRecord.addBook(itemBeans.get(1).getBookId());
                    recommendRecord.addBook(itemBeans.get(2).getBookId());
                }
            } else { // 单书
                recommendRecord.addBook(firstItemBean.getBookId());
            }

        } else { // 活动推荐
            recommendRecord.addActive(firstItemBean.getId());
        }
        // Written under the literal key "recommend_book_info", which getRecommendRecordInfo reads
        // back.
        AppInfoUtil.putStringPref("recommend_book_info", AppInfoUtil.toJson(recommendRecord));
    }

    /**
     * Returns today's record, or null when none is stored, when parsing throws or yields null, or
     * when the stored simpleData differs from today's TeenagerUtil.DateUtils.getCurrentDate
     * string.
     */
    public static RecommendRecord getRecommendRecordInfo() {
        String recommendRecordInfo = AppInfoUtil.getStringPref("recommend_book_info", "");
        if (TextUtils.isEmpty(recommendRecordInfo)) {
            return null;
        }

        try {
            RecommendRecord recommendRecord = AppInfoUtil.fromJsonSafe(recommendRecordInfo, RecommendRecord.class);

            String currentDate = TeenagerUtil.DateUtils.getCurrentDate();
            if (recommendRecord != null && currentDate.equals(recommendRecord.simpleData)) {
                return recommendRecord;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The key is "recommend_record" followed by the user id, which keeps each account's record
     * apart. With no user id this returns null rather than "", so callers have to check for null.
     */
    public static String getRecommendExposeRecord() {
        String userId = getUserId();
        if (!TextUtils.isEmpty(userId)) {
            return AppInfoUtil.getStringPref("recommend_record" + userId, "");
        }
        return null;
    }

    /**
     * Without a user id the record is not stored; only the log line is written.
     */
    public static void saveRecommendExposeRecord(String record) {
        Log.d("RecTag", "保存曝光次数: " + record);
        String userId = getUserId();
        if (!TextUtils.isEmpty(userId)) {
            AppInfoUtil.putStringPref("recommend_record" + userId, record);
        }
    }

    public static void setShowPullCloudyState(boolean state) {
        AppInfoUtil.putBooleanPref("show_pull_cloudy_state", state);
    }

    /**
     * Defaults to false; the try only stops exceptions raised by the preference layer from
     * reaching the caller.
     */
    public static boolean isShowPullCloudyState() {
        try {
            return AppInfoUtil.readBooleanPrefFromApp("show_pull_cloudy_state", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isCloudyGuide() {
        try {
            return AppInfoUtil.readBooleanPrefFromApp("cloudy_guide", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void setCloudyGuide(boolean state) {
        AppInfoUtil.putBooleanPref("cloudy_guide", state);
    }

    /**
     * Adds pageTime to the seconds and pageNum to the chapters of today's overall record and, when
     * bookId is positive, of that book's record as well. A record from an earlier day is replaced
     * by a fresh one rather than added to. Example: with 3 chapters and 600 seconds stored for
     * today, a call with (120, 1, 42) leaves 4 and 720 in read_record and updates read_record_42
     * in the same way.
     */
    public static void recordReadProgress(int pageTime, int pageNum, int bookId) {
        try {
            String simpleDate = TeenagerUtil.DateUtils.getCurrentDate();
            ReadRecord readRecord = getReadRecord();
            if (readRecord == null || !simpleDate.equals(readRecord.getData())) {
                readRecord = new ReadRecord();
            }

            readRecord.setData(simpleDate);
            readRecord.setChapterCount(readRecord.getChapterCount() + pageNum);
            readRecord.setSecondTime(readRecord.getSecondTime() + pageTime);
            // The overall record is saved before the bookId check, so a call with bookId 0 or
            // below still counts toward the daily total.
            AppInfoUtil.putStringPref("read_record", Util.Gson.toJson(readRecord));

            if (bookId <= 0) {
                return;
            }

            ReadRecord bookReadRecord = getReadRecordOf(bookId);
            if (bookReadRecord == null || !simpleDate.equals(bookReadRecord.getData())) {
                bookReadRecord = new ReadRecord();
            }

            bookReadRecord.setData(simpleDate);
            bookReadRecord.setChapterCount(bookReadRecord.getChapterCount() + pageNum);
            bookReadRecord.setSecondTime(bookReadRecord.getSecondTime() + pageTime);
            AppInfoUtil.putStringPref("read_record_" + bookId, Util.Gson.toJson(bookReadRecord));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Returns 0 when nothing is stored or the stored record is from another day; the old record is
     * left in place.
     */
    public static int getTodayChapterCount() {
        ReadRecord readRecord = getReadRecord();
        if (readRecord != null && TeenagerUtil.DateUtils.getCurrentDate().equals(readRecord.getData())) {
            return readRecord.getChapterCount();
        }
        return 0;
    }

    /**
     * Same date rule as getTodayChapterCount, applied to the per-book record under read_record_
     * followed by the book id.
     */
    public static int getChapterCountOf(int bookId) {
        ReadRecord readRecord = getReadRecordOf(bookId);
        if (readRecord != null && TeenagerUtil.DateUtils.getCurrentDate().equals(readRecord.getData())) {
            return readRecord.getChapterCount();
        }
        return 0;
    }

    /**
     * Defaults to true, so this stays true until markNotFirstStart writes false under the same
     * literal key.
     */
    public static boolean isAppFirstStart() {
        return AppInfoUtil.readBooleanPrefFromApp("app_is_first_start", true);
    }

    public static void markNotFirstStart() {
        AppInfoUtil.putBooleanPref("app_is_first_start", false);
    }

    /**
     * The value is epoch milliseconds stored as a string; 0 means it was never saved.
     */
    public static long getAppFirstStartTime() {
        long appFirstStartTime = 0;
        String s = AppInfoUtil.getStringPref("app_first_start_time", "");
        if (!TextUtils.isEmpty(s)) {
            appFirstStartTime = Long.parseLong(s);
        }
        return appFirstStartTime;
    }

    public static void saveAppFirstStartTime() {
        // Overwrites any earlier value with the current time in epoch milliseconds.
        AppInfoUtil.putStringPref("app_first_start_time", System.currentTimeMillis() + "");
    }

    /**
     * 当天首次进入阅读时记录日期并返回 true
     */
    public static boolean isFirstEnterReadToday() {
        String today = AppInfoUtil.formatNowDate("yyyy-MM-dd");
        // Checking and writing happen in one step, so only the first call on a given day gets
        // true; every later call that day finds today's date already stored and gets false.
        if (!AppInfoUtil.getStringPref("app_enter_read_time_for_day", "").equals(today)) {
            AppInfoUtil.putStringPref("app_enter_read_time_for_day", today);
            return true;
        }
        return false;
    }

    public static void saveReadVoicePagingTime() {
        String currentDate = TeenagerUtil.DateUtils.getCurrentDate();
        // Stores only today's date string; isReadVoicePagingToday compares it with the current
        // date.
        AppInfoUtil.putStringPref("read_voice_paging_time", currentDate + "");
    }

    public static boolean isVoiceControlPaging() {
        // Defaults to true, so voice paging counts as enabled until setVoiceControlPaging(false)
        // is called.
        return AppInfoUtil.readBooleanPrefFromApp("voice_control_paging", true);
    }

    public static void setVoiceControlPaging(boolean isVoiceControlPaging) {
        AppInfoUtil.putBooleanPref("voice_control_paging", isVoiceControlPaging);
    }

    public static boolean isReadVoicePagingToday() {
        String readVoicePagingTime = AppInfoUtil.getStringPref("read_voice_paging_time", "");
        return TeenagerUtil.DateUtils.getCurrentDate().equals(readVoicePagingTime);
    }

    /**
     * Sends each queued cloud-shelf report to the server with one request per entry. An entry is
     * removed only when the response code is 0, so failed or unanswered reports stay queued for
     * the next call. Entries that do not parse are skipped and also stay in the queue.
     */
    public static void reportCloudyBooks() {
        try {
            // removeCloudyBook copies the stored set before removing an entry, so removals made
            // from the callbacks do not change this set while it is being iterated.
            Set<String> cloudyBook = getCloudyBookSet();
            if (cloudyBook != null && cloudyBook.size() > 0) {
                for (String s : cloudyBook) {
                    CloudyBookReportBean reportBean = AppInfoUtil.fromJsonSafe(s, CloudyBookReportBean.class);
                    if (reportBean != null) {
                        CloudyBookShelfApi.instance().updateCloudyShelf(EvveZaApplication.getContext(), reportBean, reportBean.getBookId(),
                                reportBean.getChapterIndex(), reportBean.getDisplayOffset(), reportBean.getUpdateTime(), reportBean.getSource(), new ApiListener() {
                                    @Override
                                    public void onResponse(ApiResponse response) {
                                        if (response.getCode() == 0) {
                                            // Removal goes by book id and drops one queued entry
                                            // for that book.
                                            removeCloudyBook(reportBean.getBookId());
                                        }
                                    }

                                    @Override
                                    public void onFailure(int code, String msg) {
                                    }
                                });
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues a report as its JSON string. The copy into a new HashSet avoids changing the set
     * instance returned by the store, and nothing is written when an identical JSON string is
     * already queued.
     */
    public static void addCloudyBook(CloudyBookReportBean reportBean) {
        try {
            Set<String> s = getCloudyBookSet();
            if (s == null) {
                s = new HashSet<>();
            }

            Set<String> set = new HashSet<>(s);
            boolean add = set.add(AppInfoUtil.toJson(reportBean));
            if (add) {
                setCloudyBooks(set);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes at most one queued entry with a matching book id, then writes the whole set back,
     * even when no entry matched.
     */
    public static void removeCloudyBook(int bookId) {
        try {
            Set<String> s = getCloudyBookSet();
            if (s == null || s.size() <= 0) {
                return;
            }
            Set<String> remaining = new HashSet<>(s);
            Iterator<String> iterator = remaining.iterator();
            while (iterator.hasNext()) {
                CloudyBookReportBean b = AppInfoUtil.fromJsonSafe(iterator.next(), CloudyBookReportBean.class);
                if (b != null && b.getBookId() == bookId) {
                    iterator.remove();
                    // Stops at the first match, so any other entries with the same book id stay
                    // queued.
                    break;
                }
            }

            setCloudyBooks(remaining);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when no queued entry carries this book id. An empty or missing queue also gives true,
     * and so does an exception thrown during the scan.
     */
    public static boolean isCloudyBookNotReported(int bookId) {

        try {
            Set<String> s = getCloudyBookSet();
            if (s == null || s.size() <= 0) {
                return true;
            }

            for (String json : s) {
                CloudyBookReportBean b = AppInfoUtil.fromJsonSafe(json, CloudyBookReportBean.class);
                if (b != null && b.getBookId() == bookId) {
                    return false;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Returns today's exposed recommendation ids. A stored bean from another day comes back with
     * its ids cleared and its date set to today, but that reset is written only when
     * addRecommendBookId next saves.
     */
    private static RecBooksBean getRecBooksCache() {

        String readBooks = AppInfoUtil.getStringPref("recommend_book_ids", "");
        String date = TeenagerUtil.DateUtils.getCurrentDate();
        RecBooksBean recBooksBean;
        if (readBooks == null || readBooks.isEmpty()) {
            recBooksBean = new RecBooksBean();
            recBooksBean.date = date;
        } else {
            recBooksBean = Util.Gson.fromJson(readBooks, RecBooksBean.class);
            if (recBooksBean == null) {
                recBooksBean = new RecBooksBean();
                recBooksBean.date = date;
            } else if (!date.equals(recBooksBean.date)) {
                recBooksBean.date = date;
                recBooksBean.bookIds = "";
            }
        }
        return recBooksBean;
    }

    /**
     * Appends the id to today's comma-joined list unless a contains check on the joined string
     * already finds it. Example: stored "5,12" plus "7" becomes "5,12,7". An empty or null id is
     * ignored.
     */
    public static void addRecommendBookId(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }

        RecBooksBean recBooksBean = getRecBooksCache();
        recBooksBean.date = TeenagerUtil.DateUtils.getCurrentDate();
        if (TextUtils.isEmpty(recBooksBean.bookIds)) {
            recBooksBean.bookIds = bookId;
        } else {
            if (recBooksBean.bookIds.contains(bookId)) {
                return;
            } else {
                recBooksBean.bookIds = String.format("%s,%s", recBooksBean.bookIds, bookId);
            }
        }
        Log.d("RecTag", "保存当日曝光过的书籍id: " + recBooksBean.bookIds);
        AppInfoUtil.putStringPref("recommend_book_ids", Util.Gson.toJson(recBooksBean));
    }

    public static String getRecBookIds() {
        // Logs only when the list is not empty; it returns the raw comma-joined string.
        RecBooksBean recBooksBean = getRecBooksCache();
        if (!TextUtils.isEmpty(recBooksBean.bookIds)) {
            Log.d("RecTag", "当日曝光过的书籍id: " + recBooksBean.bookIds);
        }
        return recBooksBean.bookIds;
    }

    /**
     * Stored as JSON; an exception during serialization is printed and the previous value is kept.
     */
    public static void setTtsConfig(TtsConfigBean ttsConfigBean) {
        try {
            AppInfoUtil.putStringPref(ttsConfig, AppInfoUtil.toJson(ttsConfigBean));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when nothing is stored or when reading or parsing throws.
     */
    public static TtsConfigBean getTtsConfig() {
        try {
            String json = AppInfoUtil.getStringPref(ttsConfig, "");
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            return AppInfoUtil.fromJsonSafe(json, TtsConfigBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void setTtsBookId(int bookId) {
        AppInfoUtil.putIntPref(ttsBookId, bookId);
    }

    /**
     * Returns 0 when the id was never stored or when the read throws.
     */
    public static int getTtsBookId() {
        try {
            return AppInfoUtil.getIntPref(ttsBookId, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    public static void setTtsRewardVideoViewTime(long viewTime) {
        // Stored as a decimal string rather than a long preference; getTtsRewardVideoViewTime
        // parses it back.
        AppInfoUtil.putStringPref(ttsRewardVideoViewTime, viewTime + "");
    }

    /**
     * A missing or non-numeric value reads as 0, and the parse exception is dropped without being
     * logged.
     */
    public static long getTtsRewardVideoViewTime() {
        try {
            String viewTime = AppInfoUtil.getStringPref(ttsRewardVideoViewTime, "");
            if (TextUtils.isEmpty(viewTime)) {
                return 0;
            }
            return Long.parseLong(viewTime);
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Appends an entry dated today to the cached list and saves the whole list as JSON. A bookId
     * of 0 is ignored. Earlier entries for the same book are kept, so the list grows by one entry
     * per call.
     */
    public static void addRewardDownloadBook(int bookId) {
        if (bookId == 0) {
            return;
        }
        try {
            // Makes sure the static cache is filled before adding, so the saved JSON and the cache
            // the read methods use stay the same.
            ensureDownloadBooksLoaded();
            DownLoadBooks.BookBean bookBean = new DownLoadBooks.BookBean();
            bookBean.bookId = bookId;
            bookBean.simpleData = TeenagerUtil.DateUtils.getCurrentDate();
            cachedDownLoadBooks.bookList.add(bookBean);
            String json = AppInfoUtil.toJson(cachedDownLoadBooks);
            AppInfoUtil.putStringPref("reward_download_books", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cache of the reward-download list, filled on first use by ensureDownloadBooksLoaded. No
     * method here resets it, so once it is filled, a value written to the store by any other means
     * is not seen.
     */
    private static DownLoadBooks cachedDownLoadBooks = null;

    /**
     * An empty store gives a new empty bean; otherwise the stored JSON is parsed.
     */
    private static DownLoadBooks loadRewardDownloadBooks() {
        String json = AppInfoUtil.getStringPref("reward_download_books", "");
        if (TextUtils.isEmpty(json)) {
            return new DownLoadBooks();
        }
        return AppInfoUtil.fromJsonSafe(json, DownLoadBooks.class);
    }

    private static void ensureDownloadBooksLoaded() {
        if (cachedDownLoadBooks != null) return;
        cachedDownLoadBooks = loadRewardDownloadBooks();
    }

    /**
     * 判断当前的书籍今天是否下载过
     */
    public static boolean isBookNotDownloadedToday(int bookId) {
        ensureDownloadBooksLoaded();
        if (cachedDownLoadBooks != null && cachedDownLoadBooks.bookList != null && cachedDownLoadBooks.bookList.size() > 0) {
            for (DownLoadBooks.BookBean bookBean : cachedDownLoadBooks.bookList) {
                // Gives false only for an entry for this book that carries today's date; entries
                // from earlier days do not block.
                if (bookBean.bookId == bookId && TeenagerUtil.DateUtils.getCurrentDate().equals(bookBean.simpleData)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 判断奖励书籍是否已经在下载列表里
     */
    public static boolean isBookInDownloadList(int bookId) {
        ensureDownloadBooksLoaded();
        if (cachedDownLoadBooks != null && cachedDownLoadBooks.bookList != null && cachedDownLoadBooks.bookList.size() > 0) {
            for (DownLoadBooks.BookBean bookBean : cachedDownLoadBooks.bookList) {
                // Ignores dates: any entry for the book, from any day, gives true.
                if (bookBean.bookId == bookId) {
                    return true;
                }
            }
        }
        return false;
    }


    public static void setTtsRewardSetViewTime(long viewTime) {
        AppInfoUtil.putStringPref(ttsRewardSetViewTime, viewTime + "");
    }

    public static long getTtsRewardSetViewTime() {
        try {
            // Same rules as getTtsRewardVideoViewTime: a missing or non-numeric value reads as 0.
            String viewTime = AppInfoUtil.getStringPref(ttsRewardSetViewTime, "");
            if (TextUtils.isEmpty(viewTime)) {
                return 0;
            }
            return Long.parseLong(viewTime);
        } catch (Exception e) {
        }
        return 0;
    }


    public static void saveReadVoiceButtonPaging(int pageNum) {
        String currentDate = TeenagerUtil.DateUtils.getCurrentDate();
        // Stored as "date,pageNum"; getReadVoiceButtonPaging splits it back into these two parts.
        AppInfoUtil.putStringPref("read_voice_button_control_paging", currentDate + "," + pageNum);
    }

    /**
     * 返回按钮朗读翻页记录：[日期, 页数]
     */
    public static String[] getReadVoiceButtonPaging() {
        String jsValue = AppInfoUtil.getStringPref("read_voice_button_control_paging", "");
        if (TextUtils.isEmpty(jsValue)) {
            return null;
        }
        String[] split = jsValue.split(",");
        // Requires exactly two comma-separated parts and returns null otherwise. The date part is
        // not compared with today here; callers get both parts as stored.
        if (split.length == 2) {
            return split;
        }
        return null;
    }

    /**
     * 保存 DP 续期安装时间
     */
    public static void setDpRenewInstallTime(long time) {
        try {
            // Written through putLongPrefApp and read back through getLongPref; any exception is
            // printed and the write is skipped.
            AppInfoUtil.putLongPrefApp(dpRenewInstallTime, time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取 DP 续期安装时间
     */
    public static Long getDpRenewInstallTime() {
        try {
            // Returns 0 when the value was never stored or when the read throws.
            return AppInfoUtil.getLongPref(dpRenewInstallTime, 0L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * 保存首次登录状态
     */
    public static void setBiFirstLogin(boolean isFirst) {
        AppInfoUtil.putBooleanPref(biFirstLogin, isFirst);
    }

    /**
     * 性别显示文字
     */
    public static String getGenderText() {
        UserInfo info = UserInfoHolder.INSTANCE.getUserInfo();
        // Without user info it falls back to the stored sex type name. The two known names each
        // map to their own fixed label, and any other value, including a missing key, maps to the
        // third label.
        if (info == null) {
            if (containsKey(sexTypeName)) {
                String sex = AppInfoUtil.getStringPref(sexTypeName, "");
                if ("girl".equals(sex)) {
                    return "\u5973";
                }
                if ("boy".equals(sex)) {
                    return "\u7537";
                }
            }
            return "\u672a\u77e5";
        }
        // Codes 0 and 1 have their own labels; every other code, negative ones included, gets the
        // same label as "boy" above.
        switch (info.sex) {
            case 0:
                return "\u672a\u77e5";
            case 1:
                return "\u5973";
            default:
                return "\u7537";
        }
    }

    /**
     * Returns the Gender name for the user's sex code or, without user info, the raw stored name.
     * It returns null only when there is neither user info nor a stored key, which lets callers
     * tell a name that was never chosen from a stored one.
     */
    public static String getGenderName() {
        UserInfo info = UserInfoHolder.INSTANCE.getUserInfo();
        if (info == null) {
            if (DefaultKV.getInstance(EvveZaApplication.getContext()).contains(sexTypeName)) {
                return DefaultKV.getInstance(EvveZaApplication.getContext()).getValue(sexTypeName, "");
            } else {
                return null;
            }
        }
        switch (info.sex) {
            case 0:
                return Gender.UNKNOWN.getName();
            case 1:
                return Gender.GIRL.getName();
            default:
                return Gender.BOY.getName();
        }
    }

    /**
     * Same mapping as getGenderName, but user info is loaded through the given context, and
     * DefaultKV is opened with that context, instead of using the already-held instance.
     */
    public static String getGenderNameFor(Context context) {
        UserInfo info = UserInfoHolder.INSTANCE.loadUserInfo(context);
        if (info == null) {
            if (DefaultKV.getInstance(context).contains(sexTypeName)) {
                return DefaultKV.getInstance(context).getValue(sexTypeName, "");
            } else {
                return null;
            }
        }
        switch (info.sex) {
            case 0:
                return Gender.UNKNOWN.getName();
            case 1:
                return Gender.GIRL.getName();
            default:
                return Gender.BOY.getName();
        }
    }

    public static boolean containsKeyInContext(Context context, String key) {
        return DefaultKV.getInstance(context).contains(key);
    }

    public static void setSexTypeName(String sex) {
        // Writes to DefaultKV, the store that the gender methods read when no user info is held.
        DefaultKV.getInstance(EvveZaApplication.getContext()).putValue(sexTypeName, sex);
    }

    /**
     * The value is written into bindState, and isUserPermissionGranted treats exactly 1 as
     * granted. Without user info the call does nothing.
     */
    public static void setBindState(int bindState) {
        UserInfo userInfo = UserInfoHolder.INSTANCE.getUserInfo();
        if (userInfo == null) {
            return;
        }
        userInfo.bindState = bindState;
        // The changed object is handed back to setUserInfo so the holder stores the new bind
        // state.
        UserInfoHolder.INSTANCE.setUserInfo(userInfo);
    }

    /**
     * Only bindState 1 counts as granted; a missing UserInfo gives false.
     */
    public static boolean isUserPermissionGranted() {

        UserInfo userInfo = UserInfoHolder.INSTANCE.getUserInfo();
        return userInfo != null && userInfo.bindState == 1;
    }

    /**
     * Looks only at hasAliId and not at the VIP end time that isVipActive checks.
     */
    public static boolean isUserVipFlag() {
        UserInfo userInfo = UserInfoHolder.INSTANCE.getUserInfo();
        return userInfo != null && userInfo.hasAliId();
    }

    /**
     * 保存授权次数
     */
    public static void setPermissionsCount(int count) {
        AppInfoUtil.putStringPref(permissionsCount, "" + count);
    }

    /**
     * 获取授权次数
     */
    public static int getPermissionsCount() {
        try {
            // Defaults to "0"; a stored value that does not parse is printed and read as 0.
            String s = AppInfoUtil.getStringPref(permissionsCount, "0");
            return Integer.parseInt(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 判断设备是否被激活
     */
    public static boolean isDeviceActivated() {
        // Any stored string counts as activated; a null read means the key was never written.
        return AppInfoUtil.getStringPref(deviceActivate, null) != null;
    }

    /**
     * 标识设备激活
     */
    public static void markDeviceActivated() {
        AppInfoUtil.putStringPref(deviceActivate, "1");
    }

    /**
     * 获取是否需要上报 fb 信息
     */
    public static boolean isNeedReportFbInfo() {
        // Defaults to true, so reporting counts as needed until setNeedReportFbInfo(false) is
        // called.
        return AppInfoUtil.readBooleanPrefFromApp(needReportFbInfo, true);
    }

    /**
     * 设置是否需要上报 fb 信息
     */
    public static void setNeedReportFbInfo(boolean needReportFbInfo) {
        AppInfoUtil.putBooleanPref(AppPrefDao.needReportFbInfo, needReportFbInfo);
    }

    public static String getPref(String pref) {
        // Generic string read for a key supplied by the caller; a missing key gives "".
        return AppInfoUtil.getStringPref(pref, "");
    }

    public static void removeKv(String key) {
        DefaultKV.getInstance(EvveZaApplication.getContext()).remove(key);
    }

    /**
     * 清除授权次数
     */
    public static void clearPermissionsCount() {
        AppInfoUtil.removePref(permissionsCount);
    }

    public static ActivePagingData getActivateData() {
        try {
            // Returns null when nothing is stored or when the JSON fails to parse.
            String data = AppInfoUtil.getStringPref("activate_data", "");
            if (!TextUtils.isEmpty(data)) {
                return Util.Gson.fromJson(data, ActivePagingData.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Creates the activation record on the first call, with the current time and zero pages; later
     * calls keep that activeTime. isReported can only switch the flag on, and positive pageNum
     * values are added to recordPageNum. Example: saveActivateData(false, 3) followed by
     * saveActivateData(false, 2) leaves isReported false and 5 pages.
     */
    public static void saveActivateData(boolean isReported, int pageNum) {
        ActivePagingData activePagingData = getActivateData();
        if (activePagingData == null) {
            activePagingData = new ActivePagingData();
            activePagingData.activeTime = System.currentTimeMillis();
            activePagingData.recordPageNum = 0;
            activePagingData.isReported = isReported;
        }
        if (isReported) { // 已上报则标记
            activePagingData.isReported = true;
        }
        if (pageNum > 0) {
            activePagingData.recordPageNum += pageNum;
        }
        AppInfoUtil.putStringPref("activate_data", Util.Gson.toJson(activePagingData));

    }

    /**
     * 是否需要激活（激活后 24 小时内且未上报）
     */
    public static boolean isActivateRequired() {
        ActivePagingData activateData = getActivateData();
        if (activateData == null) {
            // With no record yet, a device that has already received the built-in book is saved as
            // reported and needs no activation; any other device without a record needs
            // activation.
            if (isObtainBuiltinBook()) {
                saveActivateData(true, 0);
                return false;
            }
            return true;
        } else {
            // 86400000 ms is 24 × 60 × 60 × 1000, one day. Example: activeTime 23 hours ago and
            // not reported gives true; 25 hours ago gives false whatever the flag.
            return System.currentTimeMillis() - activateData.activeTime < 86400000L
                    && !activateData.isReported;
        }
    }

    /**
     * 获取汇报用的阅读章节数
     */
    public static int getRecordPageNum() {
        ActivePagingData activePagingData = getActivateData();
        if (activePagingData == null) {
            // 0 when no activation record exists yet.
            return 0;
        }
        return activePagingData.recordPageNum;
    }


    /**
     * 首次领取内置书籍的标识
     */
    public static void markObtainBuiltinBook() {
        AppInfoUtil.putBooleanPref("obtain_builtin_book", true);
    }

    /**
     * 是否已经领取到了内置书籍的标识
     */
    public static boolean isObtainBuiltinBook() {
        return AppInfoUtil.readBooleanPrefFromApp("obtain_builtin_book", false);
    }


    public static String getLoginCount() {
        // An empty result means no login count was ever stored, which isFirstLogin uses to decide
        // a first login.
        return AppInfoUtil.getStringPref("login_count", "");
    }

    public static void setLoginCount(String loginCount) {
        AppInfoUtil.putStringPref("login_count", loginCount);
    }


    /**
     * With no explicit flag stored, an empty login count means first login, and that answer is
     * saved as "1". A non-empty count gives false without saving anything. A stored flag is "1"
     * for true and "2" for false, so any other stored text reads as false.
     */
    public static boolean isFirstLogin() {
        String firstLogin = AppInfoUtil.getStringPref("is_first_login", "");
        if (TextUtils.isEmpty(firstLogin)) {
            if (TextUtils.isEmpty(getLoginCount())) {
                setFirstLogin(true);
                return true;
            } else {
                return false;
            }
        } else {
            return "1".equals(firstLogin);
        }
    }


    public static void setFirstLogin(boolean isFirstLogin) {
        if (isFirstLogin) {
            AppInfoUtil.putStringPref("is_first_login", "1");
        } else {
            AppInfoUtil.putStringPref("is_first_login", "2");
        }
    }

    public static void setUpgradeVersion(String tid) {
        AppInfoUtil.putStringPref(upgradeVersion, tid);
    }

    public static String getUpgradeVersion() {
        return AppInfoUtil.getStringPref(upgradeVersion, "");
    }

    /**
     * 设置设备ID
     */
    public static void setDeviceId(String id) {
        AppInfoUtil.putStringPref(deviceId, id);
    }

    /**
     * 返回保存的设备ID
     */
    public static String getDeviceId() {
        return AppInfoUtil.getStringPref(deviceId, "");
    }

    /**
     * 选择性别存储
     */
    public static void setAppChoseSexData(String molecule) {
        AppInfoUtil.putStringPref(chooseSexData, molecule);
    }

    /**
     * 获取用户选择性别时的数据
     */
    public static String getAppChoseSexData() {
        return AppInfoUtil.getStringPref(chooseSexData, "");
    }


    /**
     * 获取用户token
     */
    public static String getTokenName() {
        UserInfo info = UserInfoHolder.INSTANCE.getUserInfo();
        // Without user info it uses the legacy DefaultKV token and turns null into "".
        if (info == null) {
            String token = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue(tokenName, "");
            return token == null ? "" : token;
        }
        return info.getToken();
    }

    /**
     * 获取用户id
     */
    public static String getUserId() {
        UserInfo info = UserInfoHolder.INSTANCE.getUserInfo();
        // Without user info this returns the legacy DefaultKV id, "" when absent; with user info
        // it returns info.userId as stored.
        if (info == null) {
            return DefaultKV.getInstance(EvveZaApplication.getContext()).getValue(userIdName, "");
        }
        return info.userId;
    }

    /**
     * Installs the new user info, clears the legacy id and token keys, and reloads the cloud
     * shelf. The reload flag is true only when the same user id as before comes back and that
     * account is bound. It then sets up analytics while reportedFlag is false, registers with
     * ReadApi, uploads and reloads read counts, and fetches basic app info, which on success is
     * cached and announced with an AccountSwitchEvent. A null user or an empty user id does
     * nothing.
     */
    public static void switchAccount(UserInfo userInfo, int permissionsCount) {
        if (userInfo == null || TextUtils.isEmpty(userInfo.userId)) {
            return;
        }
        // Makes the swap of user info and legacy keys exclusive among callers that lock on this
        // class; the network steps after the block run outside the lock.
        synchronized (AppPrefDao.class) {
            // Read before setUserInfo so the previous account's id can be compared with the
            // incoming one.
            String nowUid = AppPrefDao.getUserId();
            UserInfoHolder.INSTANCE.setUserInfo(userInfo);
            AppInfoUtil.removePref(userIdName);
            AppInfoUtil.removePref(tokenName);
            // getUserId now reads the new user info; if that gives an empty id, the shelf reload
            // and every later step are skipped.
            if (TextUtils.isEmpty(getUserId())) {
                return;
            }
            // Example: previous id "100" and incoming "100" with bindState 1 reload with true;
            // incoming "200" reloads with false.
            boolean isSameUser = !TextUtils.isEmpty(userInfo.userId) && userInfo.userId.equals(nowUid);
            CloudyBookShelfApi.reLoadBookShelfBooks(EvveZaApplication.getContext(), isSameUser && AppPrefDao.isUserPermissionGranted());
        }
        if (!reportedFlag) {
            AnalyticsFacade.init();
            AnalyticsFacade.setPermission(EvveZaApplication.getContext(), "", "", "");
        }
        try {
            // Runs before the second user id check, so registration happens even when the steps
            // after that check return early.
            ReadApi.instance().registerWB();
            if (TextUtils.isEmpty(getUserId())) {
                return;
            }

            ReadTimeController.getInstance().uploadReadCount(0);
            ReadStateManager.getInstance().loadUserReadCount();
            AppApi.instance().getAppInfo(EvveZaApplication.getContext(), new ApiListener() {
                @Override
                public void onResponse(ApiResponse response) {
                    if (response.getCode() == 0) {
                        // A response whose data cannot be converted to AppBasicInfo ends without
                        // caching anything or posting an event.
                        AppBasicInfo basicInfo = AppInfoUtil.toBeanViaJson(response.getData(), AppBasicInfo.class);
                        if (basicInfo == null) {
                            return;
                        }

                        try {
                            // Order matters: dialogs the new account is not eligible for are
                            // dismissed first, then the info is cached, and only then is the event
                            // posted, so listeners read the newly cached info.
                            RaffleDialogManager.getInstance().dismissIneligibleDialog(basicInfo.getCashRaffleCfg());
                            AppConfigCache.getInstance().setAppBasicInfo(basicInfo);//缓存json原始数据

                            EventBus.getDefault().post(new AccountSwitchEvent());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int code, String msg) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setAppNeedShowRedDotLink(String link) {
        AppInfoUtil.putStringPref("app_need_show_red_dot_link", link);
    }

    public static String getAppNeedShowRedDotLink() {
        return AppInfoUtil.getStringPref("app_need_show_red_dot_link", "");
    }

    /**
     * 按版本保存的 app 红点状态
     */
    public static void setAppNeedShowRedDot(String sharing) {
        // The key includes the app version name, so every new version starts with no stored
        // red-dot state.
        AppInfoUtil.putStringPref("app_need_show_red_dot_" + AppInfoUtil.getAppVersionName(), sharing);
    }

    public static String getAppNeedShowRedDot() {
        return AppInfoUtil.getStringPref("app_need_show_red_dot_" + AppInfoUtil.getAppVersionName(), "");
    }

    public static int getReadGuideStep() {
        try {
            // Defaults to 4 when nothing is stored; 0 is returned only when the read throws.
            return AppInfoUtil.getIntPref("read_guide_step", 4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static void setReadGuideStep(int readGuideStep) {
        AppInfoUtil.putIntPref("read_guide_step", readGuideStep);
    }

    /**
     * 每日登录弹窗之今日不再显示
     */
    public static void saveDailyRewardDialogDate() {
        // Stores today's date; isDailyRewardDialogShownToday compares it with the current date, so
        // the choice expires when the date changes.
        AppInfoUtil.putStringPref("daily_reward_dialog_not_show_date", YYUtils.getCurrDate("yyyy-MM-dd"));
    }

    /**
     * 今日是否已选择不再显示每日登录弹窗
     */
    public static boolean isDailyRewardDialogShownToday() {
        String lastDialogShowDate = AppInfoUtil.getStringPref("daily_reward_dialog_not_show_date", "");
        return TextUtils.equals(YYUtils.getCurrDate("yyyy-MM-dd"), lastDialogShowDate);
    }

    /**
     * 按版本缓存 js 端红点状态
     */
    public static void setJsNeedShowRedDot(String params) {
        AppInfoUtil.putStringPref("js_need_show_red_dot_" + AppInfoUtil.getAppVersionName(), params);
    }

    /**
     * 返回按版本缓存的 js 端红点状态
     */
    public static String getJsNeedShowRedDot() {
        return AppInfoUtil.getStringPref("js_need_show_red_dot_" + AppInfoUtil.getAppVersionName(), "");
    }

    /**
     * 以 "value1,value2" 的形式保存
     */
    public static void saveKeyPair(String key, String value1, String value2) {
        // Joins the two values with one comma and stores the result under the given key.
        AppInfoUtil.putStringPref(key, value1 + "," + value2);
    }

    /**
     * 缓存隐私权限红点状态
     */
    public static void setPrivacyPerRedDot(String state) {
        AppInfoUtil.putStringPref("privacy_per_need_show_red_dot", state);
    }

    /**
     * 返回隐私权限红点状态
     */
    public static String getPrivacyPerRedDot() {
        return AppInfoUtil.getStringPref("privacy_per_need_show_red_dot", "");
    }

    /**
     * 缓存个人中心关于页红点状态
     */
    public static void setPersonAboutRedDot(String state) {
        AppInfoUtil.putStringPref("person_about_need_show_red_dot", state);
    }

    /**
     * 返回个人中心关于页红点状态
     */
    public static String getPersonAboutRedDot() {
        return AppInfoUtil.getStringPref("person_about_need_show_red_dot", "");
    }

    public static void setPersonTextChain(int position, String chain) {
        // One key per position; for example, position 2 uses person_text_chain_2.
        AppInfoUtil.putStringPref("person_text_chain_" + position, chain);
    }

    public static String getPersonTextChain(int position) {
        return AppInfoUtil.getStringPref("person_text_chain_" + position, "");
    }

    /**
     * 切换个人中心头部 item 推荐标签
     */
    public static void togglePersonRecommendTag() {
        // Reads the flag and writes its negation; because the default is false, the first call
        // stores true.
        AppInfoUtil.putBooleanPref("person_recommend_tag", !isPersonRecommendTag());
    }

    /**
     * 个人中心头部 item 是否推荐标签
     */
    public static boolean isPersonRecommendTag() {
        return AppInfoUtil.readBooleanPrefFromApp("person_recommend_tag", false);
    }

    public static void markImmBiCom(String moduleType) {
        // Example: moduleType "x" uses app_imm_bi_com_x as the flag, app_imm_bi_com_tid_x as the
        // tid and app_imm_bi_com_data_x as the data.
        AppInfoUtil.putBooleanPref(immBiComPrefix + moduleType, true);
    }

    public static boolean isImmBiComMarked(String moduleType) {
        return AppInfoUtil.readBooleanPrefFromApp(immBiComPrefix + moduleType, false);
    }

    public static void setImmBiComTid(String moduleType, String tid) {
        AppInfoUtil.putStringPref(immBiComTidPrefix + moduleType, tid);
    }

    public static String getImmBiComTid(String moduleType) {
        return AppInfoUtil.getStringPref(immBiComTidPrefix + moduleType, "");
    }

    public static void setImmBiComData(String moduleType, String data) {
        AppInfoUtil.putStringPref(immBiComDataPrefix + moduleType, data);
    }

    public static String getImmBiComData(String moduleType) {
        return AppInfoUtil.getStringPref(immBiComDataPrefix + moduleType, "");
    }

    /**
     * Same daily-list logic as getRecBookIds, kept under its own key exit_recommend_book_ids.
     */
    public static String getExitRecommendBookIds() {
        RecBooksBean recBooksBean = loadExitRecommendBooks();
        if (!TextUtils.isEmpty(recBooksBean.bookIds)) {
            Log.d("ExitTag", "当日曝光过的书籍id: " + recBooksBean.bookIds);
        }
        return recBooksBean.bookIds;
    }

    /**
     * Same append rule as addRecommendBookId: the id is added to today's comma-joined list unless
     * the joined string already contains it, and an empty or null id is ignored.
     */
    public static void saveExitRecommendBook(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }

        RecBooksBean recBooksBean = loadExitRecommendBooks();
        recBooksBean.date = TeenagerUtil.DateUtils.getCurrentDate();
        if (TextUtils.isEmpty(recBooksBean.bookIds)) {
            recBooksBean.bookIds = bookId;
        } else {
            if (recBooksBean.bookIds.contains(bookId)) {
                return;
            } else {
                recBooksBean.bookIds = String.format("%s,%s", recBooksBean.bookIds, bookId);
            }
        }
        Log.d("ExitTag", "保存当日曝光过的书籍id: " + recBooksBean.bookIds);
        AppInfoUtil.putStringPref("exit_recommend_book_ids", Util.Gson.toJson(recBooksBean));
    }

    /**
     * Same daily reset as getRecBooksCache: a bean from another day has its ids cleared and its
     * date set to today, and the reset is saved only by saveExitRecommendBook.
     */
    private static RecBooksBean loadExitRecommendBooks() {
        String readBooks = AppInfoUtil.getStringPref("exit_recommend_book_ids", "");
        String date = TeenagerUtil.DateUtils.getCurrentDate();
        RecBooksBean recBooksBean;
        if (readBooks == null || readBooks.isEmpty()) {
            recBooksBean = new RecBooksBean();
            recBooksBean.date = date;
        } else {
            recBooksBean = Util.Gson.fromJson(readBooks, RecBooksBean.class);
            if (recBooksBean == null) {
                recBooksBean = new RecBooksBean();
                recBooksBean.date = date;
            } else if (!date.equals(recBooksBean.date)) {
                recBooksBean.date = date;
                recBooksBean.bookIds = "";
            }
        }
        return recBooksBean;
    }

    public static boolean containsKey(String key) {
        return DefaultKV.getInstance(EvveZaApplication.getContext()).contains(key);
    }

    public static void clearUserSearchHistory() {
        AppInfoUtil.putStringPref("user_search_history", "");
    }

    /**
     * Puts the new word first and keeps up to nine earlier entries after it, skipping empty
     * entries and earlier copies of the word, so at most ten remain. Example: history "a,b,c" with
     * word "b" becomes "b,a,c".
     */
    public static void addUserSearchHistory(String word) {
        String[] array = getUserSearchHistoryArray();
        StringBuilder str = new StringBuilder(word);
        int count = 0;
        for (String item : array) {
            if (TextUtils.isEmpty(item) || item.equals(word)) {
                continue;
            }
            count++;
            str.append(",").append(item);
            // Stops once nine old entries are kept; together with the new word the list then holds
            // ten.
            if (count >= 9) {
                break;
            }
        }
        AppInfoUtil.putStringPref("user_search_history", str.toString());
    }

    public static String getUserSearchHistory() {
        return AppInfoUtil.getStringPref("user_search_history", "");
    }

    public static String[] getUserSearchHistoryArray() {
        String history = getUserSearchHistory();
        // An empty history splits into a one-element array holding "", which addUserSearchHistory
        // skips as an empty item.
        return history.split(",");
    }

    public static void setChapterVersion(int cid, int version) {
        // The key is built from the chapter id with formatString; getChapterVersion returns 0 when
        // no version is stored.
        AppInfoUtil.putIntPref(TeenagerUtil.formatString("chapter_version_%d", cid), version);
    }

    public static int getChapterVersion(int cid) {
        return AppInfoUtil.getIntPref(TeenagerUtil.formatString("chapter_version_%d", cid), 0);
    }

    public static void setReportedFlag(boolean isReported) {
        // Only changes the in-memory flag that switchAccount checks; nothing is stored.
        reportedFlag = isReported;
    }

    public static void setBookFeeState(int bookId, int state) {
        AppInfoUtil.putIntPref(TeenagerUtil.formatString("book_fee_state_%d", bookId), state);
    }

    public static int getBookFeeState(int bookId) {
        return AppInfoUtil.getIntPref(TeenagerUtil.formatString("book_fee_state_%d", bookId), 0);
    }

    public static void setFullScreenRead(boolean isFullScreenRead) {
        AppInfoUtil.putBooleanPref("full_screen_read", isFullScreenRead);
    }

    /**
     * Adds today's stored seconds, when the overall record is dated today, to the
     * ReadTimeController read count and divides the sum by 60, rounding down. Example: 50 from the
     * controller plus 130 stored gives 180 and so 3; a sum of 179 would give 2.
     */
    public static int getReadMinutes(Activity activity) {
        ReadRecord readRecord = AppPrefDao.getReadRecord();
        int count = ReadTimeController.getInstance().getReadCount();
        if (readRecord != null && TeenagerUtil.DateUtils.getCurrentDate().equals(readRecord.getData())) {
            count += readRecord.getSecondTime();
        }
        return count / 60;
    }

    public static boolean isFullScreenRead() {
        // Defaults to true, so full-screen reading is on until set false.
        return AppInfoUtil.readBooleanPrefFromApp("full_screen_read", true);
    }

    public static void saveChapterAdsCfg(ChapterAdsCfg chapterAdsCfg) {
        // Null is stored as "", which getChapterAdsCfg reads back as null.
        AppInfoUtil.putStringPref("chapter_ads_cfg", chapterAdsCfg == null ? "" : AppInfoUtil.toJson(chapterAdsCfg));
    }

    public static ChapterAdsCfg getChapterAdsCfg() {
        String cfg = AppInfoUtil.getStringPref("chapter_ads_cfg", "");
        if (TextUtils.isEmpty(cfg)) {
            return null;
        }
        return AppInfoUtil.fromJsonSafe(cfg, ChapterAdsCfg.class);
    }

    /**
     * The stored day defaults to today, so a fresh install gets true without any write. A stored
     * day that does not contain today's yyyy-MM-dd is replaced with today and gives true;
     * otherwise the result is whether the stored day equals today.
     */
    public static boolean isBookWelfareStateToday() {
        long l = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String simpleData = sdf.format(l);
        String storedDay = AppInfoUtil.getStringPref("book_welfare_state_day", simpleData);
        if (!storedDay.contains(simpleData)) {
            AppInfoUtil.putStringPref("book_welfare_state_day", simpleData);
            return true;
        }
        return simpleData.equals(storedDay);
    }

    /**
     * 按日记录书籍红包次数
     */
    public static void saveBookRedPacket(int nowCount) {
        // Stored as the yyyy-MM-dd date, an underscore and the count; getBookRedPacket returns the
        // count only while the date part is today.
        AppInfoUtil.putStringPref("book_red_packet", AppInfoUtil.formatNowDate("yyyy-MM-dd") + "_" + nowCount);
    }

    /**
     * Returns 0 when nothing is stored, when today's date prefix is not found or when nothing
     * follows it. Example: a stored value of today's date plus "_4" gives the substring after the
     * prefix length, "4", and so 4.
     */
    public static int getBookRedPacket() {
        String currentTime = AppInfoUtil.formatNowDate("yyyy-MM-dd") + "_";
        String pref = AppInfoUtil.getStringPref("book_red_packet", "");
        if (TextUtils.isEmpty(pref)) {
            return 0;
        } else {
            if (!pref.contains(currentTime)) {
                return 0;
            }
            String currentCount = pref.substring(currentTime.length());
            if (TextUtils.isEmpty(currentCount)) {
                return 0;
            }
            return Integer.parseInt(currentCount);
        }
    }

    /**
     * 书架顶部横幅条目
     */
    public static void addBookShelfTopBannerItem(String bannerItem) {
        // Loads the cache first if it is empty; a banner the joined list already contains is not
        // added again, and nothing is written.
        getBookShelfTopBannerItems();
        if (TextUtils.isEmpty(cachedBannerItems)) {
            cachedBannerItems = bannerItem;
        } else {
            if (cachedBannerItems.contains(bannerItem)) {
                return;
            }
            cachedBannerItems = cachedBannerItems + "," + bannerItem;
        }
        AppInfoUtil.putStringPref("app_book_shelf_top_banner_item", cachedBannerItems);
    }

    public static String getBookShelfTopBannerItems() {
        // A non-empty cache is returned without reading the store; an empty one is read again.
        if (!TextUtils.isEmpty(cachedBannerItems)) {
            return cachedBannerItems;
        }
        cachedBannerItems = AppInfoUtil.getStringPref("app_book_shelf_top_banner_item", "");
        return cachedBannerItems;
    }

    public static void setRecommendBooks(Set<String> ids) {
        AppInfoUtil.putStringSetPref(recommendBooks, ids);

    }

    public static Set<String> getRecommendBookSet() {
        // Defaults to a new empty HashSet when the key is missing.
        Set<String> stringSetPref = AppInfoUtil.getStringSetPref(recommendBooks, new HashSet<>());
        return stringSetPref;
    }

    /**
     * Compares the id as its decimal string with the stored set; an empty or missing set gives
     * false.
     */
    public static boolean isRecommendBook(int intentBookId) {
        Set<String> stringSetPref = AppInfoUtil.getStringSetPref(recommendBooks, new HashSet<>());
        if (stringSetPref == null || stringSetPref.isEmpty()) {
            return false;
        }
        return stringSetPref.contains("" + intentBookId);
    }

    public static void setCloudyBooks(Set<String> cloudyBooks) {
        AppInfoUtil.putStringSetPref(cloudyBooksNeedReport, cloudyBooks);
    }

    public static Set<String> getCloudyBookSet() {
        // Defaults to a new empty HashSet when no reports are queued.
        Set<String> stringSetPref = AppInfoUtil.getStringSetPref(cloudyBooksNeedReport, new HashSet<>());
        return stringSetPref;
    }

    /**
     * Reads a date-underscore-count entry under the caller's key, the same format
     * saveBookRedPacket uses, and returns 0 unless today's prefix is present.
     */
    public static int getDailyCount(String pref) {
        String nowDate = AppInfoUtil.formatNowDate("yyyy-MM-dd") + "_";
        String sharedPref = AppInfoUtil.getStringPref(pref, "");
        if ("".equals(sharedPref) || !sharedPref.contains(nowDate)) {
            return 0;
        }
        return Integer.parseInt(sharedPref.substring(nowDate.length()));
    }

    /**
     * Same logic and format as getDailyCount.
     */
    public static int getDailyCountFor(String pref) {
        String nowDate = AppInfoUtil.formatNowDate("yyyy-MM-dd") + "_";
        String sharedPref = AppInfoUtil.getStringPref(pref, "");
        if ("".equals(sharedPref) || !sharedPref.contains(nowDate)) {
            return 0;
        }
        return Integer.parseInt(sharedPref.substring(nowDate.length()));
    }

    public static int getFloatBallX() {
        // -1 means no position has been stored for this axis.
        return AppInfoUtil.getIntPref("floatBallParamsX", -1);
    }

    public static int getFloatBallY() {
        return AppInfoUtil.getIntPref("floatBallParamsY", -1);
    }

    public static void setFloatBallX(int x) {
        AppInfoUtil.putIntPref("floatBallParamsX", x);
    }

    public static void setFloatBallY(int y) {
        AppInfoUtil.putIntPref("floatBallParamsY", y);
    }

    public static String getBiSourceChannelId() {
        // Run mode 2 returns "" before any lookup. In any other mode a stored channel id wins, and
        // an empty one falls back to AppInfoUtil.getChannelId().
        if (AppConfigHolder.INSTANCE.getRunMode() == 2) {
            return "";
        }
        String channelId = AppInfoUtil.getStringPref("bi_source_channel_id", "");
        return TextUtils.isEmpty(channelId) ? AppInfoUtil.getChannelId() : channelId;
    }

    public static void setBiSourceChannelId(String channelId) {
        AppInfoUtil.putStringPref("bi_source_channel_id", channelId);
    }

    /**
     * 为空时回退到以包名命名的 SharedPreferences 中的旧值
     */
    public static String getBiSourceUdid() {
        // Run mode 2 returns "" here, and setBiSourceUdid skips storing in the same mode.
        if (AppConfigHolder.INSTANCE.getRunMode() == 2) {
            return "";
        }
        String udid = AppInfoUtil.getStringPref("bi_source_udid_id", "");
        if (TextUtils.isEmpty(udid)) {
            // Reads the same key from the SharedPreferences file named after the package, opened
            // with mode 0 (MODE_PRIVATE), and returns "" when that also lacks it.
            return EvveZaApplication.getContext()
                    .getSharedPreferences(EvveZaApplication.getContext().getPackageName(), 0)
                    .getString("bi_source_udid_id", "");
        }
        return udid;
    }

    public static void setBiSourceUdid(String udid) {
        if (AppConfigHolder.INSTANCE.getRunMode() == 2) {
            return;
        }
        AppInfoUtil.putStringPref("bi_source_udid_id", udid);
    }

    public static int getTtsBdVoiceName() {
        // The voice index is stored as an int under ttsBdVoiceName; getTtsBdVoiceIndex reads the
        // same key and getTtsFilePath maps it to a file path.
        return AppInfoUtil.getIntPref(ttsBdVoiceName, 0);
    }

    public static void setTtsBdVoiceName(int name) {
        AppInfoUtil.putIntPref(ttsBdVoiceName, name);
    }

    public static String getTtsSpeed() {
        // Speeds are stored and returned as strings; the default here is "50", and getTtsBfSpeed
        // defaults to "5".
        return AppInfoUtil.getStringPref(ttsSpeed, "50");
    }

    public static void setTtsSpeed(String speed) {
        AppInfoUtil.putStringPref(ttsSpeed, speed);
    }

    public static String getTtsBfSpeed() {
        return AppInfoUtil.getStringPref(ttsBfSpeed, "5");
    }

    public static void setTtsBfSpeed(String speed) {
        AppInfoUtil.putStringPref(ttsBfSpeed, speed);
    }

    public static void setTtsCp(boolean hasCp) {
        AppInfoUtil.putBooleanPref(ttsCp, hasCp);
    }

    public static boolean isTtsCp() {
        return AppInfoUtil.readBooleanPrefFromApp(ttsCp, false);
    }

    public static void setTtsShowFloatView(boolean isShowFloatView) {
        AppInfoUtil.putBooleanPref(ttsShowFloatView, isShowFloatView);
    }

    public static boolean isTtsShowFloatView() {
        try {
            return AppInfoUtil.readBooleanPrefFromApp(ttsShowFloatView, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void setTtsVoiceName(String voiceName) {
        AppInfoUtil.putStringPref(ttsVoiceName, voiceName);
    }

    public static void setTtsToneName(String toneName) {
        AppInfoUtil.putStringPref(ttsToneName, toneName);
    }

    public static String getTtsToneName() {
        return AppInfoUtil.getStringPref(ttsToneName, "");
    }

    public static String getTtsFilePath() {
        // Index 0 is used when no voice has been stored.
        return TTSFile.getFilePathByIndex(AppInfoUtil.getIntPref(ttsBdVoiceName, 0));
    }

    public static int getTtsBdVoiceIndex() {
        return AppInfoUtil.getIntPref(ttsBdVoiceName, 0);
    }

    public static void setReadSetting(ReadSettingInfo readSettingInfo) {
        AppInfoUtil.putStringPref(readSettingName, AppInfoUtil.toJson(readSettingInfo));
    }

    public static ReadSettingInfo getReadSettingInfo() {
        // Returns null when no reading settings have been stored.
        String json = AppInfoUtil.getStringPref(readSettingName, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return AppInfoUtil.fromJsonSafe(json, ReadSettingInfo.class);
    }

    /**
     * Parses "date,count" and returns the count only when the date is today. A count from another
     * day, a missing value or a value that does not parse gives 0, so the counter starts again
     * each day.
     */
    public static int getTtsRewardVideoCount() {
        try {
            String currentDate = TeenagerUtil.DateUtils.getCurrentDate();
            String[] split = AppInfoUtil.getStringPref(ttsRewardVideoCount, "").split(",");
            if (split.length == 2 && split[0].equals(currentDate)) {
                return Integer.parseInt(split[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static void incrementTtsRewardVideoCount() {
        String currentDate = TeenagerUtil.DateUtils.getCurrentDate();
        // Read, add one, write: on the first call of a day the old count reads as 0, so today's
        // date followed by ",1" is stored.
        AppInfoUtil.putStringPref(ttsRewardVideoCount, currentDate + "," + (getTtsRewardVideoCount() + 1));
    }

    public static int getReadSignMaxCount() {
        // The DefaultKV key is "key_read_sign_max_count" followed by the user id; 0 when absent.
        String userId = AppPrefDao.getUserId();
        return DefaultKV.getInstance(EvveZaApplication.getContext())
                .getValue("key_read_sign_max_count" + userId, 0);
    }

    public static int getReadQuitMaxTimes() {
        int maxTimes = AppInfoUtil.getIntPref("read_quit_max_times", 0);
        Log.d("ExitTag", "获取总次数: " + maxTimes);
        return maxTimes;
    }

    public static void setReadQuitMaxTimes(int times) {
        Log.d("ExitTag", "保存总次数：" + times);
        AppInfoUtil.putIntPref("read_quit_max_times", times);
    }

    /**
     * Same "date,count" format as the TTS reward count: only a count stored for today is returned,
     * and anything else gives 0.
     */
    public static int getReadQuitDailyTimes() {
        try {
            String currentDate = TeenagerUtil.DateUtils.getCurrentDate();
            String[] split = AppInfoUtil.getStringPref("read_quit_current_date_times", "").split(",");
            if (split.length == 2 && split[0].equals(currentDate)) {
                Log.d("ExitTag", "获取当日次数: " + Integer.parseInt(split[1]));
                return Integer.parseInt(split[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("ExitTag", "获取当日次数: " + 0);
        return 0;
    }

    public static void saveReadQuitDailyTimes(int times) {
        Log.d("ExitTag", "保存当日次数: " + times);
        String currentDate = TeenagerUtil.DateUtils.getCurrentDate();
        AppInfoUtil.putStringPref("read_quit_current_date_times", currentDate + "," + times);
    }

    /**
     * Returns the stored overall record without looking at its date; callers compare getData with
     * today themselves.
     */
    public static ReadRecord getReadRecord() {
        try {
            String data = AppInfoUtil.getStringPref("read_record", "");
            if (!TextUtils.isEmpty(data)) {
                return Util.Gson.fromJson(data, ReadRecord.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Per-book record under read_record_ followed by the book id; like getReadRecord, it does not
     * check the date.
     */
    public static ReadRecord getReadRecordOf(int bookId) {
        try {
            String data = AppInfoUtil.getStringPref("read_record_" + bookId, "");
            if (!TextUtils.isEmpty(data)) {
                return Util.Gson.fromJson(data, ReadRecord.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void saveReadTimerCoins(ReadTimerCoins coins) {
        AppInfoUtil.putStringPref("read_timer_coins", Util.Gson.toJson(coins));
    }

    /**
     * 日期或用户变化时重置已发放次数
     */
    public static ReadTimerCoins getReadTimerCoins() {
        String json = AppInfoUtil.getStringPref("read_timer_coins", "");
        String userId = getUserId();
        ReadTimerCoins coins;
        if (json != null && json.length() > 0) {
            coins = Util.Gson.fromJson(json, ReadTimerCoins.class);
            String currentDate = TeenagerUtil.DateUtils.getCurrentDate();
            if (coins == null) {
                coins = new ReadTimerCoins();
                coins.setUserId(userId);
                coins.setDate(currentDate);
                coins.setSentTimes(0);
            } else if (!currentDate.equals(coins.getDate()) || userId != null && !userId.equals(coins.getUserId())) {
                coins.setUserId(userId);
                coins.setDate(currentDate);
                coins.setSentTimes(0);
            }
        } else {
            coins = new ReadTimerCoins();
            coins.setUserId(userId);
            coins.setDate(TeenagerUtil.DateUtils.getCurrentDate());
            coins.setSentTimes(0);
        }
        return coins;
    }

    public static void setNewUserExitRecord(String now) {
        String userId = getUserId();
        // Nothing is stored when the user id is empty.
        if (userId.length() > 0) {
            AppInfoUtil.putStringPref("new_user_exit_record" + userId, now);
        }
    }

    /**
     * Returns null rather than "" when there is no user id.
     */
    public static String getNewUserExitRecord() {
        String userId = getUserId();
        if (userId.length() > 0) {
            return AppInfoUtil.getStringPref("new_user_exit_record" + userId, "");
        }
        return null;
    }

    public static void setReadQuitMaxTimesOf(int bookId, int times) {
        // Per-book key: read_quit_max_times followed directly by the book id, separate from the
        // global key used by setReadQuitMaxTimes.
        AppInfoUtil.putIntPref("read_quit_max_times" + bookId, times);
    }

    public static boolean isGoldVipDialogMarked() {
        // Per-user flag; with an empty user id, every guest shares the single key that ends in the
        // underscore.
        return AppInfoUtil.readBooleanPrefFromApp("need_show_gold_vip_dialog_" + getUserId(), false);
    }

    public static void markGoldVipDialog() {
        AppInfoUtil.putBooleanPref("need_show_gold_vip_dialog_" + getUserId(), true);
    }

    /**
     * 当前用户今日是否尚未显示登录弹窗
     */
    public static boolean isNeedShowLoginDialog() {
        String today = AppInfoUtil.formatNowDate("yyyy-MM-dd");
        // The stored value is the date the dialog was last marked shown; any other value, or none,
        // means it may show today.
        return !AppInfoUtil.getStringPref("need_show_login_dialog_" + getUserId(), "").equals(today);
    }

    public static void markLoginDialogShown() {
        String today = AppInfoUtil.formatNowDate("yyyy-MM-dd");
        AppInfoUtil.putStringPref("need_show_login_dialog_" + getUserId(), today);
    }

    /**
     * 当前用户今日是否尚未显示签到弹窗
     */
    public static boolean isNeedShowSignDialog() {
        String today = AppInfoUtil.formatNowDate("yyyy-MM-dd");
        return !AppInfoUtil.getStringPref("need_show_sign_dialog_" + getUserId(), "").equals(today);
    }

    public static void markSignDialogShown() {
        String today = AppInfoUtil.formatNowDate("yyyy-MM-dd");
        AppInfoUtil.putStringPref("need_show_sign_dialog_" + getUserId(), today);
    }

    public static int getBookShelfShowMode() {
        // Mode 1 is the default. toggleBookShelfShowMode switches between 1 and 2, and any other
        // stored mode toggles to 2 only if it is 1, otherwise to 1.
        return AppInfoUtil.getIntPref("book_shelf_show_mode", 1);
    }

    public static void toggleBookShelfShowMode() {
        if (getBookShelfShowMode() == 1) {
            AppInfoUtil.putIntPref("book_shelf_show_mode", 2);
        } else {
            AppInfoUtil.putIntPref("book_shelf_show_mode", 1);
        }
    }

    public static void setBookShelfShowMode(int mode) {
        AppInfoUtil.putIntPref("book_shelf_show_mode", mode);
    }

    /**
     * Whether a shelf without a stored mode takes the built-in default (mode 1) rather than the
     * server's shelf style. Off unless "use_default_shelf_style" was stored as true.
     */
    public static boolean useDefaultShelfStyle() {
        return AppInfoUtil.readBooleanPrefFromApp("use_default_shelf_style", false);
    }

    public static void setDialogRecord(String now) {
        AppInfoUtil.putStringPref("dialog_record", now);
    }

    public static String getDialogRecord() {
        return AppInfoUtil.getStringPref("dialog_record", "");
    }

    public static void setTaskRedSpotState() {
        // Stores today's date; isTaskRedSpotChanged returns true on any later day until this is
        // called again.
        AppInfoUtil.putStringPref("task_red_spot_state", TeenagerUtil.DateUtils.getCurrentDate());
    }

    public static boolean isTaskRedSpotChanged() {
        try {
            String currentDate = TeenagerUtil.DateUtils.getCurrentDate();
            if (!currentDate.equals(AppInfoUtil.getStringPref("task_red_spot_state", ""))) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * TabConfigManager.tabIds holds today's date in memory so repeat calls on the same day skip
     * the write; the date is also stored so that a new process can still read it.
     */
    public static void saveTodayRecommendBook() {
        String simpleData = AppInfoUtil.formatNowDate("yyyy-MM-dd");
        if (simpleData.equals(TabConfigManager.getInstance().tabIds)) { // 已经记录, 短路
            return;
        }
        TabConfigManager.getInstance().tabIds = simpleData;
        AppInfoUtil.putStringPref("today_recommend_book", simpleData);
    }

    public static boolean isRecommendedToday() {
        String simpleDate = AppInfoUtil.formatNowDate("yyyy-MM-dd");
        if (!TextUtils.isEmpty(TabConfigManager.getInstance().tabIds)) {
            // When the in-memory value is set it alone decides; the stored day is consulted only
            // while that value is empty, as in a process that has not saved today.
            return simpleDate.equals(TabConfigManager.getInstance().tabIds);
        }
        String storedDay = AppInfoUtil.getStringPref("today_recommend_book", "");
        if (TextUtils.isEmpty(storedDay)) {
            return false;
        }
        return simpleDate.equals(storedDay);

    }

    public static boolean isNotAlreadyUpdateSex() {
        // Negated flag: true until markAppAlreadyUpdateSex stores true.
        return !AppInfoUtil.readBooleanPrefFromApp("app_already_update_sex", false);
    }

    public static void markAppAlreadyUpdateSex() {
        AppInfoUtil.putBooleanPref("app_already_update_sex", true);
    }

    /**
     * 标识已打开默认主页
     */
    public static void markAppPutOpenMain() {
        AppInfoUtil.putBooleanPref(putOpenMain, true);
    }
    /**
     * 是否已打开默认主页
     */
    public static boolean isAppPutOpenMain() {
        return AppInfoUtil.readBooleanPrefFromApp(putOpenMain, false);
    }
    /**
     * 设置打开默认主页的 tid
     */
    public static void setAppPutOpenMainTid(String tid) {
        AppInfoUtil.putStringPref(putOpenMainTid, tid);
    }
    /**
     * 获取打开默认主页的 tid
     */
    public static String getAppPutOpenMainTid() {
        return AppInfoUtil.getStringPref(putOpenMainTid, "");
    }
    /**
     * 设置打开默认主页的数据
     */
    public static void setAppPutOpenMainData(String data) {
        AppInfoUtil.putStringPref(putOpenMainData, data);
    }
    /**
     * 获取打开默认主页的数据
     */
    public static String getAppPutOpenMainData() {
        return AppInfoUtil.getStringPref(putOpenMainData, "");
    }


    /**
     * 标识已打开默认开屏页面
     */
    public static void markAppPutOpenSplash() {
        AppInfoUtil.putBooleanPref(putOpenSplash, true);
    }
    /**
     * 是否已打开默认开屏页面
     */
    public static boolean isAppPutOpenSplash() {
        return AppInfoUtil.readBooleanPrefFromApp(putOpenSplash, false);
    }
    /**
     * 设置打开默认开屏页面的 tid
     */
    public static void setAppPutOpenSplashTid(String tid) {
        AppInfoUtil.putStringPref(putOpenSplashTid, tid);
    }
    /**
     * 获取打开默认开屏页面的 tid
     */
    public static String getAppPutOpenSplashTid() {
        return AppInfoUtil.getStringPref(putOpenSplashTid, "");
    }
    /**
     * 设置打开默认开屏页面的数据
     */
    public static void setAppPutOpenSplashData(String data) {
        AppInfoUtil.putStringPref(putOpenSplashData, data);
    }
    /**
     * 获取打开默认开屏页面的数据
     */
    public static String getAppPutOpenSplashData() {
        return AppInfoUtil.getStringPref(putOpenSplashData, "");
    }

    public static void setDeeplinkOriginalChannel(String deeplinkOriginalChannel) {
        AppInfoUtil.putStringPref(AppPrefDao.deeplinkOriginalChannel, deeplinkOriginalChannel);
    }

    public static String getDeeplinkOriginalChannel() {
        return AppInfoUtil.getStringPref(deeplinkOriginalChannel, "");
    }

    public static void markDeeplinkFinish() {
        AppInfoUtil.putBooleanPref("is_deeplink_finish", true);
    }

    public static boolean isDeeplinkNotFinish() {
        // Negated flag: true until markDeeplinkFinish stores true.
        return !AppInfoUtil.readBooleanPrefFromApp("is_deeplink_finish", false);
    }

    public static void setAppTeenNum(int teenNum) {
        AppInfoUtil.putIntPref("app_teen_num", teenNum);
    }

    public static int getAppTeenNum() {
        return AppInfoUtil.getIntPref("app_teen_num", 0);
    }

    public static void setAppTeenDay(String teenDay) {
        AppInfoUtil.putStringPref("app_teen_day", teenDay);
    }

    public static String getAppTeenDay() {
        return AppInfoUtil.getStringPref("app_teen_day", "");
    }

    public static void saveTreasureBox(AppBasicInfo.ChestTaskBean bean) {
        if (bean == null) {
            return;
        }
        // endTime becomes now in milliseconds plus interval times 1000. Example: interval 300
        // gives now + 300000 ms. The passed bean itself is changed before it is saved.
        bean.endTime = System.currentTimeMillis() + (bean.interval * 1000L);
        AppInfoUtil.putStringPref("treasure_box", Util.Gson.toJson(bean));
    }

    public static AppBasicInfo.ChestTaskBean getTreasureBox() {
        try {
            // Returns null when nothing is stored or the JSON fails to parse.
            String data = AppInfoUtil.getStringPref("treasure_box", "");
            if (!TextUtils.isEmpty(data)) {
                return Util.Gson.fromJson(data, AppBasicInfo.ChestTaskBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取抽奖弹窗点击时间
     */
    public static  String  getRaffleClickTime(){
        try {
            // Holds the text stored by saveRaffleClickTime from
            // TeenagerUtil.DateUtils.getNowDateTime(); "" when unset or when the read throws.
            return AppInfoUtil.getStringPref("raffle_click_time", "");
        } catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
    /**
     * 存储抽奖弹窗点击时间
     */
    public static  void  saveRaffleClickTime() {
        try {
            AppInfoUtil.putStringPref("raffle_click_time", TeenagerUtil.DateUtils.getNowDateTime());
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 获取抽奖弹窗显示时间
     */
    public static Long getRaffleShowTime() {
        try {
            // Epoch milliseconds stored by saveRaffleShowTime; 0 when unset or when the read
            // throws.
            return AppInfoUtil.getLongPref("raffle_show_time", 0L);
        } catch (Exception e){
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * 存储抽奖弹窗显示时间
     */
    public static void saveRaffleShowTime(){
        try {
            AppInfoUtil.putLongPrefApp("raffle_show_time", System.currentTimeMillis());
        } catch (Exception e){
            e.printStackTrace();
        }
    }



    // ---- One-shot BI reports. Each keeps its own done flag, event id (tid) and payload, so a
    // report that failed is re-sent later with the same id and data until it succeeds. ----

    /**
     * 是否已上报启动
     */
    public static boolean isLaunchReported() {
        // Defaults to false, so a fresh install counts as not yet reported.
        return AppInfoUtil.readBooleanPrefFromApp("app_launch_report", false);
    }

    public static void markLaunchReported() {
        AppInfoUtil.putBooleanPref("app_launch_report", true);
    }

    public static String getLaunchReportId() {
        return AppInfoUtil.getStringPref("app_launch_report_tid", "");
    }

    public static void setLaunchReportId(String tid) {
        AppInfoUtil.putStringPref("app_launch_report_tid", tid);
    }

    public static String getLaunchReportData() {
        return AppInfoUtil.getStringPref("app_launch_report_data", "");
    }

    public static void setLaunchReportData(String data) {
        AppInfoUtil.putStringPref("app_launch_report_data", data);
    }

    /**
     * 是否已上报重试次数
     */
    public static boolean isRetryCountReported() {
        return AppInfoUtil.readBooleanPrefFromApp("app_retry_count_report", false);
    }

    public static void markRetryCountReported() {
        AppInfoUtil.putBooleanPref("app_retry_count_report", true);
    }

    public static String getRetryCountReportId() {
        return AppInfoUtil.getStringPref("app_retry_count_report_tid", "");
    }

    public static void setRetryCountReportId(String tid) {
        AppInfoUtil.putStringPref("app_retry_count_report_tid", tid);
    }

    public static String getRetryCountReportData() {
        return AppInfoUtil.getStringPref("app_retry_count_report_data", "");
    }

    public static void setRetryCountReportData(String data) {
        AppInfoUtil.putStringPref("app_retry_count_report_data", data);
    }

    /**
     * 是否已上报加载结果
     */
    public static boolean isLoadResultReported() {
        return AppInfoUtil.readBooleanPrefFromApp("app_load_result_report", false);
    }

    public static void markLoadResultReported() {
        AppInfoUtil.putBooleanPref("app_load_result_report", true);
    }

    public static String getLoadResultReportId() {
        return AppInfoUtil.getStringPref("app_load_result_report_tid", "");
    }

    public static void setLoadResultReportId(String tid) {
        AppInfoUtil.putStringPref("app_load_result_report_tid", tid);
    }

    public static String getLoadResultReportData() {
        return AppInfoUtil.getStringPref("app_load_result_report_data", "");
    }

    public static void setLoadResultReportData(String data) {
        AppInfoUtil.putStringPref("app_load_result_report_data", data);
    }

    /**
     * 是否已上报隐私协议
     */
    public static boolean isPrivacyReported() {
        return AppInfoUtil.readBooleanPrefFromApp("app_privacy_report", false);
    }

    public static void markPrivacyReported() {
        AppInfoUtil.putBooleanPref("app_privacy_report", true);
    }

    public static String getPrivacyReportId() {
        return AppInfoUtil.getStringPref("app_privacy_report_tid", "");
    }

    public static void setPrivacyReportId(String tid) {
        AppInfoUtil.putStringPref("app_privacy_report_tid", tid);
    }

    public static String getPrivacyReportData() {
        return AppInfoUtil.getStringPref("app_privacy_report_data", "");
    }

    public static void setPrivacyReportData(String data) {
        AppInfoUtil.putStringPref("app_privacy_report_data", data);
    }

    /**
     * 是否已上报自动打开书籍
     */
    public static boolean isAutoOpenReported() {
        return AppInfoUtil.readBooleanPrefFromApp("app_auto_open_report", false);
    }

    public static void markAutoOpenReported() {
        AppInfoUtil.putBooleanPref("app_auto_open_report", true);
    }

    public static String getAutoOpenReportId() {
        return AppInfoUtil.getStringPref("app_auto_open_report_tid", "");
    }

    public static void setAutoOpenReportId(String tid) {
        AppInfoUtil.putStringPref("app_auto_open_report_tid", tid);
    }

    public static String getAutoOpenReportData() {
        return AppInfoUtil.getStringPref("app_auto_open_report_data", "");
    }

    public static void setAutoOpenReportData(String data) {
        AppInfoUtil.putStringPref("app_auto_open_report_data", data);
    }

    /**
     * 是否已上报首次启动
     */
    public static boolean isFirstLaunchReported() {
        return AppInfoUtil.readBooleanPrefFromApp("app_first_launch_report", false);
    }

    public static void markFirstLaunchReported() {
        AppInfoUtil.putBooleanPref("app_first_launch_report", true);
    }

    public static String getFirstLaunchReportId() {
        return AppInfoUtil.getStringPref("app_first_launch_report_tid", "");
    }

    public static void setFirstLaunchReportId(String tid) {
        AppInfoUtil.putStringPref("app_first_launch_report_tid", tid);
    }

    public static String getFirstLaunchReportData() {
        return AppInfoUtil.getStringPref("app_first_launch_report_data", "");
    }

    public static void setFirstLaunchReportData(String data) {
        AppInfoUtil.putStringPref("app_first_launch_report_data", data);
    }

    /**
     * Same one-shot record as the reports above, kept per event name.
     */
    public static boolean isEventReported(String event) {
        // The event name is appended to each key; for example, event "x" uses app_event_report_x,
        // app_event_report_tid_x and app_event_report_data_x.
        return AppInfoUtil.readBooleanPrefFromApp("app_event_report_" + event, false);
    }

    public static void markEventReported(String event) {
        AppInfoUtil.putBooleanPref("app_event_report_" + event, true);
    }

    public static String getEventReportId(String event) {
        return AppInfoUtil.getStringPref("app_event_report_tid_" + event, "");
    }

    public static void setEventReportId(String event, String tid) {
        AppInfoUtil.putStringPref("app_event_report_tid_" + event, tid);
    }

    public static String getEventReportData(String event) {
        return AppInfoUtil.getStringPref("app_event_report_data_" + event, "");
    }

    public static void setEventReportData(String event, String data) {
        AppInfoUtil.putStringPref("app_event_report_data_" + event, data);
    }

    /**
     * Same flag as isAppFirstStart: true until markNotFirstStart is called.
     */
    public static boolean isFirstStart() {
        return isAppFirstStart();
    }

    // ---- Cloud shelf: the pending queue holds reports not yet accepted by the server. ----

    /**
     * The server accepted this book's cloud-shelf report: its pending entry, if any, is dropped,
     * so isCloudyBookNotReported(bookId) is true again and reportCloudyBooks does not resend it.
     */
    public static void markCloudyBookReported(int bookId) {
        removeCloudyBook(bookId);
    }

    /** Same as markCloudyBookReported, after adding the book to the shelf succeeded. */
    public static void markBookSynced(int bookId) {
        removeCloudyBook(bookId);
    }

    /** Same as markCloudyBookReported, after a progress sync succeeded. */
    public static void recordCloudyBookSynced(int bookId) {
        removeCloudyBook(bookId);
    }

    /** Same as markCloudyBookReported, after the reader's progress upload succeeded. */
    public static void clearCloudyPending(int bookId) {
        removeCloudyBook(bookId);
    }

    /**
     * Adding to the shelf waits for the server's answer before confirming when the account is
     * bound (its shelf is kept on the server); guests get the confirmation at once.
     */
    public static boolean isShelfSyncEnabled() {
        return isUserPermissionGranted();
    }

    // ---- Account ----

    /** A bound (logged-in) account, as opposed to a device guest. */
    public static boolean isLoggedIn() {
        return isUserPermissionGranted();
    }

    /** Whether the current account has an Alipay account bound. */
    public static boolean isAliPayBound() {
        UserInfo userInfo = UserInfoHolder.INSTANCE.getUserInfo();
        return userInfo != null && userInfo.hasAliId();
    }

    /** Same as isVipActive. */
    public static boolean isVip() {
        return isVipActive();
    }

    /** Same as isVipActive. */
    public static boolean isUserVip() {
        return isVipActive();
    }

    /**
     * The user panel is locked (no editing) while the account is in teenager mode.
     */
    public static boolean isUserInfoLocked() {
        UserInfo userInfo = UserInfoHolder.INSTANCE.getUserInfo();
        return userInfo != null && userInfo.isTeen;
    }

    /** Ads are off when the config closes them or the user is an active VIP. */
    public static boolean isAdDisabled() {
        return AppConfigCache.getInstance().isAdClosed() || isVipActive();
    }

    /** Same key as getBiSourceUdid. */
    public static String getBiSourceUdidId() {
        return getBiSourceUdid();
    }

    /** Same key as setBiSourceUdid. */
    public static void setBiSourceUdidId(String udid) {
        setBiSourceUdid(udid);
    }

    // ---- Dialogs ----

    /** True while the sign-in dialog has not been shown today for this user (it may show). */
    public static boolean isShowSignDialogToday() {
        return isNeedShowSignDialog();
    }

    public static void markSignDialogShownToday() {
        markSignDialogShown();
    }

    /** True while the login dialog has not been shown today for this user (it may show). */
    public static boolean isShowLoginDialogToday() {
        return isNeedShowLoginDialog();
    }

    /** How far the reader guide got; the guide stops once it reaches 4. */
    public static int getGuideShowCount() {
        return getReadGuideStep();
    }

    /**
     * The about version seen the last time About was opened; the About red dot shows while the
     * configured version differs from it.
     */
    public static String getAboutVersion() {
        return AppInfoUtil.getStringPref("about_version", "");
    }

    public static void setAboutVersion(String version) {
        AppInfoUtil.putStringPref("about_version", version);
    }

    /** The cache tag stored the last time the cache was cleared. */
    public static String getCacheTag() {
        return AppInfoUtil.getStringPref("cache_tag", "");
    }

    // ---- Reading ----

    /** Adds to today's overall and per-book reading record (see recordReadProgress). */
    public static void addReadChapterCount(int pageTime, int chapterCount, int bookId) {
        recordReadProgress(pageTime, chapterCount, bookId);
    }

    /** Chapters read today in this book. */
    public static int getReadChapterCount(int bookId) {
        return getChapterCountOf(bookId);
    }

    /** Chapters a new user has read so far, counted until the new-user report is sent. */
    public static int getNewUserReadChapterCount() {
        // 0 until setNewUserReported adds chapters to it.
        return AppInfoUtil.getIntPref("new_user_read_chapter_count", 0);
    }

    /**
     * Records the new-user reading report: reported sets the sent flag, and addCount chapters
     * are added to the new user's chapter count.
     */
    public static void setNewUserReported(boolean reported, int addCount) {
        if (reported) {
            AppInfoUtil.putBooleanPref("new_user_read_reported", true);
        }
        // Adds to the stored total rather than replacing it, and a negative addCount lowers it.
        // The sent flag is only ever set here and is never cleared.
        if (addCount != 0) {
            AppInfoUtil.putIntPref("new_user_read_chapter_count", getNewUserReadChapterCount() + addCount);
        }
    }

    /** Stored under the same key as saveChapterAdsCfg. */
    public static ChapterAdConfig getChapterAdConfig() {
        // Returns the value from getChapterAdsCfg typed as ChapterAdConfig; null when nothing is
        // stored.
        return getChapterAdsCfg();
    }

    /** Stored under the same key as saveChapterAdsCfg; null is stored as "". */
    public static void setChapterAdConfig(ChapterAdConfig config) {
        // Written under the same key, in the same way, as saveChapterAdsCfg, so the two setters
        // overwrite each other.
        AppInfoUtil.putStringPref("chapter_ads_cfg", config == null ? "" : AppInfoUtil.toJson(config));
    }

    /** Today's book red-packet count (see saveBookRedPacket). */
    public static int getBookRedPacketCount() {
        return getBookRedPacket();
    }

    /** Same as getTreasureBox. */
    public static AppBasicInfo.ChestTaskBean getSavedChestTask() {
        return getTreasureBox();
    }

    /** Same per-user record as getRecommendExposeRecord (null without a user). */
    public static String getRecommendRecord() {
        return getRecommendExposeRecord();
    }

    /** Same per-user record as saveRecommendExposeRecord. */
    public static void saveRecommendRecord(String record) {
        saveRecommendExposeRecord(record);
    }

    /** Same as setTtsConfig. */
    public static void saveTtsConfig(TtsConfigBean ttsConfigBean) {
        setTtsConfig(ttsConfigBean);
    }

    /** Floating ball left margin; same key as setFloatBallX. */
    public static void setFloatBallParamsX(int x) {
        setFloatBallX(x);
    }

    /** Floating ball top margin; same key as setFloatBallY. */
    public static void setFloatBallParamsXRaw(int y) {
        setFloatBallY(y);
    }

    // ---- Offline download ----

    /**
     * A coin exchange unlocks downloading this book: it joins the unlocked-download list.
     */
    public static void markCoinDownload(int bookId) {
        addRewardDownloadBook(bookId);
    }

    /** Downloading this book still needs an unlock (reward or coins) today. */
    public static boolean needDownloadUnlock(int bookId) {
        return isBookNotDownloadedToday(bookId);
    }

}
