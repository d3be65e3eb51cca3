package com.evveza.adreader.service.event;

/** A chapter finished downloading; the value is its chapter id (delivered to ValueEvent subscribers). */
public class ChapterDownloadedEvent extends ValueEvent {

    public ChapterDownloadedEvent(int chapterId) {
        super(chapterId);
    }

    public int getChapterId() {
        return getValue();
    }
}
