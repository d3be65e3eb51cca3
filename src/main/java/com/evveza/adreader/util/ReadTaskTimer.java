package com.evveza.adreader.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.evveza.adreader.ui.read.readPage.data.ReadTimeController;

import java.lang.ref.WeakReference;

/**
 * Brings the reading-task progress up to date when a screen that shows it (the personal tab)
 * comes up: after a short delay the reading time gathered so far is reported, so the task
 * figures the screen loads next include it. Starting again drops a pending run.
 */
public final class ReadTaskTimer {

    private static final ReadTaskTimer INSTANCE = new ReadTaskTimer();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable report = this::report;
    private WeakReference<Activity> owner = new WeakReference<>(null);

    private ReadTaskTimer() {
    }

    public static ReadTaskTimer getInstance() {
        return INSTANCE;
    }

    /**
     * @param delayMillis wait before reporting, in milliseconds
     */
    public void start(Activity activity, long delayMillis) {
        handler.removeCallbacks(report);
        owner = new WeakReference<>(activity);
        handler.postDelayed(report, Math.max(0L, delayMillis));
    }

    public void stop() {
        handler.removeCallbacks(report);
        owner = new WeakReference<>(null);
    }

    private void report() {
        Activity activity = owner.get();
        // Nothing to bring up to date for a screen that has gone.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ReadTimeController.getInstance().flushReport();
    }
}
