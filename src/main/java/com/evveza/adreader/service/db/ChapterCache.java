package com.evveza.adreader.service.db;

import android.content.Context;

/**
 * Whether a chapter is in the downloaded-book store (BookChapterDb), for the book download service.
 */
public final class ChapterCache {
    private ChapterCache() {
    }

    public static boolean isChapterCached(Context context, int bookId, int chapterId) {
        return BookChapterDb.hasChapterContent(context, bookId, chapterId);
    }
}
