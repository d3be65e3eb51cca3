package com.evveza.adreader.util;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import com.evveza.adreader.service.db.AppPrefDao;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's general helpers under the name most callers use. They are the ones in
 * {@link TeenagerUtil} (report JSON builders, md5, screen-on, package checks, ...), inherited
 * here, plus the few below.
 */
public class AppUtils extends TeenagerUtil {

    private static final Gson GSON = new Gson();

    /** Whether today's sign-in dialog has already been shown to the current user. */
    public static boolean hasShownSignIn() {
        return !AppPrefDao.isNeedShowSignDialog();
    }

    /** Keeps the screen on, at once (the caller is on the main thread). */
    public static void keepScreenOn(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /** Converts a size in device pixels to density-independent (CSS) pixels for web pages. */
    public static int toDisplayPx(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        return density <= 0 ? px : Math.round(px / density);
    }

    /** Server data to a typed value; see {@link AppInfoUtil#toBeanViaJsonType}. */
    public static <T> T parseJson(Object data, Type type) {
        return AppInfoUtil.toBeanViaJsonType(data, type);
    }

    /** Opens a link with its page trace; see {@link AppInfoUtil#openUrl}. */
    public static void jumpByUrl(Activity activity, String url, String title, String trace, String extra) {
        AppInfoUtil.openUrl(activity, url, title, trace, extra);
    }

    /** Report tag for a reward video that unlocks a chapter. */
    public static String buildUnlockUrl(Context context, int bookId, int chapterId) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("bookId", bookId);
        map.put("chapterId", chapterId);
        map.put("ts", System.currentTimeMillis() / 1000);
        return GSON.toJson(map);
    }

    /** Report tag for a reward video started by a game page. */
    public static String buildGameParam(Context context, String decoration, String activityId, String successCode,
                                        String errorCode) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("decoration", decoration == null ? "" : decoration);
        map.put("activityId", activityId == null ? "" : activityId);
        map.put("successCode", successCode == null ? "" : successCode);
        map.put("errorCode", errorCode == null ? "" : errorCode);
        map.put("ts", System.currentTimeMillis() / 1000);
        return GSON.toJson(map);
    }
}
