package com.evveza.common.eventbus;

/**
 * EventBus message carrying a numeric code (what happened) and a text payload.
 */
public class BusStringEvent {
    public final int code;
    public final String event;

    public BusStringEvent(int code, String event) {
        this.code = code;
        this.event = event;
    }
}
