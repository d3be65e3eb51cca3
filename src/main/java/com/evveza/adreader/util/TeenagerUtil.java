/*
 * Gathers static helpers for the reader app: timing and date checks, membership and free-time
 * checks, device, package and window queries, view sizing, text splitting and formatting, and
 * builders for signed event-report JSON. The class keeps two pieces of changing static state, the
 * last rapid-call timestamp and the installed-package cache, and both last for the life of the
 * process. Each report builder fills a report object and puts the fields to be signed into a
 * TreeMap, so the keys come out sorted. It joins them into one key=value&key=value string and
 * passes that to J.md5ByRK. It then wraps deviceId, userId and that result in a small JSON that
 * goes through J.denByRK into the payload, and serializes the whole report with Gson. The nested
 * date classes share one implementation, and their subclasses only add more names for the same
 * calls.
 */
package com.evveza.adreader.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.util.cache.DeviceCache;
import com.evveza.adreader.view.webview.WebViewJsBridge;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfRenderObject;
import com.evveza.common.YYHandler;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.net.YYNet;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.reader.controller.RewardPopController;

import lint.LintSuppress;
import app.report.BookEvent;
import app.report.ExtraEvent;
import app.report.OrderReport;
import report.ReadReport;
import app.report.TaskEvent;
import store.ReaderConfig;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

public class TeenagerUtil {

    /**
     * Starts at 0, so the first call measures its gap from the epoch and is not reported as rapid;
     * one value is shared by every caller in the process.
     */
    private static long lastCallTime = 0; // 上一次调用时间戳
    /**
     * A gap exactly equal to this value still counts as rapid, because the comparison below uses
     * <=.
     */
    private static int minCallIntervalMs = 1000; // 最小允许间隔时间（毫秒）
    /**
     * Reports whether this call came within minCallIntervalMs of the previous one, whoever made
     * it. After a quiet period, calls at t, t+800 and t+1900 give false, true, false: 800 is
     * within 1000, and 1900 is measured from t+800, so its gap is 1100.
     */
    public static boolean isRapidRepeatCall() {
        long nowTime = System.currentTimeMillis();
        boolean isRapid = (nowTime - lastCallTime) <= minCallIntervalMs;
        // The timestamp moves on every call, rapid or not, so calls that keep arriving 800 ms
        // apart keep reporting rapid long after the first one.
        lastCallTime = nowTime;
        if (!isRapid) {
            return false;
        }
        return true;
    }
    /**
     * 检查当前Activity是否位于栈顶
     *
     * 该函数通过查询ActivityManager的运行任务列表来确定给定的Activity是否是当前运行的栈顶Activity
     *
     * @param context 上下文对象，用于获取ActivityManager服务
     * @param activityClassName 需要检查的Activity的完整类名
     * @return 如果给定的Activity是栈顶Activity，则返回true，否则返回false
     */
    public static boolean isTopActivity(Context context, String activityClassName) {
        // 检查上下文和Activity类名是否有效
        if (context == null || TextUtils.isEmpty(activityClassName)) {
            // A null context or an empty class name returns false before ActivityManager is asked.
            return false;
        }

        boolean isTop = false;
        // 获取ActivityManager服务
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // 获取当前运行的任务信息，只获取一条记录（最上面的任务）
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = activityManager.getRunningTasks(1);
        // Only one task is requested, and the test is an exact match on the full class name of
        // that task's top activity, so a simple class name never matches.
        if (runningTaskInfoList != null && runningTaskInfoList.size() > 0) {
            // 检查栈顶Activity的类名是否与给定的类名匹配
            if (activityClassName.equals(runningTaskInfoList.get(0).topActivity.getClassName())) {
                isTop = true;
            }
        }

        return isTop;
    }

    private static final String TAG = "Utils";

    public static boolean isWelfareSignedToday() {
        String today = AppInfoUtil.formatNowDate("yyyy-MM-dd");
        // With nothing stored, the empty default never equals a date string, so the result is
        // false; a stored day only matches if it uses the same yyyy-MM-dd pattern.
        String signedDay = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_welfare_sign_tip", "");
        return today.equals(signedDay);
    }

    /**
     * True for an active VIP or while the rewarded-video free window from isInFreeTime is still
     * open; both checks run before they are combined, and context is only handed on to
     * isInFreeTime.
     */
    public static boolean isMemberOrFreeTrial(Context context) {
        // 1. 检查是否为会员
        boolean isVip = AppPrefDao.isVipActive();
        // 2. 检查激励视频免费时间
        boolean isInFreeTime = isInFreeTime(context);
        return isVip || isInFreeTime;
    }

