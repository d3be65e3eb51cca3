package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Instrumentation;
import android.view.View;
import android.widget.PopupWindow;

import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.service.shelf.ShelfManager;
import com.evveza.adreader.ui.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * The bookshelf tab shows a new user's first books and what the app's shelf manager keeps, and
 * the shelf's own rules.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShelfJobTest {

    private static final String TITLE = "Winter Market Detective";
    /** The server's books for a new shelf (data.json shelfDefaults). */
    private static final List<String> FIRST_BOOKS = List.of("The Lighthouse Keeper's Ledger", "Signal from Kestrel Station");

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void shelfShowsItsFirstBooksAndAnAddedBookAndDropsThemOnDelete() throws Exception {
        MainActivity main = AppDriver.bootToMainScreen();
        main.selectTab(MainActivity.TAB_BOOKSHELF);
        View list = main.findViewById(R.id.book_shelf_recyclerview);
        // a first start: the shelf shows the server's first books for a new user
        AppDriver.waitUntil("the shelf's first books", () -> AppDriver.texts(list).containsAll(FIRST_BOOKS));
        assertTrue(AppPrefDao.isObtainBuiltinBook());
        ShelfManager.getInstance().reloadShelf();

        // the book is at its second chapter (chapter ids are bookId + n)
        ShelfManager.getInstance().addBook(book(1005, TITLE, 0), 1005 + 2, true, true, false);
        AppDriver.waitUntil("the shelf shows " + TITLE, () -> AppDriver.texts(list).contains(TITLE));
        assertEquals(List.of(TITLE, "2/3"), AppDriver.texts(AppDriver.cellShowing(list, TITLE)));

        // More > Switch view: the books become rows that offer "Continue reading"; and back to covers
        switchView(main);
        assertEquals(List.of(TITLE, "2/3", "Continue reading"), AppDriver.texts(AppDriver.cellShowing(list, TITLE)));
        switchView(main);
        View cell = AppDriver.cellShowing(list, TITLE);

        // More > Manage bookshelf, tapped with a finger: edit mode and its menu, as a long press; Cancel leaves it
        AppDriver.fingerTap(main.findViewById(R.id.top_bar_r_more_text));
        AppDriver.fingerTapText("Manage bookshelf");
        assertTrue(main.findViewById(R.id.edit_menu).isShown());
        AppDriver.fingerTap(main.findViewById(R.id.edit_menu_cancel));
        assertFalse(main.findViewById(R.id.edit_menu).isShown());

        // long press: edit mode; select all; delete; confirm
        cell.performLongClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.findViewById(R.id.edit_menu).isShown());
        main.findViewById(R.id.edit_menu_chose).performClick();
        main.findViewById(R.id.edit_menu_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.button_download).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(ShelfManager.getInstance().containsBookId(1005));
        assertTrue(ShelfManager.getInstance().getAllBooks().isEmpty());
        assertFalse(AppDriver.texts(list).contains(TITLE));
        assertTrue(main.findViewById(R.id.rl_no_books).isShown());
        assertFalse(list.isShown());

        // the empty shelf's "Find books" opens the bookstore tab
        main.findViewById(R.id.rl_no_books_tips_btn).performClick();
        new Instrumentation().callActivityOnNewIntent(main, Shadows.shadowOf(main).getNextStartedActivity());
        assertTrue(main.findViewById(R.id.book_store_view_pager).isShown());
    }

    private static void switchView(MainActivity main) {
        main.findViewById(R.id.top_bar_r_more_text).performClick();
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.switch_tv).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void shelfKeepsNewestReadFirstAndOneEntryPerBook() {
        BookShelfManager shelf = BookShelfManager.getInstance();
        shelf.reloadShelf();
        for (BookShelfItem item : shelf.getAllBooks()) {
            shelf.deleteBook(item.getBookId(), false);
        }
        long now = System.currentTimeMillis() / 1000;
        assertTrue(shelf.addBook(book(1001, "A", now - 7200), 11, false, false, false));
        assertTrue(shelf.addBook(book(1002, "B", now - 3600), 21, false, false, false));
        assertTrue(shelf.addBook(book(1003, "C", now - 60), 31, false, false, false));
        assertEquals(List.of(1003, 1002, 1001), shelf.getNormalBookIds());

        // reading a book again brings it to the top
        shelf.updateReadTime(shelf.findByBookId(1001));
        assertEquals(List.of(1001, 1003, 1002), shelf.getNormalBookIds());

        // adding a book already on the shelf keeps one entry and its reading progress
        shelf.updateReadProgress(1002, 25, 1, 40);
        assertFalse(shelf.addBook(book(1002, "B renamed", now), 21, false, false, false));
        assertEquals(3, shelf.getAllBooks().size());
        assertEquals(25, shelf.findByBookId(1002).getChapterIndex());
        assertEquals("B renamed", shelf.findByBookId(1002).getBookName());

        // the shelf survives a reload from the database, in the same order
        shelf.reloadShelf();
        assertEquals(3, shelf.getAllBooks().size());
        assertEquals("1001,1003,1002", ShelfManager.getInstance().getBookIdsString());
    }

    private static BookInfo book(int id, String name, long readTimer) {
        BookInfo info = new BookInfo();
        info.setSiteBookID(id);
        info.setName(name);
        info.setChapterCount(3);
        info.setReadTimer(readTimer);
        return info;
    }
}
