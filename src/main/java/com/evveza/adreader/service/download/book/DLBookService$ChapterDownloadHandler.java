/*
 * Adapts a DLBookService and one DLBookTask to ChapterDownloadCallback. State checks are answered
 * from the task status, network connectivity and the service's shared pause flag. Each finished or
 * already-cached chapter is forwarded to notifyProgress with a fixed chapter span fixed at
 * construction.
 */
package com.evveza.adreader.service.download.book;

import com.evveza.adreader.model.DLBookTask;
import com.evveza.common.util.Util;

class DLBookService$ChapterDownloadHandler implements ChapterDownloadCallback {
    final DLBookService service;
    final DLBookTask task;
    final int chapterSpan;

    DLBookService$ChapterDownloadHandler(DLBookService service, DLBookTask task, int chapterSpan) {
        this.service = service;
        this.task = task;
        this.chapterSpan = chapterSpan;
    }

    @Override
    public void onChapterDownloaded(int bookId, int chapterId) {
        this.task.setCurrentChapterId(chapterId);
        this.service.notifyProgress(this.task, this.chapterSpan);
    }

    @Override
    public int checkChapterCached(int bookId, int chapterId) {
        // Status 6 is DownloadStatus.STATUS_DELETED, so a deleted task stops the download with
        // code 4.
        if (this.task.getStatus() == 6) {
            return 4;
        } else if (this.service.isChapterNotCached(bookId, chapterId)) {
            if (!Util.Network.isConnected()) {
                return -1;
            } else if (this.service.pauseRequested) {
                // Reading the flag clears it, so one pause request is consumed by the first check
                // that sees it, whether here or in checkDownloadState.
                this.service.pauseRequested = false;
                return 2;
            } else {
                return 0;
            }
        } else {
            // A chapter that is already cached counts as progress: the task advances to it and
            // listeners are notified before 3 is returned.
            this.task.setCurrentChapterId(chapterId);
            this.service.notifyProgress(this.task, this.chapterSpan);
            return 3;
        }
    }

    @Override
    public int checkDownloadState(int chapterId) {
        if (this.task.getStatus() == 6) {
            return 4;
        } else if (!Util.Network.isConnected()) {
            return -1;
        } else if (this.service.pauseRequested) {
            this.service.pauseRequested = false;
            return 2;
        } else {
            return 0;
        }
    }
}
