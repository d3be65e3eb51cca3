/*
 * Fetches chapters that are not yet in the local downloaded-book store and keeps the neighbouring
 * chapters fetched ahead of the reader. The overridden loadAndSetChapter, moveToNextChapter and
 * moveToPreviousChapter call the base loader first. On success they queue downloads of the
 * adjacent chapters. On failure they start either a one-shot fetch with neighbours
 * (loadChapterAndNeighbors) or a retry loop (downloadWithRetry). The inherited pendingLoad flag
 * lets only one foreground fetch run at a time, and chapterIndex records its target.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.evveza.adreader.bean.chapter.DLChapterPayInfo;
import com.evveza.adreader.bean.chapter.DLChapterResult;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.db.ChapterDao;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.util.Util;

/**
 * Chapter loader that fetches missing chapters through ChapterApi on background tasks and preloads
 * the chapters around the one being read. Results go to switchToChapter or preloadChapter on the UI
 * thread when the context is an Activity, and directly on the worker thread otherwise.
 */
public class ChapterPageLoader extends ChapterLoader {
    private static final String TAG = "SpeechNetLoader";

    public ChapterPageLoader(Context context, BookShelfItem bookShelfItem, ChapterLoadListener loadListener) {
        super(context, bookShelfItem, loadListener);
    }

    /**
     * Retries the download of one chapter, up to loadStatus attempts, until one returns code 1. A
     * call made while pendingLoad is set is dropped, so a second foreground fetch cannot start.
     * The flag is cleared on the worker thread once the loop ends, whether or not any attempt
     * succeeded.
     */
    private void downloadWithRetry(final int index) {
        if (pendingLoad) {
            return;
        }
        pendingLoad = true;
        chapterIndex = index;
        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .submit(new PriorityRunnable(Priority.IMMEDIATE) {
                    @Override
                    public void run() {
                        // loadStatus is the remaining attempt budget. A success sets it to 0 to
                        // stop the loop, and each failure sleeps 500 ms and subtracts one. With
                        // loadStatus 3 and three failures, the loop makes three requests and
                        // sleeps 1.5 s in total, then ends without telling the user.
                        while (loadStatus > 0) {
                            DLChapterResult result = ChapterApi.instance().downloadChapter(context, bookItem.getBookId(), bookItem.getBookName(), index, false);
                            if (result.code == 1) {
                                loadStatus = 0;
                                if (context instanceof Activity) {
                                    // The switch is posted because Android views may only be
                                    // touched on the UI thread. The loop still exits at once,
                                    // since loadStatus is already 0.
                                    YYHandler.getInstance().runOnUi(()-> applyOnUi(index));
                                } else {
                                    switchToChapter(index, null);
                                }
                            } else {
                                try {
                                    Thread.sleep(500);
                                } catch (Exception e) {e.printStackTrace();}
                                loadStatus--;
                            }
                        }
                        pendingLoad = false;
                    }

                    private void applyOnUi(int index) {
                        switchToChapter(index, null);
                    }
                });
    }

