package com.evveza.adreader.bean.chapter;

/**
 * Outcome of a chapter (or batch) download.
 */
public class DLChapterResult {

    /** 1 = success. */
    public int code;
    /** Chapters still to download. */
    public int remains;
    /** Chapters saved, or -1. */
    public int loadResult;
    /** Set when the chapter is locked. */
    public DLChapterPayInfo payInfo;

    public DLChapterResult(int code, DLChapterPayInfo payInfo) {
        this.code = code;
        this.payInfo = payInfo;
    }

    public DLChapterResult(int code, int remains, int loadResult) {
        this.code = code;
        this.remains = remains;
        this.loadResult = loadResult;
    }
}
