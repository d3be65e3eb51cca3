package com.ifnovel.read;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.shelf.ShelfManager;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.common.YYUtils;
import com.evveza.data.conf.SignConf;
import com.evveza.sea.ad.bi.AdLogManager;
import com.evveza.sea.local.ad.screen.SignScreenVideoAd;
import com.gallatec.multi.MultiConfigHub;
import com.ifnovel.server.AdRoutes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The bookshelf's ad slots: once the shelf shows a book, the grid's cover slot (place 2) or the
 * list's row slot (place 3) asks the server for its place and shows the feed ad its partner fills
 * in the cell after the books: AdMob for the cover, the app's own local ad partner for the row. A
 * tap on either ad is its click.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AdShelfTest {

    private static final String TITLE = "Winter Market Detective";

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void shelfWithBooksShowsItsCoverAd() throws Exception {
        MainActivity main = AppDriver.bootToMainScreen();
        main.selectTab(MainActivity.TAB_BOOKSHELF);
        BookInfo book = new BookInfo();
        book.setSiteBookID(1005);
        book.setName(TITLE);
        book.setChapterCount(3);
        ShelfManager.getInstance().addBook(book, 0, true, true, false);

        ViewGroup list = main.findViewById(R.id.book_shelf_recyclerview);
        AppDriver.waitUntil("the shelf shows its cover ad after " + TITLE,
                () -> lastCellAd(list, R.id.ad_book_cover_container));
        assertTrue(AppDriver.texts(list).contains(TITLE));
        assertTrue(AdRoutes.received(TestServer.start(), "/api/ad/conf/new_list").stream()
                .anyMatch(p -> "2".equals(p.get("siteId"))));
        // a tap on the cover ad's title is its click: the ad layer logs AdMob's click on place 2
        View cover = list.getChildAt(list.getChildCount() - 1);
        tap(cover.findViewById(R.id.ad_mix_book_shelf_cover_title));
        AppDriver.waitUntil("the cover ad's click in the ad click log", () -> {
            AdLogManager.getInstance().flushAll();
            return logged(main.getExternalFilesDir("app/ad"), "ad_click_log.txt", "\"cpName\":\"admob\"",
                    "\"placeId\":\"ca-app-pub-0000000000000000/shelf-cover\"");
        });

        // the shelf shown as a list: its row slot (place 3) shows its ad after the book's row
        AppPrefDao.setBookShelfShowMode(2);
        MainActivity again = (MainActivity) AppDriver.startActivity(new Intent(main, MainActivity.class));
        again.selectTab(MainActivity.TAB_BOOKSHELF);
        ViewGroup rows = again.findViewById(R.id.book_shelf_recyclerview);
        AppDriver.waitUntil("the shelf list shows its row ad", () -> lastCellAd(rows, R.id.ad_book_list_container_ll));
        assertTrue(AppDriver.texts(rows).contains(TITLE));
        // the row's place is served by the app's own local partner, not by AdMob (whose ads read "Ad")
        View rowAd = rows.getChildAt(rows.getChildCount() - 1);
        assertFalse(AppDriver.texts(rowAd).contains("Ad"));
        // the row's ad counts as shown: the sign-in ad records today's exposure, the ad layer logs the show
        assertTrue(String.valueOf(MultiConfigHub.instance.get(SignConf.class).getSignScreenPageExposedCount())
                .startsWith(YYUtils.getCurrDate("yyyy-MM-dd") + "_"));
        AdLogManager.getInstance().flushAll();
        AppDriver.waitUntil("the row's show, naming its place and partner, in the ad show log",
                () -> logged(again.getExternalFilesDir("app/ad"), "ad_show_log.txt", "\"gridType\":\"200\"",
                        "\"cpName\":\"local_api_ad\"", "\"placeId\":\"ca-app-pub-0000000000000000/shelf-list\""));
        // a finger's tap on the row's ad is its click: the local sign-in ad runs its own click action
        // and the ad layer logs the local partner's click on place 3
        int clicks = ShadowLog.getLogsForTag(SignScreenVideoAd.TAG).size();
        // with the list scrolled to its end, the row ad on screen
        ((RecyclerView) rows).scrollToPosition(((RecyclerView) rows).getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        AppDriver.fingerTap(rowAd.findViewById(R.id.ad_mix_book_shelf_list_style_title));
        assertTrue(ShadowLog.getLogsForTag(SignScreenVideoAd.TAG).size() > clicks);
        AppDriver.waitUntil("the row ad's click in the ad click log", () -> {
            AdLogManager.getInstance().flushAll();
            return logged(again.getExternalFilesDir("app/ad"), "ad_click_log.txt", "\"cpName\":\"local_api_ad\"",
                    "\"placeId\":\"ca-app-pub-0000000000000000/shelf-list\"");
        });
    }

    /** A person's tap (touch down and up) on the view. */
    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Whether a log file of the ad layer (named from fileName on) holds all the parts. */
    private static boolean logged(File dir, String fileName, String... parts) {
        File[] files = dir.listFiles((d, name) -> name.startsWith(fileName));
        for (File f : files == null ? new File[0] : files) {
            try {
                String log = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                if (java.util.Arrays.stream(parts).allMatch(log::contains)) {
                    return true;
                }
            } catch (java.io.IOException ignored) {
                // not written yet: looked at again
            }
        }
        return false;
    }

    /** Whether the shelf's last cell is the ad cell holding the slot's ad view. */
    private static boolean lastCellAd(ViewGroup list, int containerId) {
        AppDriver.bookNames((RecyclerView) list); // lays every shelf cell out, the ad's too
        View cell = list.getChildCount() < 2 ? null : list.getChildAt(list.getChildCount() - 1);
        ViewGroup slot = cell == null ? null : cell.findViewById(containerId);
        return slot != null && slot.getChildCount() == 1;
    }
}
