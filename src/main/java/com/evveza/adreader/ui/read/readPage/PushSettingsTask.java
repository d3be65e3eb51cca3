package com.evveza.adreader.ui.read.readPage;

import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.common.YYLog;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.data.database.AppDatabase;

/**
 * Saves the book's push switch when the catalog sent the user to the system notification
 * settings: the switch is stored as on although notifications are still off, so the reader can
 * show it once the user comes back with notifications allowed.
 */
class PushSettingsTask extends PriorityRunnable {
    private final int bookId;

    PushSettingsTask(ChapterView chapterView, Priority priority) {
        super(priority);
        this.bookId = chapterView.bookId;
    }

    @Override
    public void run() {
        int state = ReadStateManager.getInstance().catalogPushState;
        YYLog.logE("pushState", "目录开启通知 跳往设置页 更新书籍开关 == " + state);
        AppDatabase.getInstance().bookPushDao().updatePushState(bookId, state);
    }
}
