/*
 * Keeps an in-memory list of book download tasks mirrored to a database table through DBEngine.
 * The list is filled from the database once, in the constructor. Each change method updates the
 * matching list entry and writes that same object back, so the list and the table stay in step.
 * Tasks are keyed by book id and found by a linear scan that takes the first match, and most
 * methods are synchronized on the engine.
 */
package com.evveza.adreader.service.download.book;

import android.content.Context;

import com.evveza.adreader.model.DLBookTask;
import com.evveza.adreader.service.db.DBEngine;

import java.util.ArrayList;
import java.util.List;

public class DLBookEngine {
    private static final String TAG = "DLBookEngine";
    private Context context;
    List<DLBookTask> tasks;

    public DLBookEngine(Context context) {
        this.context = context;
        loadTasks();
    }

    /**
     * Returns the list entry itself, not a copy, so callers change the cached task directly;
     * returns null when no task has the id.
     */
    private synchronized DLBookTask findTask(int bookId) {
        int index = indexOfTask(bookId);
        if (index >= 0) {
            return tasks.get(index);
        }
        return null;
    }

    /**
     * Returns -1 when the book id is absent, which callers check with index >= 0.
     */
    private synchronized int indexOfTask(int bookId) {
        for (int i = 0; i < tasks.size(); i++) {
            DLBookTask dtk = tasks.get(i);
            if (dtk.getBookId() == bookId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Only the first call fills the list; on later calls tasks is non-null and the database is not
     * read again.
     */
    private void loadTasks() {
        if (tasks == null) {
            tasks = new ArrayList<DLBookTask>();
            DBEngine.getInstance(context).loadData(tasks, DLBookTask.class);
        }
    }

    public synchronized void clearAll() {
        DBEngine.getInstance(context).clearTable(DLBookTask.class.getSimpleName());
        tasks.clear();
    }

    public synchronized boolean removeTask(int bookId) {
        int index = indexOfTask(bookId);
        if (index >= 0) {
            // Status 6 is set on the entry just before it is deleted from the database and dropped
            // from the list.
            tasks.get(index).setStatus(6);
            DBEngine.getInstance(context).removeData(tasks.get(index));
            tasks.remove(index);
            return true;
        }
        return false;
    }

    /**
     * Returns the engine's own list, so later additions and removals show through it.
     */
    public List<DLBookTask> getTasks() {
        return tasks;
    }

    /**
     * Inserts a new task, or for an existing book id copies the chapter count, latest and current
     * chapter ids and status into the cached entry and updates that. Other fields of the passed
     * task are not copied. Returns false only when an exception is thrown.
     */
    public synchronized boolean saveTask(DLBookTask task) {
        try {
            DLBookTask dtk = findTask(task.getBookId());
            if (dtk == null) {
                tasks.add(task);
                DBEngine.getInstance(context).addData(task);
            } else {
                dtk.setChapterCount(task.getChapterCount());
                dtk.setLatestChapterId(task.getLatestChapterId());
                dtk.setCurrentChapterId(task.getCurrentChapterId());
                dtk.setStatus(task.getStatus());
                DBEngine.getInstance(context).updateData(dtk);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public int getTaskCount() {
        return tasks.size();
    }

    /**
     * Returns false without any database write when no task has the id.
     */
    public synchronized boolean updateChapterInfo(int bookId, int chapterCount, int latestChapterId) {
        DLBookTask dtk = findTask(bookId);
        if (dtk == null) {
            return false;
        }
        dtk.setChapterCount(chapterCount);
        dtk.setLatestChapterId(latestChapterId);
        DBEngine.getInstance(context).updateData(dtk);
        return true;
    }

    public synchronized boolean updateCurrentChapter(int bookId, int currentChapterId) {
        DLBookTask dtk = findTask(bookId);
        if (dtk == null) {
            return false;
        }
        dtk.setCurrentChapterId(currentChapterId);
        DBEngine.getInstance(context).updateData(dtk);
        return true;
    }
}
