package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.service.api.CloudyBookShelfApi;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.ui.readhistory.ReadHistoryActivity;
import com.evveza.adreader.ui.readhistory.fragment.CloudyBookShelfFragment;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Cloud shelf: for a signed-in user, the book the reader saved to the server shows on the read-history
 * screen's cloud shelf page and is deleted there, on the server too.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CloudShelfJobTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @After
    public void signOutStandIn() {
        GoogleSignIn.setTestAccount(null);
    }

    @Test
    public void cloudShelfSavesListsAndDeletesThroughTheServer() throws Exception {
        Activity main = AppDriver.bootToMain();
        AppDriver.signInWithGoogle(main, "g-77", "cloud@example.com", "Cloud Reader");
        // what the reader reports after a few chapters
        AtomicReference<ApiResponse> saved = new AtomicReference<>();
        CloudyBookShelfApi.instance().updateCloudyShelf(main, null, 1003, 2, 40, "2024-01-02 03:04:05", "", listener(saved));
        AppDriver.waitFor("the save answers", () -> saved.get() != null);
        assertEquals(0, saved.get().getCode());

        ReadHistoryActivity page = (ReadHistoryActivity) AppDriver.startActivity(new Intent(main, ReadHistoryActivity.class));
        CloudyBookShelfFragment cloud = AppDriver.fragmentOf(page, CloudyBookShelfFragment.class);
        // at once: Robolectric draws no frames to run the pager's smooth scroll, and the page is tapped where it shows
        ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.vp_page)).setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        RecyclerView list = cloud.getView().findViewById(R.id.rl_book_list);
        AppDriver.waitFor("the cloud shelf lists the saved book",
                () -> AppDriver.bookNames(list).contains("Signal from Kestrel Station"));

        list.requestLayout(); // back to the screen's width after bookNames' phone-sized pass
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // a row: the cover, the book's name beside it, its button at the end
        View row = AppDriver.bookItemNamed(list, "Signal from Kestrel Station");
        RewardSheetsJobTest.assertSideBySide(row.findViewById(R.id.iv_cover), row.findViewById(R.id.tv_book_name));
        RewardSheetsJobTest.assertSideBySide(row.findViewById(R.id.iv_cover), row.findViewById(R.id.button));
        assertTrue(RewardSheetsJobTest.screenRect(row.findViewById(R.id.tv_book_name)).right
                <= RewardSheetsJobTest.screenRect(row.findViewById(R.id.button)).left);
        page.onRightClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.fingerTap(AppDriver.bookItemNamed(list, "Signal from Kestrel Station"));
        ShadowLooper.idleMainLooper();
        cloud.getView().findViewById(R.id.tv_book_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_download).performClick();
        AppDriver.waitFor("the server's cloud shelf is empty after the delete", () -> cloudBooks().isEmpty());
    }

    @Test
    public void readingReachesTheCloudShelfWhichPullsTheBookBackOntoTheShelf() throws Exception {
        Activity main = AppDriver.bootToMain();
        AppDriver.signInWithGoogle(main, "g-78", "reader@example.com", "Cloud Reader");
        ReadActivity reader = ReaderJobTest.openFromShelf(main, 1002);
        assertNotNull(ReaderJobTest.waitForPage(ReaderJobTest.loaderOf(reader), 20_000));
        int chapter = BookShelfManager.getInstance().findByBookId(1002).getChapterIndex();
        ReaderJobTest.opened.pause().stop().destroy();
        AppDriver.waitFor("the place read reaches the server's cloud shelf", () -> cloudBooks().size() == 1);
        Map<?, ?> saved = (Map<?, ?>) cloudBooks().get(0);
        assertEquals(1002, ((Number) saved.get("bookId")).intValue());
        assertEquals(chapter, ((Number) saved.get("chapterId")).intValue());

        // the book left the shelf on this device; the cloud shelf pulls it back at its place
        BookShelfManager.getInstance().deleteBook(1002, true);
        ReadHistoryActivity page = (ReadHistoryActivity) AppDriver.startActivity(new Intent(main, ReadHistoryActivity.class));
        CloudyBookShelfFragment cloud = AppDriver.fragmentOf(page, CloudyBookShelfFragment.class);
        ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.vp_page)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        RecyclerView list = cloud.getView().findViewById(R.id.rl_book_list);
        AppDriver.waitFor("the cloud shelf lists the book", () -> AppDriver.bookNames(list).contains("Orchard of Small Hours"));
        page.onRightClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        List<?> selected = ReaderJobTest.field(cloud, "selectedIds");
        for (int k = 0; k < 3 && selected.isEmpty(); k++) {
            AppDriver.bookItemNamed(list, "Orchard of Small Hours").performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals("the book selected", 1, selected.size());
        cloud.getView().findViewById(R.id.tv_book_add).performClick();
        AppDriver.waitFor("the book is back on the shelf", () -> BookShelfManager.getInstance().findByBookId(1002) != null);
        assertEquals(chapter, BookShelfManager.getInstance().findByBookId(1002).getChapterIndex());
    }

    private static List<?> cloudBooks() {
        AtomicReference<ApiResponse> answer = new AtomicReference<>();
        CloudyBookShelfApi.instance().queryCloudyShelf(1, 20, listener(answer));
        try {
            AppDriver.waitFor("the cloud shelf answers", () -> answer.get() != null);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return (List<?>) ((Map<?, ?>) answer.get().getData()).get("list");
    }

    private static ApiListener listener(AtomicReference<ApiResponse> into) {
        return new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                into.set(response);
            }

            @Override
            public void onFailure(int code, String msg) {
                ApiResponse failed = new ApiResponse();
                failed.setCode(code == 0 ? -1 : code);
                failed.setMsg(msg);
                into.set(failed);
            }
        };
    }
}
