package com.evveza.data.database.model;

/**
 * One row of the read history (table BookReadHistoryItem, key bookId): where the reader left a
 * book. BookReadHistoryDaoImpl reads and writes the public fields column for column;
 * lastReadTime holds System.currentTimeMillis() as text, and the history lists sort on it.
 */
public class BookReadHistoryItem {
    public int bookId;
    public String bookName;
    public String bookCover;
    public int chapterCount;
    public int chapterIndex;
    public int displayOffset;
    public String lastReadTime;
    public String source;
    public String author;
    public String copyrightName;
    public String tips;
    public int readCount;
    public int pushState;

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookCover() {
        return bookCover;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setDisplayOffset(int displayOffset) {
        this.displayOffset = displayOffset;
    }

    public String getLastReadTime() {
        return lastReadTime;
    }

    public String getSource() {
        return source;
    }

    public String getAuthor() {
        return author;
    }

    public String getCopyrightName() {
        return copyrightName;
    }

}
