package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveza.adreader.service.shelf.ShelfManager;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Book detail shows the server's book and puts it on the shelf.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BookDetailJobTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void detailShowsTheServersBookAndAddsItToTheShelf() throws Exception {
        ShelfManager.getInstance().reloadShelf();
        ShelfManager.getInstance().deleteBook(1003, false);
        Application app = RuntimeEnvironment.getApplication();
        BookDetailActivity.start(app, 1003, "test");
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();

        TextView name = detail.findViewById(R.id.tv_book_name);
        waitUntil("the book's title", () -> "Signal from Kestrel Station".contentEquals(name.getText()));
        assertTrue(((TextView) detail.findViewById(R.id.tv_book_author)).getText().toString().contains("Iris Okafor"));
        assertTrue(((TextView) detail.findViewById(R.id.tv_intro)).getText().toString()
                .startsWith("The last technician on a research station"));
        assertEquals(detail.getString(R.string.book_detail_chapter_count_finish, 3),
                ((TextView) detail.findViewById(R.id.tv_current_chapter)).getText().toString());

        TextView add = detail.findViewById(R.id.btn_left);
        assertEquals(detail.getString(R.string.book_detail_add_to_bookshelf), add.getText().toString());
        assertFalse(ShelfManager.getInstance().containsBookId(1003));
        add.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShelfManager.getInstance().containsBookId(1003));
        assertEquals("Signal from Kestrel Station", ShelfManager.getInstance().findByBookId(1003).getBookName());
        assertEquals(detail.getString(R.string.book_detail_already_in_bookshelf), add.getText().toString());
    }

    /** Runs the main looper until the check holds, or fails after ten seconds. */
    private static void waitUntil(String what, java.util.function.BooleanSupplier check) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // the screens post some updates with a delay: let the looper's clock move on too
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (check.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The texts of the shown text views under root, in layout order. */
    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v == null || !v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
