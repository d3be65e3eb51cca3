/*
 * Fetches search filter options and pages of search results over HTTP and passes them to a view,
 * acting as that view's presenter. Each request is posted asynchronously under one of two tags, so
 * cancel() can abort both kinds of in-flight call. A response with code 0 is parsed from JSON into
 * a typed bean and sent to the view; other codes and network failures go to the view's error
 * methods. search() keeps state between calls: the recommended book ids from each successful
 * result are stored and sent with the next search.
 */
package com.evveza.adreader.ui.search.result;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import app.model3.BookListData;
import app.model3.FilterConfig;

public class SearchResultPresenter implements SearchContract.Presenter {

    /**
     * Set once in the constructor; every callback checks it for null before use.
     */
    SearchContract.SearchContractView view;
    /**
     * search() posts under resultTag and loadNextPage() under conditionTag, and cancel() uses both
     * tags to stop their requests.
     */
    String resultTag = "search_contract_result";
    String conditionTag = "search_contract_condition";

    /**
     * Comma-separated ids of the books recommended in the last successful search response; stays
     * empty until such a response arrives.
     */
    String ignoredBookIds = "";

    /**
     * Links both directions: keeps the view and registers this presenter on it.
     */
    public SearchResultPresenter(SearchContract.SearchContractView view) {
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * Rebuilds the list from scratch, so null data or an empty recommend list leaves it empty. Ids
     * 5, 8 and 13 give "5,8,13", with no comma after the last id.
     */
    private void updateIgnoredIds(BookListData bookListData) {
        ignoredBookIds = "";
        if (bookListData != null) {
            if (bookListData.recommendList != null && bookListData.recommendList.size() != 0) {
                int size = bookListData.recommendList.size();
                for (int i = 0; i < size; i++) {
                    if (i == size - 1) {
                        ignoredBookIds = ignoredBookIds + bookListData.recommendList.get(i).id;
                    } else {
                        ignoredBookIds = ignoredBookIds + bookListData.recommendList.get(i).id + ",";
                    }
                }
            }
        }

    }

    @Override
    public void cancel() {
        if (resultTag != null) {
            HttpEngine.getInstance().cancel(resultTag);
        }
        if (conditionTag != null) {
            HttpEngine.getInstance().cancel(conditionTag);
        }
    }

    @Override
    public void loadNextPage() {
        if (view != null) {
            view.showLoading();
        }
        // Sends an empty parameter map. A code 0 response is parsed as FilterConfig for
        // showFilters. Failures go to showNoData with a fixed message, and other codes go there
        // with the server's own code and message.
        HashMap<String, String> param = new HashMap<>();

        final String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 69, param);
        ApiEngine.postFormASyncWithTag(conditionTag, url, param, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                if (view != null) {
                    view.showNoData(code, "网络错误，请检查网络");
                }
            }

            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    Type type = new TypeToken<FilterConfig>() {
                    }.getType();
                    FilterConfig nextPageInfo = AppInfoUtil.toBeanViaJsonType(response.getData(), type);

                    if (view != null) {
                        view.showFilters(nextPageInfo);
                    }
                } else {
                    if (view != null) {
                        view.showNoData(response.getCode(), response.getMsg());
                    }
                }
            }
        }, true);
    }

    @Override
    public void search(int start, int size, String keyword, int recommend, HashMap<String, String> filter) {

        HashMap<String, String> param = new HashMap<>();
        // Numbers are sent as decimal strings; start is also passed back to showResults so the
        // view knows which page arrived.
        param.put("page", start + "");
        param.put("psize", size + "");
        param.put("keyword", keyword);

        param.put("withRecommend", recommend + "");
        param.put("ignoreRecBIds", ignoredBookIds);
        // filter must be non-null because its entries are iterated. They are copied after the
        // fixed keys, so a filter entry named keyword or page replaces the value set above.
        for (Map.Entry<String, String> entry : filter.entrySet()) {
            param.put(entry.getKey(), entry.getValue());
        }
        final String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 70, param);
        ApiEngine.postFormASyncWithTag(resultTag, url, param, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                if (view != null) {
                    view.showPageError(code, "网络错误，请检查网络");
                }
            }

            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    Type type = new TypeToken<BookListData>() {
                    }.getType();
                    BookListData nextPageInfo = AppInfoUtil.toBeanViaJsonType(response.getData(), type);

                    if (view != null) {
                        view.showResults(nextPageInfo, keyword, start);
                    }
                    // Runs after the view has the results, so this page's recommended ids are only
                    // sent with the next search call.
                    updateIgnoredIds(nextPageInfo);

                } else {
                    if (view != null) {
                        view.showPageError(response.getCode(), response.getMsg());
                    }
                }
            }
        }, true);
    }
}