    // 判断通知是否开启
    public static boolean areNotificationsEnabled(Context context) {
        // Reflects the app-wide notification switch, not the state of any single channel.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 判断是否为系统应用
     * @param appInfo 包含应用信息的ResolveInfo对象
     * @return 如果应用是系统应用，返回true；否则返回false
     */
    public static boolean isSystemApp(ResolveInfo appInfo) {
        // 计算应用标志与FLAG_SYSTEM的按位与，结果不为零则表示该应用是系统应用
        return (appInfo.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * Uses the decor view's window token, so the keyboard is hidden whichever view holds focus;
     * HIDE_NOT_ALWAYS leaves it up if it was shown with SHOW_FORCED. The activity must be non-null
     * and have a window.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // 使用DecorView的token隐藏键盘
        View view = activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Maps a package name to the last answer from getPackageInfo. Nothing in this class removes
     * entries, so an app installed or removed after its first check keeps its cached answer until
     * the process restarts.
     */
    private static final HashMap<String, Boolean> installedPackageCache = new HashMap<>();
    /**
     * 检查指定应用包名是否已安装
     *
     * @param appPackageName 应用的包名
     * @return 如果应用已安装，则返回true；否则返回false
     */
    public static boolean isPackageInstalled(Context context, String appPackageName) {
        if (context == null) {
            context = EvveZaApplication.getInstance();
        }
        // 尝试从缓存中获取应用是否已安装的信息
        if (installedPackageCache.containsKey(appPackageName) && installedPackageCache.get(appPackageName) != null) {
            // A cached answer takes precedence over everything below, including the app-mode
            // check, so a package cached as true is still reported as installed in mode 2.
            return Boolean.TRUE.equals(installedPackageCache.get(appPackageName));
        }

        // 检查应用当前模式，如果是模式2，则默认返回false
        int appMode = ReaderConfig.instance.getAppMode();
        // Mode 2 answers false without asking the package manager or writing the cache, so leaving
        // mode 2 later still triggers a real lookup.
        if (appMode == 2) {
            return false;
        }

        PackageManager packageManager = context.getPackageManager();
        // Flags 0 test presence only; NameNotFoundException is the one failure handled here, and
        // it caches false.
        try {
            // 尝试获取指定包名的包信息
            packageManager.getPackageInfo(appPackageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // 如果找不到包信息，则将应用是否已安装的信息缓存为false
            installedPackageCache.put(appPackageName, false);
            return false;
        }
        // 将应用是否已安装的信息缓存为true
        installedPackageCache.put(appPackageName, true);
        return true;
    }

    /**
     * 判断当前app是否处于前台。
     *
     * @return 如果app处于前台，则返回true；否则返回false。
     */
    public static boolean isAppInForeground() {
        // 检查YueYouApplication的实例中activityCount的值是否大于0，以此判断app是否处于前台
        return EvveZaApplication.getInstance().activityCount > 0;
    }

    /**
     * 移除keepScreenOn
     *
     * 在UI线程上清除屏幕常亮标志
     *
     * @param activity 需要移除屏幕常亮标志的Activity
     */
    public static void removeKeepScreenOnAsync(Activity activity) {
        try {
            // The flag is cleared later on the UI thread, so this catch covers only the posting of
            // the task, not failures while it runs.
            YYHandler.getInstance().runOnUi(() -> removeKeepScreenOn(activity));
        } catch (Exception e) {
            // 打印异常堆栈信息，帮助定位问题
            e.printStackTrace();
        }
    }

    /**
     * 将dp单位的值转换为像素单位的值
     *
     * @param context 上下文对象，用于获取资源
     * @param value 需要转换的dp值
     * @return 转换后的像素值
     */
    public static int dpToPx(Context context, float value) {
        // Density comes from DeviceCache's display metrics. Adding 0.5 before truncating rounds
        // positive values to the nearest pixel: 10 dp at density 2.75 is 27.5 + 0.5 = 28 px.
        float density = DeviceCache.getInstanceWithAppContext().getDisplayMetrics().density;
        float px = value * density + 0.5f;
        return (int) px;
    }

    /**
     * 格式化字符串，将指定的格式和参数转换为字符串
     * 使用Formatter类来处理格式化操作，确保字符串的本地化表示
     *
     * @param format 格式化模板字符串，%s 表示占位符
     * @param args 可变数量的参数，用于替换格式模板中的占位符
     * @return 格式化后的字符串
     */
    public static String formatString(String format, Object... args) {
        // A new Formatter per call keeps calls independent. The device's default locale decides
        // decimal separators, so formatString("%.1f", 2.5) gives "2.5" or "2,5" depending on the
        // device.
        return new Formatter(Locale.getDefault()).format(format, args).toString();
    }

    /**
     * 格式化字数显示
     *
     * 根据字数大小，将字数转换为易读格式，如：
     * 小于10000字，直接显示字数，如："9999字"
     * 大于等于10000字，转换为万字显示，如："1.2万字"
     *
     * @param wordCount 字数
     * @return 格式化后的字数字符串
     */
    public static String formatWordCount(int wordCount) {
        if (wordCount < 10000) {
            return wordCount + "字";
        } else {
            // 计算万字数
            double tenThousand = (double) wordCount / 10000;
            // 保留一位小数
            String formatted = String.format("%.1f", tenThousand);
            // 如果小数点后为0，则去掉
            if (formatted.endsWith(".0")) {
                // 12345 becomes 1.2345 and is formatted as "1.2", giving "1.2万字"; 20000 is
                // formatted as "2.0", and this trim turns it into "2万字". The trim looks for a '.'
                // separator, while String.format uses the default locale.
                formatted = formatted.substring(0, formatted.length() - 2);
            }
            return formatted + "万字";
        }
    }

    /**
     * 获取用户的会员状态
     *
     * @return 会员状态码
     * 0 - 非会员
     * 1 - 免广告会员
     * 2 - VIP会员
     */
    public static int getMemberStatus() {
        // VIP is checked first, so a user who is both VIP and ad-free gets 2.
        if (AppPrefDao.isVipActive()) {
            return 2;
        } else if (RewardPopController.getInstance().isAdFreeActive()) {
            return 1;
        }
        return 0;
    }

    /**
     * 获取所有非系统的可启动应用包名
     *
     * @param context 上下文对象，用于获取系统服务
     * @return 返回包含这些包名的列表
     */
    public static List<String> getLauncherPackages(Context context) {
        // 初始化启动器包名列表
        List<String> launcherPackageNames = new ArrayList<>();
        // 创建启动器意图，用于查询启动器应用
        final Intent launcherIntent = new Intent(Intent.ACTION_MAIN, null);
        // 添加启动器类别，以便查询启动器应用
        launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        // 设置启动标志
        launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        // 获取包管理器，并解析所有具有启动功能的包
        final PackageManager pm = context.getPackageManager();
        // Flags 0 request no extra match options. A package with several launcher activities
        // yields several entries, so the returned list can repeat a package name.
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(launcherIntent, 0);

        // 遍历解析结果，提取每个非系统应用的包名
        for (ResolveInfo info : resolveInfos) {
            final ActivityInfo activityInfo = info.activityInfo;
            // Packages carrying FLAG_SYSTEM are left out, including updated system apps, which
            // keep that flag.
            if (!isSystemApp(info)) {
                launcherPackageNames.add(activityInfo.applicationInfo.packageName);
            }
        }
        return launcherPackageNames;
    }

    /**
     * 获取用户书架上书籍的ID列表
     *
     * 本函数从BookShelfManager中获取用户书架上的所有书籍，并提取它们的ID，
     * 然后将这些ID用逗号分隔的形式返回。如果书架为空或发生异常，则返回空字符串。
     *
     * @return 一个包含所有书籍ID的字符串，如果没有书籍则返回空字符串
     */
    public static String getBookShelfIds() {
        String bookIdsString = "";
        try {
            // 从书架管理器中获取书架上所有书籍
            List<BookShelfRenderObject> shelfItems = BookShelfManager.getInstance().getShelfItems();
            // Ids are joined with commas in shelf order: ids 12, 5 and 40 give "12,5,40". A null
            // or empty shelf gives "".
            if (shelfItems != null && shelfItems.size() > 0) {
                // 遍历书架上的书籍，收集它们的ID
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < shelfItems.size(); i++) {
                    // The builder is empty only before the first id is written, so the first id
                    // goes in bare and every later one gets a leading comma.
                    if (sb.length() <= 0) {
                        sb.append(shelfItems.get(i).bookShelfItem.getBookId());
                    } else {
                        sb.append(",");
                        sb.append(shelfItems.get(i).bookShelfItem.getBookId());
                    }
                }
                // The string is assigned only after the whole loop has finished, so an exception
                // on any item leaves the result "" rather than a partial list.
                bookIdsString = sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bookIdsString;
    }

    /**
     * Builds the read-event report. Every field set on the ReadReport except levelId also goes
     * into the signing map. Sorted, the signed string reads appId, appVersion, bookId, channelId,
     * chapterId, deviceId, taskId, ts, type, userId, so adding a key changes both its place and
     * the signature input.
     */
    public static String buildReadReportJson(int bookId, int chapterId, int levelId, int type, int taskId) {
        ReadReport report = new ReadReport();
        report.setEventType(type);
        report.setAppId(EvveZaApplication.getContext().getPackageName());
        report.setAppVersion(AppInfoUtil.getAppVersionName());
        report.setChannelId(AppInfoUtil.getChannelId());
        report.setBookId(bookId);
        report.setChapterId(chapterId);
        report.setLevelId(levelId);
        // ts is the current epoch milliseconds as text; the same string goes into the report and
        // into the signed map, so both carry one value.
        report.setTs(System.currentTimeMillis() + "");
        report.setTaskId(taskId);
        String aid = AppInfoUtil.getDeviceId(EvveZaApplication.getContext());
        String userId = AppPrefDao.getUserId();
        // TreeMap orders keys by String.compareTo, which is case-sensitive: appId sorts before
        // appVersion because 'I' comes before 'V', and channelId before chapterId because 'n'
        // comes before 'p'.
        Map<String,String> map = new TreeMap<>();
        map.put("type", report.getEventType() + "");
        map.put("appId", report.getAppId());
        map.put("appVersion", report.getAppVersion());
        map.put("channelId", report.getChannelId());
        map.put("deviceId", aid);
        // A null userId or device id is kept as a null value and joined as the text "null" in the
        // signed string.
        map.put("userId",userId);
        map.put("bookId", report.getBookId()+"");
        map.put("chapterId", report.getChapterId()+"");
        map.put("taskId", report.getTaskId()+"");
        map.put("ts", report.getTs());
        String paramSign = "";
        for (Map.Entry<String, String> entry : map.entrySet()) {
            paramSign += "&" + entry.getKey() + "=" + entry.getValue();
        }
        // Every entry adds a leading '&', so dropping the first character leaves the pairs joined
        // by '&'; the map always has entries at this point.
        paramSign = paramSign.substring(1);
        // The joined string goes to J.md5ByRK with the application context, and its result becomes
        // the sign value.
        String sign = J.md5ByRK(EvveZaApplication.getContext(), paramSign);
        // Only deviceId, userId and sign go into the payload; HashMap gives this small JSON no
        // fixed key order.
        Map<String, String> signJson = new HashMap<>();
        signJson.put("deviceId", aid);
        signJson.put("userId", userId);
        signJson.put("sign",sign);
        String payloadJson = Util.Gson.toJson(signJson);
        // The payload JSON passes through J.denByRK before it is set on the report, and Gson then
        // serializes the whole report, payload included.
        report.setPayload(J.denByRK(EvveZaApplication.getContext(), payloadJson));
        String json = Util.Gson.toJson(report);
        return json;
    }

        /**
         * Same signing steps for an order event with eventType 3, using the openAppId, openTs,
         * openSign and outOrderId arguments plus the current IP. The sorted keys are appId,
         * appVersion, channelId, deviceId, ip, openAppId, openSign, openTs, outOrderId, ts, type,
         * userId.
         */
        public static String buildOrderReportJson(Context context, String openAppId, String openTs, String openSign, String outOrderId) {
        OrderReport report = new OrderReport();
        report.setEventType(3);
        // The app id comes from the given context here, while the device id and both J calls below
        // use the application context.
        report.setAppId(context.getPackageName());
        report.setAppVersion(AppInfoUtil.getAppVersionName());
        report.setChannelId(AppInfoUtil.getChannelId());
        report.setTs(System.currentTimeMillis() + "");
        report.setOpenAppId(openAppId);
        report.setOpenTs(openTs);
        report.setOpenSign(openSign);
        report.setOutOrderId(outOrderId);

        String aid = AppInfoUtil.getDeviceId(EvveZaApplication.getContext());
        String userId = AppPrefDao.getUserId();
        Map<String, String> map = new TreeMap<>();
        map.put("type", report.getEventType() + "");
        map.put("appId", report.getAppId());
        map.put("appVersion", report.getAppVersion());
        map.put("channelId", report.getChannelId());
        map.put("deviceId", aid);
        map.put("userId", userId);
        map.put("ts", report.getTs());
        map.put("openAppId", report.getOpenAppId());
        map.put("openTs", report.getOpenTs());
        map.put("openSign", report.getOpenSign());
        map.put("outOrderId", report.getOutOrderId());
        // ip only goes into the signed map; no report field is set from it here.
        map.put("ip", YYNet.getIp());
        String paramSign = "";
        for (Map.Entry<String, String> entry : map.entrySet()) {
            paramSign += "&" + entry.getKey() + "=" + entry.getValue();
        }
        paramSign = paramSign.substring(1);
        String sign = J.md5ByRK(EvveZaApplication.getContext(), paramSign);
        Map<String, String> signJson = new HashMap<>();
        signJson.put("deviceId", aid);
        signJson.put("userId", userId);
        signJson.put("sign", sign);
        String payloadJson = Util.Gson.toJson(signJson);
        report.setPayload(J.denByRK(EvveZaApplication.getContext(), payloadJson));
        String json = Util.Gson.toJson(report);
        return json;
    }

    /**
     * Signs a BookEvent with eventType 10. Its signed keys, in order, are appId, appVersion,
     * bookId, channelId, chapterId, deviceId, ts, type and userId; there is no taskId.
     */
    public static String buildTaskReportJson(Context context, int bookId, int chapterId) {
        BookEvent bookEvent = new BookEvent();
        bookEvent.setAppId(context.getPackageName());
        bookEvent.setAppVersion(AppInfoUtil.getAppVersionName());
        bookEvent.setChannelId(AppInfoUtil.getChannelId());
        bookEvent.setBookId(bookId);
        bookEvent.setChapterId(chapterId);
        bookEvent.setTs(System.currentTimeMillis() + "");
        bookEvent.setEventType(10);
        String aid = AppInfoUtil.getDeviceId(EvveZaApplication.getContext());
        String userId = AppPrefDao.getUserId();
        Map<String, String> map = new TreeMap<>();
        map.put("type", bookEvent.getEventType() + "");
        map.put("appId", bookEvent.getAppId());
        map.put("appVersion", bookEvent.getAppVersion());
        map.put("channelId", bookEvent.getChannelId());
        map.put("deviceId", aid);
        map.put("userId", userId);
        map.put("bookId", bookEvent.getBookId() + "");
        map.put("chapterId", bookEvent.getChapterId() + "");
        map.put("ts", bookEvent.getTs());
        String paramSign = "";
        for (Map.Entry<String, String> entry : map.entrySet()) {
            paramSign += "&" + entry.getKey() + "=" + entry.getValue();
        }
        paramSign = paramSign.substring(1);
        String sign = J.md5ByRK(EvveZaApplication.getContext(), paramSign);
        Map<String, String> signJson = new HashMap<>();
        signJson.put("deviceId", aid);
        signJson.put("userId", userId);
        signJson.put("sign", sign);
        String payloadJson = Util.Gson.toJson(signJson);
        bookEvent.setPayload(J.denByRK(EvveZaApplication.getContext(), payloadJson));
        String json = Util.Gson.toJson(bookEvent);
        return json;
    }

    /**
     * Builds an ExtraEvent whose eventType and subType come from the arguments, with taskId and
     * levelId fixed at 0. The given date becomes exTime, local time as "yyyy-MM-dd HH:mm:ss",
     * while ts is always the current time, so the two can differ.
     */
    public static String buildErrorReportJson(int bookId, int chapterId, int eventType, int exCode, long date) {
        ExtraEvent report = new ExtraEvent();
        report.setEventType(eventType);
        report.setSubType(exCode);
        report.setExTime(DateUtil.formatDateTime(date));
        report.setAppId(EvveZaApplication.getContext().getPackageName());
        report.setAppVersion(AppInfoUtil.getAppVersionName());
        report.setChannelId(AppInfoUtil.getChannelId());
        report.setBookId(bookId);
        report.setChapterId(chapterId);
        report.setTaskId(0);
        report.setTs("" + System.currentTimeMillis());
        report.setLevelId(0);

        String aid = AppInfoUtil.getDeviceId(EvveZaApplication.getContext());
        String userId = AppPrefDao.getUserId();
        // Sorted, the signed string reads appId, appVersion, bookId, channelId, chapterId,
        // deviceId, exTime, subType, taskId, ts, type, userId.
        Map<String,String> map = new TreeMap<>();
        map.put("type", report.getEventType()+"");
        map.put("subType", report.getSubType()+"");
        map.put("exTime", report.getExTime()+"");
        map.put("appId", report.getAppId());
        map.put("appVersion", report.getAppVersion());
        map.put("channelId", report.getChannelId());
        map.put("deviceId", aid);
        map.put("userId",userId);
        map.put("bookId", report.getBookId()+"");
        map.put("chapterId", report.getChapterId()+"");
        map.put("taskId", report.getTaskId()+"");
        map.put("ts", report.getTs());
        String paramSign = "";
        for (Map.Entry<String, String> entry : map.entrySet()) {
            paramSign += "&" + entry.getKey() + "=" + entry.getValue();
        }
        paramSign = paramSign.substring(1);
        String sign = J.md5ByRK(EvveZaApplication.getContext(), paramSign);
        Map<String, String> signJson = new HashMap<>();
        signJson.put("deviceId", aid);
        signJson.put("userId", userId);
        signJson.put("sign",sign);
        String payloadJson = Util.Gson.toJson(signJson);
        report.setPayload(J.denByRK(EvveZaApplication.getContext(), payloadJson));
        String json = Util.Gson.toJson(report);
        return json;
    }

    /**
     * Same as buildTaskReportJson except for eventType 2, and the passed context, not the
     * application context, is used for the device id and both J calls.
     */
    public static String buildBookEventJson(Context context, int bookId, int chapterId) {
        BookEvent bookEvent = new BookEvent();
        bookEvent.setAppId(context.getPackageName());
        bookEvent.setAppVersion(AppInfoUtil.getAppVersionName());
        bookEvent.setChannelId(AppInfoUtil.getChannelId());
        bookEvent.setBookId(bookId);
        bookEvent.setChapterId(chapterId);
        bookEvent.setTs(System.currentTimeMillis() + "");
        bookEvent.setEventType(2);

        String aid = AppInfoUtil.getDeviceId(context);
        String userId = AppPrefDao.getUserId();
        Map<String,String> map = new TreeMap<>();
        map.put("type", bookEvent.getEventType()+"");
        map.put("appId", bookEvent.getAppId());
        map.put("appVersion", bookEvent.getAppVersion());
        map.put("channelId", bookEvent.getChannelId());
        map.put("deviceId", aid);
        map.put("userId",userId);
        map.put("bookId", bookEvent.getBookId()+"");
        map.put("chapterId", bookEvent.getChapterId()+"");
        map.put("ts", bookEvent.getTs());
        String paramSign = "";
        for (Map.Entry<String, String> entry : map.entrySet()) {
            paramSign += "&" + entry.getKey() + "=" + entry.getValue();
        }
        paramSign = paramSign.substring(1);
        String sign = J.md5ByRK(context, paramSign);
        Map<String, String> signJson = new HashMap<>();
        signJson.put("deviceId", aid);
        signJson.put("userId", userId);
        signJson.put("sign",sign);
        bookEvent.setPayload(J.denByRK(context, Util.Gson.toJson(signJson)));
        String json = Util.Gson.toJson(bookEvent);
        return json;
    }

    // 计算整个文件的MD5值
    public static String fileMd5(File file) {
        // A directory or a missing path returns null before anything is read.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest ;
        FileInputStream in;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reads 1024 bytes at a time, so memory use stays flat for large files; read returns
            // -1 only at the end of the stream.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, whether no MD5 provider or an I/O error, yields null, the same as a
            // non-file input.
            return null;
        }
        // BigInteger drops leading zeros, so the hex is padded to 32 lowercase characters, as
        // md5(String) gives.
        BigInteger bigInt = new BigInteger(1, digest.digest());
        String fileMD5 = String.format("%032x", bigInt);
        return fileMD5;
    }

    /**
     * Joins ids with commas in list order: [3, 7, 9] gives "3,7,9" and an empty list gives "".
     * idList must not be null, since size() is called first.
     */
    public static String joinIds(List<Integer> idList) {
        String ids = "";
        int size = idList.size();
        if (size != 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < size; i++) {
                // Each id adds at least one character, so an empty builder means no id has been
                // written yet.
                if (sb.length() <= 0) {
                    sb.append(idList.get(i));
                } else {
                    sb.append(",");
                    sb.append(idList.get(i));
                }
            }
            ids = sb.toString(); // 获取最终的参数列表
        }
        return ids;
    }

    /**
     * 计算并获取弹窗的宽度
     *
     * 本函数通过获取应用上下文的显示指标，来计算弹窗的宽度。
     * 弹窗宽度设定为设备宽度的78%。
     *
     * @return 弹窗的宽度（以像素为单位）
     */
    public static int getPopupWidth() {
        // 获取应用上下文的显示指标，包含屏幕尺寸、分辨率等信息
        DisplayMetrics dm = EvveZaApplication.getContext().getResources().getDisplayMetrics();
        // 计算并返回弹窗的宽度，为设备宽度的78%
        return (int) (dm.widthPixels * 0.78);
    }

    /**
     * Screen width minus 12 dp on each side. At density 3 the padding is 36 * 2 = 72 px, so a 1080
     * px screen gives 1008. The dp value is truncated to int before it is doubled.
     */
    public static int getContentWidth() {
        // 获取弹窗布局的水平内边距总和
        int paddingHorizontal =  (int) ScreenUtils.dpToPx(EvveZaApplication.getContext(), 12) * 2;
        // 计算实际可用宽度：屏幕宽度减去水平内边距
        int contentWidth = EvveZaApplication.getContext().getResources().getDisplayMetrics().widthPixels - paddingHorizontal;
        return contentWidth;
    }

    /**
     * Ellipsize 方法用于将字符串截断到指定的字符数，并在字符串末尾添加省略号（...）
     * 如果字符串为空，则返回空字符串
     * 如果字符串长度小于或等于指定的最大长度，则返回原字符串
     *
     * @param value 要处理的字符串
     * @param cut 字符串最大允许的长度
     * @return 处理后的字符串
     */
    public static String ellipsize(String value, int cut) {
        // Both null and empty input give "".
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        if (value.length() > cut) {
            // The three dots come after cut characters, so the result is cut + 3 long: "abcdef"
            // with cut 4 gives "abcd...". A negative cut makes substring throw.
            return value.substring(0, cut).concat("...");
        }
        return value;
    }

    /**
     * Builds the same ReadReport and signs the same keys as buildReadReportJson, step for step, so
     * a change to the signing format has to be made in both.
     */
    public static String buildReadTimeReportJson(int bookId, int chapterId, int levelId, int type, int taskId) {
        ReadReport report = new ReadReport();
        report.setEventType(type);
        report.setAppId(EvveZaApplication.getContext().getPackageName());
        report.setAppVersion(AppInfoUtil.getAppVersionName());
        report.setChannelId(AppInfoUtil.getChannelId());
        report.setBookId(bookId);
        report.setChapterId(chapterId);
        report.setLevelId(levelId);
        report.setTs(System.currentTimeMillis() + "");
        report.setTaskId(taskId);
        String aid = AppInfoUtil.getDeviceId(EvveZaApplication.getContext());
        String userId = AppPrefDao.getUserId();
        Map<String,String> map = new TreeMap<>();
        map.put("type", report.getEventType() + "");
        map.put("appId", report.getAppId());
        map.put("appVersion", report.getAppVersion());
        map.put("channelId", report.getChannelId());
        map.put("deviceId", aid);
        map.put("userId",userId);
        map.put("bookId", report.getBookId()+"");
        map.put("chapterId", report.getChapterId()+"");
        map.put("taskId", report.getTaskId()+"");
        map.put("ts", report.getTs());
        String paramSign = "";
        for (Map.Entry<String, String> entry : map.entrySet()) {
            paramSign += "&" + entry.getKey() + "=" + entry.getValue();
        }
        paramSign = paramSign.substring(1);
        String sign = J.md5ByRK(EvveZaApplication.getContext(), paramSign);
        Map<String, String> signJson = new HashMap<>();
        signJson.put("deviceId", aid);
        signJson.put("userId", userId);
        signJson.put("sign",sign);
        String payloadJson = Util.Gson.toJson(signJson);
        report.setPayload(J.denByRK(EvveZaApplication.getContext(), payloadJson));
        String json = Util.Gson.toJson(report);
        return json;
    }

    /**
     * 四舍五入取整方法
     *
     * @param value 需要取整的浮点数
     * @return 四舍五入后的整数
     */
    public static int round(float value){
        // 计算浮点数的整数部分并加0.5，用以实现四舍五入的效果
        float abs = (int)value + 0.5f;
        // 根据当前值和计算结果的比较，确定最终的整数值
        if (value < abs) {
            // Reached when the fraction is below .5: 2.3 gives abs 2.5, and 2.5 - 0.5 truncates to
            // 2.
            return (int) (abs - 0.5);
        }
        else {
            // Reached when the fraction is .5 or more: 2.7 or 2.5 gives abs 2.5, and 3.0 truncates
            // to 3.
            return (int) (abs + 0.5f);
        }
    }

    /**
     * Divides by 1000 as a float, rounds with round, then clamps at 0: 1499 ms gives 1 and 1500 ms
     * gives 2. A null Long throws when it is unboxed.
     */
    public static int toSeconds(Long durationMillis){
        return Math.max(TeenagerUtil.round(durationMillis/1000f), 0);
    }
    /**
     * Creates a new SimpleDateFormat per call because instances are not thread-safe; the date is
     * in the default time zone.
     */
    public static String getTodayDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // 获取当前系统时间
        Date now = Calendar.getInstance().getTime();
        // 根据指定格式返回日期字符串
        return sdf.format(now);
    }

    /**
     * Each helper creates its own formatter and Calendar, so calls share no mutable state; all of
     * them use the device's default time zone and locale.
     */
    public static class DateUtil {
        /**
         * 返回当前Year有多少天
         *
         * @param curTime 当前日期的Calendar对象
         * @return int 当前年的总天数，闰年返回366，平年返回365
         */
        public static int getMaxDayOfYear(Calendar curTime) {
            // The given Calendar is moved to 31 December of its own year and left there, so pass
            // one whose date is no longer needed; null gets a fresh Calendar. DAY_OF_YEAR on that
            // date is 366 in a leap year and 365 otherwise.
            try {
                if (curTime == null) {
                    curTime = Calendar.getInstance();
                }
                // 设置日期为当前年的12月31日
                curTime.set(curTime.get(Calendar.YEAR), Calendar.DECEMBER, 31);
                // 返回当前年的天数
                return curTime.get(Calendar.DAY_OF_YEAR);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 默认返回平年天数
            return 365;
        }

        /**
         * 将时间戳转换为日期格式
         * @param timestamp 时间戳，以毫秒为单位
         * @return 返回格式化后的日期字符串，格式为 "yyyy-MM-dd HH:mm:ss"
         */
        public static String formatDateTime(long timestamp) {
            // 使用给定的格式创建 SimpleDateFormat 对象
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // 使用时间戳创建一个 Date 对象，格式化后返回字符串
            return sdf.format(new Date(timestamp));
        }

        /**
         * 获取当前日期和时间
         * 使用 SimpleDateFormat 格式化当前日期和时间，以"yyyy-MM-dd HH:mm:ss"格式返回
         *
         * @return 当前日期和时间的字符串表示
         */
        @LintSuppress("SimpleDateFormat")
        public static String getNowDateTime() {
            // 获取 SimpleDateFormat 对象，指定日期和时间的格式
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // 获取当前系统时间
            Date curDate = Calendar.getInstance().getTime();
            // 将当前时间格式化为字符串并返回
            return sdf.format(curDate);
        }

        /**
         * 计算给定日期距离今日的天数
         *
         * @param nowDate 日期字符串，格式为"yyyy-MM-dd HH:mm:ss"
         * @return 返回距离今日的天数，如果日期字符串为空或格式不正确，则返回-1
         */
        public static int daysSince(String nowDate) {
            // Positive when the time is before today and negative when it is after. It counts
            // calendar days, not 24-hour spans, so yesterday at 23:59 gives 1 even a minute later.
            if (TextUtils.isEmpty(nowDate)) {
                return -1;
            }
            try {
                // 获取当前时间
                Calendar curTime = Calendar.getInstance();
                curTime.setTime(new Date(System.currentTimeMillis()));

                // 解析给定字符串日期
                Calendar targetTime = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // parse accepts text that starts with a matching date-time and throws
                // ParseException otherwise, which the catch turns into -1.
                Date date = sdf.parse(nowDate);
                targetTime.setTime(date);

                // 如果在同一年，直接返回天数差
                int currentYear = curTime.get(Calendar.YEAR);
                int targetYear = targetTime.get(Calendar.YEAR);
                if (currentYear == targetYear) {
                    // Same year: 10 March minus 8 March in a non-leap year is day 69 - day 67 = 2.
                    return curTime.get(Calendar.DAY_OF_YEAR) - targetTime.get(Calendar.DAY_OF_YEAR);
                }

                // 跨年时，在两者年内天数差的基础上加减中间各年的天数
                int days = curTime.get(Calendar.DAY_OF_YEAR) - targetTime.get(Calendar.DAY_OF_YEAR);
                // getMaxDayOfYear modifies the Calendar it is given, so a separate one is used.
                Calendar yearTime = Calendar.getInstance();
                // Each year from the earlier year up to, but not including, the later one adds its
                // length when the target is past and subtracts it when the target is in the
                // future. Today on day 5 of year Y and a target on day 3 of Y+1, with Y being 365
                // days, give 5 - 3 - 365 = -363.
                for (int y = Math.min(currentYear, targetYear); y < Math.max(currentYear, targetYear); y++) {
                    yearTime.set(y, Calendar.DECEMBER, 31);
                    days += (currentYear > targetYear ? 1 : -1) * getMaxDayOfYear(yearTime);
                }
                // Across a year boundary: a target on day 360 of a 365-day year and today on day 2
                // give 2 - 360 + 365 = 7.
                return days;

            } catch (Exception e) {
                e.printStackTrace();
            }
            return -1;
        }

        /**
         * 返回当前日期，格式为"yyyy-MM-dd"的今天的日期字符串
         *
         * @return 今天的日期字符串，格式为"yyyy-MM-dd"
         */
        public static String getTodayDateString() {
            // This is the single source for all the today-key names in the subclasses below, so
            // every one of them gives the same yyyy-MM-dd text.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // 获取当前系统时间
            Date now = Calendar.getInstance().getTime();
            // 返回格式化后的日期字符串
            return sdf.format(now);
        }

        // 获取今天时间的结束时间的毫秒数
        public static Long getTodayEndMillis(){
            // The constructor leaves milliseconds at 0, so the result is 23:59:59.000 of the
            // current local day, one second before midnight; only year, month and day are taken
            // from now.
            Calendar start = Calendar.getInstance();
            Calendar end = new GregorianCalendar(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
            return end.getTimeInMillis();
        }

        /**
         * 判断当前时间是否在指定的时间段内。
         *
         * @param startTime 开始时间，格式为"HH:mm:ss"。
         * @param endTime 结束时间，格式为"HH:mm:ss"。
         * @return 如果当前时间在开始时间和结束时间之间，返回true；否则返回false。
         */
        public static boolean isNowBetween(String startTime, String endTime) {
            // 获取今天的日期字符串
            String today = AppInfoUtil.formatNowDate("yyyy-MM-dd");

            // 初始化返回值为false，表示默认情况下当前时间不在指定时间段内
            boolean flag = false;

            // 使用DateFormat和SimpleDateFormat来解析和处理日期时间
            DateFormat dfDatetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // 将开始时间和结束时间拼接为完整的日期时间字符串
            String start = today + " " + startTime;
            // Both bounds are pinned to today, so a window that crosses midnight, such as 22:00:00
            // to 06:00:00, has its start after its end and never matches.
            String end = today + " " + endTime;

            Date startDate;
            Date endDate;
            try {
                // 将开始时间和结束时间转换为Date对象
                startDate = dfDatetime.parse(start);
                // A bound not written as HH:mm:ss makes parse throw, and the catch leaves flag
                // false.
                endDate = dfDatetime.parse(end);
                // Both bounds are exclusive: a time exactly at start or at end gives false.
                Date nowDate = new Date(System.currentTimeMillis());
                // 判断当前时间是否在开始时间和结束时间之间
                if (nowDate.after(startDate) && nowDate.before(endDate)) {
                    flag = true;
                }
            } catch (Exception e) {
                // 处理解析异常，打印异常栈
                e.printStackTrace();
            }

            // 返回判断结果
            return flag;
        }

        /**
         * 判断给定的日期是否是今天
         *
         * @param nowDate 日期字符串，格式为"yyyy-MM-dd HH:mm:ss"
         * @return 如果日期字符串表示的日期是今天，返回true；否则返回false
         */
        public static boolean isToday(String nowDate) {
            // Null or empty text, and text that fails to parse, both give false.
            if (TextUtils.isEmpty(nowDate)) {
                return false;
            }
            try {
                // 获取当前时间
                Calendar curTime = Calendar.getInstance();
                curTime.setTime(new Date(System.currentTimeMillis()));
                // 将给定的日期字符串转换成Date对象，并获取对应的Calendar对象
                Calendar targetTime = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = sdf.parse(nowDate);
                targetTime.setTime(date);

                // 判断给定日期是否是今天：年份相同且天数相同
                if (curTime.get(Calendar.YEAR) == targetTime.get(Calendar.YEAR) && curTime.get(Calendar.DAY_OF_YEAR) == targetTime.get(Calendar.DAY_OF_YEAR)) {
                    // Year and day of year are compared in the default time zone, so only the
                    // calendar date matters, not the time of day.
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 如果日期不是今天或者解析失败，返回false
            return false;
        }

        /**
         * 将毫秒数转换为时分秒的格式字符串
         *
         * @param msTime 毫秒数
         * @return 格式化后的时间字符串，格式为 hh:mm:ss 或 mm:ss
         */
        public static String formatDuration(long msTime) {
            // Sub-second parts are dropped by integer division. 3725000 ms is 3725 s, which
            // becomes 62 minutes 5 seconds, then 1 hour 2 minutes, printed "01:02:05"; 125000 ms
            // prints "02:05" with no hour part.
            StringBuilder formatTime = new StringBuilder();
            // 将毫秒转换为秒
            int time = (int)(msTime/1000);
            int minute = 0;
            int second = 0;
            int hour = 0;
            // 计算分钟和秒
            if (time > 60) {
                minute = time / 60;
                second = time % 60;
            } else {
                second = time;
            }
            // 计算小时和分钟
            if (minute > 60) {
                hour = minute / 60;
                minute = minute % 60;
            }
            // 根据时间长度，格式化生成时间字符串
            if (hour > 0) {
                // Hours are padded to two digits only below 10; 100 hours or more print with as
                // many digits as they need.
                if (hour < 10) {
                    formatTime.append("0");
                }
                formatTime.append(hour).append(":");
            }
            if (minute < 10) {
                formatTime.append("0");
            }
            formatTime.append(minute).append(":");
            if (second < 10) {
                formatTime.append("0");
            }
            formatTime.append(second);
            return formatTime.toString();
        }
    }

    /**
     * The {@link DateUtil} helpers under the name most callers use, plus today's date keys.
     * Every day key here is "yyyy-MM-dd", so keys written through one name compare equal to keys
     * read through another.
     */
    public static class DateUtils extends DateUtil {
        /** Today as "yyyy-MM-dd". */
        public static String getCurrentDate() {
            return getTodayDateString();
        }

        /** Today as "yyyy-MM-dd", the key of per-day counters. */
        public static String getDateKey() {
            return getTodayDateString();
        }
    }

    /** The same date helpers under the names the reader and dialog code use. */
    public static class DateHelper extends DateUtils {
        /** Days from a "yyyy-MM-dd HH:mm:ss" time to today; -1 when empty or unparsable. */
        public static int getDaysSince(String dateTime) {
            return daysSince(dateTime);
        }

        /**
         * This and the names below all return exactly getTodayDateString, so any of them can be
         * used in place of another.
         */
        public static String getTodayDate() {
            return getTodayDateString();
        }

        public static String getTodayString() {
            return getTodayDateString();
        }

        public static String today() {
            return getTodayDateString();
        }

        public static String getToday() {
            return getTodayDateString();
        }

        public static String todayString() {
            return getTodayDateString();
        }
    }

    /** The same date helpers under the name the raffle screen uses. */
    public static class TimeUtil extends DateUtil {
    }

    /** The same date helpers under the name the reader's timers use. */
    public static class TimeHelper extends DateUtil {
    }

    public static class NightPasswordHelper {

        /**
         * 8 * 60 * 60 * 1000 = 28,800,000 fits in an int, so computing it without a long cast
         * gives the right value.
         */
        public static final long EIGHT_HOURS_MILLIS = 8 * 60 * 60 * 1000;
        public static final int DAY_CLOCK_END = 2400;

        /**
         * True only in app mode 3, at night, and when the last confirmation is more than eight
         * hours old. With a confirmation at 21:00, a check at 23:00 is 2 hours later and gives
         * false; one at 05:30 the next day is 8.5 hours later and gives true.
         */
        public static boolean shouldConfirmPasswordAtNight() {
            // 当前应用模式不是模式3时无需确认
            int appMode = ReaderConfig.instance.getAppMode();
            if (appMode != 3) {
                return false;
            }

            // 检查上次确认密码的时间是否超过8小时
            long lastConfirmNightTime = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_last_confirm_password_night", (Long) 0L);
            boolean over8Hours = (System.currentTimeMillis() - lastConfirmNightTime) > EIGHT_HOURS_MILLIS;

            // 通过GregorianCalendar获取当前时间的小时数
            GregorianCalendar gc = new GregorianCalendar();
            gc.setTime(new Date());
            // HOUR_OF_DAY runs 0 to 23 in the default time zone, so night covers 22:00 through
            // 05:59:59.
            int curTime = gc.get(Calendar.HOUR_OF_DAY);

            // 距上次确认超过8小时，且当前时间在22点到第二天6点之间，则需要确认密码
            boolean isNightTime = (curTime >= 22 && curTime < 24) || (curTime >= 0 && curTime < 6);
            if (over8Hours && isNightTime) {
                return true;
            }
            return false;
        }
    }

    public static class ViewHelper {
        // 将视图从其父容器中移除
        public static void removeFromParent(View view) {
            // A null view, a detached view, or a parent that is not a ViewGroup leaves everything
            // unchanged; exceptions from removeView are printed and swallowed.
            if (view != null) {
                try {
                    ViewParent parent = view.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(view);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取标签图标的资源ID
     *
     * 本函数根据传入的标签文本和类型，返回对应的图标资源ID。
     * 当类型为0时，如果标签文本不为空，则返回“原创”标签的图标；
     * 其他类型直接对应不同的标签图标。
     *
     * @param text 标签的文本内容，用于判断是否为“原创”标签
     * @param type 标签的类型，用于确定不同类型的标签图标
     * @return 返回标签图标的资源ID，若未匹配到则返回0
     */
    public static class TagIconResolver {
        /**
         * Type 0 depends on text: any non-empty text gives R.drawable.vector_book_mark_original,
         * and empty or null text gives 0. Types 1 to 6 each map to one drawable whatever the text;
         * any other type gives 0, which is not a drawable id.
         */
        public static final int getTagIcon(String text, int type) {
            if (type == 0) {
                // “原创”标签的特殊处理
                if (!TextUtils.isEmpty(text)) {
                    return R.drawable.vector_book_mark_original;
                }
                return 0;
            } else if (type == 1) {
                return R.drawable.vector_tag_renqi;
            } else if (type == 2) {
                return R.drawable.vector_tag_yuanchuang;
            } else if (type == 3) {
                return R.drawable.vector_tag_huobao;
            } else if (type == 4) {
                return R.drawable.vector_tag_qianli;
            } else if (type == 5) {
                return R.drawable.vector_tag_jingpin;
            } else if (type == 6) {
                return R.drawable.vector_tag_gaofen;
            }
            return 0;
        }
    }

    public static class DeviceBrand {
        /**
         * Returns lowercase text, or "unknown" when Build.MANUFACTURER is null or empty, so the
         * brand checks below never receive null.
         */
        public static String getManufacturer() {
            String manufacturer = Build.MANUFACTURER;
            if (manufacturer != null) {
                if (manufacturer.length() > 0) {
                    return manufacturer.toLowerCase();
                }
            }

            return "unknown";
        }

        /**
         * Is OPPO | Realme | 1+
         */
        public static boolean isOppoOrRealme() {
            // Matches by substring of the lowercase manufacturer, so any name that merely contains
            // "oppo", "realme" or "1+" also matches.
            String manufacturer = com.evveza.adreader.util.TeenagerUtil.DeviceBrand.getManufacturer();
            return manufacturer.toLowerCase().contains("oppo")
                    || manufacturer.toLowerCase().contains("realme")
                    || manufacturer.toLowerCase().contains("1+");
        }

        public static boolean isHuawei() {
            // A manufacturer containing huawei or honor, in any case, is reported as true, by
            // substring match.
            String manufacturer = com.evveza.adreader.util.TeenagerUtil.DeviceBrand.getManufacturer();
            return manufacturer.contains("HUAWEI")
                    || manufacturer.contains("OCE")
                    || manufacturer.toLowerCase().contains("huawei")
                    || manufacturer.toLowerCase().contains("honor");
        }

        public static boolean isVivo() {
            // Substring match on vivo or bbk in the lowercase manufacturer.
            String manufacturer = com.evveza.adreader.util.TeenagerUtil.DeviceBrand.getManufacturer();
            return manufacturer.toLowerCase().contains("vivo")
                    || manufacturer.toLowerCase().contains("bbk");
        }

        public static boolean isXiaomi() {
            // Prefers Build.BRAND and falls back to the manufacturer only when the brand is empty.
            // Unlike the other checks, this one needs an exact case-insensitive match, so "xiaomi"
            // matches but "xiaomi-pad" would not.
            String brand = Build.BRAND;
            if (TextUtils.isEmpty(brand)) {
                brand = Build.MANUFACTURER;
            }
            if (brand == null) {
                brand = "";
            } else {
                brand = brand.toLowerCase();
            }
            return "xiaomi".equals(brand) || "redmi".equals(brand) || "blackshark".equals(brand);
        }
    }

    /**
     * 判断当前是否处于激励视频免费时间内
     *
     * @return 如果当前时间早于免费截止时间，则返回true；否则返回false。
     */
    public static boolean isInFreeTime(Context context) {
        // 获取免费截止时间
        long freeTime = AppPrefDao.getTtsRewardVideoViewTime();
        // 比较系统当前时间和免费截止时间
        return System.currentTimeMillis() < freeTime;
    }

    /**
     * 判断试用是否仍然有效
     *
     * @return 未设置截止时间或当前时间早于截止时间时返回true；否则返回false。
     */
    public static boolean isTrialValid(Context context) {
        // 获取免费截止时间
        long freeTime = AppPrefDao.getTtsRewardSetViewTime();
        // A stored 0 means no deadline has been set and counts as valid; any other value is a
        // deadline in epoch milliseconds, valid strictly before it.
        if (freeTime == 0) {
            return true;
        }
        // 比较系统当前时间和免费截止时间
        return System.currentTimeMillis() < freeTime;
    }

    /**
     * 保持屏幕常亮。
     *
     * 通过YYHandler在UI线程上执行addKeepScreenOn。
     *
     * @param activity 表示要保持屏幕常亮的Activity实例。
     */
    public static void keepScreenOnAsync(Activity activity) {
        try {
            // Same pattern as removeKeepScreenOnAsync: the flag is added later on the UI thread,
            // and the catch covers only the posting.
            YYHandler.getInstance().runOnUi(() -> addKeepScreenOn(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消屏幕常亮设置
     *
     * 该方法通过清除Window中的FLAG_KEEP_SCREEN_ON标志来移除屏幕常亮设置
     *
     * @param activity 需要取消屏幕常亮设置的Activity实例
     */
    private static void removeKeepScreenOn(Activity activity) {
        Window window = activity.getWindow();
        // Clearing the flag on a window that lacks it changes nothing, so repeated calls have no
        // further effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 设置窗口保持屏幕常亮
     *
     * @param activity 需要设置常亮的Activity对象
     */
    private static void addKeepScreenOn(Activity activity) {
        Window window = activity.getWindow();
        // keepScreenOnAsync runs this on the UI thread, where the window's attributes are changed.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 根据系统栏插入调整视图：主视图设置底部外边距，指定ID的视图设置顶部内边距。
     *
     * @param activity 活动的上下文，用于查找视图。
     * @param viewGroupId 要添加顶部内边距的视图的ID。
     * @param v 要操作的主视图，通常是根视图。
     * @param insets 包含边缘信息的WindowInsets对象。
     * @return 返回CONSUMED，表示系统小部件的插入已经被处理。
     */
    private static WindowInsetsCompat applyInsetsPadding(Activity activity, @IdRes int viewGroupId, View v, WindowInsetsCompat insets) {
        // The bottom margin comes from the system bars' bottom inset and the top padding from
        // their top inset: with a 48 px navigation bar and a 96 px status bar, the root gets a 48
        // px bottom margin and the target view gets padding (0, 96, 0, 0).
        try {
            // 获取系统窗口的插入边距，这包括状态栏和导航栏等系统UI的占位空间。
            Insets insetsBar = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // 获取主视图的边距参数，以便后续调整底部边距。
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            // 根据系统窗口的底部插入量设置底部边距，确保主视图不会与导航栏重叠。
            mlp.bottomMargin = insetsBar.bottom;
            // 应用新的边距参数到主视图。
            v.setLayoutParams(mlp);
            // 查找指定ID的视图，并在其顶部添加内边距，确保不会与状态栏重叠。
            View viewGroup = activity.findViewById(viewGroupId);
            // The new padding also sets left, right and bottom padding to 0. When no view has that
            // id, only the bottom margin changes.
            if (viewGroup != null) {
                viewGroup.setPadding(0, insetsBar.top, 0, 0);
            }
        } catch (Exception e) {
            // A failed cast of the layout params ends up here, and CONSUMED is still returned,
            // which stops the insets from reaching child views, so they do not pad for the bars
            // again.
            e.printStackTrace();
        }
        // 返回CONSUMED，表示系统小部件的插入已经被处理。
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * 计算给定字符串的MD5哈希值。
     * @param str 待计算MD5的字符串
     * @return 返回输入字符串的MD5哈希值，如果输入字符串为空或计算过程中发生错误，则返回空字符串。
     */
    public static String md5(String str) {
        // Null or empty input gives "", the same value a failure gives, so callers see "" in both
        // cases.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            // 获取MD5消息摘要算法实例
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the default charset, which is UTF-8 on Android, to turn the text into
            // bytes.
            byte[] result = digest.digest(str.getBytes());
            String buffer = "";
            for (byte b : result) {
                // 将每个字节转换为十六进制字符串，并去除负号
                int number = b & 0xff;
                String s = Integer.toHexString(number);
                // Single-digit bytes get a leading zero, so 0x0a becomes "0a" and the result is
                // always 32 hex characters.
                if (s.length() == 1) {
                    buffer = buffer + "0" + s;
                } else {
                    buffer = buffer + s;
                }
            }
            // 返回计算得到的MD5哈希值
            return buffer;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 计算过程中发生错误，返回空字符串
        return "";
    }

    /**
     * 打开应用设置页面，允许用户管理应用权限
     * <p>
     * 如果应用的通知设置被禁用，本方法将重定向用户到应用的详细设置页面
     *
     * @param activity 当前活动实例，用于启动新的活动
     */
    public static void openAppSettings(Activity activity) {
        // 检查通知设置是否被禁用
        if (!com.evveza.adreader.util.TeenagerUtil.areNotificationsEnabled(activity)) {
            // 如果通知设置被禁用，重定向用户到应用设置页面
            WebViewJsBridge.rewardFlag = true;
            // 创建一个新的Intent对象，用于启动应用设置页面
            Intent intent = new Intent();
            // Only reached when notifications are off: WebViewJsBridge.rewardFlag is set before
            // launch, and when notifications are on, nothing is launched and the flag is left as
            // it was. NEW_TASK opens the settings screen as its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package URI points the details screen at this app rather than at the general
            // settings list.
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        }

    }

    public static void setFastScrollThumb(ListView listView, int thumbDrawableRes, int width, int height){
        try {
            // Reaches the list's private fast scroller and its thumb ImageView by reflection. Fast
            // scrolling must already be on, or mFastScroll is null and the call fails. Any
            // failure, including fields that do not exist on a given Android version, is printed
            // and leaves the thumb unchanged.
            Field fastScroll = AbsListView.class.getDeclaredField("mFastScroll");
            fastScroll.setAccessible(true);
            Object mScrollThumb = fastScroll.get(listView);
            Field thumbImage = mScrollThumb.getClass().getDeclaredField("mThumbImage");
            thumbImage.setAccessible(true);
            ImageView imageView = (ImageView) thumbImage.get(mScrollThumb);
            imageView.setImageDrawable(com.evveza.adreader.util.ResourceUtils.getResources().getDrawable(thumbDrawableRes));
            // width and height are in dp, converted with the list's own context, and set as
            // minimum sizes, so the thumb can still grow larger.
            imageView.setMinimumWidth((int) ScreenUtils.dpToPx(listView.getContext(), width));
            imageView.setMinimumHeight((int) ScreenUtils.dpToPx(listView.getContext(), height));
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 设置控件的 LayoutParams
    public static void setLayoutSize(View view, int width, int height) {
        // Only FrameLayout, RelativeLayout and LinearLayout parents are handled; with any other
        // parent, or none, the view keeps its size. width and height are in pixels or are the
        // MATCH_PARENT and WRAP_CONTENT constants.
        if(view.getParent() instanceof FrameLayout){
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
            view.requestLayout();
        } else if (view.getParent() instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
            view.requestLayout();
        } else if (view.getParent() instanceof LinearLayout) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
            view.requestLayout();
        }
    }

    /**
     * 为内容视图适配系统栏插入（不指定顶部内边距视图）
     * @param activity
     */
    public static void applyTopInset(Activity activity){
        // Below API 35 this call and applyTopInsetPadding change nothing, since the listener is
        // only installed from VANILLA_ICE_CREAM on.
        applyTopInsetPadding(activity, 0);
    }

    /**
     * 为内容视图适配系统栏插入：底部外边距，以及指定ID视图的顶部内边距
     * @param activity
     */
    public static void applyTopInsetPadding(Activity activity, @IdRes int viewGroupId) {
        // 获取活动的主内容视图
        View view = activity.findViewById(android.R.id.content);
        // 如果Android SDK版本大于等于35，执行自定义逻辑
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // 设置窗口插入监听器，用于处理插入变化（如全面屏手势控件区域）
            ViewCompat.setOnApplyWindowInsetsListener(view,(v, insets) -> applyInsetsPadding(activity, viewGroupId, v, insets));
        }
    }

    /**
     * 处理长文本自动换行，确保每行长度不超过指定的最大值
     *
     * @param text 待处理的文本
     * @return 处理后的文本，每行长度均不超过最大宽度
     */
    private static List<String> splitLongLines(String text) {
        // Cuts hard every 58 characters, with no regard for words or sentences: a 130-character
        // line becomes pieces of 58, 58 and 14.
        final int MAX_WIDTH = 58;
        // 首先按换行符分割文本
        String[] rawLines = text.split("\n");
        List<String> result = new ArrayList<>();

        for (String line : rawLines) {
            // 如果当前行超过最大宽度，则进行自动换行
            if (line.length() > MAX_WIDTH) {
                boolean cont = true;
                while(cont){
                    String lineTmp = line.substring(0, MAX_WIDTH);
                    result.add(lineTmp);
                    line = line.substring(MAX_WIDTH);
                    // A remainder of exactly 58 is added whole, so a 116-character line gives two
                    // pieces and no empty one.
                    if(line.length() > MAX_WIDTH){
                        cont = true;
                    } else {
                        result.add(line);
                        cont = false;
                    }
                }
            } else {
                result.add(line);
            }
        }
        return result;
    }

    /**
     * 安全地从字符串中获取子字符串。
     *
     * @param str        原始字符串。
     * @param startIndex 子字符串的起始索引。
     * @param endIndex   子字符串的结束索引（不包含此字符）。
     * @return 返回从startIndex开始到endIndex之前字符的子字符串；如果startIndex超出字符串长度则返回null，endIndex超出长度时截取到末尾。
     */
    public static String substringSafe(String str, int startIndex, int endIndex) {
        // "hello" with 3 and 10 gives "lo"; with 5 and 8 it gives ""; with 6 and 8 it gives null.
        // A null str, a negative startIndex, or a startIndex past endIndex throws.
        if (startIndex > str.length()) {
            return null;
        } else if (endIndex > str.length()) {
            return str.substring(startIndex, str.length());
        }

        return str.substring(startIndex, endIndex);
    }

    // 按句子分割文本
    public static List<String> splitText(String text, int length) {
        // Delegates directly, so both names give identical results.
        return splitBySentences(text, length);
    }

    // 按句子终止符分割文本（包含中文省略号）
    public static List<String> splitBySentences(String text, int length) {
        // Null or empty text gives null rather than an empty list, and so does any exception
        // inside.
        if (text == null || text.length() < 1) {
            return null;
        }
        try {
            List<String> lines = new ArrayList<>();
            // 句子终止符（包含中文省略号）
            String delimiters = "。；！？;!?…";
            // 需要合并到终止符后面的字符（如闭合引号）
            String mergeChars = "”\"";

            // start marks the first character of the segment being built and i scans ahead. A
            // segment is cut after a terminator, after a terminator plus a closing quote, or when
            // it reaches 59 characters.
            int start = 0;
            int i =0;
            while (i < text.length()) {
                // The first character of each new segment is skipped without being tested, so a
                // terminator that follows another stays in the next segment: "A!!B" gives "A!" and
                // "!B".
                if(start> 0 && start == i){
                    i++;
                    continue;
                }
                // 如果本小段内容超过58个字符，则不再寻找后面的“。” “；” “！” “？”等符号
                // 直接按长度截断
                if(i - start > 58){
                    lines.add(text.substring(start, i));
                    start = i;
                    i++;
                    continue;
                }
                char c = text.charAt(i);

                // 遇到非终止符直接跳过
                if (delimiters.indexOf(c) == -1) {
                    i++;
                    continue;
                }

                // 检查后一个字符是否为需要合并的符号
                int current = i + 1;
                // "A。B！”C" gives "A。", "B！”" and "C": the closing quote after ！ stays with its
                // sentence, and start moves past it.
                if (current < text.length() && mergeChars.indexOf(String.valueOf(text.charAt(current))) != -1) {
                    // 组合终止符 + 后置符号
                    current++;
                    lines.add(text.substring(start, i + 2));
                } else {
                    // 直接分割到终止符
                    lines.add(text.substring(start, i + 1));
                }
                start = current;
                // i moves by one only, so after a merged quote the loop next visits that quote,
                // which is not a terminator and is passed over.
                i++;
            }

            // 添加剩余内容
            if (start < text.length()) {
                // Text after the last cut, such as a final sentence with no terminator, becomes
                // the last segment.
                lines.add(text.substring(start));
            }
            return lines;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    // 根据最大字数分组
    public static List<String> splitFixedChunks(String text, int maxLength, int lineNums) {
        // Always returns exactly lineNums entries from substringSafe: "abcdefg" with maxLength 3
        // and 4 lines gives "abc", "def", "g" and null. Once the text runs out, an entry is ""
        // when its start equals the length and null beyond that, so callers must handle both.
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < lineNums; i++) {
            lines.add(TeenagerUtil.substringSafe(text, i*maxLength, (i+1)*maxLength));
        }
        return lines;
    }

    /**
     * Same output as DateUtil.formatDateTime: the epoch-millisecond timestamp printed in the
     * default time zone.
     */
    public static String formatDateTime(long timestamp) {
        // 使用给定的格式创建 SimpleDateFormat 对象
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 使用时间戳创建一个 Date 对象，格式化后返回字符串
        return sdf.format(new Date(timestamp));
    }

    /**
     * Signs a TaskEvent with eventType 14; its signed keys match the read report's: appId,
     * appVersion, bookId, channelId, chapterId, deviceId, taskId, ts, type, userId.
     */
    public static String buildPageReportJson(int bookId, int chapterId, int taskId) {
        TaskEvent report = new TaskEvent();
        report.setEventType(14);
        report.setAppId(EvveZaApplication.getContext().getPackageName());
        report.setAppVersion(AppInfoUtil.getAppVersionName());
        report.setChannelId(AppInfoUtil.getChannelId());
        report.setBookId(bookId);
        report.setChapterId(chapterId);
        report.setTaskId(taskId);
        report.setTs(System.currentTimeMillis() + "");

        String aid = AppInfoUtil.getDeviceId(EvveZaApplication.getContext());
        String userId = AppPrefDao.getUserId();
        Map<String, String> map = new TreeMap<>();
        map.put("type", report.getEventType() + "");
        map.put("appId", report.getAppId());
        map.put("appVersion", report.getAppVersion());
        map.put("channelId", report.getChannelId());
        map.put("deviceId", aid);
        map.put("userId", userId);
        map.put("bookId", report.getBookId() + "");
        map.put("chapterId", report.getChapterId() + "");
        map.put("taskId", report.getTaskId() + "");
        map.put("ts", report.getTs());
        String paramSign = "";
        for (Map.Entry<String, String> entry : map.entrySet()) {
            paramSign += "&" + entry.getKey() + "=" + entry.getValue();
        }
        paramSign = paramSign.substring(1);
        String sign = J.md5ByRK(EvveZaApplication.getContext(), paramSign);
        Map<String, String> signJson = new HashMap<>();
        signJson.put("deviceId", aid);
        signJson.put("userId", userId);
        signJson.put("sign", sign);
        String payloadJson = Util.Gson.toJson(signJson);
        report.setPayload(J.denByRK(EvveZaApplication.getContext(), payloadJson));
        String json = Util.Gson.toJson(report);
        return json;
    }

    public static String trimLeadingWhitespace(String input) {
        // Null and empty input are returned unchanged.
        if (input == null || input.isEmpty()) return input;

        // 先处理非常规字符
        String cleaned = input.replace("\uFEFF", "")
                .replace("\u200B", "");

        // 增强型前导空格清理
        Pattern pattern = Pattern.compile("^[\\s\\u3000]+");
        // U+FEFF and U+200B were removed from the whole string, not just its start. The pattern
        // then strips leading ASCII whitespace, since \s without Unicode flags covers only space,
        // tab, line feed, vertical tab, form feed and carriage return, together with U+3000
        // ideographic spaces.
        cleaned = pattern.matcher(cleaned).replaceFirst("");

        // 再逐字符去除剩余的前导空白
        int i = 0;
        // Character.isWhitespace also strips other leading Unicode spaces such as U+2003, but not
        // no-break spaces such as U+00A0, which it does not count as whitespace.
        while (i < cleaned.length() && Character.isWhitespace(cleaned.charAt(i))) {
            i++;
        }
        return cleaned.substring(i);
    }
}
