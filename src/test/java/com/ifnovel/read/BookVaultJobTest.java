package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.activity.BookVaultConditionActivity;
import com.evveza.library.refresh.layout.YYRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

import java.util.HashSet;
import java.util.List;

/**
 * The book vault's condition search: choosing a condition narrows the list to the server's
 * books that meet every chosen condition; the results come page by page.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BookVaultJobTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void choosingConditionsNarrowsTheList() throws Exception {
        Activity vault = openVault();
        RecyclerView list = vault.findViewById(R.id.activity_filtration_item_recyclerview);
        View filters = filterBar(vault);
        // under the title, the four filter groups one under another
        assertTrue(filters.getTop() >= vault.findViewById(R.id.top_tool_bar).getBottom());
        ViewGroup groups = filters.findViewById(R.id.filtration_type_header_layout);
        assertEquals(4, groups.getChildCount());
        for (int i = 1; i < groups.getChildCount(); i++) {
            assertTrue(groups.getChildAt(i).getTop() >= groups.getChildAt(i - 1).getBottom());
        }

        // one category: its two books are left
        chip(filters, "Romance").performClick();
        AppDriver.waitUntil("the romances", () -> !AppDriver.bookNames(list).contains("Winter Market Detective"));
        List<String> shown = AppDriver.bookNames(list);
        assertEquals(shown.toString(), 2, shown.size());
        assertTrue(shown.toString(), shown.contains("Paper Boats on the Canal"));
        assertTrue(shown.toString(), shown.contains("Orchard of Small Hours"));

        // and finished: the one finished romance is left
        chip(filters, "Completed").performClick();
        AppDriver.waitUntil("the finished romance", () -> !AppDriver.bookNames(list).contains("Orchard of Small Hours"));
        assertEquals(List.of("Paper Boats on the Canal"), AppDriver.bookNames(list));

        // a category with no book: the words of the empty state under the filters
        chip(filters, "Poetry").performClick();
        AppDriver.waitUntil("the empty state", () -> AppDriver.texts(vault.getWindow().getDecorView())
                .contains(vault.getString(R.string.error_no_content)));
        assertTrue(filters.isShown());
    }

    @Test
    public void loadMoreAppendsTheNextPage() throws Exception {
        Activity vault = openVault();
        RecyclerView list = vault.findViewById(R.id.activity_filtration_item_recyclerview);
        YYRefreshLayout refresh = vault.findViewById(R.id.activity_filtration_refreshLayout);
        List<String> first = AppDriver.bookNames(list);
        assertEquals(first.toString(), 4, first.size());

        // the second page (the last two of six books) comes under the first
        AppDriver.waitUntil("load-more to start", refresh::autoLoadMore);
        AppDriver.waitUntil("the second page", () -> AppDriver.bookNames(list).size() == 6);
        List<String> all = AppDriver.bookNames(list);
        assertEquals(first, all.subList(0, 4));
        assertEquals(all.toString(), 6, new HashSet<>(all).size());
        assertTrue(all.toString(), all.contains("The Lighthouse Keeper's Ledger"));
        assertTrue(all.toString(), all.contains("Orchard of Small Hours"));
    }

    /** Opens the vault as the app does and waits for the first page of all books. */
    private static Activity openVault() throws InterruptedException {
        Activity main = AppDriver.bootToMain();
        BookVaultConditionActivity.startBookSelectedFiltration(main, "", "All Stories", "test", "", "");
        Activity vault = AppDriver.startActivity(Shadows.shadowOf(main).getNextStartedActivity());
        RecyclerView list = vault.findViewById(R.id.activity_filtration_item_recyclerview);
        try {
            AppDriver.waitUntil("the first page", () -> AppDriver.bookNames(list).contains("The Cartographer's Apprentice"));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; shown: " + AppDriver.texts(vault.getWindow().getDecorView()));
        }
        return vault;
    }

    /** The screen's own filter bar (the list's first row repeats it under the bar). */
    static View filterBar(Activity vault) {
        return vault.findViewById(R.id.filtration_header_contain);
    }

    /** The filter chip showing the text. */
    static View chip(View bar, String text) {
        View found = findChip(bar, text);
        if (found == null) {
            throw new AssertionError("no chip " + text + " in " + AppDriver.texts(bar));
        }
        return found;
    }

    private static View findChip(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findChip(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
