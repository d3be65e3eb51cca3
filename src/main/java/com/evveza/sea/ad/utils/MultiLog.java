/*
 * Writes one message to Android's Log under several tags at a chosen priority, one call per tag in
 * array order. The five static methods differ only in the log level they use.
 */
package com.evveza.sea.ad.utils;

import android.util.Log;

public class MultiLog {
    public MultiLog() {
    }

    /**
     * A null tags array throws NullPointerException, and an empty array logs nothing. The same
     * holds for every method below.
     */
    public static void debugAll(String[] tags, String msg) {
        String[] tagArray = tags;
        int count = tags.length;

        for(int i = 0; i < count; ++i) {
            String tag = tagArray[i];
            Log.d(tag, msg);
        }

    }

    public static void infoAll(String[] tags, String msg) {
        String[] tagArray = tags;
        int count = tags.length;

        for(int i = 0; i < count; ++i) {
            String tag = tagArray[i];
            Log.i(tag, msg);
        }

    }

    public static void errorAll(String[] tags, String msg) {
        String[] tagArray = tags;
        int count = tags.length;

        for(int i = 0; i < count; ++i) {
            String tag = tagArray[i];
            Log.e(tag, msg);
        }

    }

    public static void verboseAll(String[] tags, String msg) {
        String[] tagArray = tags;
        int count = tags.length;

        for(int i = 0; i < count; ++i) {
            String tag = tagArray[i];
            Log.v(tag, msg);
        }

    }

    public static void warnAll(String[] tags, String msg) {
        String[] tagArray = tags;
        int count = tags.length;

        for(int i = 0; i < count; ++i) {
            String tag = tagArray[i];
            Log.w(tag, msg);
        }

    }
}
