/*
 * Contract between the book store screen and its presenter. The view receives the loaded
 * BookStoreData or one of two failure callbacks, and the presenter loads a channel by id or
 * cancels the load.
 */
package com.evveza.adreader.ui.bookStorePageActivity;

import com.evveza.common.base.BaseContractView;

import app.feed.BookStoreData;

public interface BookStoreContract {

    interface View2 extends BaseContractView<Presenter> {
        /**
         * 加载成功
         */
        void loadSuccess(BookStoreData data);

        /**
         * 加载失败
         */
        void loadErrorNoData(int code, String msg);

        /**
         * 加载失败
         */
        void loadErrorNoNet(int code, String msg);
    }

    interface Presenter {

        void loadChannel(int typeId);

        void cancel();
    }
}
