package com.evveza.sea.ad.reader.view.page;

/**
 * The reading page as a banner handle sees it: which book and chapter it shows and where in the
 * chapter the reader is.
 */
public interface AdPageView {
    int bookId();

    int chapterId();

    /** Index of the current page in the chapter. */
    int pageIndex();

    /** Pages in the chapter. */
    int pageCount();
}
