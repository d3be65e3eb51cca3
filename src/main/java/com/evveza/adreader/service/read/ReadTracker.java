package com.evveza.adreader.service.read;

/**
 * The place reached in one book while a chapter is shown: chapter id and offset in its text. The
 * page loader records every page turn here and hands the tracker to the chapters it loads.
 */
public class ReadTracker {
    private final int bookId;
    private volatile int chapterId;
    private volatile int offset;

    public ReadTracker(int bookId) {
        this.bookId = bookId;
    }

    /** The current place: chapter id and the text offset in that chapter. */
    public void record(int chapterId, int offset) {
        this.chapterId = chapterId;
        this.offset = offset;
    }

    public int getBookId() {
        return bookId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getOffset() {
        return offset;
    }
}
