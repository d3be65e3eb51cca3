package com.evveza.adreader.model;

/**
 * A book recommended at chapter ends and how often it was shown (a row of the cache database).
 */
public class ChapterEndCacheBook {

    private int bookId;
    /** Until when the book is kept, in Unix seconds. */
    private int cacheTime;
    private int currentShowCount;
    private int maxShowCount;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(int cacheTime) {
        this.cacheTime = cacheTime;
    }

    public int getCurrentShowCount() {
        return currentShowCount;
    }

    public void setCurrentShowCount(int currentShowCount) {
        this.currentShowCount = currentShowCount;
    }

    public int getMaxShowCount() {
        return maxShowCount;
    }

    public void setMaxShowCount(int maxShowCount) {
        this.maxShowCount = maxShowCount;
    }
}
