package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * The bookstore tab lists the server's modules and their books; a tap on a book opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BookStoreJobTest {

    private static final String BOOK = "Signal from Kestrel Station";

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void bookstoreListsServerModulesAndOpensABook() throws Exception {
        MainActivity main = AppDriver.bootToMainScreen();
        main.selectTab(MainActivity.TAB_BOOKSTORE);
        View pager = main.findViewById(R.id.book_store_view_pager);
        try {
            AppDriver.waitUntil("the bookstore's modules", () -> {
                List<String> shown = AppDriver.texts(pager);
                return shown.contains("Editors' Picks") && shown.contains(BOOK);
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; shown: " + AppDriver.texts(main.getWindow().getDecorView()));
        }
        // the first channel's modules with their books, in the data file's order
        List<String> shown = AppDriver.texts(pager);
        assertTrue(shown.toString(), shown.contains("The Lighthouse Keeper's Ledger"));
        assertTrue(shown.toString(), shown.contains("The Cartographer's Apprentice"));
        assertTrue(shown.toString(), shown.indexOf("Editors' Picks") < shown.indexOf(BOOK));

        // the book sits in the left slot of a ranked pair; its slot takes the tap
        View row = AppDriver.cellShowing(listShowing(pager, BOOK), BOOK);
        assertEquals(BOOK, ((TextView) row.findViewById(R.id.rank_left_book_name)).getText().toString());
        row.findViewById(R.id.rank_left_container).performClick();
        ShadowLooper.idleMainLooper();
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull("a tap on a book opens a screen", opened);
        assertEquals(BookDetailActivity.class.getName(), opened.getComponent().getClassName());
        String params = opened.getStringExtra(BookDetailActivity.KEY_BOOK_INFO);
        assertTrue(params, params.startsWith("bookId=1003&"));
    }

    /** The shown list under root whose rows show the text. */
    private static RecyclerView listShowing(View root, String text) {
        if (root instanceof RecyclerView && root.isShown() && AppDriver.texts(root).contains(text)) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = listShowing(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
