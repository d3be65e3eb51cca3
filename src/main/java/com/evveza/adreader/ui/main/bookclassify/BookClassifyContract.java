/*
 * Groups the contracts between the book classification screens and their presenter. Two view
 * interfaces each pair a success callback with loadError, which takes a status code and a message.
 * Both views bind to the same Presenter type, which loads books by classification id, loads a page
 * by integer type, and cancels work.
 */
package com.evveza.adreader.ui.main.bookclassify;

import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.common.base.BaseContractView;

import java.util.List;

import classify.ClassifyListResponse;

public interface BookClassifyContract {

    interface ModuleClassifyView extends BaseContractView<Presenter> {
        void showModules(ClassifyListResponse pageBean);

        void loadError(final int statusCode, String msg);
    }

    interface SecondClassifyView extends BaseContractView<Presenter> {
        /**
         * Delivers the second-level classification together with its modules, ads and navigation
         * entries in one call.
         */
        void showSecondClassify(BookClassifyBean.SecondClassifyBean secondClassifyBean, List<BookClassifyBean.ModuleBean> modules, BookClassifyBean.AdsBean ads, List<BookClassifyBean.NavBean> nav);

        void loadError(final int statusCode, String msg);
    }

    interface Presenter {
        void loadBooks(String classifyId);

        void loadPage(int type);

        void cancel();
    }
}
