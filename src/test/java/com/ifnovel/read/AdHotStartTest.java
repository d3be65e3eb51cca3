package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.evveza.adreader.activity.SplashActivity;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.sea.ad.reader.activity.YYAdHotSplashActivity;
import com.evveza.sea.ad.reader.activity.YYAdSplashActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The hot-start open ad: once an open ad has run on a start (place 1), the app coming back from
 * the background (every screen stopped, at least the server's hot-start interval away, its
 * hot-start switch on) covers the screen the person left with the hot open-ad screen; its AdMob
 * app-open ad shows, and closing it uncovers that screen again.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AdHotStartTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void comingBackFromTheBackgroundShowsTheOpenAdOverTheScreenLeft() throws Exception {
        // first start: the agreement, the main screen, its entry pop (closed); then the person leaves
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            agreement.findViewById(R.id.ok).performClick();
        }
        ActivityController<MainActivity> first = mainFrom(splash);
        AppDriver.waitUntil("the entry pop", InterstitialAd::finishShowing);
        first.pause().stop().destroy();

        // a later start: the open ad (place 1) covers the main screen until it is closed
        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<MainActivity> main = mainFrom(splash);
        Intent adIntent = Shadows.shadowOf(main.get()).getNextStartedActivity();
        assertNotNull("no open ad on the later start", adIntent);
        assertEquals(YYAdSplashActivity.class.getName(), adIntent.getComponent().getClassName());
        coverAndClose(main, Robolectric.buildActivity(YYAdSplashActivity.class, adIntent));

        // the person goes to the home screen and comes back after the hot-start interval
        main.pause().stop();
        ShadowLooper.idleMainLooper(1_100, TimeUnit.MILLISECONDS);
        Thread.sleep(1_100);
        main.restart();
        Intent hotIntent = Shadows.shadowOf(main.get()).getNextStartedActivity();
        assertNotNull("no hot open ad on coming back", hotIntent);
        assertEquals(YYAdHotSplashActivity.class.getName(), hotIntent.getComponent().getClassName());
        main.resume();
        YYAdHotSplashActivity hot = coverAndClose(main, Robolectric.buildActivity(YYAdHotSplashActivity.class, hotIntent));
        assertNull("closing it opens no other screen", Shadows.shadowOf(hot).getNextStartedActivity());
        assertFalse(main.get().isFinishing());
    }

    /** The main screen the splash opens; the finished splash goes away. */
    private static ActivityController<MainActivity> mainFrom(ActivityController<SplashActivity> splash)
            throws InterruptedException {
        Intent next = AppDriver.waitForStartedActivity(splash.get(), 20_000);
        assertNotNull("the splash opened no screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        splash.pause().stop().destroy();
        return main;
    }

    /**
     * The open-ad screen covers the screen under it; its app-open ad shows, the person looks at it
     * for 6 s and closes it,
     * the screen finishes and the one under it comes back to the front.
     */
    private static <A extends Activity> A coverAndClose(ActivityController<?> under, ActivityController<A> adScreen)
            throws InterruptedException {
        under.pause();
        A screen = adScreen.setup().get();
        under.stop();
        AdSplashTest.watchAndClose(screen);
        AppDriver.waitFor("the open-ad screen closes with its ad", screen::isFinishing);
        adScreen.pause();
        under.restart().resume();
        adScreen.stop().destroy();
        return screen;
    }
}
