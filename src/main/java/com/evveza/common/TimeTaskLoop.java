package com.evveza.common;

import android.os.Handler;
import android.os.Looper;

/**
 * One app-wide timer that ticks every 20 seconds on the main thread and calls each registered
 * listener's startTask(): the BI reporter (main), the ad log reporter (ad), the debug guard
 * (debug) and the reader's teen-mode check (adolescent). A listener slot set to null is
 * skipped; listeners that do I/O hand it to a background thread themselves. The loop starts
 * when the instance is first used.
 */
public class TimeTaskLoop {

    /** Time between ticks. */
    public static final long TICK_INTERVAL_MS = 20_000L;

    public interface TaskListener {
        void startTask();
    }

    private static volatile TimeTaskLoop instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile TaskListener mainListener;
    private volatile TaskListener adListener;
    private volatile TaskListener debugListener;
    private volatile TaskListener adolescentListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            runListener(mainListener);
            runListener(adListener);
            runListener(debugListener);
            runListener(adolescentListener);
            handler.postDelayed(this, TICK_INTERVAL_MS);
        }
    };

    private TimeTaskLoop() {
        handler.postDelayed(tick, TICK_INTERVAL_MS);
    }

    public static TimeTaskLoop getInstance() {
        if (instance == null) {
            synchronized (TimeTaskLoop.class) {
                if (instance == null) {
                    instance = new TimeTaskLoop();
                }
            }
        }
        return instance;
    }

    private static void runListener(TaskListener listener) {
        if (listener == null) {
            return;
        }
        try {
            listener.startTask();
        } catch (Exception e) {
            YYLog.printStack(e);
        }
    }

    public void setMainListener(TaskListener listener) {
        this.mainListener = listener;
    }

    public void setAdListener(TaskListener listener) {
        this.adListener = listener;
    }

    public void setDebugListener(TaskListener listener) {
        this.debugListener = listener;
    }

    public void setAdolescentListener(TaskListener listener) {
        this.adolescentListener = listener;
    }
}
