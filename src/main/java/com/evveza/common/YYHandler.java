package com.evveza.common;

import android.os.Looper;

import com.evveza.common.handler.WeakHandler;

/**
 * Process-wide helper for running work on the main thread.
 */
public class YYHandler {

    private static volatile YYHandler instance;

    /**
     * Main-looper handler shared by all callers for post / postDelayed.
     */
    public final WeakHandler weakHandler = new WeakHandler(Looper.getMainLooper(), null);

    private YYHandler() {
    }

    public static YYHandler getInstance() {
        if (instance == null) {
            synchronized (YYHandler.class) {
                if (instance == null) {
                    instance = new YYHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Queues r on the main thread. It is always posted, also when called from the main thread,
     * so it runs after the caller's current work.
     */
    public void runOnUi(Runnable r) {
        if (r == null) {
            return;
        }
        weakHandler.post(r);
    }

    /**
     * Posts r to the main thread after delayMillis.
     */
    public void runOnUiDelayed(Runnable r, long delayMillis) {
        if (r == null) {
            return;
        }
        weakHandler.postDelayed(r, delayMillis);
    }
}
