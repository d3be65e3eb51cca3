package com.evveza.adreader.ui.bookdetail;

import com.evveza.adreader.bean.book.BookDetailFull;

public interface BookDetailContract {

    interface Presenter {
        /**
         * The two flags are sent as "1" or "0" form fields.
         */
        void loadDetail(String bookParams, boolean loadLastChap, boolean needRecommend);
        void loadDetailWithData(String bookParams);
        void cancel();
        void loadOfflineDownloadInfo();
    }

    interface View2 {
        void loadDetailSuccess(BookDetailFull bookDetail, String trace);
        /**
         * errorCode may also be a raw server code outside BookDetailErrorCode, such as 113008.
         */
        void loadErrorPage(int errorCode, String bookParams);
    }
}
