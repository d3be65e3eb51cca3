package com.evveza.adreader.ui.read.readPage.paging;

import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.db.ChapterDao;
import com.evveza.adreader.service.readwords.BookReadWordsEngine;

/**
 * The reading screen's loader: a chapter can be opened once its text is in the downloaded-book
 * store (the screen downloads chapters through ChapterApi before it opens them).
 */
public class ReadPageLoader extends PageLoader {

    public ReadPageLoader(BookShelfItem book, boolean isAutoReadMode, BookReadWordsEngine readWordsEngine, PageLoaderHost host) {
        super(book, isAutoReadMode, readWordsEngine, host.resolve());
    }

    @Override
    public boolean isChapterAvailable(int chapterNo) {
        return chapterNo > 0 && bookShelfItem != null
                && ChapterDao.isDownloaded(context, bookShelfItem.getBookId(), chapterNo);
    }
}
