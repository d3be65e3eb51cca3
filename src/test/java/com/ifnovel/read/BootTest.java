package com.ifnovel.read;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.main.MainTabState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * The app boots through the splash to the main screen with its five tabs.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BootTest {

    @BeforeClass
    public static void startServer() {
        // before the app's HTTP client is built, so that it sends everything to the stand-in
        TestServer.start();
    }

    @Test
    public void bootsThroughSplashToMainWithFiveTabs() throws Exception {
        Activity main = AppDriver.bootToMain();
        assertTrue(main instanceof MainActivity);
        assertTrue(main.findViewById(R.id.main_tab_0).isShown());
        for (int id : new int[]{R.id.main_tab_1, R.id.main_tab_2, R.id.main_tab_3, R.id.main_tab_4}) {
            assertTrue(main.findViewById(id).isShown());
        }
        // the main screen opens on the tab the app last kept (the bookshelf on a first start)
        int[] tabs = {R.id.main_tab_0, R.id.main_tab_1, R.id.main_tab_2, R.id.main_tab_3, R.id.main_tab_4};
        assertTrue(main.findViewById(tabs[MainTabState.getInstance().getTabIndex()]).isSelected());
    }
}
