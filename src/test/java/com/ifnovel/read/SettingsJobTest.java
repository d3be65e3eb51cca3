package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.splash.BaseModeDetailActivity;
import com.evveza.adreader.ui.user.account.AccountManagerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import java.util.concurrent.TimeUnit;

/**
 * Settings: the personal tab's settings row opens the settings screen, whose account row opens
 * account management and whose basic-mode row opens the basic mode page.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingsJobTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void settingsOfferBasicMode() throws Exception {
        MainActivity main = AppDriver.bootToMainScreen();
        main.selectTab(MainActivity.TAB_PERSONAL);
        View menu = main.findViewById(R.id.person_rec_other_layout);
        AppDriver.waitUntil("the settings row", () -> AppDriver.texts(menu).contains("Settings"));
        AppDriver.cellShowing(menu, "Settings").performClick();
        Activity settings = AppDriver.startActivity(Shadows.shadowOf(main).getNextStartedActivity());
        View list = settings.findViewById(R.id.setting_recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        AppDriver.cellShowing(list, "账号管理").performClick();
        assertEquals(AccountManagerActivity.class.getName(),
                Shadows.shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // clear of the app's double-click guard
        AppDriver.cellShowing(list, settings.getString(R.string.setting_base_mode)).performClick();
        boolean baseMode = false;
        for (Intent next; (next = Shadows.shadowOf(settings).getNextStartedActivity()) != null; ) {
            baseMode |= BaseModeDetailActivity.class.getName().equals(next.getComponent().getClassName());
        }
        assertTrue("the basic mode row opened nothing", baseMode);
    }
}
