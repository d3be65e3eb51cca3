package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.ShortcutActivity;
import com.evveza.adreader.ui.clearcache.ClearCacheActivity;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.ShortcutHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

/**
 * Launcher shortcut: the start publishes the server's desktop entries; the continue-reading one
 * opens the reader on the book read last.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShortcutJobTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void continueReadingShortcutOpensTheLastBook() throws Exception {
        // what the reader stores for the book it shows (ReadActivity: "shortcut_last_book_id")
        AppInfoUtil.putStringPref(ShortcutHelper.SHORTCUT_LAST_BOOK_ID, "1004");
        AppInfoUtil.putStringPref(ShortcutHelper.SHORTCUT_LAST_BOOK_NAME, "The Cartographer's Apprentice");
        ShortcutHelper.getInstance().lastBookId = "";
        AppDriver.bootToMain();

        Context context = RuntimeEnvironment.getApplication();
        ShortcutInfo read = null;
        for (ShortcutInfo info : context.getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            if (ShortcutHelper.SHORTCUT_READ.equals(info.getId())) {
                read = info;
            }
        }
        assertNotNull("the start published no continue-reading shortcut", read);
        assertTrue(read.isEnabled());
        assertTrue(String.valueOf(read.getShortLabel()).contains("The Cartographer's Apprentice"));

        Intent launch = read.getIntent();
        assertEquals(ShortcutActivity.class.getName(), launch.getComponent().getClassName());
        ShortcutActivity shortcut = Robolectric.buildActivity(ShortcutActivity.class, launch).setup().get();
        Intent opened = null;
        for (Intent next; (next = Shadows.shadowOf(shortcut).getNextStartedActivity()) != null; ) {
            if (ReadActivity.class.getName().equals(next.getComponent().getClassName())) {
                opened = next;
            }
        }
        assertNotNull("the shortcut opened no reader", opened);
        assertEquals("1004", opened.getStringExtra("keyBookId"));
        assertTrue(shortcut.isFinishing());
    }

    @Test
    public void clearCacheShortcutOpensTheClearCachePage() {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), ShortcutActivity.class)
                .putExtra(ShortcutHelper.SHORTCUT_BUNDLE_TYPE, ShortcutHelper.ENTRY_TYPE_CLEAR);
        ShortcutActivity shortcut = Robolectric.buildActivity(ShortcutActivity.class, launch).setup().get();
        boolean clearPage = false;
        for (Intent next; (next = Shadows.shadowOf(shortcut).getNextStartedActivity()) != null; ) {
            clearPage |= ClearCacheActivity.class.getName().equals(next.getComponent().getClassName());
        }
        assertTrue("the shortcut did not open the clear-cache page", clearPage);
    }
}
