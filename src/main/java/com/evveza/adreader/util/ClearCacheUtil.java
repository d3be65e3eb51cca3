package com.evveza.adreader.util;

import android.content.Context;

/** Clears the app's clearable caches; see {@link CacheManager#clearCache}. */
public final class ClearCacheUtil {

    private ClearCacheUtil() {
    }

    public static void clearCache(Context context) {
        CacheManager.clearCache(context);
    }
}
