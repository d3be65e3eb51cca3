package com.evveza.adreader.service.db;

import android.content.Context;

/**
 * Whether a chapter is in the downloaded-book store (BookChapterDb), for the book detail page.
 */
public final class BookDbHelper {
    private BookDbHelper() {
    }

    public static boolean isBookSaved(Context context, int bookId, int chapterId) {
        return BookChapterDb.hasChapterContent(context, bookId, chapterId);
    }
}
