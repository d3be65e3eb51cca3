package com.evveza.sea.ad.reader.view;

/**
 * Clicks on the chapter-end book recommendation: add the book to the shelf, the tip, and the
 * request for more books.
 */
public interface BookRecommendListener {
    void onAddShelfClick();

    void onTipTapped();

    void onNeedMoreBooks();
}
