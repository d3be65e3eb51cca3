package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.evveza.adreader.activity.BookRankListActivity;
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

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The rank screen lists the server's first ranking in its order; a ranked book opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RankJobTest {

    /** The server's "Most Read" ranking (data.json ranks[0]). */
    private static final List<String> MOST_READ = List.of("Signal from Kestrel Station",
            "The Lighthouse Keeper's Ledger", "Winter Market Detective", "Orchard of Small Hours",
            "Paper Boats on the Canal", "The Cartographer's Apprentice");

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void rankListShowsTheServersRankingInOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity rank = openRanks(app);

        AppDriver.waitUntil("the ranked books", () -> shownBooks(rank).size() >= 3);
        List<String> shown = shownBooks(rank);
        // the books on screen are the ranking's first ones, in its order
        assertEquals(MOST_READ.subList(0, shown.size()), shown);
        // the rank navigation shows the server's ranks, the first one chosen
        assertTrue(AppDriver.texts(rank.findViewById(R.id.book_rank_list_item_recycler_left))
                .containsAll(List.of("Most Read", "Completed", "New Arrivals")));

        // a ranked book sits beside the ranks and opens its detail
        assertTrue(rank.findViewById(R.id.book_rank_list_item_recycler_right).getWidth() > 0);
        AppDriver.cellShowing(rank.findViewById(R.id.book_rank_list_item_recycler_right), MOST_READ.get(0)).performClick();
        Intent opened = AppDriver.waitForStartedActivity(rank, 5_000);
        assertNotNull("a ranked book opens a screen", opened);
        assertEquals(BookDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra(BookDetailActivity.KEY_BOOK_INFO).startsWith("bookId=1003&"));
    }

    @Test
    public void theChosenRankTabIsReportedOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity rank = openRanks(app);

        AppDriver.waitUntil("the ranked books", () -> shownBooks(rank).size() >= 3);
        AppDriver.waitUntil("the tab click report", () -> tabClickReports(app) > 0);
        // a second later the chosen tab has still been reported just once
        long end = System.currentTimeMillis() + 1_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(1, tabClickReports(app));
    }

    private static Activity openRanks(Application app) {
        BookRankListActivity.start(app, "test");
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(BookRankListActivity.class, intent).setup().get();
    }

    /** The rank tab clicks ("44-1-2") the app has written to its analytics log. */
    private static int tabClickReports(Context context) {
        int count = 0;
        File[] logs = context.getExternalFilesDir("app/bi").listFiles();
        for (File log : logs == null ? new File[0] : logs) {
            try {
                for (String line : Files.readAllLines(log.toPath(), StandardCharsets.UTF_8)) {
                    if (line.contains("\"44-1-2\"") && line.contains("\"click\"")) {
                        count++;
                    }
                }
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        return count;
    }

    private static List<String> shownBooks(Activity rank) {
        List<String> out = new ArrayList<>();
        for (String text : AppDriver.texts(rank.findViewById(R.id.book_rank_list_item_recycler_right))) {
            if (MOST_READ.contains(text)) {
                out.add(text);
            }
        }
        return out;
    }
}
