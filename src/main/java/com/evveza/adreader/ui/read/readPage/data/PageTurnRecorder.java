package com.evveza.adreader.ui.read.readPage.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the reader's page turns per book and chapter, backward and forward apart, for the
 * session. The last turn is remembered so a reading report can tell where the reader is heading.
 */
public final class PageTurnRecorder {
    private static final PageTurnRecorder INSTANCE = new PageTurnRecorder();

    private final Map<String, int[]> counts = new HashMap<>();
    private int lastBookId;
    private int lastChapterNo;
    private boolean lastBackward;

    private PageTurnRecorder() {
    }

    public static PageTurnRecorder getInstance() {
        return INSTANCE;
    }

    /** One page turn in the chapter; backward for a turn to the previous page. */
    public synchronized void onPageTurn(int bookId, int chapterNo, boolean backward) {
        int[] c = counts.get(key(bookId, chapterNo));
        if (c == null) {
            c = new int[2];
            counts.put(key(bookId, chapterNo), c);
        }
        c[backward ? 0 : 1]++;
        lastBookId = bookId;
        lastChapterNo = chapterNo;
        lastBackward = backward;
    }

    public synchronized int getForwardTurns(int bookId, int chapterNo) {
        int[] c = counts.get(key(bookId, chapterNo));
        return c == null ? 0 : c[1];
    }

    public synchronized int getBackwardTurns(int bookId, int chapterNo) {
        int[] c = counts.get(key(bookId, chapterNo));
        return c == null ? 0 : c[0];
    }

    public synchronized int getLastBookId() {
        return lastBookId;
    }

    public synchronized int getLastChapterNo() {
        return lastChapterNo;
    }

    public synchronized boolean isLastBackward() {
        return lastBackward;
    }

    public synchronized void clear() {
        counts.clear();
    }

    private static String key(int bookId, int chapterNo) {
        return bookId + ":" + chapterNo;
    }
}
