package com.evveza.adreader.service.db;

import android.content.Context;

/**
 * The local caches counted as "cache" in settings: downloaded chapters (BookChapterDb).
 */
public final class LocalDbCache {
    private LocalDbCache() {
    }

    /**
     * With clear set, deletes the downloaded chapters and returns 0; otherwise returns their size
     * in bytes.
     */
    public static Long clearOrCount(Context context, boolean clear) {
        return BookChapterDb.clearOrCount(context, clear);
    }
}
