package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.evveza.adreader.ui.main.MainActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import app.ad.AdKvStore;

/**
 * The pop ad on entering the app (place 51): the main screen asks the server's pop settings and
 * shows the pop (an AdMob interstitial) while today's count is under the cap (popCount 1); a
 * second entry the same day shows none.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AdPopTest {

    /** The daily count the pop listener keeps of shown entry pops. */
    private static final String EXPOSED = "key_enter_pop_exposed_count";

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void entryPopShowsOnceADay() throws Exception {
        Activity main = AppDriver.bootToMain();
        assertTrue(main instanceof MainActivity);
        AppDriver.waitUntil("the entry pop shown", () -> AdKvStore.getDailyCount(EXPOSED) == 1);
        assertTrue("the pop is not on screen", InterstitialAd.finishShowing());

        // entering the main screen again the same day: today's count is at the cap
        AppDriver.startActivity(new Intent(main, MainActivity.class));
        long end = System.currentTimeMillis() + 4_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertFalse("a second pop showed the same day", InterstitialAd.finishShowing());
        assertEquals(1, AdKvStore.getDailyCount(EXPOSED));
    }
}
