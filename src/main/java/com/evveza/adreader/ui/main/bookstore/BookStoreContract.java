/*
 * Connects a book-store view and its presenter. The view gets either a parsed module list or an
 * error code and message, and the presenter loads and cancels requests.
 */
package com.evveza.adreader.ui.main.bookstore;

import com.evveza.common.base.BaseContractView;

import app.model2.BookModule;

import java.util.List;

public interface BookStoreContract {

    interface View2 extends BaseContractView<Presenter> {
        void showError(int code, String msg);
        void showBookList(List<BookModule> list);
    }

    interface Presenter {

        void loadBookStore();

        void loadSecondBookStore(String chanIds, String choiceId, String bPrefer);

        void cancel();
    }

}
