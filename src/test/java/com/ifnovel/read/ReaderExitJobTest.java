package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.bean.read.NewUserExitCfg;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.read.quit.ExitRecommendDialog;
import com.evveza.adreader.ui.read.quitRecommend.ExitRecommendPresenter;
import com.evveza.common.ClickUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

import java.util.Arrays;
import java.util.List;

/**
 * Leaving the reader: once the exit recommendation's settings have come from the server, the back
 * key offers the server's books, as long as the time read lies in the configured range.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReaderExitJobTest {

    /** The data file's books other than 1001, the one read here. */
    static final List<String> OTHER_BOOKS = Arrays.asList("Orchard of Small Hours", "Signal from Kestrel Station",
            "The Cartographer's Apprentice", "Winter Market Detective", "Paper Boats on the Canal");

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void leavingTheReaderOffersTheServersBooks() throws Exception {
        ReadActivity reader = openWithExitSettings();
        reader.onBackPressed();
        AppDriver.waitUntil("the exit recommendation", () -> shown(reader) != null);
        ExitRecommendDialog dialog = shown(reader);
        assertTrue(dialog.getDialog().isShowing());
        List<NewUserExitCfg.ListBeanX.ListBean> books = ReaderJobTest.field(dialog, "bookList");
        assertEquals(4, books.size());
        for (NewUserExitCfg.ListBeanX.ListBean b : books) {
            assertTrue(b.getBookName(), OTHER_BOOKS.contains(b.getBookName()));
        }
        List<String> texts = AppDriver.texts(dialog.getDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(books.get(0).getBookName()));
        assertTrue(texts.toString(), texts.contains(books.get(0).getAuthorName()));
        assertFalse("the reader stays open under the offer", reader.isFinishing());
        // a sheet: the covers side by side, Exit reading and Book details buttons side by side below the text
        android.view.View sheet = dialog.getView();
        RewardSheetsJobTest.assertSideBySide(sheet.findViewById(R.id.quit_book_1), sheet.findViewById(R.id.quit_book_2));
        RewardSheetsJobTest.assertSideBySide(sheet.findViewById(R.id.frag_new_quit_quit_tv), sheet.findViewById(R.id.frag_new_quit_add_book_tv));
        assertNotNull(sheet.findViewById(R.id.frag_new_quit_add_book_tv).getBackground());
        assertTrue(RewardSheetsJobTest.screenRect(sheet.findViewById(R.id.frag_new_quit_add_book_tv)).top
                >= RewardSheetsJobTest.screenRect(sheet.findViewById(R.id.frag_new_quit_intro)).bottom);
        // its button opens the chosen book's detail
        AppDriver.fingerTapText("Book details");
        Intent next = Shadows.shadowOf(reader).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theOfferHoldsOnlyWithinTheReadTimeRange() throws Exception {
        ReadActivity reader = openWithExitSettings();
        ExitRecommendPresenter presenter = ReaderJobTest.field(reader, "quitRecommendHelper");
        // the server's range is 0 to 30 minutes, both ends included
        assertEquals(4, presenter.getRecommendBooks(30 * 60).size());
        assertNull(presenter.getRecommendBooks(30 * 60 + 1));
        // outside it the back key leaves the reader without the offer
        reader.mThisReadTime = 31 * 60;
        reader.onBackPressed();
        ReaderJobTest.idle(300);
        assertNull(shown(reader));
        assertTrue(reader.isFinishing());
    }

    /** Opens book 1001 from the shelf at a text page, once request 49 has answered. */
    private static ReadActivity openWithExitSettings() throws Exception {
        forgetLastClick();
        ReadActivity reader = ReaderJobTest.openFromShelf(AppDriver.bootToMain(), 1001);
        assertNotNull(ReaderJobTest.waitForPage(ReaderJobTest.loaderOf(reader), 20_000));
        ExitRecommendPresenter presenter = ReaderJobTest.field(reader, "quitRecommendHelper");
        AppDriver.waitUntil("the exit settings", presenter::hasValidConfig);
        return reader;
    }

    /**
     * The double-click guard's last click is static: an earlier test's press, at another clock,
     * must not swallow this test's press.
     */
    static void forgetLastClick() throws Exception {
        java.lang.reflect.Field last = ClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    private static ExitRecommendDialog shown(ReadActivity reader) {
        Fragment f = reader.getSupportFragmentManager().findFragmentByTag("read_new_quit_tag");
        return f instanceof ExitRecommendDialog && ((ExitRecommendDialog) f).getDialog() != null
                ? (ExitRecommendDialog) f : null;
    }
}
