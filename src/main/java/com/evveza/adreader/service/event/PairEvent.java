package com.evveza.adreader.service.event;

/** A reader opened a book: book id and the reader's hash code. */
public class PairEvent {
    private final int first;
    private final int second;

    public PairEvent(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }
}
