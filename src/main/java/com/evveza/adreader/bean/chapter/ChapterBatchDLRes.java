package com.evveza.adreader.bean.chapter;

import java.util.List;

/**
 * Answer of a batch chapter download request.
 */
public class ChapterBatchDLRes {

    /** 1 = the chapters come as gzip packages (gzipUrlList), otherwise batchInfo lists them. */
    private int type;
    private List<String> gzipUrlList;
    private ChapterBatchInfo batchInfo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getGzipUrlList() {
        return gzipUrlList;
    }

    public void setGzipUrlList(List<String> gzipUrlList) {
        this.gzipUrlList = gzipUrlList;
    }

    public ChapterBatchInfo getBatchInfo() {
        return batchInfo;
    }

    public void setBatchInfo(ChapterBatchInfo batchInfo) {
        this.batchInfo = batchInfo;
    }
}
