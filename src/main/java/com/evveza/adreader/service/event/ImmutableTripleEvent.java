package com.evveza.adreader.service.event;

/** Result of a coin exchange done in a web page: exchange id, state, result. */
public class ImmutableTripleEvent {
    private final int first;
    private final int second;
    private final int third;

    public ImmutableTripleEvent(int first, int second, int third) {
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
