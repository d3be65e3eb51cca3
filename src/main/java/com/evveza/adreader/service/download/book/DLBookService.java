/*
 * Android bound service that downloads book chapters one task at a time. BookDownloadBinder
 * methods create, resume, pause and remove DLBookTask records kept by DLBookEngine. enqueueTask
 * appends a task to pendingTasks and, when nothing is running, starts the head of the queue on a
 * single-thread executor. runDownload walks chapter ids from bookId+1 to bookId+chapterCount,
 * skipping cached chapters and fetching batches through ChapterApi, then turns the result code
 * into a status, saves or removes the task, and posts scheduleNext to the main thread to start the
 * next pending task. Listener callbacks are always posted through the main-thread Handler, and
 * pauseRequested is shared with ChapterDownloadHandler, which consumes it.
 */
package com.evveza.adreader.service.download.book;

import static com.evveza.adreader.service.download.book.DownloadStatus.STATUS_DELETED;
import static com.evveza.adreader.service.download.book.DownloadStatus.STATUS_DOWNLOADING;
import static com.evveza.adreader.service.download.book.DownloadStatus.STATUS_ERROR;
import static com.evveza.adreader.service.download.book.DownloadStatus.STATUS_FINISHED;
import static com.evveza.adreader.service.download.book.DownloadStatus.STATUS_PAUSED;
import static com.evveza.adreader.service.download.book.DownloadStatus.STATUS_WAITING;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.evveza.adreader.bean.chapter.DLChapterResult;
import com.evveza.adreader.model.DLBookTask;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.db.ChapterCache;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.CopyOnWriteArrayList;

public class DLBookService extends Service {

    private static final String TAG = "DLBookService";
    /**
     * Result codes of a download run, which runDownload maps to a DownloadStatus; -1, 2 and 4 are
     * the codes ChapterDownloadHandler returns.
     */
    public static final int RESULT_NO_NETWORK = -1;
    public static final int RESULT_FINISHED = 0;
    public static final int RESULT_COMPLETE = 1;
    public static final int RESULT_PAUSED = 2;
    public static final int RESULT_CANCELLED = 3;
    public static final int RESULT_DELETED = 4;
    /**
     * A single worker thread, so runDownload calls never overlap; running additionally keeps
     * enqueueTask from starting a second task.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Synchronized because both the binder and the worker thread add and remove tasks; the task at
     * index 0 is the one started, and it stays listed until runDownload removes it.
     */
    private final List<DLBookTask> pendingTasks = Collections.synchronizedList(
            new ArrayList<>());
    /**
     * Set to true when enqueueTask starts a task and back to false at the end of runDownload;
     * while it is true, enqueueTask only queues.
     */
    private boolean running = false;
    /**
     * Set by updateDownloadState when a downloading task is paused, and cleared by
     * ChapterDownloadHandler when it returns the pause code.
     */
    volatile boolean pauseRequested = false;
    private DLBookEngine engine = null;
    private Handler mainHandler;
    /**
     * CopyOnWriteArrayList, created in onCreate, so listeners can be added or removed while
     * notifyProgress iterates over them.
     */
    private List<DownloadListenerEntry> listeners;

    private void submitTask(DLBookTask task) {
        // Only a finished record that already covers the new latest chapter id is skipped; a task
        // for a book with an unfinished or outdated record is still enqueued.
        int state = findExistingState(task);
        if (state == 1) return; // 已完成且无需更新，跳过

        enqueueTask(task);
    }

    private void enqueueTask(DLBookTask task) {
        // A task with book id 0 is neither saved nor queued, so the call only starts the queue
        // head when the service is idle.
        if (task.getBookId() != 0) {
            engine.saveTask(task);
            pendingTasks.add(task);
        }
        if (pendingTasks.size() > 0 && !running) {
            running = true;
            startTaskAsync(pendingTasks.get(0));
        }
    }

    private int findExistingState(DLBookTask task) {
        // Uses the first record with the same book id. Example: a finished record with latest id
        // 1120 against a new task with 1110 gives 1 (skip), while a new task with 1130 gives 2.
        for (DLBookTask t : engine.getTasks()) {
            if (t.getBookId() == task.getBookId()) {
                if (t.getStatus() == STATUS_FINISHED
                        && t.getLatestChapterId() >= task.getLatestChapterId()) {
                    return 1; // 已完成且无需更新
                } else {
                    return 2; // 存在任务但需更新
                }
            }
        }
        return 3; // 无任务
    }

    private void requeueTask(DLBookTask task) {
        enqueueTask(task);
    }

    private void startTaskAsync(DLBookTask task) {
        executor.execute(() -> runDownload(task));
    }

