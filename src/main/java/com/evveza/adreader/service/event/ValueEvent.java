package com.evveza.adreader.service.event;

/** An int value; subscribers of a subtype's posts receive it too (e.g. ChapterDownloadedEvent). */
public class ValueEvent {
    private final int value;

    public ValueEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
