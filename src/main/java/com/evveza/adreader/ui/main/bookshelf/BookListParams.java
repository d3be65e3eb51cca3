/*
 * Builds the form parameters for a section book-list request: the task's section id and book id
 * string, plus the id of the most recently read book, or 0 when no history entry is found.
 */
package com.evveza.adreader.ui.main.bookshelf;

import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;

import java.util.HashMap;

class BookListParams extends HashMap<String, String> {
    final BookListTask task;

    BookListParams(BookListTask task) {
        super();
        this.task = task;

        // 获取最近阅读的书ID
        BookReadHistoryItem recentBook = AppDatabase.getInstance().getReadHistoryDao().findRecent(9);
        int lastReadingBookId = recentBook != null ? recentBook.bookId : 0;

        put("sectionId", task.sectionId + "");
        put("bookIds", task.bookIds);
        put("readerBookId", lastReadingBookId + "");
    }
}
