/*
 * Builds the section-info request parameters: the most recently read book id, or "0" when no
 * history entry is found, and the shelf's book ids as a single string from ShelfManager.
 */
package com.evveza.adreader.ui.main.bookshelf;

import com.evveza.adreader.service.shelf.ShelfManager;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;

import java.util.HashMap;

class SectionParams extends HashMap<String, String> {
    final SectionInfoTask task;

    SectionParams(SectionInfoTask task) {
        super();
        this.task = task;

        // 获取最近阅读的书ID
        BookReadHistoryItem recentBook = AppDatabase.getInstance().getReadHistoryDao().findRecent(9);
        put("readerBookId", recentBook != null ? recentBook.bookId + "" : "0");

        // 获取书架图书ID列表
        String bookIds = ShelfManager.getInstance().getBookIdsString();
        put("shelfBookIds", bookIds);
    }
}
