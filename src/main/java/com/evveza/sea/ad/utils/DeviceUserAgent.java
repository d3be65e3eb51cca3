/*
 * Keeps one user-agent string in memory, backed by AdKvStore. The getter reads the store at most
 * once, and only while nothing is held. The setter ignores empty values, writes to the store only
 * on its first non-empty call per process, and always updates memory.
 */
package com.evveza.sea.ad.utils;

import android.text.TextUtils;
import android.util.Log;

import com.evveza.sea.ad.AdSdk;

import app.ad.AdKvStore;

public class DeviceUserAgent {
    private static String userAgent;
    private static boolean userAgentSaved;
    private static boolean uaLoaded;
    static final String TAG = "YYDevice";

    public static String getUserAgent() {
        if (AdSdk.DebugConfig.debugEnabled) {
            Log.d(TAG, "getUa: " + userAgent);
        }
        // If the store is empty too, uaLoaded prevents further reads and whatever the store
        // returned is handed back.
        if (TextUtils.isEmpty(userAgent) && !uaLoaded) {
            String storedUa = AdKvStore.getAdUserAgent();
            uaLoaded = true;
            userAgent = storedUa;
            if (AdSdk.DebugConfig.debugEnabled) {
                Log.d(TAG, "getUa from sp: " + userAgent);
            }
        }
        return userAgent;
    }

    public static void setUserAgent(String ua) {
        if (AdSdk.DebugConfig.debugEnabled) {
            Log.d(TAG, "setUa: " + ua);
        }
        if (TextUtils.isEmpty(ua)) return;
        if (!userAgentSaved) {
            AdKvStore.saveAdUserAgent(ua);
            userAgentSaved = true;
        }
        userAgent = ua;
    }
}
