/*
 * Integer codes for a book download task's status, from waiting (1) to deleted (6); DLBookService
 * also reports 0 for a book without a task.
 */
package com.evveza.adreader.service.download.book;

public class DownloadStatus {

    /**
     * 等待中
     */
    public static final int STATUS_WAITING = 1;
    /**
     * 下载中
     */
    public static final int STATUS_DOWNLOADING = 2;
    /**
     * 已暂停
     */
    public static final int STATUS_PAUSED = 3;
    /**
     * 错误
     */
    public static final int STATUS_ERROR = 4;
    /**
     * 已完成
     */
    public static final int STATUS_FINISHED = 5;
    /**
     * 已删除
     */
    public static final int STATUS_DELETED = 6;
}
