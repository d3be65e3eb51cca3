/*
 * Background task that deletes read-history rows for the given book ids through the app database's
 * read-history DAO and yields no value.
 */
package com.evveza.adreader.ui.readhistory.fragment;

import com.gallatec.coroutine.flow.Task;
import com.evveza.data.database.AppDatabase;

import java.util.ArrayList;

class DeleteBooksTask extends Task<Void> {
    private final DeleteListener listener;
    private final ArrayList<Integer> bookIds;

    DeleteBooksTask(DeleteListener listener, ArrayList<Integer> bookIds) {
        this.listener = listener;
        this.bookIds = bookIds;
    }

    @Override
    public Void submit() {
        AppDatabase.getInstance().getReadHistoryDao().deleteByIds(bookIds);
        // Void result, so callers only learn that the deletion finished.
        return null;
    }
}