    /**
     * Makes one download attempt for index and, as a separate task, fetches its missing
     * neighbours. With jumpToLast false the result is applied: code 0 shows a toast chosen by
     * network connectivity, code 1 switches to the chapter, codes 2 and 4 switch with the result's
     * pay info, and any other code does nothing. With jumpToLast true the result is not applied
     * and only pendingLoad is cleared.
     */
    private void loadChapterAndNeighbors(final int index, final boolean jumpToLast) {
        if (pendingLoad) {
            return;
        }
        pendingLoad = true;
        chapterIndex = index;
        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .submit(new PriorityRunnable(Priority.IMMEDIATE) {
                    @Override
                    public void run() {
                        DLChapterResult result = ChapterApi.instance().downloadChapter(context, bookItem.getBookId(), bookItem.getBookName(), index, jumpToLast);
                        if (!jumpToLast) {
                            if (context instanceof Activity) {
                                // Here pendingLoad is cleared inside applyResult, after the switch
                                // has run on the UI thread. This way no new load can start between
                                // the download finishing and the chapter being shown.
                                YYHandler.getInstance().runOnUi(()-> applyResult(result, index));
                            } else {
                                switch (result.code) {
                                    case 0:
                                        if (!Util.Network.isConnected()) {
                                            ToastUtil.show(context, "网络异常，请检查网络", Toast.LENGTH_SHORT);
                                        } else {
                                            ToastUtil.show(context, "获取数据失败", Toast.LENGTH_SHORT);
                                        }
                                        break;
                                    case 1:
                                        switchToChapter(index, null);
                                        break;
                                    case 2:
                                    case 4:
                                        switchToChapter(index, result.payInfo);
                                        break;
                                    default:
                                        break;
                                }
                                pendingLoad = false;
                            }
                        } else {
                            pendingLoad = false;
                        }
                    }

                    // Runs the same code-to-action mapping as the non-Activity branch above, then
                    // clears pendingLoad.
                    private void applyResult(DLChapterResult result, int index) {
                        switch (result.code) {
                            case 0:
                                if (!Util.Network.isConnected()) {
                                    ToastUtil.show(context, "网络异常，请检查网络", Toast.LENGTH_SHORT);
                                } else {
                                    ToastUtil.show(context, "获取数据失败", Toast.LENGTH_SHORT);
                                }
                                break;
                            case 1:
                                switchToChapter(index, null);
                                break;
                            case 2:
                            case 4:
                                switchToChapter(index, result.payInfo);
                                break;
                            default:
                                break;
                        }
                        pendingLoad = false;
                    }
                });

        // Submitted right after the first task and independent of it and of pendingLoad, so
        // neighbour downloads can overlap the main fetch.
        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .submit(new PriorityRunnable(Priority.IMMEDIATE){
                    @Override
                    public void run() {
                        int preIndex = index - 1;
                        // The bounds keep neighbours within bookId+1 through bookId+chapterCount.
                        // For book 5000000, index 5000001 has no previous chapter to fetch. The
                        // previous chapter's result is discarded.
                        if (!isValidChapter(preIndex) && preIndex > bookItem.getBookId()) {
                            ChapterApi.instance().downloadChapter(context, bookItem.getBookId(), bookItem.getBookName(), preIndex, true);
                        }
                        int nextIndex = index + 1;
                        // For book 5000000 with 40 chapters, index 5000040 has no next chapter.
                        // The next chapter's result goes to preloadChapter, with pay info for
                        // codes 2 and 4.
                        if (!isValidChapter(nextIndex) && nextIndex <= bookItem.getBookId() + bookItem.getChapterCount()) {
                            DLChapterResult result = ChapterApi.instance().downloadChapter(context, bookItem.getBookId(), bookItem.getBookName(), nextIndex, true);
                            if (context instanceof Activity) {
                                YYHandler.getInstance().runOnUi(()-> applyPreload(result));
                            } else {
                                switch (result.code) {
                                    case 1:
                                        preloadChapter(null);
                                        break;
                                    case 2:
                                    case 4:
                                        preloadChapter(result.payInfo);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }

                    private void applyPreload(DLChapterResult result) {
                        switch (result.code) {
                            case 1:
                                preloadChapter(null);
                                break;
                            case 2:
                            case 4:
                                preloadChapter(result.payInfo);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Reads the next index from the current chapter, where 0 means there is none, and downloads it
     * only when isValidChapter reports it missing. Result codes map to preloadChapter as in
     * loadChapterAndNeighbors. currentChapter must be non-null here, since it is read without a
     * check.
     */
    private void preloadNextChapter() {
        final int index = currentChapter.getNextChapterIndex();
        if (index == 0) {
            return;
        }
        if (!isValidChapter(index)) {
            DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                    .submit(new PriorityRunnable(Priority.IMMEDIATE){
                        @Override
                        public void run() {
                            //预加载下一章
                            DLChapterResult result = ChapterApi.instance().downloadChapter(context, bookItem.getBookId(), bookItem.getBookName(), index, true);
                            if (context instanceof Activity) {
                                YYHandler.getInstance().runOnUi(()-> applyPreload(result));
                            } else {
                                switch (result.code) {
                                    case 1:
                                        preloadChapter(null);
                                        break;
                                    case 2:
                                    case 4:
                                        preloadChapter(result.payInfo);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }

                        private void applyPreload(DLChapterResult result) {
                            switch (result.code) {
                                case 1:
                                    preloadChapter(null);
                                    break;
                                case 2:
                                case 4:
                                    preloadChapter(result.payInfo);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * Downloads the previous chapter when isValidChapter reports it missing; 0 from
     * getPrevChapterIndex means there is none. The download result is ignored, so nothing is
     * switched or preloaded from here.
     */
    private void preloadChapter() {
        if (currentChapter == null) {
            return;
        }
        final int index = currentChapter.getPrevChapterIndex();
        if (index == 0) {
            return;
        }
        if (!isValidChapter(index)) {
            //预加上一章
            DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                    .submit(new PriorityRunnable(Priority.IMMEDIATE){
                        @Override
                        public void run() {
                            ChapterApi.instance().downloadChapter(context, bookItem.getBookId(), bookItem.getBookName(), index, true);
                        }
                    });
        }
    }

    /**
     * A chapter is valid once its text is in the downloaded-book store; the callers above download
     * the chapters for which this is false.
     */
    @Override
    protected boolean isValidChapter(int index) {
        return ChapterDao.isDownloaded(context, bookItem.getBookId(), index);
    }

    @Override
    protected LoadResult loadAndSetChapter(int index, DLChapterPayInfo payInfo) {
        // The base class tries to show the chapter first. On success both neighbours are queued.
        // On failure a fetch starts only when loadResult is 1: a single attempt with neighbours
        // when the loadStatus budget is 0 or less, otherwise the retry loop that consumes that
        // budget.
        LoadResult result = super.loadAndSetChapter(index, payInfo);
        if (result.success) {
            //预加载下章
            preloadNextChapter();
            //预加载上章
            preloadChapter();
        } else {
            if (loadResult == 1) {
                if (loadStatus <= 0) {
                    loadChapterAndNeighbors(index, false);
                } else {
                    downloadWithRetry(index);
                }
            }
        }
        return result;
    }

    @Override
    protected LoadResult moveToNextChapter(boolean jumpToLast) {
        // On failure, the chapter the base loader tried to reach is fetched with jumpToLast passed
        // through. When jumpToLast is true, that fetch does not switch to the chapter.
        LoadResult result = super.moveToNextChapter(jumpToLast);
        if (result.success) {
            //预加载下章
            preloadNextChapter();
        } else {
            loadChapterAndNeighbors(result.chapterIndex, jumpToLast);
        }
        return result;
    }

    @Override
    protected LoadResult moveToPreviousChapter() {
        LoadResult result = super.moveToPreviousChapter();
        if (result.success) {
            // The first chapter has no previous one, so its preload is skipped.
            if (!currentChapter.isFirstChapter()) {
                //预加载上章
                preloadChapter();
            }
        } else {
            loadChapterAndNeighbors(result.chapterIndex, false);
        }
        return result;
    }
}
