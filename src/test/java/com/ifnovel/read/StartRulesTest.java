package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.evveza.adreader.activity.SplashActivity;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.main.MainTabState;
import com.evveza.adreader.util.AppInfoUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The rules the start rests on: the first-launch agreement, and the links that choose a tab.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartRulesTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void decliningTheAgreementClosesTheAppWithoutStoringConsent() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.cancel).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(splash.isFinishing());
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
        assertFalse(AppInfoUtil.readBooleanPref(RuntimeEnvironment.getApplication(), "user_agreement", false));
    }

    @Test
    public void acceptedAgreementIsNotAskedAgain() throws InterruptedException {
        AppDriver.bootToMain();
        ShadowDialog.reset();

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(AppDriver.waitForStartedActivity(again, 20_000) != null);
    }

    @Test
    public void tabLinkChoosesItsTabAndUnknownLinkKeepsTheCurrentOne() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                link("evveza://tab/bookWelfare")).setup();
        assertEquals(MainActivity.TAB_WELFARE, MainTabState.getInstance().getTabIndex());
        assertTrue(main.get().findViewById(R.id.main_tab_3).isSelected());

        main.newIntent(link("evveza://tab/bookStore"));
        assertEquals(MainActivity.TAB_BOOKSTORE, MainTabState.getInstance().getTabIndex());

        main.newIntent(link("evveza://tab/nowhere"));
        assertEquals(MainActivity.TAB_BOOKSTORE, MainTabState.getInstance().getTabIndex());
        assertTrue(main.get().findViewById(R.id.main_tab_1).isSelected());
    }

    private static Intent link(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        return intent;
    }
}
