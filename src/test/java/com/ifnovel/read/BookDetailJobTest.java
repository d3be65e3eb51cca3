package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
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
        AppDriver.waitUntil("the book's title", () -> "Signal from Kestrel Station".contentEquals(name.getText()));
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

        // an unfinished book tells when it was last updated (the server's date is weeks ago)
        BookDetailActivity.start(app, 1004, "test");
        Activity ongoing = Robolectric.buildActivity(BookDetailActivity.class, Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        TextView update = ongoing.findViewById(R.id.tv_chapter_update);
        AppDriver.waitUntil("the update time", () -> ongoing.getString(R.string.book_detail_chapter_update_time_lla).contentEquals(update.getText()));
    }
}
