package com.evveza.adreader.bean.chapter;

import java.util.List;

/**
 * One batch of a whole-book download.
 */
public class ChapterBatchInfo {

    /** Chapters of this batch, with their text addresses. */
    private List<ChapterInfo> list;
    /** Chapters still to download after this batch. */
    private int remain;

    public List<ChapterInfo> getList() {
        return list;
    }

    public void setList(List<ChapterInfo> list) {
        this.list = list;
    }

    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }
}
