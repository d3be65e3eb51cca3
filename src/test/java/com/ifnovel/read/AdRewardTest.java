package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.ui.read.readPage.paging.PageEntry;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.ifnovel.server.AdRoutes;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Rewarded video: on a paid chapter's paying page the reader offers "watch a video to unlock";
 * the tap has the app's reward handler fetch place 19 from the ad server, the AdMob stand-in
 * fills and shows it. A video closed early gives nothing; one watched through is claimed once on
 * the ad server, which unlocks the chapter, and the reader opens it with its text.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AdRewardTest {

    private static final String REPORT = "/api/ad/report/request";

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void watchedVideoUnlocksThePaidChapterOnceClosedEarlyGivesNothing() throws Exception {
        ReadActivity reader = ReaderJobTest.openFromShelf(AppDriver.bootToMain(), 1006);
        PageLoader loader = ReaderJobTest.loaderOf(reader);
        ReaderJobTest.waitForPage(loader, 20_000);
        ReaderJobTest.chooseInCatalogue(reader, "Downstream");
        AppDriver.waitFor("the paying page", () -> loader.getCurrentPage() != null
                && loader.getCurrentPage().pageType == 4);
        View video = reader.findViewById(R.id.ll_paying_video);
        assertEquals("the paying page offers a video", View.VISIBLE, video.getVisibility());
        View paying = reader.findViewById(R.id.chapter_paying);
        AdReadPageTest.frame(reader);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue("the paying page is still shown a few seconds on", paying.isShown());
        // the pay panel lies below the chapter's title, drawn on the page; Buy is a filled button above the video's
        // and VIP's, side by side
        PageEntry page = loader.getCurrentPage();
        assertEquals("Downstream", page.lines.get(0).text);
        View panel = (View) reader.findViewById(R.id.paying_root).getParent();
        assertTrue("the title's baseline lies above the panel", panel.getTop() > page.lines.get(page.headerLines - 1).top);
        View buy = reader.findViewById(R.id.bt_paying_button);
        assertTrue(AppDriver.texts(AppDriver.topWindow()).contains("Buy this chapter") && buy.getBackground() != null);
        assertTrue(RewardSheetsJobTest.screenRect(buy).bottom <= RewardSheetsJobTest.screenRect(video).top);
        RewardSheetsJobTest.assertSideBySide(video, reader.findViewById(R.id.ll_paying_vip));

        // opening the book only pre-requests the reader's reward places: no video is on screen
        assertFalse("a rewarded video is on screen before the tap", RewardedAd.finishShowing(false));

        // closed early: no reward claim, the chapter stays locked
        AppDriver.fingerTap(video);
        AppDriver.waitFor("the rewarded video is shown", () -> RewardedAd.finishShowing(false));
        ReaderJobTest.idle(500);
        assertEquals(0, claims().size());
        assertEquals(4, loader.getCurrentPage().pageType);

        // watched through: one claim for this chapter, and the chapter opens with its text
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // past the unlock view's double-tap guard
        video.performClick();
        AppDriver.waitFor("the rewarded video is shown", () -> RewardedAd.finishShowing(true));
        // the claim (which unlocks the chapter on the ad server) and the chapter's reload are
        // separate requests: the claim is checked first, then the reopened chapter
        AppDriver.waitFor("the reward claim", () -> !claims().isEmpty());
        AppDriver.waitFor("the chapter opens", () -> loader.getCurrentPage() != null
                && ReaderJobTest.pageText(loader.getCurrentPage()).contains("By spring the letters"));
        assertEquals("Downstream", loader.getChapterName());
        AdReadPageTest.frame(reader);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue("the unlocked chapter is still shown a few seconds on", reader.findViewById(R.id.read_view).isShown());
        List<Map<String, String>> claims = claims();
        assertEquals(1, claims.size());
        assertTrue(claims.get(0).get("tag"), claims.get(0).get("tag").contains("\"bookId\":1006"));

        // the catalogue, opened from the menu by finger, heads its list with the book: cover, name and state
        AppDriver.fingerTap(reader.findViewById(R.id.read_view));
        View menu = reader.findViewById(R.id.read_menu);
        AppDriver.waitUntil("the menu", menu::isShown);
        AppDriver.fingerTap(menu.findViewById(R.id.chapter));
        View catalogue = reader.findViewById(R.id.catalog_root);
        AppDriver.waitUntil("the catalogue opens", () -> catalogue.isShown() && catalogue.getTranslationX() == 0);
        RewardSheetsJobTest.assertSideBySide(catalogue.findViewById(R.id.book_cover_iv), catalogue.findViewById(R.id.book_name_tv));
        List<String> header = AppDriver.texts(catalogue);
        assertTrue(header.toString(), header.contains("Paper Bo...") && header.contains("Completed, 3 chapters"));
    }

    /** The reward claims of the paid chapter's place (19) the ad server got. */
    private static List<Map<String, String>> claims() {
        List<Map<String, String>> all = AdRoutes.received(TestServer.start(), REPORT);
        all.removeIf(p -> !"19".equals(p.get("adType")));
        return all;
    }
}
