package com.evveza.adreader.service.event;

/** A book's progress changed on the server: book id, chapter index, display offset. */
public class TripleEvent {
    private final int first;
    private final int second;
    private final int third;

    public TripleEvent(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public int getThird() {
        return third;
    }
}
