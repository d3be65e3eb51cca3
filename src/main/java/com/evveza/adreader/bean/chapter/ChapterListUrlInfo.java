package com.evveza.adreader.bean.chapter;

/**
 * Where and in which version a book's chapter list can be fetched.
 */
public class ChapterListUrlInfo {

    /** Where the chapter list can be fetched. */
    private String chapterUrl;
    /** Version of the chapter list; a higher version replaces the stored list. */
    private int chapterVersion;
    /** 1 = the list holds every chapter, otherwise only the new ones. */
    private int isAll;
    private int isFee;
    /** True when the stored list is already the latest. */
    private boolean latest;

    public String getChapterUrl() {
        return chapterUrl;
    }

    public void setChapterUrl(String chapterUrl) {
        this.chapterUrl = chapterUrl;
    }

    public int getChapterVersion() {
        return chapterVersion;
    }

    public void setChapterVersion(int chapterVersion) {
        this.chapterVersion = chapterVersion;
    }

    public int getIsAll() {
        return isAll;
    }

    public void setIsAll(int isAll) {
        this.isAll = isAll;
    }

    public int getIsFee() {
        return isFee;
    }

    public void setIsFee(int isFee) {
        this.isFee = isFee;
    }

    public boolean isLatest() {
        return latest;
    }

    public void setLatest(boolean latest) {
        this.latest = latest;
    }
}
