/*
 * Adapts EventBus's java.util.logging-style Logger to Android's Log, writing every message under
 * one tag and mapping each Level to an Android priority.
 */
package app.eventbus.android;

import android.util.Log;

import java.util.logging.Level;

public class AndroidLogger implements org.greenrobot.eventbus.Logger {
    private final String tag;

    public AndroidLogger(String tag) {
        this.tag = tag;
    }

    /**
     * Thresholds on intValue: below 500 VERBOSE, below 800 DEBUG, below 900 INFO, below 1000 WARN,
     * else ERROR; e.g. FINE (500) gives DEBUG, WARNING (900) gives WARN.
     */
    private int toAndroidPriority(Level level) {
        int value = level.intValue();
        if (value < 800) {
            if (value < 500) {
                return Log.VERBOSE;
            } else {
                return Log.DEBUG;
            }
        } else {
            if (value < 900) {
                return Log.INFO;
            } else if (value < 1000) {
                return Log.WARN;
            } else {
                return Log.ERROR;
            }
        }
    }

    @Override
    public void log(Level level, String msg, Throwable e) {
        // Level.OFF is dropped; any other level prints the message, a newline, then the
        // throwable's stack trace.
        if (level != Level.OFF) {
            Log.println(toAndroidPriority(level), tag, msg + "\n" + Log.getStackTraceString(e));
        }
    }

    @Override
    public void log(Level level, String msg) {
        if (level != Level.OFF) {
            Log.println(toAndroidPriority(level), tag, msg);
        }
    }

}
