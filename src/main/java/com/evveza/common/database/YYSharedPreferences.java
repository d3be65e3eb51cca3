package com.evveza.common.database;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Older SharedPreferences-backed storage (the ad code migrates these values into YYKv). Values
 * live in the "yy_shared_preferences" file unless a file name is given.
 */
public final class YYSharedPreferences {

    public static final String DEFAULT_NAME = "yy_shared_preferences";

    private YYSharedPreferences() {
    }

    private static SharedPreferences sp(Context context, String name) {
        return context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getSPDataValue(Context context, String key, String defaultValue) {
        return getSPDataValue(context, DEFAULT_NAME, key, defaultValue);
    }

    /**
     * The String under key in the preferences file spName; defaultValue when absent or stored
     * with another type.
     */
    public static String getSPDataValue(Context context, String spName, String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        try {
            return sp(context, spName).getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static void setSPDataValue(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        sp(context, DEFAULT_NAME).edit().putString(key, value).apply();
    }

    public static int getSPIntValue(Context context, String key, int defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        try {
            return sp(context, DEFAULT_NAME).getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }
}
