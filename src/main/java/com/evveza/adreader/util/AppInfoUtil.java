package com.evveza.adreader.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.evveza.adreader.activity.BookRankListActivity;
import com.evveza.adreader.activity.FeedDetailActivity;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.bean.book.Book;
import com.evveza.adreader.bean.book.BookDetailFull;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookReportBean;
import com.evveza.adreader.service.api.BookApi;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.classify.BookClassifyActivity;
import com.evveza.adreader.ui.feedpage.FeedPageActivity;
import com.evveza.adreader.ui.listlevelpage.AssembleLevelPageActivity;
import com.evveza.adreader.ui.listlevelpage.ListLevelPageActivity;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.main.bookstore.bannerlist.RankBannerListActivity;
import com.evveza.adreader.ui.main.bookstore.second.SecondBookStoreActivity;
import com.evveza.adreader.ui.message.MessageListActivity;
import com.evveza.adreader.ui.readhistory.ReadHistoryActivity;
import com.evveza.adreader.ui.recharge.RechargeVipActivity;
import com.evveza.adreader.ui.search.SearchPageActivity;
import com.evveza.adreader.ui.setting.PersonalSettingActivity;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.common.YYHandler;
import com.evveza.common.YYUtils;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.adreader.util.cache.SessionInfoCache;
import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.util.Util;
import com.evveza.data.conf.PhoneInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * App-wide helpers: the key/value preferences (kept in {@link DefaultKV}, the same store that
 * startup, AppConfigHolder and AppPrefDao read directly), JSON conversion of server data, unit
 * conversion, device and package info, and opening links (web pages, app deeplinks, book pages).
 */
public final class AppInfoUtil {

    private static final String TAG = "AppInfoUtil";

    private static final Gson GSON = new Gson();

    /** Prefix of the values the web pages store through the JS bridge (saveParams/getParams). */
    private static final String WEB_PREFIX = "web_param_";
    /** Prefix of the values the game pages store through the JS bridge. */
    private static final String GAME_PREFIX = "game_param_";
    private static final String KEY_UNLOCK_AUTO_PAGE_DATE = "unlock_auto_page_date";
    private static final String KEY_NO_SEX = "key_no_sex";
    private static final String KEY_REPORT_BOOK_ID = "report_book_id";
    private static final String KEY_PRIVACY_DOT_ANDROID_ID = "privacy_per_dot_android_id";
    private static final String KEY_CHANNEL = "key_channel";
    private static final String DEFAULT_CHANNEL = "official";
    private static final String DEEPLINK_SCHEME = "evveza";

    private AppInfoUtil() {
    }

    private static Context app() {
        return Util.getApp();
    }

    private static DefaultKV kv() {
        return DefaultKV.getInstance(app());
    }

    // ---------------------------------------------------------------- preferences

    /** Reads a boolean pref through the given context; used by the startup steps. */
    public static boolean readBooleanPref(Context context, String key, boolean defValue) {
        Context ctx = context != null ? context.getApplicationContext() : app();
        if (ctx == null) {
            ctx = context;
        }
        return DefaultKV.getInstance(ctx).getValue(key, defValue);
    }

    public static boolean readBooleanPrefFromApp(String key, boolean defValue) {
        return kv().getValue(key, defValue);
    }

    public static void putBooleanPref(String key, boolean value) {
        kv().putValue(key, value);
    }

    public static String getStringPref(String key, String defValue) {
        return kv().getValue(key, defValue);
    }

