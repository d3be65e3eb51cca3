package com.evveza.adreader.service.event;

/** A count; FontDownloadEvent posts the font number to download (1-based). */
public class CountEvent {
    private final int count;

    public CountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
