package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.ui.search.SearchPageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * Search: a word finds its book, the history keeps the words, a word with no match shows the
 * empty state.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchJobTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void searchFindsTheBookKeepsTheWordsAndShowsEmptyStateForNoMatch() throws Exception {
        Activity search = open();
        // the server's first hot word, tapped, searches for it
        RecyclerView hot = search.findViewById(R.id.hot_search_rv);
        AppDriver.waitUntil("the hot words", () -> hot.getChildCount() > 0);
        hot.getChildAt(0).performClick();
        View results = search.findViewById(R.id.search_recyclerview);
        AppDriver.waitUntil("the result list", () -> AppDriver.texts(results).contains("The Lighthouse Keeper's Ledger"));
        assertFalse(AppDriver.texts(results).contains("Orchard of Small Hours"));
        // the results cover the start page: its history and hot words don't show through
        assertEquals(PixelFormat.OPAQUE, search.findViewById(R.id.search_container).getBackground().getOpacity());

        // a typed word's suggestions; a book on the shelf (style 1) opens in the reader
        AppDriver.putOnShelf(search, 1002);
        ((EditText) search.findViewById(R.id.search_et)).setText("Orch");
        AppDriver.waitUntil("the suggestions", () -> search.findViewById(R.id.search_associate_recyclerview) != null
                && AppDriver.texts(search.findViewById(R.id.search_associate_recyclerview)).toString().contains("Orchard of Small Hours"));
        AppDriver.cellShowing(search.findViewById(R.id.search_associate_recyclerview), "Orchard of Small Hours").performClick();
        assertEquals(ReadActivity.class.getName(), AppDriver.waitForStartedActivity(search, 10_000).getComponent().getClassName());

        search("orchard", search);
        search("detective", search);
        search("lighthouse", search);
        // a second visit offers every word from the history, the newest first
        Activity again = open();
        assertTrue(again.findViewById(R.id.search_history_group).isShown());
        assertEquals(List.of("lighthouse", "detective", "orchard"), AppDriver.texts(again.findViewById(R.id.search_history_rv)));

        search("qwxyzzy", again);
        AppDriver.waitUntil("the empty state", () -> again.findViewById(R.id.view_no_content_layout) != null
                && again.findViewById(R.id.view_no_content_layout).isShown());
        assertFalse(AppDriver.texts(again.findViewById(R.id.search_recyclerview)).contains("The Lighthouse Keeper's Ledger"));
    }

    /** Opens the search screen with the intent its Companion.start builds. */
    private static Activity open() {
        Application app = RuntimeEnvironment.getApplication();
        SearchPageActivity.Companion.start(app, "", "test");
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(SearchPageActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SearchPageActivity.class, intent).setup().get();
    }

    private static void search(String word, Activity screen) {
        ((EditText) screen.findViewById(R.id.search_et)).setText(word);
        screen.findViewById(R.id.search_tv).performClick();
        ShadowLooper.idleMainLooper();
    }
}
