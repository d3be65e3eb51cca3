package com.evveza.adreader.service.event;

/** A titled request with its time, e.g. "requestPermission" when listening time ran out. */
public class TimedTitleEvent {
    private final String title;
    private final long timestamp;

    public TimedTitleEvent(String title, long timestamp) {
        this.title = title;
        this.timestamp = timestamp;
    }

    public String getTitle() {
        return title;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
