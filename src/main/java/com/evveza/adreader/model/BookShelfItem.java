package com.evveza.adreader.model;

/**
 * A book on the user's shelf with its reading and listening progress: a row of the shelf database,
 * also stored as JSON for the desktop widget and shortcuts.
 */
public class BookShelfItem {

    private int bookId;
    private String bookName;
    /** Cover image URL. */
    private String bookCover;
    private String author;
    private String copyrightName;
    /** Where the book came from (for reports). */
    private String source;
    /** Source sent with payment and chapter reports. */
    private String bookSource;
    /** Book kind sent with listen reports. */
    private int bookType;
    private String information;
    /** Tip shown when the book is opened. */
    private String tips;
    private int chapterCount;
    /** 1 = finished. */
    private int fullFlag;
    /** 1 = a paid book. */
    private int feeState;
    /** Chapter id being read. */
    private int chapterIndex;
    private String chapterName;
    /** Reading position in the chapter (shown text). */
    private int displayOffset;
    /** Reading position in the chapter data. */
    private int dataOffset;
    /** Chapter id being listened to. */
    private int listenChapterIndex;
    private int listenOffset;
    /** What the saved position comes from: 1 = reading, 2 = listening. */
    private int offsetType;
    /** Times the book was opened. */
    private int readCount;
    /** "yyyy-MM-dd HH:mm:ss". */
    private String lastReadTime;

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

    public String getBookCover() {
        return bookCover;
    }

    public void setBookCover(String bookCover) {
        this.bookCover = bookCover;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCopyrightName() {
        return copyrightName;
    }

    public void setCopyrightName(String copyrightName) {
        this.copyrightName = copyrightName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getBookSource() {
        return bookSource;
    }

    public void setBookSource(String bookSource) {
        this.bookSource = bookSource;
    }

    public int getBookType() {
        return bookType;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public int getFullFlag() {
        return fullFlag;
    }

    public void setFullFlag(int fullFlag) {
        this.fullFlag = fullFlag;
    }

    public int getFeeState() {
        return feeState;
    }

    public void setFeeState(int feeState) {
        this.feeState = feeState;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getDisplayOffset() {
        return displayOffset;
    }

    public void setDisplayOffset(int displayOffset) {
        this.displayOffset = displayOffset;
    }

    public int getDataOffset() {
        return dataOffset;
    }

    public void setDataOffset(int dataOffset) {
        this.dataOffset = dataOffset;
    }

    public int getListenChapterIndex() {
        return listenChapterIndex;
    }

    public void setListenChapterIndex(int listenChapterIndex) {
        this.listenChapterIndex = listenChapterIndex;
    }

    public int getListenOffset() {
        return listenOffset;
    }

    public void setListenOffset(int listenOffset) {
        this.listenOffset = listenOffset;
    }

    public int getOffsetType() {
        return offsetType;
    }

    public void setOffsetType(int offsetType) {
        this.offsetType = offsetType;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public String getLastReadTime() {
        return lastReadTime;
    }

    public void setLastReadTime(String lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    /** 0 = the book was never opened. */
    private int read;

    public int isRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public boolean isFinished() {
        return fullFlag == 1;
    }

    /** True for a paid book. */
    public boolean isPayBook() {
        return feeState == 1;
    }
}
