/*
 * Callbacks a quit-list row uses to open or shelve a book, plus the state and tracking values it
 * reads to pick its button label and report show and click events.
 */
package com.evveza.adreader.ui.read.quit;

import com.evveza.adreader.bean.read.NewUserExitCfg;
import com.evveza.common.adapter.IBaseListener;

public interface QuitItemListener extends IBaseListener {

    void openBook(int bookId, String jumpUrl, int source);
    void addBookInShelf(NewUserExitCfg.ListBeanX.ListBean bean);

    boolean isRead();

    /**
     * QuitItemViewHolder shows the add label for 1 and the read label for 2.
     */
    int getShelfStatus();

    String getId();

    String getStyle();

    String getSource();

    int getBookId();
    String getTrace();

    boolean isNewUserMode();
}
