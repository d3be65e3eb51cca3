package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.ui.classify.BookClassifyActivity;
import com.evveza.adreader.ui.classify.ClassifyActivity;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.util.AppInfoUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The classify tab lists the server's categories; a category opens its list of books, or says it
 * has none; a classify page with no categories shows the empty state.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ClassifyJobTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void aCategoryListsItsBooks() throws Exception {
        MainActivity main = AppDriver.bootToMainScreen();
        main.findViewById(R.id.main_tab_2).performClick();
        AppDriver.waitUntil("the categories", () -> main.findViewById(R.id.book_classify_page_item_recyclerview) != null
                && AppDriver.texts(main.findViewById(R.id.book_classify_page_item_recyclerview)).contains("Mystery & Sea"));
        View category = AppDriver.cellShowing(main.findViewById(R.id.book_classify_page_item_recyclerview), "Mystery & Sea");
        category.performClick();
        ShadowLooper.idleMainLooper();

        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ClassifyActivity.class.getName(), intent.getComponent().getClassName());
        Activity classify = AppDriver.startActivity(intent);
        AppDriver.waitUntil("the category's books", () -> AppDriver.texts(classify.findViewById(R.id.rl_book_list))
                .contains("The Lighthouse Keeper's Ledger"));
        List<String> shown = AppDriver.texts(classify.findViewById(R.id.rl_book_list));
        assertTrue(shown.contains("The Cartographer's Apprentice"));
        assertFalse(shown.contains("Orchard of Small Hours"));

        // a category with no book says so
        RecyclerView categories = main.findViewById(R.id.book_classify_page_item_recyclerview);
        categories.scrollToPosition(categories.getAdapter().getItemCount() - 1);
        AppDriver.waitUntil("the last category", () -> AppDriver.texts(categories).contains("Poetry"));
        AppDriver.cellShowing(categories, "Poetry").performClick();
        ShadowLooper.idleMainLooper();
        Activity poetry = AppDriver.startActivity(Shadows.shadowOf(main).getNextStartedActivity());
        AppDriver.waitUntil("the empty state", () -> AppDriver.texts(poetry.findViewById(R.id.view_no_content_layout))
                .contains(poetry.getString(R.string.error_no_content)));

        // the classify link of the first-level entry "All Stories" (100) shows its categories and stays up
        AppInfoUtil.openUrl(main, "evveza://classify/second/100", "", "test");
        Activity all = AppDriver.startActivity(Shadows.shadowOf(main).getNextStartedActivity());
        AppDriver.waitUntil("the linked categories", () -> all.findViewById(R.id.book_classify_page_item_recyclerview) != null
                && AppDriver.texts(all.findViewById(R.id.book_classify_page_item_recyclerview)).contains("Mystery & Sea"));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(all.isFinishing());
        assertTrue(AppDriver.texts(all.findViewById(R.id.book_classify_page_item_recyclerview)).contains("Romance"));

        // a classify link the server has no categories for shows the empty state
        AppInfoUtil.openUrl(main, "evveza://classify/second/99", "", "test");
        Activity none = AppDriver.startActivity(Shadows.shadowOf(main).getNextStartedActivity());
        AppDriver.waitUntil("the empty state", () -> none.findViewById(R.id.view_no_content_layout).isShown());
    }

    /** A classify screen that is recreated, as on a rotation, still holds one page of categories. */
    @Test
    public void aRecreatedClassifyScreenHoldsOnePage() throws Exception {
        MainActivity main = AppDriver.bootToMainScreen();
        AppInfoUtil.openUrl(main, "evveza://classify/second/100", "", "test");
        ActivityController<BookClassifyActivity> screen = Robolectric.buildActivity(BookClassifyActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup();
        AppDriver.waitUntil("the linked categories", () -> screen.get().findViewById(R.id.book_classify_page_item_recyclerview) != null
                && AppDriver.texts(screen.get().findViewById(R.id.book_classify_page_item_recyclerview)).contains("Mystery & Sea"));
        screen.recreate();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        int pages = 0;
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.book_classify_root) {
                pages++;
            }
        }
        assertEquals(1, pages);
    }
}
