package com.evveza.common;

import android.os.SystemClock;
import android.view.View;

/**
 * Guards against repeated taps. Each check records the current time when it lets a click
 * through; a second click within the window is reported as a repeat (true) and should be
 * ignored.
 */
public final class ClickUtil {

    /** Window for isFastDoubleClick: 500 ms. */
    public static final long FAST_INTERVAL = 500L;
    /** Window for isFastDoubleClickOneSecond: 1 s. */
    public static final long ONE_SECOND_INTERVAL = 1000L;
    /** Window for isSlowDoubleClick: 2 s. */
    public static final long SLOW_INTERVAL = 2000L;
    /** Window for isFastDoubleClick50: 50 ms. */
    public static final long INTERVAL_50 = 50L;

    private static long lastClickTime;
    private static int lastClickId = Integer.MIN_VALUE;
    private static long lastIdClickTime;
    private static long lastOneSecondClickTime;
    private static long lastSlowClickTime;
    private static long last50ClickTime;

    private ClickUtil() {
    }

    private static long now() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * True when any guarded click happened less than 500 ms ago.
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = now();
        if (lastClickTime != 0 && time - lastClickTime < FAST_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * True when the same id was clicked less than 500 ms ago; a click on another id always
     * passes.
     */
    public static synchronized boolean isFastDoubleClick(int id) {
        long time = now();
        if (id == lastClickId && lastIdClickTime != 0 && time - lastIdClickTime < FAST_INTERVAL) {
            return true;
        }
        lastClickId = id;
        lastIdClickTime = time;
        return false;
    }

    public static synchronized boolean isFastDoubleClickOneSecond() {
        long time = now();
        if (lastOneSecondClickTime != 0 && time - lastOneSecondClickTime < ONE_SECOND_INTERVAL) {
            return true;
        }
        lastOneSecondClickTime = time;
        return false;
    }

    public static synchronized boolean isSlowDoubleClick() {
        long time = now();
        if (lastSlowClickTime != 0 && time - lastSlowClickTime < SLOW_INTERVAL) {
            return true;
        }
        lastSlowClickTime = time;
        return false;
    }

    public static synchronized boolean isFastDoubleClick50() {
        long time = now();
        if (last50ClickTime != 0 && time - last50ClickTime < INTERVAL_50) {
            return true;
        }
        last50ClickTime = time;
        return false;
    }

    /**
     * Click listener that passes a click on to the wrapped listener unless it repeats a click on
     * the same view id within 500 ms.
     */
    public static class CheckDoubleClickListener implements View.OnClickListener {
        private final View.OnClickListener listener;

        public CheckDoubleClickListener(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if (listener == null || isFastDoubleClick(v.getId())) {
                return;
            }
            listener.onClick(v);
        }
    }
}
