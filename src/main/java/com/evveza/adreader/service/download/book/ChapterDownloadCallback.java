/*
 * Callbacks passed into a chapter download call: state checks that return integer codes, plus a
 * notice after each chapter finishes downloading.
 */
package com.evveza.adreader.service.download.book;

public interface ChapterDownloadCallback {

    /**
     * 检查下载状态
     *
     * @return 返回值：-1（无网络） 0（正常） 2（暂停） 4（删除）
     */
    int checkDownloadState(int chapterId);

    int checkChapterCached(int bookId, int chapterId);

    void onChapterDownloaded(int bookId, int chapterId);
}
