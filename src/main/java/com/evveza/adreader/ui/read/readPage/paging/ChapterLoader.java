/*
 * Keeps a window of up to three chapters (previous, current, next) for listening to one book, and
 * moves it on jumps, refreshes and single steps forward or back. Each chapter is built by
 * createChapter, and loadChapterWithState records the outcome in loadResult. When the new current
 * chapter reports it is not loaded, preloadChapter builds the following chapter on a background
 * executor and stores it in nextChapter. Successful moves write the listen chapter index into the
 * book item and notify the listener. saveProgress writes the listen position to the shelf item, a
 * read-history row and, from ReadActivity, the cloud shelf.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.bean.chapter.DLChapterPayInfo;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookReportBean;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.api.CloudyBookShelfApi;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.read.ListenProgressService;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;

/**
 * 章节加载接口
 */
public abstract class ChapterLoader {

    /**
     * loadChapterWithState writes NOT_FOUND, LOADED, ERROR and EMPTY into loadResult, and refresh
     * writes REFRESH into loadStatus; PENDING and RELOAD are not assigned in this class.
     */
    static final int STATE_NOT_FOUND = 1;
    static final int STATE_LOADED = 2;
    static final int STATE_ERROR = 3;
    static final int STATE_EMPTY = 4;                   // 已加载但没有内容
    static final int STATE_PENDING = 5;                 // 未加载
    static final int STATE_REFRESH = 6;             //刷新获取章节
    static final int STATE_RELOAD = 7;

    /**
     * iterface for page loads
     */
    public interface ChapterLoadListener {
        /**
         * chapter content has loaded
         *
         * @param chapter
         * @param turningPageType
         */
        void onChapterLoaded(ChapterContent2 chapter, int turningPageType);

        /**
         * no chapter to load
         *
         * @param chapter
         * @param turningPageType
         */
        void onNoNextChapter(ChapterContent2 chapter, int turningPageType);
    }

    protected Context context;

    /**
     * Shelf record whose listen chapter index and listen offset are updated on each successful
     * move and by saveProgress, so it carries the listening position.
     */
    protected BookShelfItem bookItem;
    /**
     * Listen chapter index the book held before the latest forward or backward move; the
     * constructor seeds it from the book item.
     */
    protected int previousListenIndex = 0;
    /**
     * 当前章节
     */
    protected ChapterContent2 currentChapter;
    /**
     * 上一章节
     */
    private ChapterContent2 previousChapter;
    /**
     * 下一章节
     */
    private ChapterContent2 nextChapter;

    protected int loadStatus;
    /**
     * Stays NOT_FOUND until the first load finishes.
     */
    protected int loadResult = STATE_NOT_FOUND;

    /**
     * Chapter id that refresh reloads; set by setChapterIndex, or by updateOffset while it is
     * still 0.
     */
    protected int chapterIndex;

    protected boolean pendingLoad;

    ChapterLoadListener listener;

    /**
     * Created once per book and passed into every ChapterContent2.load; updateOffset stores
     * per-chapter offsets on it.
     */
    ListenProgressService listenService;

    ChapterLoader(Context context, BookShelfItem bookItem, ChapterLoadListener listener) {
        this.context = context;
        this.bookItem = bookItem;
        // 设置事件监听
        this.listener = listener;
        // The service must exist before any chapter is built, because createChapter hands it to
        // each chapter.
        listenService = new ListenProgressService(bookItem.getBookId());
        initPreviousListenIndex();
    }

    /**
     * check if has next chapter
     *
     * @return
     */
    private boolean hasNextChapter() {
        // A next id of 0 or below marks the last chapter, and a null current chapter also counts
        // as having no next.
        return currentChapter != null && currentChapter.getNextChapterId() > 0;
    }

    /**
     * check if has previous chapter
     *
     * @param chapter
     * @return
     */
    private boolean hasPrevChapter(ChapterContent2 chapter) {
        // A previous id of 0 or below marks the first chapter.
        return chapter != null && chapter.getPrevChapterId() > 0;
    }

    /**
     * Subclass test of a chapter id; when it fails, createChapter proceeds only with pay info,
     * preloadChapter skips the id, and jumpToChapter refuses it only while offline.
     */
    protected abstract boolean isValidChapter(int chapter);

    /**
     * create the provided chapter
     *
     * @param chapterIndex
     * @param dlChapterPayInfo 付费章节需要提越该参数
     * @return
     */
    private synchronized ChapterContent2 createChapter(int chapterIndex, DLChapterPayInfo dlChapterPayInfo) {
        // The method is synchronized because preloads call it from a worker thread while UI-thread
        // loads also call it. An invalid id is still built when pay info is given, which is how a
        // paid chapter is loaded.
        if (!isValidChapter(chapterIndex) && dlChapterPayInfo == null) {
            return null;
        }
        ChapterContent2 chapter = new ChapterContent2();
        // A failed load returns null, which loadChapterWithState records as STATE_NOT_FOUND.
        if (!chapter.load(context, bookItem.getBookId(), chapterIndex, dlChapterPayInfo, listenService)) {
            return null;
        }

        return chapter;
    }

