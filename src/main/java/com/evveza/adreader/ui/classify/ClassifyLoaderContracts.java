/*
 * Defines the contract between a book-list loader and the view that shows its pages. In each
 * Loader method, reset asks for the first page and the last flag asks to repeat the current page
 * instead of moving on. ResultView receives errors and pages along with first-page and last-page
 * flags.
 */
package com.evveza.adreader.ui.classify;

import com.evveza.adreader.bean.bookVault.BookVaultConditionSearchDataBean;

import java.util.List;

public interface ClassifyLoaderContracts {

    interface Loader {

        void loadByClassify(String channelId,
                            String classify,
                            String classifySecondList,
                            String tagList,
                            String orderBy,
                            boolean reset, boolean preloadPage);

        void loadWithFilter(String channelId,
                            String classify,
                            String classifyOrTag,
                            int integer,
                            String orderBy,
                            boolean isFull,
                            boolean reset, boolean preloadPage);

        /**
         * ClassifyListLoader uses the last flag as its preload flag.
         */
        void loadByTagList(String tagTypeId,
                           String classify,
                           String tagList,
                           String classifySecondList,
                           String orderBy,
                           boolean reset,
                           boolean keepPage);

        void release();

    }

    interface ResultView {

        void onLoadError(int code, String message, boolean reset);

        /**
         * In ClassifyListLoader, zero carries the request's first-page flag, and result is null
         * when nothing came back.
         */
        void onLoadResult(List<BookVaultConditionSearchDataBean> result, boolean zero,boolean endPage);
    }

}
