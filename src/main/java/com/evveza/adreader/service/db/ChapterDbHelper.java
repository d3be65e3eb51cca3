package com.evveza.adreader.service.db;

import android.content.Context;

import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.pay.ChapterContent;

import java.util.List;

/**
 * Saves books shipped with the app into the downloaded-book store (BookChapterDb).
 */
public final class ChapterDbHelper {
    private ChapterDbHelper() {
    }

    public static void saveChapterList(Context context, int bookId, List<ChapterInfo> chapters) {
        BookChapterDb.saveChapterList(context, bookId, chapters);
    }

    public static void saveChapterContent(Context context, int bookId, int chapterId, ChapterContent content) {
        BookChapterDb.saveChapterContent(context, bookId, chapterId, content);
    }
}