    private void initPreviousListenIndex() {
        previousListenIndex = bookItem.getListenChapterIndex();
    }

    /**
     * load chapter with given index
     *
     * @param chapterIndex
     * @return
     */
    private ChapterContent2 loadChapterWithState(int chapterIndex, DLChapterPayInfo dlChapterPayInfo) {
        ChapterContent2 chapter = null;
        // Exceptions are caught here and returned as null with STATE_ERROR, so callers only see
        // null.
        try {
            // create chapter
            chapter = createChapter(chapterIndex, dlChapterPayInfo);
            // check if chapter empty
            if (chapter == null) {
                loadResult = STATE_NOT_FOUND;
            } else if (TextUtils.isEmpty(chapter.getText())) {
                // A chapter with empty text is still returned, so loadAndSetChapter counts it as a
                // success.
                loadResult = STATE_EMPTY;
            } else {
                loadResult = STATE_LOADED;
            }
        } catch (Exception e) {
            // set chapter state to error
            e.printStackTrace();
            loadResult = STATE_ERROR;
        }
        return chapter;
    }

    /**
     * 更新章节
     */
    public void refresh() {
        // Reloads the stored chapterIndex, not the book item's index, with no pay info.
        loadStatus = STATE_REFRESH;
        switchToChapter(chapterIndex, null);
    }

    /**
     * switch to given chapter
     * <p>
     * <br/>
     *
     * @param chapterIndex
     * @param dlChapterPayInfo 付费章节需要提越该参数,不需要则传null
     */
    protected void switchToChapter(int chapterIndex, DLChapterPayInfo dlChapterPayInfo) {
        // reset states
        currentChapter = null;
        // Clearing nextChapter also lets preloadChapter run again for the new position, since it
        // skips while that slot is filled.
        previousChapter = null;
        nextChapter = null;
        // load chapter
        LoadResult result = loadAndSetChapter(chapterIndex, dlChapterPayInfo);
        // On failure every slot stays null, the listener is not called and the book's listen index
        // is left as it was.
        if (result.success) {
            // 更新书架记录
            bookItem.setListenChapterIndex(chapterIndex);
            if (listener != null) {
                listener.onChapterLoaded(currentChapter, 0);
            }
        }
    }

    /**
     * jump to given chapter
     *
     * @param chapterIndex
     * @return
     */
    public boolean jumpToChapter(int chapterIndex) {
        // An invalid id is still tried while online; a true result means the switch was attempted,
        // not that it loaded.
        if (!isValidChapter(chapterIndex) && !Util.Network.isConnected()) {
            ToastUtil.show(context, "网络异常，请检查网络", Toast.LENGTH_SHORT);
            return false;
        }
        switchToChapter(chapterIndex, null);
        return true;
    }

    public boolean nextChapter() {
        // At the last chapter the listener gets onNoNextChapter with the unchanged current
        // chapter.
        if (!hasNextChapter()) {
            if (listener != null) {
                listener.onNoNextChapter(currentChapter, 0);
            }
            return false;
        }
        LoadResult result = moveToNextChapter(false);

        if (result.success) {
            if (listener != null) {
                listener.onChapterLoaded(currentChapter, 0);
            }
            return true;
        } else {
            // A refused or failed move is also reported as onNoNextChapter, passing whatever
            // currentChapter the move left.
            if (listener != null) {
                listener.onNoNextChapter(currentChapter, 0);
            }
        }
        return false;
    }

    public boolean previousChapter() {
        // At the first chapter nothing happens and no listener call is made.
        if (!hasPrevChapter(currentChapter)) {
            return false;
        }
        LoadResult result = moveToPreviousChapter();
        if (result.success) {
            if (listener != null) {
                listener.onChapterLoaded(currentChapter, 0);
            }
        }
        return true;
    }

    /**
     * check if current chapter already loaded to view
     *
     * @return
     */

    public boolean isCurrentReady() {
        // Ready means isComplete, a separate check from the isLoaded test that triggers
        // preloading.
        return currentChapter != null && currentChapter.isComplete();
    }

