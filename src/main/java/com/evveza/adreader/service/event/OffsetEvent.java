package com.evveza.adreader.service.event;

/** A debug auto-control step (0 or 1, or a control type). */
public class OffsetEvent {
    private final int offset;

    public OffsetEvent(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }
}
