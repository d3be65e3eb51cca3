package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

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
        ReadHistoryFragment fragment = fragmentOf(page, ReadHistoryFragment.class);
        RecyclerView list = fragment.getView().findViewById(R.id.rl_book_list);
        waitFor(() -> names(list).size() == 2, "the history lists both books");
        assertEquals(List.of("Newer Book", "Older Book"), names(list));

        // manage, pick the newer book, delete, confirm
        page.onRightClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // clear of the double-click guard
        itemNamed(list, "Newer Book").performClick();
        ShadowLooper.idleMainLooper();
        fragment.getView().findViewById(R.id.tv_book_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("delete asks first", confirm);
        confirm.findViewById(R.id.button_download).performClick();
        waitFor(() -> AppDatabase.getInstance().bookReadHistoryDao().getRecent(10).size() == 1, "the row is deleted");
        assertEquals(1001, AppDatabase.getInstance().bookReadHistoryDao().getRecent(10).get(0).getBookId());
        assertEquals(List.of("Older Book"), names(list));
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

    private static <T extends Fragment> T fragmentOf(FragmentActivity activity, Class<T> type) throws InterruptedException {
        AtomicReference<T> found = new AtomicReference<>();
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found.set(type.cast(f));
                }
            }
            return found.get() != null;
        }, "the page shows " + type.getSimpleName());
        return found.get();
    }

    /** The book names the list shows, top to bottom. */
    private static List<String> names(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_book_name);
            if (name != null && name.getText().length() > 0) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static View itemNamed(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_book_name);
            if (text != null && name.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no item " + name);
    }

    private static void waitFor(BooleanSupplier condition, String what) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError(what);
    }
}