    private void runDownload(DLBookTask task) {
        try {
            // Refreshes the book's chapter list first; a failure is only printed and the download
            // proceeds.
            ChapterApi.instance().downloadChapterList(this, task.getBookId(), false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        task.setStatus(STATUS_DOWNLOADING);
        engine.saveTask(task);

        int currentId = task.getCurrentChapterId();
        // 0 means the task never started. Chapter ids are the book id plus a 1-based index, so
        // book 1000 starts at 1001.
        if (currentId == 0) {
            currentId = task.getBookId() + 1;
            task.setCurrentChapterId(currentId);
        }

        // The range end is recomputed on every run from chapterCount, so a count raised by
        // updateDownloadState extends it. Example: book 1000 with 50 chapters ends at 1050.
        task.setLatestChapterId(task.getBookId() + task.getChapterCount());
        // Example: 1050 - 1001 = 49. This span is passed to every notifyProgress call for this
        // run.
        int total = task.getLatestChapterId() - currentId;
        // Starts at RESULT_FINISHED, so a run in which every chapter is already cached ends as
        // finished.
        int result = 0;

        while (currentId <= task.getLatestChapterId()) {
            if (isChapterNotCached(task.getBookId(), currentId)) {
                if (!Util.Network.isConnected()) {
                    result = RESULT_NO_NETWORK;
                    break;
                } else {
                    // The handler moves the task's current chapter id as each chapter in the batch
                    // arrives, and its state checks let the call stop early with a code in
                    // loadResult.
                    DLChapterResult dto = ChapterApi.instance().downloadBatchChapterGZip(
                            this,
                            task.getBookId(),
                            task.getBookName(),
                            currentId,
                            false,
                            new DLBookService$ChapterDownloadHandler(this, task, total)
                    );
                    if (dto.code == 1) {
                        result = dto.loadResult;
                        // On success, the run resumes after the last chapter the handler recorded
                        // while chapters remain; otherwise the loop ends with the batch's result.
                        if (dto.remains > 0) {
                            currentId = task.getCurrentChapterId() + 1;
                        } else break;
                    } else {
                        result = dto.loadResult;
                        break;
                    }
                }
            } else {
                task.setCurrentChapterId(currentId);
                notifyProgress(task, total);
                currentId++;
            }
        }

        // Only RESULT_FINISHED records the "55-1-1" show event with the book id and source type.
        // RESULT_COMPLETE finishes without it, and every other code, including -1 and 3, becomes
        // STATUS_ERROR.
        if (result == RESULT_FINISHED) {
            task.setStatus(STATUS_FINISHED);
            HashMap<String, String> map = new HashMap<>();
            map.put("bookId", String.valueOf(task.getBookId()));
            map.put("pageType", String.valueOf(task.getFromType()));
            BiStoreEngine.getInstance().addBiData("55-1-1", "show",
                    BiStoreEngine.getInstance().buildQueryMap(0, "", map));
        } else if (result == RESULT_COMPLETE) {
            task.setStatus(STATUS_FINISHED);
        } else if (result == RESULT_PAUSED) {
            task.setStatus(STATUS_PAUSED);
        } else if (result == RESULT_DELETED) {
            task.setStatus(STATUS_DELETED);
        } else {
            task.setStatus(STATUS_ERROR);
        }

        // The status is no longer STATUS_DOWNLOADING at this point, so this final notification
        // reaches listeners whatever the chapter id.
        notifyProgress(task, total);
        if (task.getStatus() == STATUS_DELETED) {
            engine.removeTask(task.getBookId());
        } else engine.saveTask(task);

        // The task leaves the queue and running is cleared before scheduleNext, so the next
        // enqueueTask sees an idle service and starts the new head.
        pendingTasks.remove(task);
        running = false;
        // 任务结束，调度下一个
        scheduleNext(new DLBookTask());
    }

    /**
     * 向外部监听者分发进度
     */
    final void notifyProgress(DLBookTask task, int total) {
        // step is total/100 with a floor of 10. Example: total 49 gives 0, so step is 10; total
        // 2500 gives 25.
        int step = total / 100;
        if (step < 10) {
            step = 10;
        }
        int currentId = task.getCurrentChapterId();
        // The remainder uses the absolute chapter id, not the offset from the start. With step 10,
        // saves happen at ids 1010, 1020 and so on.
        int remainder = currentId % step;

        // 每处理 step 章时同步保存任务进度
        if (remainder == 0) {
            engine.saveTask(task);
        }

        // While a task is downloading, listeners hear only every step-th chapter; any other status
        // is always dispatched.
        if (task.getStatus() != STATUS_DOWNLOADING || remainder == 0) {
            if (listeners != null) {
                for (DownloadListenerEntry entry : listeners) {
                    // Entries registered with book id 0 receive events for every book.
                    if (entry.bookId == 0 || entry.bookId == task.getBookId()) {
                        // currentId is captured now, but the task's status and chapter count are
                        // read when the main thread runs the post, so they may be newer.
                        mainHandler.post(() -> entry.listener.onDownloadChange(
                                task.getBookId(),
                                task.getChapterCount(),
                                currentId,
                                task.getStatus()));
                    }
                }
            }
        }
    }

    private void broadcastDownloadResponse(int bookId, int chapterCount, int currentId, int status,
                                           String msg) {
        if (listeners != null) {
            for (DownloadListenerEntry entry : listeners) {
                if (entry.bookId == 0 || entry.bookId == bookId) {
                    mainHandler.post(() -> entry.listener.onDownloadResponse(bookId, chapterCount,
                            currentId, status, msg));
                }
            }
        }
    }

    /**
     * 通过切换主线程异步触发下一个任务
     */
    private void scheduleNext(DLBookTask task) {
        // requeueTask runs on the main thread, so the next task is started from there rather than
        // from the worker thread that is finishing.
        mainHandler.post(() -> requeueTask(task));
    }

    protected boolean isChapterNotCached(int bookId, int chapterId) {
        // Protected, and used both by runDownload and by ChapterDownloadHandler.
        return !ChapterCache.isChapterCached(this, bookId, chapterId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but all of them work on this service's shared queue, engine
        // and listeners.
        return new BookDownloadBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化主线程 Handler
        mainHandler = new Handler(getMainLooper());

        engine = new DLBookEngine(this);
        // On creation, every unfinished task is marked 3 (STATUS_PAUSED) and saved, so no download
        // resumes until the user starts it again.
        for (DLBookTask task : engine.getTasks()) {
            if (task.getStatus() != STATUS_FINISHED) {
                task.setStatus(3);
                engine.saveTask(task);
            }
        }
        listeners = new CopyOnWriteArrayList<>();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Does the same paused marking on destroy, then empties the listener list and the list
        // returned by engine.getTasks().
        for (DLBookTask task : engine.getTasks()) {
            if (task.getStatus() != STATUS_FINISHED) {
                task.setStatus(3);
                engine.saveTask(task);
            }
        }
        listeners.clear();
        engine.getTasks().clear();
    }

    /**
     * 监听者及其绑定的 Context 与书籍 ID（0 表示监听所有书籍）
     */
    public class DownloadListenerEntry {
        public Context context;
        public int bookId;
        public DownloadListener listener;

        public DownloadListenerEntry(Context context, int bookId, DownloadListener listener) {
            this.context = context;
            this.bookId = bookId;
            this.listener = listener;
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Both callbacks are invoked on the main thread through mainHandler.
     */
    public interface DownloadListener {
        void onDownloadChange(int bookId, int chapterCount, int currentId, int status);

        void onDownloadResponse(int bookId, int chapterCount, int currentId, int status, String msg);
    }

    public interface BookDownloadApi {
        void startDownload(int bookId, String bookName, int chapterCount, int fromType);

        int getChapterCount(int bookId);

        void clearCache();

        int getLatestChapterId(int bookId);

        String getStatusText(int bookId, int allCount);

        void updateDownloadState(int bookId, int status, int chapterCount);

        boolean hasUpdates(int bookId, int chapterCount);

        List<DLBookTask> getTasks();

        boolean removeTask(int bookId);

        int getCurrentChapterId(int bookId);

        int getTaskStatus(int bookId);

        void addListener(Context context, int bookId, DownloadListener listener);

        /**
         * Registers listener for this book's download state changes (same as addListener); the
         * download itself starts with startDownload(bookId, bookName, chapterCount, fromType).
         */
        default void startDownload(Context context, int bookId, DownloadListener listener) {
            addListener(context, bookId, listener);
        }

        void addTask(DLBookTask task);

        void removeListener(Context context);
    }

    class BookDownloadBinder extends Binder implements BookDownloadApi {

        /**
         * Returns the first record with the given book id, or null if there is none.
         */
        private DLBookTask findTaskById(int bookId) {
            for (DLBookTask t : engine.getTasks()) {
                if (t.getBookId() == bookId) return t;
            }
            return null;
        }

        @Override
        public void startDownload(int bookId, String bookName, int latestId, int fromType) {
            int status = getTaskStatus(bookId);
            if (status == 0) {
                // The task runs from bookId+1 to bookId+latestId; submitTask enqueues it because
                // no record for this book is finished.
                addTask(new DLBookTask(
                        bookId,
                        bookName,
                        latestId,
                        bookId + latestId,
                        fromType
                ));
                // Reports STATUS_WAITING at the book's first chapter id.
                broadcastDownloadResponse(bookId, latestId, bookId + 1, STATUS_WAITING, "下载已启动");
            } else if (status == STATUS_FINISHED && hasUpdates(bookId, latestId)) {
                updateDownloadState(bookId, STATUS_WAITING, latestId);
            } else if (status == STATUS_PAUSED || status == STATUS_ERROR) {
                updateDownloadState(bookId, STATUS_WAITING, latestId);
            } else if (status == STATUS_WAITING || status == STATUS_DOWNLOADING) {
                updateDownloadState(bookId, STATUS_PAUSED, latestId);
            }
        }

        @Override
        public int getChapterCount(int bookId) {
            DLBookTask t = findTaskById(bookId);
            return t != null ? t.getChapterCount() : 0;
        }

        @Override
        public void clearCache() {
            // Empties the engine's task list directly; pendingTasks and a running download are
            // left untouched.
            if (engine != null && engine.tasks != null) engine.tasks.clear();
        }

        @Override
        public int getLatestChapterId(int bookId) {
            DLBookTask t = findTaskById(bookId);
            return t != null ? t.getLatestChapterId() : 0;
        }

        @Override
        public String getStatusText(int bookId, int allCount) {
            DLBookTask t = findTaskById(bookId);
            if (t == null) {
                return "离线缓存";
            }

            int state = t.getStatus();
            switch (state) {
                case STATUS_FINISHED:
                    if (hasUpdates(bookId, allCount)) {
                        return "继续下载";
                    } else {
                        return "已下载";
                    }
                case STATUS_WAITING: // 等待中
                    return "等待中";
                case STATUS_DOWNLOADING: // 下载中
                    // Example: book 1000 at chapter 1025 with allCount 50 gives 25 done, which
                    // shows as "50%".
                    int current = t.getCurrentChapterId();
                    // 计算已完成章数
                    int done = current - bookId;
                    int percent = (int) (done * 100f / allCount);
                    return percent + "%";
                case STATUS_PAUSED: // 暂停
                case STATUS_ERROR: // 错误
                    return "继续下载";
                // 0 is the status of a record that was never operated on.
                case 0: // 未操作 / 未开始
                    return "离线下载";
                default:
                    return "离线缓存";
            }
        }

        @Override
        public void updateDownloadState(int bookId, int status, int chapterCount) {
            DLBookTask t = findTaskById(bookId);
            if (t == null) {
                return;
            }
            if (status == STATUS_WAITING) {
                t.setStatus(status);
                t.setChapterCount(chapterCount);
                broadcastDownloadResponse(bookId, t.getChapterCount(), t.getCurrentChapterId(), STATUS_WAITING,
                        "下载已启动");
                enqueueTask(t);
            } else if (status == STATUS_PAUSED) {
                // A running download stops only when ChapterDownloadHandler next checks the flag;
                // runDownload then sets STATUS_PAUSED.
                if (t.getStatus() == STATUS_DOWNLOADING) pauseRequested = true;
                else {
                    t.setStatus(status);
                    pendingTasks.remove(t);
                }
                // Reports paused even while the running task has not yet stopped.
                broadcastDownloadResponse(bookId, t.getChapterCount(), t.getCurrentChapterId(), STATUS_PAUSED,
                        "下载已暂停");
            }
        }

        @Override
        public boolean hasUpdates(int bookId, int chapterCount) {
            DLBookTask t = findTaskById(bookId);
            if (t == null) return false;
            int cur = t.getCurrentChapterId();
            int latest = t.getLatestChapterId();
            // Example: stored count 50 with current and latest both 1050, checked against a count
            // of 55, is true; a current id below the latest is true on its own.
            return t.getChapterCount() < chapterCount || cur < latest;
        }

        @Override
        public List<DLBookTask> getTasks() {
            // Read-only view of the engine's list; its tasks themselves stay mutable.
            return Collections.unmodifiableList(engine.getTasks());
        }

        @Override
        public boolean removeTask(int bookId) {
            DLBookTask t = findTaskById(bookId);
            // Drops the task from the queue and from engine storage; its status is left unchanged.
            if (t != null) pendingTasks.remove(t);
            return engine.removeTask(bookId);
        }

        @Override
        public int getCurrentChapterId(int bookId) {
            DLBookTask t = findTaskById(bookId);
            return t != null ? t.getCurrentChapterId() : 0;
        }

        @Override
        public int getTaskStatus(int bookId) {
            DLBookTask t = findTaskById(bookId);
            return t != null ? t.getStatus() : 0;
        }

        @Override
        public void addTask(DLBookTask task) {
            submitTask(task);
        }

        @Override
        public void addListener(Context context, int bookId, DownloadListener l) {
            // Duplicate registrations are kept, so each one receives its own callbacks.
            listeners.add(new DownloadListenerEntry(context, bookId, l));
        }

        @Override
        public void removeListener(Context context) {
            // Matches contexts by identity and removes only the first matching entry per call.
            int rm = -1;
            for (int i = 0; i < listeners.size(); i++) {
                if (listeners.get(i).context == context) {
                    rm = i;
                    break;
                }
            }
            if (rm >= 0) listeners.remove(rm);
        }
    }
}
