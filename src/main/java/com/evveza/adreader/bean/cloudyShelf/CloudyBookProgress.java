package com.evveza.adreader.bean.cloudyShelf;

/**
 * Reading progress of a book saved in the cloud shelf.
 */
public class CloudyBookProgress {

    private int chapterId;
    private String chapterName;
    private int offset;

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
