package com.evveza.adreader.service.read;

/**
 * The place reached while listening to a book (chapter id and text offset), kept by the chapter
 * loader of the listen screen.
 */
public class ListenProgressService extends ReadTracker {

    public ListenProgressService(int bookId) {
        super(bookId);
    }

    public void setOffset(int chapterId, int offset) {
        record(chapterId, offset);
    }
}