    /**
     * 重新加载当前chapter，比较耗时
     *
     * @return
     */
    public boolean reloadCurrentChapter(final int turningPageType) {

        // Loads the book item's reading chapter index, then copies it into the listen index
        // whether or not the load worked; the previous and next slots are not cleared here.
        LoadResult result = loadAndSetChapter(bookItem.getChapterIndex(), null);
        bookItem.setListenChapterIndex(bookItem.getChapterIndex());
        if (result.success) {
            if (listener != null) {
                listener.onChapterLoaded(currentChapter, turningPageType);
            }
            return true;
        }

        return false;
    }

    /**
     * state of chapter loading
     */
    static class LoadResult {
        /**
         * success is true when a chapter object came back, even one with empty text.
         */
        boolean success;
        int chapterIndex;

        LoadResult(boolean success, int chapterIndex) {
            this.success = success;
            this.chapterIndex = chapterIndex;
        }
    }

    /**
     * load and set chapter
     *
     * @param chapterIndex
     * @param dlChapterPayInfo
     * @return
     */
    protected LoadResult loadAndSetChapter(int chapterIndex, DLChapterPayInfo dlChapterPayInfo) {
        // currentChapter is overwritten even when the load returns null.
        currentChapter = loadChapterWithState(chapterIndex, dlChapterPayInfo);
        if (currentChapter != null) {
            if (!currentChapter.isLoaded()) {
                // With no pay info, preloadChapter targets the next id of the chapter just set.
                preloadChapter(null);
            }
        }
        return new LoadResult(currentChapter != null, chapterIndex);
    }

    /**
     * move to next chapter
     *
     * @param isAutoPay
     * @return
     */
    protected LoadResult moveToNextChapter(boolean isAutoPay) {
        // Callers must ensure currentChapter is non-null; nextChapter() does so through
        // hasNextChapter.
        int nextChapterIndex = currentChapter.getNextChapterId();
        // The move goes ahead when the preloaded chapter is loaded or the next id is valid.
        if ((nextChapter != null && nextChapter.isLoaded()) || isValidChapter(nextChapterIndex)) {
            //赋值上一章节序号
            previousListenIndex = bookItem.getListenChapterIndex();
            bookItem.setListenChapterIndex(nextChapterIndex);
            // The old current chapter slides into previousChapter, so an immediate step back
            // reuses it without reloading.
            previousChapter = currentChapter;
            // When the id is valid, any non-null preloaded chapter is taken as it is, even one
            // whose isLoaded is false.
            if (nextChapter != null) {
                currentChapter = nextChapter;
                nextChapter = null;
            } else {
                currentChapter = loadChapterWithState(nextChapterIndex, null);
            }
            if (currentChapter != null) {
                if (!currentChapter.isLoaded()) {
                    preloadChapter(null);
                }
            }
            return new LoadResult(currentChapter != null, nextChapterIndex);
        }
        // Clearing the slot on refusal lets a later preloadChapter build it again.
        nextChapter = null;
        return new LoadResult(false, nextChapterIndex);
    }

    /**
     * move to previous chapter
     *
     * @return
     */
    protected LoadResult moveToPreviousChapter() {
        int prevChapterIndex = currentChapter.getPrevChapterId();
        if ((previousChapter != null && previousChapter.isLoaded()) || isValidChapter(prevChapterIndex)) {
            //赋值上一章节序号
            previousListenIndex = bookItem.getListenChapterIndex();
            bookItem.setListenChapterIndex(prevChapterIndex);
            // The old current chapter becomes nextChapter, so stepping forward again reuses it; no
            // preload is started on a backward move.
            nextChapter = currentChapter;

            if (previousChapter != null) {
                currentChapter = previousChapter;
                previousChapter = null;
            } else {
                currentChapter = loadChapterWithState(prevChapterIndex, null);
            }
            return new LoadResult(currentChapter != null, 0);
        }
        previousChapter = null;
        return new LoadResult(false, prevChapterIndex);
    }

