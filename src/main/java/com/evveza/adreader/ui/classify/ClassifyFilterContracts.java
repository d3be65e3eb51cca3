/*
 * Declares contracts for the classify screens. ClassifyActivity implements ClassifyView to hand
 * out its intent-derived ids, trace, page type and first-tab tag list. ConditionItemListener and
 * FilterCallback declare the book click, exposure, filter and checkbox events that a filtered book
 * list reports.
 */
package com.evveza.adreader.ui.classify;

import com.evveza.adreader.bean.bookVault.BookVaultConditionSearchDataBean;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.adreader.view.SectionedRecyclerview.SectionListener;

import java.util.HashMap;
import java.util.List;

public interface ClassifyFilterContracts {

    interface ClassifyView {
        String getModuleId();

        void showMessage(String msg);

        String getFirstId();

        void showErrorMessage(String errorMsg);

        String getSecondId();

        /**
         * ClassifyActivity returns null here.
         */
        Object getConfig();

        String getPageTrace();

        List<BookClassifyBean.SecondTabConfig.TagBean> getTagList();

        int getPageType();

        /**
         * ClassifyActivity opens the book detail with the given book id and trace.
         */
        void openSection(int bookId, String trace);

    }

    public interface ConditionItemListener extends SectionListener {

        void onBookClick(BookVaultConditionSearchDataBean book);

        void onBookExposed(BookVaultConditionSearchDataBean book);
    }

    public interface FilterCallback {
        void onKeywordChanged(String keyword);

        void onConditionsApplied(HashMap params);

        void onSelectionChanged(boolean changed, int count);

        void onReset();

        void onBookClick(BookVaultConditionSearchDataBean book);

        void onBookExposed(BookVaultConditionSearchDataBean book);

        void onItemChecked(int position, boolean checked);

        void onAllChecked(boolean isALl);

    }
}
