package com.evveza.adreader.service.event;

/** A book was added to the shelf; the value is its book id. */
public class IntValueEvent {
    private final int value;

    public IntValueEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
