/*
 * Wraps one SharedPreferences instance, set at construction, for a platform's setConfig;
 * GooglePlatform reads its stored deeplink from it.
 */
package com.evveza.adreader.deeplink.platform;

import android.content.SharedPreferences;

/**
 * SharedPreferences的容器类
 */
public class SharedPreferencesHolder {
    private SharedPreferences preferences;

    /**
     * Stores the reference as given, including null.
     */
    public SharedPreferencesHolder(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }
}
