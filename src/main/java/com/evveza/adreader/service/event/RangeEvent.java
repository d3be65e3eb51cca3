package com.evveza.adreader.service.event;

/** A book's fee state changed: start index is the book id, end index the fee state. */
public class RangeEvent {
    private final int startIndex;
    private final int endIndex;

    public RangeEvent(int startIndex, int endIndex) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }
}