    public static String getPrefString(String key, String defValue) {
        return getStringPref(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return getStringPref(key, defValue);
    }

    public static void putStringPref(String key, String value) {
        kv().putValue(key, value == null ? "" : value);
    }

    public static int getIntPref(String key, int defValue) {
        return kv().getValue(key, defValue);
    }

    public static void putIntPref(String key, int value) {
        kv().putValue(key, value);
    }

    public static long getLongPref(String key, long defValue) {
        return kv().getValue(key, defValue);
    }

    public static void putLongPrefApp(String key, long value) {
        kv().putValue(key, value);
    }

    public static void removePref(String key) {
        kv().remove(key);
    }

    /** Sets are kept as a JSON array string under the key. */
    public static Set<String> getStringSetPref(String key, Set<String> defValue) {
        String json = getStringPref(key, "");
        if (TextUtils.isEmpty(json)) {
            return defValue;
        }
        try {
            String[] items = GSON.fromJson(json, String[].class);
            Set<String> set = new HashSet<>();
            if (items != null) {
                for (String item : items) {
                    set.add(item);
                }
            }
            return set;
        } catch (Exception e) {
            return defValue;
        }
    }

    public static void putStringSetPref(String key, Set<String> values) {
        putStringPref(key, GSON.toJson(values == null ? new HashSet<String>() : values));
    }

    /** Writes every entry of the map as a string pref. */
    public static void saveAllPrefs(Map<String, String> map) {
        if (map == null) {
            return;
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            putStringPref(entry.getKey(), entry.getValue());
        }
    }

    public static String getWebPref(String key) {
        return getStringPref(WEB_PREFIX + key, "");
    }

    public static void putWebParam(String key, String value) {
        putStringPref(WEB_PREFIX + key, value);
    }

    public static String getGameParam(String key) {
        return getStringPref(GAME_PREFIX + key, "");
    }

    public static void putGameParam(String key, String value) {
        putStringPref(GAME_PREFIX + key, value);
    }

    /**
     * The privacy red dot is shown again when the page asks with another android id than the
     * one stored by {@link #syncCacheValue(String)}.
     */
    public static boolean isDifferentUser(String androidId) {
        String saved = getStringPref(KEY_PRIVACY_DOT_ANDROID_ID, "");
        return !TextUtils.equals(saved, androidId == null ? "" : androidId);
    }

    public static void syncCacheValue(String androidId) {
        putStringPref(KEY_PRIVACY_DOT_ANDROID_ID, androidId);
    }

    public static boolean isUnlockAutoPageToday() {
        return formatNowDate("yyyy-MM-dd").equals(getStringPref(KEY_UNLOCK_AUTO_PAGE_DATE, ""));
    }

    public static void saveUnlockAutoPageDate() {
        putStringPref(KEY_UNLOCK_AUTO_PAGE_DATE, formatNowDate("yyyy-MM-dd"));
    }

    /** True while the user has skipped the reading-preference (sex) choice. */
    public static boolean isSexNotSet() {
        return readBooleanPrefFromApp(KEY_NO_SEX, false);
    }

    /** Clears the "no sex chosen" flag once the user picks a preference. */
    public static void resetNoSex() {
        putBooleanPref(KEY_NO_SEX, false);
    }

    /** Book whose chapter reads are reported; -1 when none is set. */
    public static int getReportBookId() {
        return getIntPref(KEY_REPORT_BOOK_ID, -1);
    }

    // ---------------------------------------------------------------- JSON

    /** Converts server data (a JSON string, a JSON tree or already parsed maps/lists) to a bean. */
    public static <T> T toBeanViaJson(Object data, Class<T> clazz) {
        return toBeanViaJsonType(data, (Type) clazz);
    }

    @SuppressWarnings("unchecked")
    public static <T> T toBeanViaJsonType(Object data, Type type) {
        if (data == null || type == null) {
            return null;
        }
        try {
            if (data instanceof String) {
                String s = (String) data;
                if (TextUtils.isEmpty(s)) {
                    return null;
                }
                if (type == String.class) {
                    return (T) s;
                }
                return GSON.fromJson(s, type);
            }
            if (data instanceof JsonElement) {
                return GSON.fromJson((JsonElement) data, type);
            }
            return GSON.fromJson(GSON.toJsonTree(data), type);
        } catch (Exception e) {
            YYLog.logE(TAG, "toBean failed: " + e.getMessage());
            return null;
        }
    }

    public static <T> T fromJson(Object data, Class<T> clazz) {
        return toBeanViaJson(data, clazz);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return toBeanViaJson(json, clazz);
    }

    public static <T> T fromJsonSafe(String json, Class<T> clazz) {
        return toBeanViaJson(json, clazz);
    }

    public static <T> T jsonToObject(String json, Class<T> clazz) {
        return toBeanViaJson(json, clazz);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return toBeanViaJson(json, clazz);
    }

    public static <T> T dataToObject(Object data, Class<T> clazz) {
        return toBeanViaJson(data, clazz);
    }

    public static <T> T fromJsonType(Object data, Type type) {
        return toBeanViaJsonType(data, type);
    }

    public static <T> T fromJsonWithTypeSafe(String json, Type type) {
        return toBeanViaJsonType(json, type);
    }

    public static String toJson(Object object) {
        if (object == null) {
            return "";
        }
        try {
            return GSON.toJson(object);
        } catch (Exception e) {
            return "";
        }
    }

    /** Splits "a=1&b=2" into a map, decoding each value. */
    public static HashMap<String, String> parseQueryParams(String params) {
        HashMap<String, String> map = new LinkedHashMap<>();
        if (TextUtils.isEmpty(params)) {
            return map;
        }
        String query = params.startsWith("?") ? params.substring(1) : params;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                map.put(urlDecode(pair), "");
            } else {
                map.put(urlDecode(pair.substring(0, eq)), urlDecode(pair.substring(eq + 1)));
            }
        }
        return map;
    }

    // ---------------------------------------------------------------- text and encoding

    public static String urlEncode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public static String urlDecode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    public static String encode(String value) {
        return urlEncode(value);
    }

    public static String encodeParam(String value) {
        return urlEncode(value);
    }

    public static String encodeSourceTag(String sourceTag) {
        return urlEncode(sourceTag);
    }

    /** The trace a temporary book was opened with, kept decoded as the book's information. */
    public static String toInformationText(String sourceTag) {
        return urlDecode(sourceTag);
    }

    /**
     * The deeplink's bookInfo parameter is URL-safe Base64 of UTF-8 text; null when it does not
     * decode.
     */
    public static String decodeBookInfo(String bookInfo) {
        if (TextUtils.isEmpty(bookInfo)) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(bookInfo, Base64.URL_SAFE | Base64.NO_WRAP);
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            try {
                return new String(Base64.decode(bookInfo, Base64.DEFAULT), StandardCharsets.UTF_8);
            } catch (Exception ignored) {
                return null;
            }
        }
    }

    public static String removeWhitespace(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("[\\s\\u3000]+", "");
    }

    /** Word count in units of ten thousand (万), one decimal, e.g. 1234567 gives "123.5". */
    public static String formatWanCount(String count) {
        try {
            return formatWanCount(Long.parseLong(count == null ? "0" : count.trim()));
        } catch (NumberFormatException e) {
            return count == null ? "0" : count;
        }
    }

    public static String formatWanCount(long count) {
        if (count <= 0) {
            return "0";
        }
        double wan = count / 10000.0;
        String text = String.format(Locale.US, "%.1f", wan);
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text;
    }

    public static String formatNowDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    public static String currentUnixTimeString() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * How long ago the given time (ms) was: "刚刚", "N分钟前", "N小时前", "N天前", or the date
     * for anything older than 30 days.
     */
    public static String formatTime(long timeMillis) {
        long diff = System.currentTimeMillis() - timeMillis;
        if (diff < 0) {
            diff = 0;
        }
        long minutes = diff / 60000L;
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        long hours = minutes / 60;
        if (hours < 24) {
            return hours + "小时前";
        }
        long days = hours / 24;
        if (days <= 30) {
            return days + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(timeMillis));
    }

    public static String formatReadTimer(long timeMillis) {
        return formatTime(timeMillis);
    }

    public static String secondsToMinutesText(long timeMillis) {
        return formatTime(timeMillis);
    }

    // ---------------------------------------------------------------- units

    public static int dpToPx(float dp) {
        return (int) (dp * app().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    /** dpToPx with the given context's display density. */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    public static int dpToPxSimple(int dp) {
        return (int) (dp * app().getResources().getDisplayMetrics().density);
    }

    public static int spToPx(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    // ---------------------------------------------------------------- app and device info

    public static String getAppPackageName() {
        return app().getPackageName();
    }

    public static String getPackageNameSafe() {
        try {
            return app().getPackageName();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppLabel() {
        try {
            Context ctx = app();
            ApplicationInfo info = ctx.getApplicationInfo();
            CharSequence label = ctx.getPackageManager().getApplicationLabel(info);
            return label == null ? "" : label.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppVersionName() {
        PackageInfo info = packageInfo(app());
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /** The channel the app was attributed to: the stored one, else the manifest's CHANNEL. */
    public static String getChannelId() {
        String channel = getStringPref(KEY_CHANNEL, "");
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        try {
            Context ctx = app();
            ApplicationInfo info = ctx.getPackageManager()
                    .getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object value = info.metaData.get("CHANNEL");
                if (value != null && !TextUtils.isEmpty(value.toString())) {
                    return value.toString();
                }
            }
        } catch (Exception ignored) {
        }
        return DEFAULT_CHANNEL;
    }

    /** Install time in seconds. */
    public static long getInstallTimeSeconds(Context context) {
        PackageInfo info = packageInfo(context);
        long millis = info != null && info.firstInstallTime > 0 ? info.firstInstallTime : System.currentTimeMillis();
        return millis / 1000;
    }

    /** The device config's install time (seconds), falling back to the package's. */
    public static long getInstallTimeSecondsNoArg() {
        try {
            PhoneInfo info = SessionInfoCache.getInstanceWithAppContext().getPhoneInfo();
            if (info != null && info.getInstallTime() > 0) {
                return info.getInstallTime();
            }
        } catch (Exception ignored) {
        }
        return getInstallTimeSeconds(app());
    }

    private static PhoneInfo phoneInfo() {
        try {
            return SessionInfoCache.getInstanceWithAppContext().getPhoneInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAndroidId() {
        PhoneInfo info = phoneInfo();
        if (info != null && !TextUtils.isEmpty(info.getAndroidId())) {
            return info.getAndroidId();
        }
        return readAndroidId(app());
    }

    public static String getAid() {
        return getAndroidId();
    }

    public static String getAId() {
        return getAndroidId();
    }

    private static String readAndroidId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getOaid() {
        PhoneInfo info = phoneInfo();
        return info == null || info.getOaId() == null ? "" : info.getOaId();
    }

    public static String getCachedOaidRaw() {
        return getOaid();
    }

    public static String getImei() {
        PhoneInfo info = phoneInfo();
        return info == null || info.getImei() == null ? "" : info.getImei();
    }

    public static String getCachedImei() {
        return getImei();
    }

    /** The device id of the device config; the android id when it has none. */
    public static String getDeviceId(Context context) {
        try {
            PhoneInfo info = SessionInfoCache.getInstance(context).getPhoneInfo();
            if (info != null && !TextUtils.isEmpty(info.getDeviceId())) {
                return info.getDeviceId();
            }
        } catch (Exception ignored) {
        }
        return readAndroidId(context);
    }

    /** Platform name the ad layer reports the host app as. */
    public static String getCachedPlatform(Context context) {
        return "android";
    }

    /** A JSON description of this client: app, version, channel, OS and device model. */
    public static String getClientInfo() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("packageName", getPackageNameSafe());
        map.put("appVersion", getAppVersionName());
        map.put("versionCode", getVersionCode(app()));
        map.put("channel", getChannelId());
        map.put("platform", "android");
        map.put("osVersion", Build.VERSION.RELEASE);
        map.put("model", Build.MODEL);
        return GSON.toJson(map);
    }

    /** The device ids the web pages ask for (getAdmnInfo). */
    public static Map<String, String> buildAdmnBean() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("androidId", getAndroidId());
        map.put("oaid", getOaid());
        map.put("imei", getImei());
        map.put("deviceId", getDeviceId(app()));
        map.put("channelId", getChannelId());
        map.put("appVersion", getAppVersionName());
        return map;
    }

    /** A device config filled from this device. */
    public static PhoneInfo buildDeviceConfig(Context context) {
        PhoneInfo info = buildDefaultDeviceConfig();
        String androidId = readAndroidId(context);
        info.setAndroidId(androidId);
        info.setDeviceId(androidId);
        info.setInstallTime(getInstallTimeSeconds(context));
        info.setUtId(buildUtId(context, info));
        return info;
    }

    /** A device config with only the OS values. */
    public static PhoneInfo buildDefaultDeviceConfig() {
        PhoneInfo info = new PhoneInfo();
        info.setSysModel(Build.MODEL == null ? "" : Build.MODEL);
        info.setSysVersion(Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE);
        info.setPhoneType("android");
        info.setUuId(UUID.randomUUID().toString());
        return info;
    }

    /** A stable id for this install: MD5 of android id, model and uuid. */
    public static String buildUtId(Context context, PhoneInfo info) {
        String androidId = info != null && !TextUtils.isEmpty(info.getAndroidId())
                ? info.getAndroidId() : readAndroidId(context);
        String uuid = info != null && !TextUtils.isEmpty(info.getUuId())
                ? info.getUuId() : UUID.randomUUID().toString();
        String source = androidId + "|" + Build.MODEL + "|" + uuid;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(Locale.US, "%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return uuid.replace("-", "");
        }
    }

    public static boolean isAppInstalled(String packageName) {
        return isPackageInstalledQuiet(packageName);
    }

    public static boolean isPackageInstalledQuiet(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            app().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void launchApp(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return;
        }
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent == null) {
                return;
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            YYLog.logE(TAG, "launchApp failed: " + e.getMessage());
        }
    }

    public static String getClipboardText() {
        try {
            ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm == null || !cm.hasPrimaryClip()) {
                return "";
            }
            ClipData clip = cm.getPrimaryClip();
            if (clip == null || clip.getItemCount() == 0) {
                return "";
            }
            CharSequence text = clip.getItemAt(0).getText();
            return text == null ? "" : text.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isNightMode() {
        try {
            int mode = app().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            return mode == Configuration.UI_MODE_NIGHT_YES;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isNotificationEnabled(Context context) {
        try {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            return false;
        }
    }

    /** Reward video ads can be offered unless ads are closed for this user. */
    public static boolean isRewardAdEnabled() {
        return !AppConfigCache.getInstance().isAdClosed();
    }

    /** Listen-time unlocks by reward video are left for today. */
    public static boolean hasUnlockRemaining() {
        return !CacheManager.getInstance().isListenRewardUsedUp();
    }

    // ---------------------------------------------------------------- network

    private static NetworkInfo activeNetwork(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkConnected() {
        NetworkInfo info = activeNetwork(app());
        return info != null && info.isConnected();
    }

    /** 0 = none, 1 = wifi, 2 = mobile, 3 = other. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return 2;
        }
        return 3;
    }

    public static String getNetworkTypeName() {
        switch (getNetworkType(app())) {
            case 1:
                return "WIFI";
            case 2:
                return "MOBILE";
            case 3:
                return "OTHER";
            default:
                return "NONE";
        }
    }

    // ---------------------------------------------------------------- screen

    public static Activity unwrapActivity(Context context) {
        Context ctx = context;
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) {
                return (Activity) ctx;
            }
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return null;
    }

    public static void setNavigationBarColor(int colorRes, Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            activity.getWindow().setNavigationBarColor(ContextCompat.getColor(activity, colorRes));
        } catch (Exception ignored) {
        }
    }

    /** Sets the window brightness (0..1). */
    public static void setScreenBrightness(Context context, float brightness) {
        Activity activity = unwrapActivity(context);
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = Math.max(0.01f, Math.min(1f, brightness));
        window.setAttributes(lp);
    }

    /** Gives the window back to the system brightness. */
    public static void resetScreenBrightness(Context context) {
        Activity activity = unwrapActivity(context);
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        window.setAttributes(lp);
    }

    // ---------------------------------------------------------------- starting screens

    public static void startActivitySimple(Activity activity, Class<?> clazz) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, clazz));
    }

    /** Every extra is passed as a string (the reader reads them with getStringExtra). */
    public static void startActivityWithExtras(Activity activity, Class<?> clazz, Map<String, ?> extras) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, clazz);
        if (extras != null) {
            for (Map.Entry<String, ?> entry : extras.entrySet()) {
                Object value = entry.getValue();
                intent.putExtra(entry.getKey(), value == null ? null : String.valueOf(value));
            }
        }
        activity.startActivity(intent);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void openActivity(Activity activity, Class<?> clazz, Map extras) {
        startActivityWithExtras(activity, clazz, (Map<String, ?>) extras);
    }

    public static void openAppPermissionSettings(Activity activity, String action) {
        if (activity == null) {
            return;
        }
        try {
            Intent intent = new Intent(action);
            if (Settings.ACTION_APP_NOTIFICATION_SETTINGS.equals(action)) {
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                intent.putExtra("app_package", activity.getPackageName());
                intent.putExtra("app_uid", activity.getApplicationInfo().uid);
            } else {
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            try {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            } catch (Exception ignored) {
            }
        }
    }

    public static void openBrowser(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            YYLog.logE(TAG, "no browser for " + url);
        }
    }

    public static void openBookDetail(Activity activity, boolean forResult, int bookId, int chapterId, String trace) {
        if (activity == null) {
            return;
        }
        if (forResult) {
            BookDetailActivity.startForResult(activity, bookId, trace, true);
        } else {
            BookDetailActivity.start(activity, bookId, trace);
        }
    }

    /** Opens a page in the in-app web view, full screen. */
    public static void openFullScreenWebView(Activity activity, String url, String title, String mode,
                                             String from, String trace) {
        openFullScreenWebViewCtx(activity, url, title, from, trace);
    }

    public static void openFullScreenWebViewCtx(Context context, String url, String title, String from, String trace) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        WebViewActivity.showWithTrace(context, withParam(url, "YYFullScreen", "1"), from == null ? "" : from, title,
                trace == null ? "" : trace);
    }

    private static String withParam(String url, String key, String value) {
        if (url.contains(key + "=")) {
            return url;
        }
        String sep = url.contains("?") ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?";
        return url + sep + key + "=" + value;
    }

    /**
     * Opens a link from a list, banner or page: app deeplinks (evveza://...) go to the screen that
     * handles them, web links to the in-app web view, other schemes to the system.
     * The optional extras are the page trace and the item's extra data.
     */
    public static void openUrl(Activity activity, String url, String title, String trace, Object... extras) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        String safeTitle = title == null ? "" : title;
        String safeTrace = trace == null ? "" : trace;
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.US);
        try {
            if ("http".equals(scheme) || "https".equals(scheme)) {
                WebViewActivity.showWithTrace(activity, url.trim(), "", safeTitle, safeTrace);
                return;
            }
            if (DEEPLINK_SCHEME.equals(scheme)) {
                if ("/bookDetail".equals(uri.getPath()) && "bookStore".equals(uri.getHost())) {
                    BookDetailActivity.startFromUrl(activity, url.trim(), safeTrace);
                    return;
                }
                if (openAppLink(activity, uri, safeTitle, safeTrace, extras)) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage(activity.getPackageName());
                intent.putExtra("title", safeTitle);
                intent.putExtra("trace", safeTrace);
                if (extras != null) {
                    for (int i = 0; i < extras.length; i++) {
                        if (extras[i] != null) {
                            intent.putExtra("extra" + i, String.valueOf(extras[i]));
                        }
                    }
                }
                activity.startActivity(intent);
                return;
            }
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            YYLog.logE(TAG, "no screen for " + url);
        }
    }

    /**
     * Opens the screen an app link (ReaderConstants.DEEP_LINK_*) names, with the parameters its
     * start method reads; ids come as the path segment after the link's name or as a query
     * parameter. The extras are those of openUrl: dispatchUrl passes the page level first and its
     * extra (a banner list's date count, a feed book's cover) last. False when no screen takes it.
     */
    private static boolean openAppLink(Activity activity, Uri uri, String title, String trace, Object[] extras) {
        String host = uri.getHost() == null ? "" : uri.getHost();
        String path = uri.getPath() == null ? "" : uri.getPath();
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        String lastExtra = extras != null && extras.length > 0 && extras[extras.length - 1] != null
                ? String.valueOf(extras[extras.length - 1]) : "";
        int level = extras != null && extras.length > 1 && extras[0] != null
                && TextUtils.isDigitsOnly(String.valueOf(extras[0])) && !String.valueOf(extras[0]).isEmpty()
                ? Integer.parseInt(String.valueOf(extras[0])) : 0;
        String link = host + path;
        if (link.equals("bookStore/search")) {
            SearchPageActivity.Companion.start(activity, uri.getQueryParameter("keyword"), trace);
        } else if (link.startsWith("bookStore/section")) {
            ListLevelPageActivity.start(activity, YYUtils.str2Int(linkId(uri, "bookStore/section", "sectionId")), title, trace,
                    uri.getQueryParameter("priorityBookIds"));
        } else if (link.startsWith("bookStore/secSet")) {
            AssembleLevelPageActivity.startAssembleLevel(activity, YYUtils.str2Int(linkId(uri, "bookStore/secSet", "sectionId")),
                    title, trace, uri.getQueryParameter("priorityBookIds"));
        } else if (link.startsWith("bookStore/v4/section/bannerList")) {
            String dateNum = uri.getQueryParameter("dateNum");
            RankBannerListActivity.start(activity, linkId(uri, "bookStore/v4/section/bannerList", "sectionId"), trace,
                    TextUtils.isEmpty(dateNum) ? lastExtra : dateNum, title);
        } else if (link.equals("bookStore/v4/chanList")) {
            SecondBookStoreActivity.start(activity, uri.getQueryParameter("chanIds"), uri.getQueryParameter("choiceId"),
                    uri.getQueryParameter("bPrefer"), trace, level + 1);
        } else if (link.startsWith("bookStore/single/chan") || link.startsWith("tabV2/bookStore/single/chan")) {
            FeedPageActivity.launch(activity, linkId(uri, link.startsWith("tabV2") ? "tabV2/bookStore/single/chan"
                            : "bookStore/single/chan", "channelId"), YYUtils.str2Int(uri.getQueryParameter("closeTime")),
                    YYUtils.str2Int(uri.getQueryParameter("awardTime")), trace);
        } else if (link.equals("bookStore/rank/withBookList") || link.endsWith("rank/index/v4") || link.equals("tabV3/rank")) {
            BookRankListActivity.start(activity, trace);
        } else if (link.startsWith("bookStore/bookRead")) {
            int bookId = YYUtils.str2Int(linkId(uri, "bookStore/bookRead", "bookId"));
            if (bookId <= 0) {
                return false;
            }
            Map<String, Object> read = new HashMap<>();
            read.put("keyBookId", bookId);
            read.put("keyIsTmpBookTrace", trace);
            read.put("keyAutoOpenBook", "TRUE");
            openReader(activity, bookId, read);
        } else if (link.startsWith("classify/second")) {
            BookClassifyActivity.start(activity, linkId(uri, "classify/second", "classifyId"), trace);
        } else if (link.equals("msg/list")) {
            activity.startActivity(new Intent(activity, MessageListActivity.class));
        } else if (host.equals("recharge")) {
            RechargeVipActivity.start(activity, uri.getQueryParameter("bookId"), trace);
        } else if (link.startsWith("feed/detail")) {
            String cover = uri.getQueryParameter("imgUrl");
            FeedDetailActivity.startFeedDetailActivity(activity, linkId(uri, "feed/detail", "bookId"), title, trace,
                    TextUtils.isEmpty(cover) ? lastExtra : cover);
        } else if (host.equals("readHistory")) {
            activity.startActivity(new Intent(activity, ReadHistoryActivity.class).putExtra("trace", trace));
        } else if (host.equals("setting")) {
            PersonalSettingActivity.start(activity, emptyIfNull(uri.getQueryParameter("cancelUrl")),
                    emptyIfNull(uri.getQueryParameter("bindPhoneUrl")), emptyIfNull(uri.getQueryParameter("aboutUrl")),
                    YYUtils.str2Int(uri.getQueryParameter("prehash")));
        } else if (MainActivity.tabOfLink(uri) >= 0) {
            // a main-screen tab (evveza://tab/.., tabV2-V4, bookStore/chan, bookStore/classify,
            // login/bookWelfare): the main screen selects it and the channel the link names
            activity.startActivity(new Intent(activity, MainActivity.class).setData(uri).putExtra("trace", trace));
        } else {
            return false;
        }
        return true;
    }

    /**
     * Opens the reader at the book with these extras. A book not on the shelf is asked for as the
     * detail page asks (its detail request) and put on the shelf quietly as a temporary book, where
     * the reader looks it up and from where it takes it off when it closes.
     */
    public static void openReader(Activity activity, int bookId, Map<String, Object> extras) {
        if (BookShelfManager.getInstance().isInShelf(bookId)) {
            startActivityWithExtras(activity, ReadActivity.class, extras);
            return;
        }
        extras.put("keyIsTmpBook", "true");
        Map<String, String> params = new HashMap<>();
        params.put("bookId", String.valueOf(bookId));
        params.put("shelfBookIds", BookShelfManager.getInstance().getShelfBookIds());
        BookApi.instance().getBookDetail(activity, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                BookDetailFull detail = response.getCode() == 0 && response.getData() != null
                        ? toBeanViaJson(response.getData(), BookDetailFull.class) : null;
                if (detail == null || detail.getBook() == null) {
                    return;
                }
                Book book = detail.getBook();
                BookShelfManager.getInstance().addBook(BookDetailActivity.toBookInfo(book),
                        book.getChapterInfo() != null ? book.getChapterInfo().getChapterId() : 0, false, false, false);
                YYHandler.getInstance().runOnUi(() -> startActivityWithExtras(activity, ReadActivity.class, extras));
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * The id a link names: the path segment after its name (evveza://bookStore/bookRead/12), else
     * its "id" or the named query parameter; "" when none.
     */
    public static String linkId(Uri uri, String name, String param) {
        String link = (uri.getHost() == null ? "" : uri.getHost()) + (uri.getPath() == null ? "" : uri.getPath());
        if (link.startsWith(name + "/")) {
            String rest = link.substring(name.length() + 1);
            int slash = rest.indexOf('/');
            String id = slash < 0 ? rest : rest.substring(0, slash);
            if (!id.isEmpty()) {
                return id;
            }
        }
        String id = uri.isHierarchical() ? uri.getQueryParameter("id") : null;
        if (TextUtils.isEmpty(id) && uri.isHierarchical()) {
            id = uri.getQueryParameter(param);
        }
        return id == null ? "" : id;
    }

    private static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }

    /** Same as openUrl; links to a main tab switch the main screen's tab. */
    public static void openUrlWithTab(Activity activity, String url, String title, String trace, String... extras) {
        openUrl(activity, url, title, trace, (Object[]) extras);
    }

    /** Opens a link from a book-store page at the given page depth. */
    public static void dispatchUrl(Activity activity, String url, String title, String trace, int level) {
        dispatchUrl(activity, url, title, trace, level, "");
    }

    public static void dispatchUrl(Activity activity, String url, String title, String trace, int level, String extra) {
        openUrl(activity, url, title, trace, String.valueOf(level), extra == null ? "" : extra);
    }

    // ---------------------------------------------------------------- cloud shelf

    /**
     * Queues the book's progress for the cloud shelf and sends the queue; an entry leaves the
     * queue when the server accepts it (AppPrefDao.reportCloudyBooks).
     */
    public static void reportCloudyProgress(Context context, BookInfo info) {
        if (info == null) {
            return;
        }
        AppPrefDao.addCloudyBook(new CloudyBookReportBean(info));
        AppPrefDao.reportCloudyBooks();
    }
}
