package com.evveza.adreader.ui.read.readPage.paging;

import com.evveza.adreader.bean.chapter.DLChapterResult;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.db.BookChapterDb;
import com.evveza.adreader.service.db.ChapterDao;
import com.evveza.adreader.service.readwords.BookReadWordsEngine;
import com.evveza.common.YYHandler;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The reading screen's loader: a chapter can be opened once its text is in the downloaded-book
 * store. A chapter asked for that is not stored yet is downloaded through ChapterApi on a
 * background task; once it is stored, the chapter being opened opens (the book's own chapter at
 * its saved offset) or, while a chapter is shown, the next chapter is prefetched. A locked chapter opens
 * (or is prefetched) with its pay info, on the paying page.
 */
public class ReadPageLoader extends PageLoader {

    /** Chapters being downloaded, so each is asked for once at a time. */
    private final Set<Integer> fetching = Collections.synchronizedSet(new HashSet<>());
    /** Chapters asked for again while being downloaded (e.g. just bought): asked once more after. */
    private final Set<Integer> askedAgain = Collections.synchronizedSet(new HashSet<>());

    public ReadPageLoader(BookShelfItem book, boolean isAutoReadMode, BookReadWordsEngine readWordsEngine, PageLoaderHost host) {
        super(book, isAutoReadMode, readWordsEngine, host.resolve());
    }

    @Override
    public boolean isChapterAvailable(int chapterNo) {
        if (chapterNo <= 0 || bookShelfItem == null) {
            return false;
        }
        if (ChapterDao.isDownloaded(context, bookShelfItem.getBookId(), chapterNo)) {
            return true;
        }
        fetch(bookShelfItem, chapterNo);
        return false;
    }

    private void fetch(final BookShelfItem book, final int chapterNo) {
        if (!fetching.add(chapterNo)) {
            askedAgain.add(chapterNo);
            return;
        }
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.IMMEDIATE) {
            @Override
            public void run() {
                DLChapterResult result = ChapterApi.instance().downloadChapter(context, book.getBookId(),
                        book.getBookName(), chapterNo, false);
                if (result != null && result.payInfo != null && BookChapterDb.getChapterList(context, book.getBookId()).isEmpty()) {
                    // a locked chapter has no text to name its neighbours: the catalogue names them
                    ChapterApi.instance().downloadChapterList(context, book.getBookId(), false, false);
                }
                YYHandler.getInstance().runOnUi(() -> onFetched(book, chapterNo, result));
            }
        });
    }

    private void onFetched(BookShelfItem book, int chapterNo, DLChapterResult result) {
        fetching.remove(chapterNo);
        if (book != bookShelfItem || pageView == null) {
            return;
        }
        boolean stored = result != null && result.code == 1;
        if (askedAgain.remove(chapterNo) && !stored) {
            fetch(book, chapterNo);
            return;
        }
        // No chapter shown: the loader was opening this one (the book at its saved place, or a
        // chapter chosen in the catalogue).
        if (currentChapter == null) {
            if (stored) {
                int offset = book.getChapterIndex() == chapterNo ? book.getDisplayOffset() : 0;
                openChapter(chapterNo, 0, offset, null, false, false);
            } else if (result != null && result.payInfo != null) {
                openChapter(chapterNo, 0, 0, result.payInfo, false, false);
            }
        } else if (currentChapter != null && getChapterCount(currentChapter) == chapterNo) {
            // a locked next chapter is prefetched with its pay info: paging on reaches its paying page
            if (stored) {
                prefetchNextChapter(null);
            } else if (result != null && result.payInfo != null) {
                prefetchNextChapter(result.payInfo);
            }
        }
    }
}
