/*
 * Runs keyword-suggestion searches for the associate view. Each search posts the keyword and the
 * shelf's book ids under one request tag. The result goes back to the view as a decoded BookItem
 * list together with the keyword, or as an error.
 */
package com.evveza.adreader.ui.search.associate;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.shelf.ShelfServiceBookSync;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;
import java.util.List;

import app.model3.BookItem;

public class AssociatePresenterImpl implements AssociateContract.AssociatePresenter {
    AssociateContract.AssociateView view;
    /**
     * Shared by every search, so cancel() stops whichever search is in flight.
     */
    String requestTag = "search_contract_associate";

    public AssociatePresenterImpl(AssociateContract.AssociateView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void cancel() {
        if (requestTag != null) HttpEngine.getInstance().cancel(requestTag);
    }

    @Override
    public void search(String keyword) {
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        // Also sends the ids of the books on the shelf, taken from ShelfServiceBookSync at the
        // moment of the call.
        params.put("shelfBookIds", ShelfServiceBookSync.getInstance().getBookIdsString());
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 68, params);
        // Earlier searches are not cancelled here, so an older search may still call back after a
        // newer one has started.
        ApiEngine.postFormASyncWithTag(requestTag, url, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    // Code 0 means success; the data is converted to a BookItem list through a
                    // JSON type token.
                    List<BookItem> bean = AppInfoUtil.toBeanViaJsonType(response.getData(), new TypeToken<List<BookItem>>() {
                    }.getType());
                    if (view != null) {
                        // Passes the keyword back so the view can tie the results to the word that
                        // produced them.
                        view.showResults(bean, keyword);
                    }
                } else {
                    if (view != null) {
                        view.showError(response.getCode(), response.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (view != null) {
                    // On a transport failure the server message is replaced by a fixed
                    // network-error message, and only the code is kept.
                    view.showError(code, "网络错误，请检查网络");
                }
            }
        }, true);
    }
}
