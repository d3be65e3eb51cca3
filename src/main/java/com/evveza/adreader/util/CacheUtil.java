package com.evveza.adreader.util;

import android.content.Context;

/** Size of the app's clearable caches; see {@link CacheManager#getCacheSize}. */
public final class CacheUtil {

    private CacheUtil() {
    }

    public static long getCacheSize(Context context) {
        return CacheManager.getCacheSize(context);
    }
}
