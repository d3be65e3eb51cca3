package com.evveza.adreader.bean.newUserRaffle;

/**
 * What the user read today (kept in prefs).
 */
public class ReadRecord {

    /** Day of the record. */
    private String data;
    /** Pages read that day. */
    private int chapterCount;
    /** Seconds read that day. */
    private int secondTime;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public int getSecondTime() {
        return secondTime;
    }

    public void setSecondTime(int secondTime) {
        this.secondTime = secondTime;
    }
}
