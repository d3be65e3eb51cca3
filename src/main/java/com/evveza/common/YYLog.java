package com.evveza.common;

import android.util.Log;

/**
 * Thin wrappers over android.util.Log used across the app. A null tag or message is replaced by
 * an empty string so a log call can never throw.
 */
public final class YYLog {

    private YYLog() {
    }

    private static String safe(String s) {
        return s == null ? "" : s;
    }

    public static void logD(String tag, String msg) {
        Log.d(safe(tag), safe(msg));
    }

    public static void logI(String tag, String msg) {
        Log.i(safe(tag), safe(msg));
    }

    public static void logE(String tag, String msg) {
        Log.e(safe(tag), safe(msg));
    }

    public static void logE(String tag, String msg, Throwable tr) {
        Log.e(safe(tag), safe(msg), tr);
    }

    /**
     * Logs the throwable with its stack trace at error level; null is ignored.
     */
    public static void printStack(Throwable tr) {
        if (tr == null) {
            return;
        }
        Log.e("YYLog", safe(tr.getMessage()), tr);
    }
}
