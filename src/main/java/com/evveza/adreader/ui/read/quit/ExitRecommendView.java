package com.evveza.adreader.ui.read.quit;

import com.evveza.adreader.bean.read.NewUserExitCfg;

/**
 * The exit recommendation sheet as its rows and trackers see it: the tracking fields copied into
 * each show and click event, the shelf state of the book being left, and the row actions.
 */
public interface ExitRecommendView {

    void dismiss();

    /** Id of the exit configuration the shown books come from. */
    String getConfigId();

    int getBookId();

    /** Source of the first recommended book, as text. */
    String getSource();

    String getTrace();

    /** Style name of the sheet: one book or several. */
    String getStyle();

    void addBookInShelf(NewUserExitCfg.ListBeanX.ListBean book);

    void openBook(int bookId, String jumpUrl, int source);

    /** True when the sheet was opened from the main screen (new user mode). */
    boolean isNewUserMode();

    int getShelfStatus();

    boolean isRead();
}
