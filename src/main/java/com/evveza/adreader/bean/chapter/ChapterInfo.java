package com.evveza.adreader.bean.chapter;

import java.io.Serializable;

/**
 * One entry of a book's chapter list (also kept in the chapter database).
 */
public class ChapterInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 1 = a chapter that needs unlocking by ad. */
    public int chapterType;

    private int bookID;
    private int chapterID;
    private String chapterName;
    /** Content digest; a new digest means the stored text is out of date. */
    private String digest;
    /** Where the chapter text can be fetched. */
    private String contentUrl;
    /** Chapters in the book. */
    private int chapterCount;
    /** 1 = a paid chapter (the chapter list's VIP chapter). */
    private int isFee;
    /** 1 = the chapter must be unlocked. */
    private int isLocked;
    /** 1 = free for VIP users. */
    private int isVipFree;
    /** Chapters free to read. */
    private int maxFreeCount;
    /** Previous chapter id, or "firstpage". */
    private String previousChapterId;
    /** Next chapter id, or "lastpage". */
    private String nextChapterId;

    public int getBookID() {
        return bookID;
    }

    public void setBookID(int bookID) {
        this.bookID = bookID;
    }

    public int getChapterID() {
        return chapterID;
    }

    public void setChapterID(int chapterID) {
        this.chapterID = chapterID;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public int getIsFee() {
        return isFee;
    }

    public void setIsFee(int isFee) {
        this.isFee = isFee;
    }

    public int getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(int isLocked) {
        this.isLocked = isLocked;
    }

    public int getIsVipFree() {
        return isVipFree;
    }

    public void setIsVipFree(int isVipFree) {
        this.isVipFree = isVipFree;
    }

    public int getMaxFreeCount() {
        return maxFreeCount;
    }

    public void setMaxFreeCount(int maxFreeCount) {
        this.maxFreeCount = maxFreeCount;
    }

    public String getPreviousChapterId() {
        return previousChapterId;
    }

    public void setPreviousChapterId(String previousChapterId) {
        this.previousChapterId = previousChapterId;
    }

    public String getNextChapterId() {
        return nextChapterId;
    }

    public void setNextChapterId(String nextChapterId) {
        this.nextChapterId = nextChapterId;
    }

    public boolean isVipChapter() {
        return isFee == 1;
    }

    public void setVipChapter(boolean vipChapter) {
        this.isFee = vipChapter ? 1 : 0;
    }
}
