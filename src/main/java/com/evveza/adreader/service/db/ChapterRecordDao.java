package com.evveza.adreader.service.db;

import android.content.Context;

/**
 * Whether a chapter is in the downloaded-book store (BookChapterDb), for the chapter list.
 */
public final class ChapterRecordDao {
    private ChapterRecordDao() {
    }

    public static boolean isChapterDownloaded(Context context, int bookId, int chapterId) {
        return BookChapterDb.hasChapterContent(context, bookId, chapterId);
    }
}
