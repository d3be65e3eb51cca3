package com.ifnovel.read;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evveza.sea.ad.base.handle.AdTask;
import com.evveza.sea.ad.base.manager.AdManager;
import com.evveza.sea.ad.reader.manager.read.ReadAdManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The reader's page banner (place 5): at a page change the reader has its manager fetch the
 * place's config, and the banner is accepted from the page the config names (the server's third
 * page) of the first chapter read, and on every page of later chapters.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AdReadPageTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void pageBannerStartsAtThePageItsConfigGives() throws Exception {
        Activity main = AppDriver.bootToMain();
        ReadAdManager manager = AdManager.getInstance().registerHandler(5, ReadAdManager.class);
        // what ReadBannerHandle.onPageChanged does at an interval page
        manager.preLoadAdConfig(main, new AdTask.Builder().setAdType(5).setRetry(5).build(), false, null);
        long end = System.currentTimeMillis() + 10_000;
        while (manager.currentConfig == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertNotNull("the page banner's config never came", manager.currentConfig);

        // pages are 0-based here; the config's first page is 1-based (3)
        assertFalse(manager.shouldAcceptAd(0, 0, 12));
        assertFalse(manager.shouldAcceptAd(1, 0, 12));
        assertTrue(manager.shouldAcceptAd(2, 0, 12));
        assertTrue(manager.shouldAcceptAd(11, 0, 12));
        assertTrue(manager.shouldAcceptAd(0, 1, 12));
    }
}
