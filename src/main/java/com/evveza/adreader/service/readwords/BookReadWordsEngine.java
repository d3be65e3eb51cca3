package com.evveza.adreader.service.readwords;

import android.content.Context;

import com.evveza.adreader.model.BookReadWords;
import com.evveza.adreader.service.db.DatabaseEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * How many words the user has read per book, kept in the BookReadWords table of DatabaseEngine.
 */
public class BookReadWordsEngine {
    private final DatabaseEngine engine;

    public BookReadWordsEngine(Context context) {
        engine = DatabaseEngine.getInstance(context);
    }

    /** Words read in the book, 0 when none were recorded. */
    public int getReadWords(int bookId) {
        List<BookReadWords> rows = new ArrayList<>();
        engine.query(rows, BookReadWords.class, "bookId=?", new String[]{String.valueOf(bookId)});
        return rows.isEmpty() ? 0 : rows.get(0).getWords();
    }

    /** Stores the book's count (replacing the earlier one). */
    public void save(BookReadWords words) {
        if (words == null) {
            return;
        }
        engine.update(words);
    }
}
