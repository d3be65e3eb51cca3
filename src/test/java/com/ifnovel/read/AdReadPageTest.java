package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.google.android.gms.ads.AdView;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The reader's page banner (place 5): opening a book, no banner is shown on the pages of its first
 * chapter before the one the place's config names (the server's third page); from that page, still
 * in the first chapter, the AdMob banner is filled and shown in the reader's banner container.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdReadPageTest {

    /** AdRoutes.PAGE_BANNER_FIRST_PAGE: the banner's first page, 1-based. */
    private static final int FIRST_PAGE = 3;

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void pageBannerIsShownFromThePageItsConfigGives() throws Exception {
        ReadActivity reader = ReaderJobTest.openFromShelf(AppDriver.bootToMain(), 1005);
        PageLoader loader = ReaderJobTest.loaderOf(reader);
        assertNotNull(ReaderJobTest.waitForPage(loader, 20_000));
        ViewGroup container = reader.findViewById(R.id.ad_container_banner);
        frame(reader);
        String firstChapter = loader.getChapterName();
        while (loader.getCurrentPage().index + 1 < FIRST_PAGE) {
            ReaderJobTest.idle(1_000);
            frame(reader);
            assertNull("no banner on page index " + loader.getCurrentPage().index, shownBanner(container));
            loader.flipNext();
            ReaderJobTest.idle(100);
            frame(reader);
        }
        AppDriver.waitFor("the banner's ad on page " + FIRST_PAGE + " (index " + loader.getCurrentPage().index + ")",
                () -> {
                    frame(reader);
                    return shownBanner(container) != null;
                });
        assertEquals("the banner shows in the first chapter", firstChapter, loader.getChapterName());
    }

    @Test
    public void pageBannerStaysInSightOnTheChapterEndPage() throws Exception {
        // a short first chapter: its last page, which recommends books, is the banner's page
        ReadActivity reader = ReaderJobTest.openByTap(AppDriver.bootToMainScreen(), 1001);
        PageLoader loader = ReaderJobTest.loaderOf(reader);
        assertNotNull(ReaderJobTest.waitForPage(loader, 20_000));
        String firstChapter = loader.getChapterName();
        View window = AppDriver.topWindow();
        while (loader.getCurrentPage().pageType != 5 && firstChapter.equals(loader.getChapterName())) {
            AppDriver.tapAt(window, window.getWidth() * 0.9f, window.getHeight() / 2f);
            frame(reader);
        }
        assertEquals("the chapter's end", firstChapter, loader.getChapterName());
        ViewGroup container = reader.findViewById(R.id.ad_container_banner);
        AppDriver.waitFor("the banner drawn over the chapter's end", () -> {
            frame(reader);
            AdView ad = shownBanner(container);
            return ad != null && seen(ad);
        });
    }

    /** Whether v shows in its window's picture: drawing the window without v changes what is seen there. */
    static boolean seen(View v) {
        View root = v.getRootView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        Bitmap with = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(with));
        float alpha = v.getAlpha();
        v.setAlpha(0f);
        Bitmap without = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(without));
        v.setAlpha(alpha);
        for (int x = Math.max(0, at[0]); x < Math.min(root.getWidth(), at[0] + v.getWidth()); x++) {
            for (int y = Math.max(0, at[1]); y < Math.min(root.getHeight(), at[1] + v.getHeight()); y++) {
                if (with.getPixel(x, y) != without.getPixel(x, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Draws frames of the reader's window as the screen would: past the turn's duration the
     * parent's draw lets the page view complete the turn, and the next frame settles the page
     * (which is when the reader starts its page ads).
     */
    static void frame(ReadActivity reader) {
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        View root = reader.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        root.draw(canvas);
        root.draw(canvas);
        ShadowLooper.idleMainLooper();
    }

    /** The AdMob banner shown in the container with its filled ad, or null. */
    private static AdView shownBanner(View v) {
        if (v instanceof AdView) {
            AdView ad = (AdView) v;
            return ad.isShown() && ad.getChildCount() > 0 ? ad : null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int k = 0; k < g.getChildCount(); k++) {
                AdView found = shownBanner(g.getChildAt(k));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
