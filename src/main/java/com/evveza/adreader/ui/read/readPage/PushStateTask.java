package com.evveza.adreader.ui.read.readPage;

import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.common.YYLog;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.data.database.AppDatabase;

/**
 * Saves the catalog's push switch for the book off the UI thread. The switch value is read when
 * the task runs, so a later tap before it runs changes what is written.
 */
class PushStateTask extends PriorityRunnable {
    private final int bookId;

    PushStateTask(ChapterView chapterView, Priority priority) {
        super(priority);
        this.bookId = chapterView.bookId;
    }

    @Override
    public void run() {
        int state = ReadStateManager.getInstance().catalogPushState;
        YYLog.logE("pushState", "目录开启通知 正常更新数据库 更新书籍开关 == " + state);
        AppDatabase.getInstance().bookPushDao().updatePushState(bookId, state);
    }
}
