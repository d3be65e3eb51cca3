package com.evveza.adreader.model;

/**
 * A whole-book download (a row of the download database).
 */
public class DLBookTask {

    private int bookId;
    private String bookName;
    private int chapterCount;
    /** Last chapter id to download. */
    private int latestChapterId;
    /** Chapter id reached. */
    private int currentChapterId;
    /** Page the download was started from. */
    private int fromType;
    /** DLBookService STATUS_* value. */
    private int status;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public int getLatestChapterId() {
        return latestChapterId;
    }

    public void setLatestChapterId(int latestChapterId) {
        this.latestChapterId = latestChapterId;
    }

    public int getCurrentChapterId() {
        return currentChapterId;
    }

    public void setCurrentChapterId(int currentChapterId) {
        this.currentChapterId = currentChapterId;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DLBookTask() {
    }

    public DLBookTask(int bookId, String bookName, int chapterCount, int latestChapterId, int fromType) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.chapterCount = chapterCount;
        this.latestChapterId = latestChapterId;
        this.fromType = fromType;
    }
}
