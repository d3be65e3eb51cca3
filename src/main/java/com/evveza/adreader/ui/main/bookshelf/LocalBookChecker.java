package com.evveza.adreader.ui.main.bookshelf;

import com.evveza.adreader.model.LocalBookItem;
import com.evveza.adreader.service.db.DatabaseEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells books stored on the device (rows of the local book table) from books of the server.
 */
public final class LocalBookChecker {

    private LocalBookChecker() {
    }

    /** True when the book with this id was imported to the device. */
    public static boolean isLocalBook(int bookId) {
        if (bookId <= 0) {
            return false;
        }
        List<LocalBookItem> rows = new ArrayList<>();
        DatabaseEngine.getDefault().query(rows, LocalBookItem.class, "bookId=?",
                new String[]{String.valueOf(bookId)});
        return !rows.isEmpty();
    }

    /** A local book has no chapters on the server, so chapter downloads for it are refused. */
    public static boolean isBlocked(int bookId) {
        return isLocalBook(bookId);
    }
}
