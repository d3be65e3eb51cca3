/*
 * Pairs the keyword-suggestion view with its presenter: the presenter runs searches and reports
 * back through showResults or showError, and the view is given its presenter through setPresenter.
 */
package com.evveza.adreader.ui.search.associate;

import com.evveza.common.base.BaseContractView;

import java.util.List;

import app.model3.BookItem;

public interface AssociateContract {
    interface AssociateView extends BaseContractView<AssociatePresenter> {
        /**
         * 显示联想书籍结果
         *
         * @param data    书籍数据
         * @param keyword 联想词
         */
        void showResults(List<BookItem> data, String keyword);

        /**
         * Receives either the server's non-zero code and message, or a transport failure code.
         */
        void showError(int code, String errMsg);
    }

    interface AssociatePresenter {
        /**
         * 根据关键字搜索书籍
         *
         * @param keyword 搜索关键字
         */
        void search(String keyword);

        void cancel();
    }
}
