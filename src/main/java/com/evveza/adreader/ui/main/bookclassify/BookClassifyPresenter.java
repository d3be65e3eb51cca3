/*
 * Fetches category data for two kinds of screen and hands the parsed result to whichever view
 * built the presenter. Each constructor stores one view and registers the presenter with it, so
 * the other view field stays null and every callback checks for null before calling it. loadBooks
 * passes the whole parsed response to the module view. loadPage takes the same kind of response
 * and picks out one category's second-level data for the page view. Each method sends its requests
 * under its own tag, and cancel drops both tags, so either kind of screen can call it.
 */
package com.evveza.adreader.ui.main.bookclassify;

import android.text.TextUtils;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 分类页数据的加载
 */
public class BookClassifyPresenter implements BookClassifyContract.Presenter {

    /**
     * Tag for loadBooks requests; cancel passes it to the HTTP engine.
     */
    String classifyInfoTag = "book_classify_info";
    /**
     * Every loadPage call uses this same tag, whatever classifyId it asks for.
     */
    String pageInfoTag = "book_classify_page_info_";
    BookClassifyContract.SecondClassifyView pageView;
    BookClassifyContract.ModuleClassifyView classifyView;

    public BookClassifyPresenter(BookClassifyContract.ModuleClassifyView view) {
        this.classifyView = view;
        view.setPresenter(this);
    }

    public BookClassifyPresenter(BookClassifyContract.SecondClassifyView view) {
        this.pageView = view;
        view.setPresenter(this);
    }

    @Override
    public void cancel() {
        HttpEngine.getInstance().cancel(classifyInfoTag);
        HttpEngine.getInstance().cancel(pageInfoTag);
    }

    @Override
    public void loadBooks(String googClassify) {
        HashMap<String, String> params = new HashMap<>();
        // A null or empty category is left out, so the request then carries no parameters.
        if (!TextUtils.isEmpty(googClassify)) {
            params.put("classify", googClassify);
        }
        // The same map builds the URL and is sent as the form body.
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(),
                74, params);

        ApiEngine.postFormASyncWithTag(classifyInfoTag, url, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse result) {
                // Code 0 marks success; any other code goes to loadError with the server's
                // message.
                if (result.getCode() == 0) {
                    model.ClassifyListResponse response = AppInfoUtil
                            .toBeanViaJson(result.getData(), model.ClassifyListResponse.class);
                    if (classifyView != null) {
                        classifyView.showModules(response);
                    }
                } else {
                    if (classifyView != null) {
                        classifyView.loadError(result.getCode(), result.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (classifyView != null) {
                    classifyView.loadError(errorCode, msg);
                }
            }
        }, true);
    }

    @Override
    public void loadPage(final int classifyId) {
        HashMap<String, String> params = new HashMap<>();
        // The id is always sent as text, so 0 goes out as "0".
        params.put("classify", classifyId + "");
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(),
                74, params);

        ApiEngine.postFormASyncWithTag(pageInfoTag, url, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse result) {
                if (result.getCode() == 0) {
                    model.ClassifyListResponse response = AppInfoUtil
                            .toBeanViaJson(result.getData(), model.ClassifyListResponse.class);
                    // A success with no list is still reported to the view as an error with code
                    // 0.
                    if (response.getList() == null) {
                        if (pageView != null) {
                            pageView.loadError(0, "list is null");
                        }
                        return;
                    }
                    // The first entry whose id equals classifyId wins and later ones are ignored;
                    // with ids 3, 7, 7 and classifyId 7, the second entry is shown.
                    for (BookClassifyBean item : response.getList()) {
                        if (item.classifyId == classifyId) {
                            if (pageView != null) {
                                pageView.showSecondClassify(item.secondClassify, item.tagTypeList, item.ads, item.navList);
                            }
                            return;
                        }
                    }

                    // Reached only when no entry in the list has the requested id.
                    if (pageView != null) {
                        pageView.loadError(0, "not search match list classifyId: " + classifyId);
                    }
                } else {
                    if (pageView != null) {
                        pageView.loadError(result.getCode(), result.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (pageView != null) {
                    pageView.loadError(errorCode, msg);
                }
            }
        }, true);
    }
}
