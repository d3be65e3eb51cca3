package com.evveza.common.eventbus;

/**
 * EventBus message carrying a numeric code (what happened) and a success flag.
 */
public class BusBooleanEvent {
    public final int code;
    public final boolean success;

    public BusBooleanEvent(int code, boolean success) {
        this.code = code;
        this.success = success;
    }
}
