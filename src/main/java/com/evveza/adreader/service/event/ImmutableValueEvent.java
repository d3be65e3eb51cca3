package com.evveza.adreader.service.event;

/** Reset the reader whose hash code is the value. */
public class ImmutableValueEvent {
    private final int value;

    public ImmutableValueEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
