package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.SplashActivity;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.sea.ad.reader.handle.pop.ExitPopAdHandler;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ifnovel.server.AdRoutes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import app.ad.AdKvStore;

/**
 * The exit pop (place 57): the reader's settings from the server carry the pop settings (popCfg);
 * when the person leaves the reader for the main screen, the pop (an AdMob interstitial) shows
 * over the main screen, counted for the day, and its handler goes once it is closed.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AdExitPopTest {

    /** The daily count the exit pop's listener keeps of shown exit pops. */
    private static final String EXPOSED = "key_exit_pop_exposed_count";

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void leavingTheReaderShowsTheExitPop() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            agreement.findViewById(R.id.ok).performClick();
        }
        Intent next = AppDriver.waitForStartedActivity(splash.get(), 20_000);
        assertNotNull("the splash opened no screen", next);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        splash.pause().stop().destroy();
        // the entry pop is the same kind of ad: close it first
        AppDriver.waitUntil("the entry pop", InterstitialAd::finishShowing);

        main.pause();
        ReadActivity reader = ReaderJobTest.openFromShelf(main.get(), ReaderJobTest.BOOK);
        ActivityController<ReadActivity> readerScreen = ReaderJobTest.opened;
        main.stop();
        assertNotNull(ReaderJobTest.waitForPage(ReaderJobTest.loaderOf(reader), 20_000));
        // the reader's settings (popCfg) reach the exit pop's handler
        AppDriver.waitUntil("the reader's settings", () -> ExitPopAdHandler.instance != null);
        assertEquals(0, AdKvStore.getDailyCount(EXPOSED));

        // the person leaves the reader: the main screen comes back and the reader goes
        reader.finish();
        readerScreen.pause();
        main.restart().resume();
        readerScreen.stop().destroy();
        AppDriver.waitUntil("the exit pop shown", () -> AdKvStore.getDailyCount(EXPOSED) == 1);
        assertTrue("the exit pop is not on screen", InterstitialAd.finishShowing());
        AppDriver.waitUntil("the exit pop's handler goes once it is closed", () -> ExitPopAdHandler.instance == null);
        assertFalse(main.get().isFinishing());
        assertTrue(AdRoutes.received(TestServer.start(), "/api/ad/conf/new_list").stream()
                .anyMatch(p -> "57".equals(p.get("siteId"))));
    }
}
