/*
 * Runs after the user confirms deleting the selected shelf books. Each selected book id is removed
 * and synced through ShelfManager, its local book row is deleted if it is a local book, and a
 * deleteBook ShelfEvent is posted. After that the fragment leaves edit mode, refreshes and reloads
 * the shelf.
 */
package com.evveza.adreader.ui.main.bookshelf;

import android.view.View;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.model.LocalBookItem;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.db.DbManager;
import com.evveza.adreader.service.shelf.ShelfManager;
import com.evveza.adreader.view.dlg.BookDeleteConfirmDialog;
import model.ShelfEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class DeleteBooksListener implements BookDeleteConfirmDialog.OnDeleteListener {
    final BookShelfFragment fragment;

    DeleteBooksListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDelete() {
        // 上报删除操作
        BiStoreEngine.getInstance().addBiData("20-15-2", "click",
                new HashMap<>());

        // Every key in selectedBooks is deleted whatever its Boolean value is; the map is only
        // read here, not cleared.
        Iterator<Map.Entry<Integer, Boolean>> iterator = fragment.selectedBooks.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<Integer, Boolean> entry = iterator.next();
            int bookId = entry.getKey();

            ShelfManager.getInstance().removeBookAndSync(bookId, true);

            // Remove the local book record
            if (LocalBookChecker.isLocalBook(bookId)) {
                DbManager.getInstance().deleteWhere(LocalBookItem.class.getSimpleName(), "bookId=?", new String[]{String.valueOf(bookId)});
            }

            // A failure while posting the event is printed, and the loop goes on to the next book.
            try {
                EventBus.getDefault().post(new ShelfEvent("deleteBook", 0, bookId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        fragment.updateEmptyStateAsync();

        // Sorting and refreshing happen once, after all removals, instead of once per book.
        ShelfManager.getInstance().sortAndRefresh();
        fragment.bottomBar.setVisibility(View.GONE);
        fragment.setEditMode(false);
        EvveZaApplication.isEditMenuShow = false;

        fragment.exitEditModeViews();

        fragment.scheduleRefresh();

        fragment.loadBookShelf();
    }
}
