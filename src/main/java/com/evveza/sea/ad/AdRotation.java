package com.evveza.sea.ad;

/**
 * Which of the rotating reward tips was shown last. {@link #lastIndex} is -1 until a tip is
 * shown; the tip views move it on with {@link #next(int)}.
 */
public class AdRotation {
    private static final AdRotation INSTANCE = new AdRotation();

    public volatile int lastIndex = -1;

    public static AdRotation getInstance() {
        return INSTANCE;
    }

    /** Moves to the next of {@code count} tips and returns its index. */
    public synchronized int next(int count) {
        if (count <= 0) {
            lastIndex = -1;
        } else {
            lastIndex = (lastIndex + 1) % count;
        }
        return lastIndex;
    }
}
