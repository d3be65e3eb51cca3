package com.evveza.adreader.service.db;

import android.content.Context;

/**
 * Whether a chapter is in the downloaded-book store (BookChapterDb), for the chapter loader.
 */
public final class ChapterDao {
    private ChapterDao() {
    }

    public static boolean isDownloaded(Context context, int bookId, int chapterId) {
        return BookChapterDb.hasChapterContent(context, bookId, chapterId);
    }
}
