package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.evveza.adreader.ui.clearcache.ClearCacheActivity;
import com.evveza.adreader.util.CacheManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

/**
 * Clear cache: the button on the clear-cache page empties the downloaded-book folder (the folder
 * itself stays), and the cache size the app counts drops to nothing.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ClearCacheJobTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void clearCacheEmptiesTheDownloads() throws Exception {
        Activity main = AppDriver.bootToMain();
        File downloads = main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File book = new File(downloads, "1001");
        assertTrue(book.mkdirs() || book.isDirectory());
        Files.write(new File(book, "1.txt").toPath(), "chapter one".getBytes());
        Files.write(new File(downloads, "2.txt").toPath(), "chapter two".getBytes());
        assertTrue(CacheManager.getCacheSize(main) > 0);

        Activity page = AppDriver.startActivity(new Intent(main, ClearCacheActivity.class));
        page.findViewById(R.id.clear_cache_tv).performClick();
        assertFalse("one clear at a time", page.findViewById(R.id.clear_cache_tv).isEnabled());

        long end = System.currentTimeMillis() + 15_000;
        while (downloads.list().length > 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(0, downloads.list().length);
        assertTrue(downloads.isDirectory());
        assertEquals(0L, CacheManager.getCacheSize(main));
    }
}
