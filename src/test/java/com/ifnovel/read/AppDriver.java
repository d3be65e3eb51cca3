package com.ifnovel.read;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.evveza.adreader.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Drives the app the way a person would: launcher, first-launch agreement, main screen.
 */
final class AppDriver {

    private AppDriver() {
    }

    /**
     * Starts the launcher, accepts the agreement when it is asked, and returns the activity the
     * splash opens once its start-up requests are done.
     */
    static Activity bootToMain() throws InterruptedException {
        TestServer.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            agreement.findViewById(R.id.ok).performClick();
        }
        Intent next = waitForStartedActivity(splash, 20_000);
        if (next == null) {
            throw new AssertionError("the splash opened no screen");
        }
        return startActivity(next);
    }

    /**
     * Runs the main looper until the activity starts another one, or the time runs out.
     */
    static Intent waitForStartedActivity(Activity from, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Intent next = Shadows.shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    static Activity startActivity(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
