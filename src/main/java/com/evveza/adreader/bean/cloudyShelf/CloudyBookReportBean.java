package com.evveza.adreader.bean.cloudyShelf;

import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.common.util.Util;

/**
 * A book's reading progress waiting to be sent to the cloud shelf (kept in prefs until the server
 * accepts it).
 */
public class CloudyBookReportBean {

    private int bookId;
    /** Chapter id read. */
    private int chapterIndex;
    private int displayOffset;
    /** "yyyy-MM-dd HH:mm:ss". */
    private String updateTime;
    private String source;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public int getDisplayOffset() {
        return displayOffset;
    }

    public void setDisplayOffset(int displayOffset) {
        this.displayOffset = displayOffset;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public CloudyBookReportBean() {
    }

    /** Progress of a shelf book as it stands now. */
    public CloudyBookReportBean(BookShelfItem item) {
        this.bookId = item.getBookId();
        this.chapterIndex = item.getChapterIndex();
        this.displayOffset = item.getDisplayOffset();
        this.updateTime = Util.Time.millis2String(System.currentTimeMillis());
        this.source = item.getSource();
    }

    /** A book just added to the shelf: it stands at its first chapter. */
    public CloudyBookReportBean(BookInfo info) {
        this.bookId = info.getSiteBookID();
        this.chapterIndex = info.getSiteBookID() + 1;
        this.displayOffset = 0;
        this.updateTime = Util.Time.millis2String(System.currentTimeMillis());
        this.source = info.getSource();
    }
}
