package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.service.shelf.ShelfManager;
import com.evveza.adreader.ui.main.MainActivity;
import com.ifnovel.server.AdRoutes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * The bookshelf's cover slot (place 2): once the shelf grid shows a book, the slot asks the
 * server for its place and shows the feed ad its partner (AdMob) fills in the cell after the books.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AdShelfTest {

    private static final String TITLE = "Winter Market Detective";

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void shelfWithBooksShowsItsCoverAd() throws Exception {
        MainActivity main = AppDriver.bootToMainScreen();
        main.selectTab(MainActivity.TAB_BOOKSHELF);
        BookInfo book = new BookInfo();
        book.setSiteBookID(1005);
        book.setName(TITLE);
        book.setChapterCount(3);
        ShelfManager.getInstance().addBook(book, 0, true, true, false);

        ViewGroup list = main.findViewById(R.id.book_shelf_recyclerview);
        AppDriver.waitUntil("the shelf shows its cover ad after " + TITLE, () -> {
            View cell = list.getChildCount() < 2 ? null : list.getChildAt(list.getChildCount() - 1);
            ViewGroup slot = cell == null ? null : cell.findViewById(R.id.ad_book_cover_container);
            return slot != null && slot.getChildCount() == 1;
        });
        assertTrue(AppDriver.texts(list).contains(TITLE));
        assertEquals(2, list.getChildCount());
        assertTrue(AdRoutes.received(TestServer.start(), "/api/ad/conf/new_list").stream()
                .anyMatch(p -> "2".equals(p.get("siteId"))));
    }
}
