package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.ui.readhistory.ReadHistoryActivity;
import com.evveza.adreader.ui.readhistory.fragment.ReadHistoryFragment;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Read history: the books the reader recorded show newest first, and one is deleted through the
 * page's manage mode.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReadHistoryJobTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void historyListsNewestFirstAndDeletesOne() throws Exception {
        Activity main = AppDriver.bootToMain();
        long now = System.currentTimeMillis();
        // the rows the reader writes when it saves its progress
        AppDatabase.getInstance().bookReadHistoryDao().insert(history(1001, "Older Book", now - 60_000), history(1002, "Newer Book", now));

        ReadHistoryActivity page = (ReadHistoryActivity) AppDriver.startActivity(
                new Intent(main, ReadHistoryActivity.class).putExtra("tabIsHide", true));
        ReadHistoryFragment fragment = AppDriver.fragmentOf(page, ReadHistoryFragment.class);
        RecyclerView list = fragment.getView().findViewById(R.id.rl_book_list);
        AppDriver.waitFor("the history lists both books", () -> AppDriver.bookNames(list).size() == 2);
        assertEquals(List.of("Newer Book", "Older Book"), AppDriver.bookNames(list));

        // manage, pick the newer book, delete, confirm
        page.onRightClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // clear of the double-click guard
        AppDriver.bookItemNamed(list, "Newer Book").performClick();
        ShadowLooper.idleMainLooper();
        fragment.getView().findViewById(R.id.tv_book_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("delete asks first", confirm);
        confirm.findViewById(R.id.button_download).performClick();
        AppDriver.waitFor("the row is deleted",
                () -> AppDatabase.getInstance().bookReadHistoryDao().getRecent(10).size() == 1);
        assertEquals(1001, AppDatabase.getInstance().bookReadHistoryDao().getRecent(10).get(0).getBookId());
        assertEquals(List.of("Older Book"), AppDriver.bookNames(list));
    }

    private static BookReadHistoryItem history(int bookId, String name, long readTime) {
        BookReadHistoryItem item = new BookReadHistoryItem();
        item.bookId = bookId;
        item.bookName = name;
        item.chapterCount = 3;
        item.lastReadTime = String.valueOf(readTime);
        item.source = "";
        return item;
    }
}
