package com.evveza.common;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import com.evveza.common.util.Util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Small general helpers: dates, sizes, strings, hashes.
 */
public final class YYUtils {

    private static final Random RANDOM = new Random();

    private YYUtils() {
    }

    /** Now, formatted with pattern (e.g. "yyyy-MM-dd"). */
    public static String getCurrDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    /** Today as "yyyy-MM-dd"; dates kept as text are compared in this form. */
    public static String getSimpleDate() {
        return getCurrDate("yyyy-MM-dd");
    }

    /** 23:59:59.999 today in millis. */
    public static long getTodayEndTime() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        return c.getTimeInMillis();
    }

    /**
     * True when the current time of day lies in [startTime, endTime], both "HH:mm" (or
     * "HH:mm:ss"). A window whose end is before its start runs past midnight (e.g. 22:00-02:00).
     * Unparsable times give false.
     */
    public static boolean isInTime(String startTime, String endTime) {
        int start = secondsOfDay(startTime);
        int end = secondsOfDay(endTime);
        if (start < 0 || end < 0) {
            return false;
        }
        Calendar c = Calendar.getInstance();
        int now = c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND);
        if (start <= end) {
            return now >= start && now <= end;
        }
        return now >= start || now <= end;
    }

    private static int secondsOfDay(String time) {
        if (TextUtils.isEmpty(time)) {
            return -1;
        }
        String[] parts = time.trim().split(":");
        if (parts.length < 2) {
            return -1;
        }
        try {
            int h = Integer.parseInt(parts[0].trim());
            int m = Integer.parseInt(parts[1].trim());
            int s = parts.length > 2 ? Integer.parseInt(parts[2].trim()) : 0;
            return h * 3600 + m * 60 + s;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Whole seconds in millis, rounded up: 100 ms gives 1, 1000 ms gives 1, 1001 ms gives 2. */
    public static int getSecondNum(long millis) {
        if (millis <= 0) {
            return 0;
        }
        return (int) ((millis + 999) / 1000);
    }

    /** dp to px with the application's density. */
    public static int dp2px(float dp) {
        Context app = Util.getApp();
        float density = app != null ? app.getResources().getDisplayMetrics().density
                : Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        if (context == null) {
            return dp2px(dp);
        }
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isEmptyOrNull(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** Lower-case hex MD5 of the UTF-8 bytes of text; "" for null. */
    public static String md5(String text) {
        if (text == null) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The string resource, or "" when the context is null or the resource is missing. */
    public static String getString(Context context, int resId) {
        if (context == null) {
            return "";
        }
        try {
            return context.getString(resId);
        } catch (Exception e) {
            return "";
        }
    }

    /** text as an int, 0 when it is empty or not a number. */
    public static int str2Int(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A random int in [min, max]. */
    public static int getRandom(int min, int max) {
        if (max <= min) {
            return min;
        }
        return min + RANDOM.nextInt(max - min + 1);
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    /**
     * Encodes a report body for upload: Base64 (no wrap) of its UTF-8 bytes.
     */
    public static String encryptOfBk(Context context, String text) {
        if (text == null) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Replaces any pending message what on handler with one sent after delayMillis. */
    public static void sendEmptyMessageDelayed(Handler handler, int what, long delayMillis) {
        if (handler == null) {
            return;
        }
        handler.removeMessages(what);
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }
}
