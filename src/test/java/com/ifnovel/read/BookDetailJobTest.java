package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.ShortcutActivity;
import com.evveza.adreader.service.shelf.ShelfManager;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.read.quitRecommend.ExitRecommendPresenter;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.evveza.adreader.util.ShortcutHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Book detail shows the server's book and its chapters and puts it on the shelf; "Read now" reads
 * a book that is not on the shelf.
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

    @Test
    public void chapterListLabelsOnlyFreeChaptersFree() throws Exception {
        Activity detail = openDetail(RuntimeEnvironment.getApplication(), 1006);
        ListView list = detail.findViewById(R.id.lv_chapter_list);
        AppDriver.waitUntil("the chapter list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // the chapter-count row opens the list over the detail; its arrow closes it
        View panel = detail.findViewById(R.id.fragment_book_detail_chapters_root);
        assertFalse(panel.isShown());
        View row = detail.findViewById(R.id.cl_update_group);
        AppDriver.waitUntil("the open chapter list", () -> {
            if (!panel.isShown()) {
                // the row drops a tap that comes within half a second of the last guarded tap
                row.performClick();
            }
            return AppDriver.texts(panel).contains("Folded Letters");
        });
        detail.findViewById(R.id.img_catalog_down).performClick();
        assertFalse(panel.isShown());
        String free = detail.getString(R.string.book_detail_chapter_free);
        assertEquals(free, labelOf(list, "Folded Letters"));
        // the server's paid chapter (isFee 1)
        assertNotEquals(free, labelOf(list, "Downstream"));
    }

    @Test
    public void readNowReadsABookNotOnTheShelfAndTheShortcutOpensItAgain() throws Exception {
        MainActivity main = AppDriver.bootToMainScreen();
        assertFalse(ShelfManager.getInstance().containsBookId(1002));
        Activity detail = openDetail(main, 1002);
        TextView name = detail.findViewById(R.id.tv_book_name);
        AppDriver.waitUntil("the book's title", () -> "Orchard of Small Hours".contentEquals(name.getText()));
        assertEquals(detail.getString(R.string.book_detail_try_read),
                ((TextView) detail.findViewById(R.id.btn_right)).getText().toString());
        detail.findViewById(R.id.btn_right_root).performClick();
        ShadowLooper.idleMainLooper();
        ActivityController<ReadActivity> reading = Robolectric.buildActivity(ReadActivity.class,
                Shadows.shadowOf(detail).getNextStartedActivity()).setup();
        PageLoader loader = ReaderJobTest.loaderOf(reading.get());
        assertNotNull("the reader shows the book", ReaderJobTest.waitForPage(loader, 20_000));
        assertEquals("The Fence", loader.getChapterName());

        // leaving without adding it to the shelf (the exit offer's quit) takes the book off the shelf
        ExitRecommendPresenter exit = ReaderJobTest.field(reading.get(), "quitRecommendHelper");
        AppDriver.waitUntil("the exit settings", exit::hasValidConfig);
        reading.get().onBackPressed();
        AppDriver.waitUntil("the exit offer", () -> reading.get().getSupportFragmentManager().findFragmentByTag("read_new_quit_tag") != null);
        DialogFragment offer = (DialogFragment) reading.get().getSupportFragmentManager().findFragmentByTag("read_new_quit_tag");
        offer.getDialog().findViewById(R.id.frag_new_quit_quit_tv).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(reading.get().isFinishing());
        reading.pause().stop().destroy();
        assertFalse(ShelfManager.getInstance().containsBookId(1002));

        // the continue-reading shortcut opens it again
        ShortcutInfo shortcut = null;
        for (ShortcutInfo info : main.getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            if (ShortcutHelper.SHORTCUT_READ.equals(info.getId())) {
                shortcut = info;
            }
        }
        ShortcutActivity forward = Robolectric.buildActivity(ShortcutActivity.class, shortcut.getIntent()).setup().get();
        Intent again = null;
        for (Intent next; (next = Shadows.shadowOf(forward).getNextStartedActivity()) != null; ) {
            if (ReadActivity.class.getName().equals(next.getComponent().getClassName())) {
                again = next;
            }
        }
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class, again).setup().get();
        assertNotNull(ReaderJobTest.waitForPage(ReaderJobTest.loaderOf(reader), 20_000));
        assertFalse(reader.isFinishing());
        assertEquals("The Fence", ReaderJobTest.loaderOf(reader).getChapterName());
    }

    /**
     * A book tapped in the bookstore (its cover) shows its score and readers apart from their labels, and
     * "Add to bookshelf" beside "Read now", both on the screen.
     */
    @Test
    public void detailShowsItsNumbersApartFromTheirLabelsAndBothButtons() throws Exception {
        MainActivity main = AppDriver.bootToMainScreen();
        AppDriver.fingerTap(main.findViewById(R.id.main_tab_1));
        AppDriver.waitUntil("the bookstore's books", () -> AppDriver.texts(main.findViewById(R.id.book_store_view_pager))
                .contains("The Lighthouse Keeper's Ledger"));
        // the first module's head book (the shelf's cells have covers of that id too)
        AppDriver.fingerTap(main.findViewById(R.id.book_store_view_pager).findViewById(R.id.iv_cover));
        Activity detail = AppDriver.startActivity(Shadows.shadowOf(main).getNextStartedActivity());
        // the detail's page (a fragment) is added once the activity runs
        AppDriver.waitUntil("the book and its numbers", () -> detail.findViewById(R.id.tv_book_name) != null
                && "The Lighthouse Keeper's Ledger".contentEquals(((TextView) detail.findViewById(R.id.tv_book_name)).getText())
                && ((TextView) detail.findViewById(R.id.tv_score)).getText().length() > 0);
        TextView score = detail.findViewById(R.id.tv_score);
        assertTrue("Score runs into its value", apart(detail.findViewById(R.id.tv_score_mark), score));
        assertTrue("Readers runs into its value", apart(detail.findViewById(R.id.tv_reader_num_mark), detail.findViewById(R.id.tv_reader_num)));

        TextView add = detail.findViewById(R.id.btn_left);
        Rect read = boundsOf(detail.findViewById(R.id.btn_right_root));
        Rect words = boundsOf(add);
        words.top += add.getTotalPaddingTop(); // under its icon
        words.bottom -= add.getTotalPaddingBottom();
        int screen = detail.getWindow().getDecorView().getHeight();
        assertTrue("Add to bookshelf is not beside Read now", words.right <= read.left
                && read.top < words.centerY() && words.centerY() < read.bottom);
        assertTrue("a bottom button is off the screen", words.bottom <= screen && read.bottom <= screen);
    }

    /** Whether the two views' boxes on screen keep a gap between them. */
    private static boolean apart(View a, View b) {
        Rect x = boundsOf(a);
        Rect y = boundsOf(b);
        return x.right < y.left || y.right < x.left || x.bottom < y.top || y.bottom < x.top;
    }

    private static Rect boundsOf(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /** Opens the book's detail with the intent its start method builds. */
    private static Activity openDetail(Context from, int bookId) {
        BookDetailActivity.start(from, bookId, "test");
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
    }

    /** The label the chapter list's row for that chapter shows. */
    private static String labelOf(ListView list, String chapter) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (chapter.contentEquals(((TextView) row.findViewById(R.id.tv_chapter_title)).getText())) {
                return ((TextView) row.findViewById(R.id.tv_chapter_desc)).getText().toString();
            }
        }
        throw new AssertionError("no chapter " + chapter);
    }
}
