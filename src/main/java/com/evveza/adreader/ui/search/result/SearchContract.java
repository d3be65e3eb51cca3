/*
 * Defines the two sides of the search results screen: a view that shows loading, per-page errors
 * or empty results, result pages and filter options, and a presenter that runs paged, ordered,
 * filtered keyword searches and can load more or cancel.
 */
package com.evveza.adreader.ui.search.result;

import com.evveza.common.base.BaseContractView;

import java.util.HashMap;

import app.model3.BookListData;
import app.model3.FilterConfig;

public interface SearchContract {

    interface SearchContractView extends BaseContractView<Presenter>
    {
        void showLoading();
        void showPageError(int page, String msg);
        void showNoData(int page, String msg);
        void showResults(BookListData data, String totalNo, int page);
        void showFilters(FilterConfig config);
    }

    interface Presenter
    {
        void search(int page, int pageSize, String keyword, int order, HashMap<String, String> filters);
        void loadNextPage();
        void cancel();
    }
}
