package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.List;

/**
 * Search: a word finds its book, the history keeps the word, a word with no match shows the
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
    public void searchFindsTheBookKeepsTheWordAndShowsEmptyStateForNoMatch() throws Exception {
        Activity search = open();
        search("lighthouse", search);
        View results = search.findViewById(R.id.search_recyclerview);
        waitUntil("the result list", () -> texts(results).contains("The Lighthouse Keeper's Ledger"));
        assertFalse(texts(results).contains("Orchard of Small Hours"));

        // a second visit offers the word from the history
        Activity again = open();
        assertTrue(again.findViewById(R.id.search_history_group).isShown());
        assertTrue(texts(again.findViewById(R.id.search_history_rv)).contains("lighthouse"));

        search("qwxyzzy", again);
        waitUntil("the empty state", () -> again.findViewById(R.id.view_no_content_layout) != null
                && again.findViewById(R.id.view_no_content_layout).isShown());
        assertFalse(texts(again.findViewById(R.id.search_recyclerview)).contains("The Lighthouse Keeper's Ledger"));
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
