package com.evveza.common.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evveza.common.YYLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Shared helpers grouped by topic (Network, Time, Gson, Size, Str, App, Device, TimeUtils), all
 * working against the running Application found by getApp().
 */
public final class Util {

    private static final String TAG = "Util";
    private static volatile Application sApp;

    private Util() {
    }

    /**
     * The running Application, looked up once through ActivityThread.currentApplication().
     */
    @SuppressLint("PrivateApi")
    public static Application getApp() {
        Application app = sApp;
        if (app != null) {
            return app;
        }
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object current = activityThread.getMethod("currentApplication").invoke(null);
            if (current instanceof Application) {
                sApp = (Application) current;
            }
        } catch (Exception e) {
            YYLog.logE(TAG, "no application: " + e);
        }
        return sApp;
    }

    /**
     * Loads the image at picUrl and reports its dominant colour as "#RRGGBB" on the main thread.
     * A failed load reports white, so the caller always gets one answer.
     */
    public static void getColorByUrl(Context context, String picUrl, final ColorByUrlListener listener) {
        if (listener == null) {
            return;
        }
        final String fallback = "#FFFFFF";
        if (context == null || TextUtils.isEmpty(picUrl)) {
            listener.onGetColor(fallback);
            return;
        }
        Glide.with(context.getApplicationContext()).asBitmap().load(picUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int color;
                try {
                    Palette palette = Palette.from(resource).generate();
                    color = palette.getDominantColor(0xFFFFFFFF);
                } catch (Exception e) {
                    color = 0xFFFFFFFF;
                }
                listener.onGetColor(String.format(Locale.US, "#%06X", color & 0xFFFFFF));
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                listener.onGetColor(fallback);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Connectivity state of the device.
     */
    public static final class Network {
        private Network() {
        }

        @SuppressLint("MissingPermission")
        private static NetworkInfo activeInfo() {
            try {
                Application app = getApp();
                if (app == null) {
                    return null;
                }
                ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
                return cm == null ? null : cm.getActiveNetworkInfo();
            } catch (Exception e) {
                return null;
            }
        }

        public static boolean isConnected() {
            NetworkInfo info = activeInfo();
            return info != null && info.isConnected();
        }

        public static boolean isWifiConnected() {
            NetworkInfo info = activeInfo();
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        }

        /**
         * True when the active connection is a mobile (cellular) one.
         */
        public static boolean isMobile() {
            NetworkInfo info = activeInfo();
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
        }
    }

    /**
     * Date and time helpers, all in the device's default time zone.
     */
    public static final class Time {
        public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

        private Time() {
        }

        public static String millis2String(long millis) {
            return millis2String(millis, DEFAULT_PATTERN);
        }

        public static String millis2String(long millis, String pattern) {
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
        }

        public static long string2Millis(String time) {
            return string2Millis(time, DEFAULT_PATTERN);
        }

        /**
         * Parses time with pattern; -1 when time is empty or does not match.
         */
        public static long string2Millis(String time, String pattern) {
            if (TextUtils.isEmpty(time)) {
                return -1;
            }
            try {
                Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
                return date == null ? -1 : date.getTime();
            } catch (ParseException e) {
                return -1;
            }
        }

        /**
         * Reads a per-day counter stored as "yyyy-MM-dd_value": the value when the date is
         * today, otherwise (other day, empty or malformed) 0.
         */
        public static int getValueOfCurrentDay(String dayValue) {
            if (TextUtils.isEmpty(dayValue)) {
                return 0;
            }
            int split = dayValue.lastIndexOf('_');
            if (split <= 0) {
                return 0;
            }
            String day = dayValue.substring(0, split);
            if (!day.equals(millis2String(System.currentTimeMillis(), "yyyy-MM-dd"))) {
                return 0;
            }
            try {
                return Integer.parseInt(dayValue.substring(split + 1).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /**
         * Minutes as readable Chinese text: 30 gives "30分钟", 60 gives "1小时", 90 gives
         * "1小时30分钟".
         */
        public static String getTimeDesc(long minutes) {
            if (minutes <= 0) {
                return "0分钟";
            }
            long hours = minutes / 60;
            long rest = minutes % 60;
            if (hours == 0) {
                return rest + "分钟";
            }
            return rest == 0 ? hours + "小时" : hours + "小时" + rest + "分钟";
        }

        /**
         * Today at hour:00:00.000 in millis.
         */
        public static long getCurrentSpecifyTimeMills(int hour) {
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, hour);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            return c.getTimeInMillis();
        }

        /**
         * Midnight at the start of the day that holds millis.
         */
        public static long getDayStartTimeMillis(long millis) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(millis);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            return c.getTimeInMillis();
        }

        /**
         * Whole minutes left until midnight, e.g. 90 at 22:30.
         */
        public static int getLastMinutes() {
            long now = System.currentTimeMillis();
            long end = getDayStartTimeMillis(now) + 24L * 60 * 60 * 1000;
            return (int) ((end - now) / 60000L);
        }
    }

    /**
     * Same formatting as Time, under the name some callers use.
     */
    public static final class TimeUtils {
        private TimeUtils() {
        }

        /**
         * millis as "yyyy-MM-dd HH:mm:ss".
         */
        public static String getFormatDateStr(long millis) {
            return Time.millis2String(millis);
        }
    }

    /**
     * JSON through one shared Gson instance.
     */
    public static final class Gson {
        private static final com.google.gson.Gson GSON = new com.google.gson.Gson();

        private Gson() {
        }

        public static com.google.gson.Gson getGson() {
            return GSON;
        }

        public static String toJson(Object object) {
            return GSON.toJson(object);
        }

        /**
         * Null for empty or malformed JSON.
         */
        public static <T> T fromJson(String json, Class<T> type) {
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            try {
                return GSON.fromJson(json, type);
            } catch (Exception e) {
                YYLog.logE(TAG, "fromJson " + type + ": " + e);
                return null;
            }
        }

        /**
         * Null for empty or malformed JSON.
         */
        public static <T> T fromJson(String json, Type type) {
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            try {
                return GSON.fromJson(json, type);
            } catch (Exception e) {
                YYLog.logE(TAG, "fromJson " + type + ": " + e);
                return null;
            }
        }

        /**
         * Converts an already parsed value (a map from a generic envelope's data, or a JSON
         * string) into type; null when it does not fit.
         */
        public static <T> T jsonToObjectByMapStr(Object data, Class<T> type) {
            if (data == null) {
                return null;
            }
            String json = data instanceof String ? (String) data : GSON.toJson(data);
            return fromJson(json, type);
        }
    }

    /**
     * Sizes in pixels for the application's display.
     */
    public static final class Size {
        private Size() {
        }

        private static DisplayMetrics metrics() {
            Application app = getApp();
            return app != null ? app.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
        }

        /**
         * dp to px, rounded to the nearest pixel (negative values too).
         */
        public static int dp2px(float dp) {
            float px = dp * metrics().density;
            return (int) (px >= 0 ? px + 0.5f : px - 0.5f);
        }

        public static int px2dp(float px) {
            return (int) (px / metrics().density + 0.5f);
        }

        public static int getScreenWidth() {
            return metrics().widthPixels;
        }

        public static int getScreenHeight() {
            return metrics().heightPixels;
        }
    }

    /**
     * String resources of the application.
     */
    public static final class Str {
        private Str() {
        }

        /**
         * The string for resId, or "" when the resource is missing.
         */
        public static String getSafeStr(int resId) {
            try {
                Application app = getApp();
                return app == null ? "" : app.getString(resId);
            } catch (Exception e) {
                return "";
            }
        }

        public static String getString(int resId, Object... formatArgs) {
            try {
                Application app = getApp();
                return app == null ? "" : app.getString(resId, formatArgs);
            } catch (Exception e) {
                return "";
            }
        }
    }

    /**
     * Window and locale state of the app.
     */
    public static final class App {
        private App() {
        }

        /**
         * light true gives dark status-bar icons (for a light background), false light icons.
         */
        public static void setStatusBarLightMode(Activity activity, boolean light) {
            if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return;
            }
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (light) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }

        public static int getStatusBarHeight() {
            Resources res = getApp() != null ? getApp().getResources() : Resources.getSystem();
            @SuppressLint({"InternalInsetResource", "DiscouragedApi"})
            int id = res.getIdentifier("status_bar_height", "dimen", "android");
            return id > 0 ? res.getDimensionPixelSize(id) : 0;
        }

        /**
         * False when the activity's window is full screen (status bar hidden).
         */
        public static boolean isStatusBarVisible(Activity activity) {
            if (activity == null) {
                return false;
            }
            Window window = activity.getWindow();
            int flags = window.getAttributes().flags;
            return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
        }

        public static Locale getCurrentLocale() {
            Application app = getApp();
            if (app == null) {
                return Locale.getDefault();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return app.getResources().getConfiguration().getLocales().get(0);
            }
            return app.getResources().getConfiguration().locale;
        }
    }

    /**
     * Device identifiers and settings.
     */
    public static final class Device {
        private Device() {
        }

        @SuppressLint("HardwareIds")
        public static String getAndroidID() {
            try {
                Application app = getApp();
                String id = app == null ? null : Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
                return id == null ? "" : id;
            } catch (Exception e) {
                return "";
            }
        }

        /**
         * The kernel's boot id (changes on every reboot), "" when it cannot be read.
         */
        public static String getBootId() {
            File file = new File("/proc/sys/kernel/random/boot_id");
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                String line = reader.readLine();
                return line == null ? "" : line.trim();
            } catch (Exception e) {
                return "";
            }
        }

        /**
         * The IMEI when READ_PHONE_STATE is granted and the system still hands it out, else "".
         */
        @SuppressLint({"MissingPermission", "HardwareIds"})
        public static String getIMEI() {
            try {
                Application app = getApp();
                if (app == null) {
                    return "";
                }
                TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
                String id = tm == null ? null : tm.getDeviceId();
                return id == null ? "" : id;
            } catch (Exception e) {
                return "";
            }
        }

        /**
         * The system screen-off timeout in millis (Settings.System.SCREEN_OFF_TIMEOUT), 30000
         * when it cannot be read.
         */
        public static long getSleepDuration() {
            try {
                Application app = getApp();
                if (app == null) {
                    return 30000L;
                }
                return Settings.System.getLong(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30000L);
            } catch (Exception e) {
                return 30000L;
            }
        }
    }
}
