package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.ui.read.readPage.paging.PageEntry;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.evveza.sea.ad.reader.view.page.ReaderAdPageView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.ifnovel.server.AdRoutes;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The reader's between-page full-screen ad (place 15): reading a book, the reader asks for the
 * place's config and ad; the config gives the pages between two ad pages (the server's 4), and
 * paging on lands on the ad page after that many pages read (the book's front page is the first),
 * not before, where the loaded AdMob app-open ad is shown; once it is closed, reading goes on.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AdPageScreenTest {

    private static final int AD_PAGE = 2;
    private static final int FRONT_PAGE = 7;
    /** AdRoutes.PAGE_SCREEN_INTERVAL: pages read before the ad page. */
    private static final int INTERVAL = 4;

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void adPageComesAfterThePagesItsConfigGives() throws Exception {
        ReadActivity reader = ReaderJobTest.openFromShelf(AppDriver.bootToMain(), 1005);
        PageLoader loader = ReaderJobTest.loaderOf(reader);
        // the book opens on its front page (detail), which counts as a page read
        AppDriver.waitFor("the book's first page", () -> loader.getCurrentPage() != null
                && (loader.getCurrentPage().pageType == FRONT_PAGE || !loader.getCurrentPage().lines.isEmpty()));
        frame(reader);
        AppDriver.waitFor("the config of place 15 is requested", () -> AdRoutes.received(TestServer.start(),
                "/api/ad/conf/new_list").stream().anyMatch(p -> "15".equals(p.get("siteId"))));
        ReaderAdPageView adPage = loader.adPageView;
        AppDriver.waitFor("the page ad loads", () -> !adPage.isPageLocked());
        assertEquals(INTERVAL, adPage.getPageIndex());

        int pagesRead = 1;
        while (pagesRead <= INTERVAL + 2) {
            assertFalse("an ad shown on page " + pagesRead, AppOpenAd.finishShowing());
            turn(reader, loader);
            if (loader.getCurrentPage().pageType == AD_PAGE) {
                break;
            }
            pagesRead++;
        }
        assertEquals("pages read before the ad page", INTERVAL, pagesRead);
        AppDriver.waitFor("the ad shown on the ad page", AppOpenAd::finishShowing);

        turn(reader, loader);
        PageEntry after = loader.getCurrentPage();
        assertEquals("reading goes on after the ad", 1, after.pageType);
        assertFalse(after.lines.isEmpty());
    }

    /** Turns to the next page and lets the screen draw until the turn has settled. */
    private static void turn(ReadActivity reader, PageLoader loader) throws InterruptedException {
        loader.flipNext();
        ReaderJobTest.idle(100);
        frame(reader);
    }

    /**
     * Draws frames of the reader's window as the screen would: past the turn's duration the parent's
     * draw lets the page view complete the turn (computeScroll), and the next frame settles the page.
     */
    private static void frame(ReadActivity reader) {
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        View root = reader.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        root.draw(canvas);
        root.draw(canvas);
        ShadowLooper.idleMainLooper();
    }
}