    /**
     * load next chapter
     *
     * @param dlChapterPayInfo
     */
    protected void preloadChapter(final DLChapterPayInfo dlChapterPayInfo) {
        // With pay info the target is its chapter id; otherwise it is the current chapter's next
        // id.
        final int chapterId;
        if (dlChapterPayInfo == null) {
            if (currentChapter == null) {
                return;
            }
            chapterId = currentChapter.getNextChapterId();
            // Without pay info, nothing is preloaded at the last chapter or for an invalid next
            // id.
            if (!hasNextChapter() || !isValidChapter(chapterId)) {
                return;
            }
        } else {
            chapterId = dlChapterPayInfo.getChapterId();
        }

        // Only one preload slot exists, so a filled nextChapter blocks every new preload,
        // including paid ones.
        if (nextChapter != null) {// 已有预加载的章节时跳过
            return;
        }

        // Runs at IMMEDIATE priority on the background executor; nextChapter is written later, so
        // callers cannot expect it right after this returns.
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.IMMEDIATE) {

            private void assignNextPreload(ChapterContent2 chapterContent2) {
                // A jump, refresh or step back while this ran moved currentChapter on: a chapter
                // that no longer follows it is dropped.
                if (currentChapter != null && currentChapter.getNextChapterId() == chapterId) {
                    nextChapter = chapterContent2;
                }
            }

            @Override
            public void run() {
                ChapterContent2 chapterContent2 = createChapter(chapterId, dlChapterPayInfo);
                // When the built chapter reports next id 0, the chapter is downloaded through
                // ChapterApi and built again, and the rebuilt copy is the one kept.
                if (chapterContent2 != null && chapterContent2.getNextChapterId() == 0) {
                    ChapterApi.instance().downloadChapter(context, bookItem.getBookId(), "", chapterId, true, true);
                    chapterContent2 = createChapter(chapterId, dlChapterPayInfo);
                }

                // For an Activity context the assignment is posted to the UI thread through
                // YYHandler; other contexts assign on the worker thread.
                if (context instanceof Activity) {
                    // The lambda needs an effectively final copy of the reassigned local.
                    ChapterContent2 result = chapterContent2;
                    YYHandler.getInstance().runOnUi(()->assignNextPreload(result));
                }else{
                    assignNextPreload(chapterContent2);
                }
            }
        });
    }

    /**
     * set chapter index
     *
     * @param chapterIndex
     */
    public void setChapterIndex(int chapterIndex) {
        // This is the chapter that refresh reloads.
        this.chapterIndex = chapterIndex;
    }

    /**
     * save current progress
     *
     * @param currentProgress
     */
    public void saveProgress(int currentProgress) {
        // 保存当前进度
        bookItem.setListenOffset(currentProgress);
        bookItem.setOffsetType(2);
        // The shelf item is updated with the new listen offset before the history row is built.
        BookShelfManager.getInstance().updateReadTime(bookItem);

        // 保存阅读历史记录
        final BookReadHistoryItem history = new BookReadHistoryItem();
        history.bookId = bookItem.getBookId();
        history.bookName = bookItem.getBookName();
        history.chapterCount = bookItem.getChapterCount();
        history.bookCover = bookItem.getBookCover();
        history.source = bookItem.getSource();
        history.chapterIndex = bookItem.getChapterIndex();
        history.displayOffset = bookItem.getDisplayOffset();
        // Stored as the epoch-millisecond value turned into a string.
        history.lastReadTime = System.currentTimeMillis() + "";
        history.author = bookItem.getAuthor();
        history.copyrightName = bookItem.getCopyrightName();
        history.tips = bookItem.getTips();
        history.readCount = bookItem.getReadCount();
        history.pushState = ReadConfigManager.getInstance().catalogPushState;
        YYLog.logE("pushState", "听书loader 保存听书进度 pushState== " + ReadConfigManager.getInstance().catalogPushState);
        //听书阅读
        history.setChapterIndex(bookItem.getListenChapterIndex());
        history.setDisplayOffset(bookItem.getListenOffset());
        // The insert runs at HIGH priority on the background executor, so saveProgress returns
        // before the row is written.
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
            @Override
            public void run() {
                AppDatabase.getInstance().getReadHistoryDao().insertOrReplace(history);
            }
        });
        //云书架进度更新
        ReadActivity readActivity = context instanceof ReadActivity ? (ReadActivity) context : null;
        if(readActivity == null)
            return;
        // The cloud update is sent only from ReadActivity, and only when its isCloudyBookProgress
        // flag is set or its valid chapter number is above 4; for example, chapter number 3
        // without the flag sends nothing.
        if(!(readActivity.isCloudyBookProgress
                || readActivity.getThisValidChapterNo() > 4))
            return;
        final CloudyBookReportBean report = new CloudyBookReportBean(bookItem);
        // Reports the listen chapter index, the listen offset and the current time formatted by
        // Util.Time.
        CloudyBookShelfApi.instance().updateCloudyShelf(context, report, bookItem.getBookId(), bookItem.getListenChapterIndex(), bookItem.getListenOffset(), Util.Time.millis2String(System.currentTimeMillis()), bookItem.getSource(), new ApiListener() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                // Only code 0 clears the book's pending cloud report; failures are ignored.
                if (apiResponse.getCode() == 0) {
                    AppPrefDao.markCloudyBookReported(report.getBookId());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    public void updateOffset(int chapterId, int chapterOffset) {
        // Only the first chapter id reported while chapterIndex is still 0 is kept, so refresh
        // keeps reloading that chapter until setChapterIndex changes it.
        if(this.chapterIndex == 0){
            this.chapterIndex = chapterId;
        }
        listenService.setOffset(chapterId, chapterOffset);
    }
}
