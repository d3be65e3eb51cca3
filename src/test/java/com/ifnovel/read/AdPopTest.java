package com.ifnovel.read;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evveza.sea.ad.reader.handle.pop.AppPopAdManager;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import app.ad.AdKvStore;

/**
 * The pop ad on entering the app: the main screen asks the server's pop settings and loads the
 * pop while today's count is under the cap; once the cap's pops have shown, it loads none.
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
    public void entryPopLoadsUnderItsDailyCapAndNotAtIt() throws Exception {
        Activity main = AppDriver.bootToMain();
        long end = System.currentTimeMillis() + 20_000;
        while (!AppPopAdManager.getInstance().isAdLoading() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue("no entry pop was loaded under the cap", AppPopAdManager.getInstance().isAdLoading());

        // the server's cap (one a day) has been shown today
        AdKvStore.saveDailyCount(EXPOSED, AdKvStore.getDailyCount(EXPOSED) + 1);
        AppPopAdManager pop = AppPopAdManager.getInstance();
        pop.destroy();
        pop.setActivity2(main);
        pop.setActivity(main);
        assertFalse("a pop was loaded over the daily cap", pop.isAdLoading());
    }
}
