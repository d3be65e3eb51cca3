package com.ifnovel.read;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.splash.BaseModeDetailActivity;
import com.evveza.adreader.util.AppInfoUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

/**
 * Settings: the settings link opens the settings screen, whose basic-mode row opens the basic
 * mode page.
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
        AppInfoUtil.openUrl(main, "evveza://setting", "", "");
        Activity settings = AppDriver.startActivity(Shadows.shadowOf(main).getNextStartedActivity());
        View list = settings.findViewById(R.id.setting_recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        AppDriver.cellShowing(list, settings.getString(R.string.setting_base_mode)).performClick();
        boolean baseMode = false;
        for (Intent next; (next = Shadows.shadowOf(settings).getNextStartedActivity()) != null; ) {
            baseMode |= BaseModeDetailActivity.class.getName().equals(next.getComponent().getClassName());
        }
        assertTrue("the basic mode row opened nothing", baseMode);
    }
}
