package com.evveza.adreader.ui.read.readPage.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Reading time of the session, in seconds: in total, per book and for the chapter read last.
 */
public final class ReadStatistics {
    private static final ReadStatistics INSTANCE = new ReadStatistics();

    private final Map<Integer, Integer> secondsByBook = new HashMap<>();
    private int totalSeconds;
    private int lastChapterId;
    private int lastChapterSeconds;

    private ReadStatistics() {
    }

    public static ReadStatistics getInstance() {
        return INSTANCE;
    }

    public synchronized void addReadDuration(int seconds, int bookId, int chapterId) {
        if (seconds <= 0) {
            return;
        }
        totalSeconds += seconds;
        Integer book = secondsByBook.get(bookId);
        secondsByBook.put(bookId, (book == null ? 0 : book) + seconds);
        if (chapterId != lastChapterId) {
            lastChapterId = chapterId;
            lastChapterSeconds = 0;
        }
        lastChapterSeconds += seconds;
    }

    public synchronized int getTotalSeconds() {
        return totalSeconds;
    }

    public synchronized int getBookSeconds(int bookId) {
        Integer s = secondsByBook.get(bookId);
        return s == null ? 0 : s;
    }

    public synchronized int getChapterSeconds(int chapterId) {
        return chapterId == lastChapterId ? lastChapterSeconds : 0;
    }
}
