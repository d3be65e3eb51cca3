/*
 * Contract between the bookshelf recommend view and its presenter: the presenter loads section
 * info and book pages and reports recommend exposures, while the view receives ready-built render
 * rows or error codes.
 */
package com.evveza.adreader.ui.main.bookshelf;

import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfRenderObject;
import com.evveza.common.base.BaseContractView;

import java.util.List;

public interface BookShelfContract {
    interface View2 extends BaseContractView<Presenter> {
        void showSectionInfoError(int code, String msg, boolean isFirst);

        void showBookListError(int code, String msg);

        void showBookList(List<BookShelfRenderObject> data, boolean hasFooter, int bookIndex);

        /**
         * bookIndex is the number of the last book row built, and rankId is the section's module
         * id.
         */
        void showSection(List<BookShelfRenderObject> data, List<Integer> bookIds, boolean isFirst, int bookIndex, int rankId);
    }

    interface Presenter {
        void cancel();

        void loadSectionInfo(boolean isFirst);

        void loadBookList(int sectionId, String bookIds, int bookIndex, boolean hasFooter, int rankId);

        String reportRecommendExposure(BookShelfRecommend._$1Bean.ListBean recommendBean, boolean click, int position);
    }
}
