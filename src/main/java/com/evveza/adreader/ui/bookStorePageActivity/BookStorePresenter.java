/*
 * Loads book store channel data for a View2. The constructor registers the presenter with the
 * view. loadChannel sends a tagged form request, parses the response into BookStoreData with a
 * Gson TypeToken, and routes the outcome to loadSuccess, loadErrorNoData or loadErrorNoNet. cancel
 * aborts pending requests by the same tag.
 */
package com.evveza.adreader.ui.bookStorePageActivity;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import app.feed.BookStoreData;

import java.util.HashMap;

public class BookStorePresenter implements BookStoreContract.Presenter {

    BookStoreContract.View2 view;

    /**
     * Every request uses this one tag, so cancel stops all pending loadChannel calls at once.
     */
    String requestTag = "bspa_info";

    public BookStorePresenter(BookStoreContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void cancel() {
        if (requestTag != null) {
            HttpEngine.getInstance().cancel(requestTag);
        }
    }


    @Override
    public void loadChannel(int chanId) {
        HashMap map = new HashMap<>();
        // The channel id is sent as a string, and the same map is used both to build the URL and
        // as the form body.
        map.put("chanId", "" + chanId);

        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 62, map);
        ApiEngine.postFormASyncWithTag(requestTag, url, map, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                if (view != null) {
                    // Every transport failure is reported as a no-network error, with the engine's
                    // code and message passed through.
                    view.loadErrorNoNet(code, msg);
                }
            }

            @Override
            public void onResponse(ApiResponse response) {
                // Only code 0 counts as success. Any other code goes to loadErrorNoData with the
                // server's message. When code is 0 but parsing yields null, the view gets
                // loadErrorNoData(0, "data is null").
                if (response.getCode() == 0) {
                    BookStoreData data = AppInfoUtil.toBeanViaJsonType(response.getData(),
                            new TypeToken<BookStoreData>() {}.getType());
                    if (view != null) {
                        if (data != null) {
                            view.loadSuccess(data);
                        } else {
                            view.loadErrorNoData(response.getCode(), "data is null");
                        }
                    }
                } else {
                    if (view != null) {
                        view.loadErrorNoData(response.getCode(), response.getMsg());
                    }
                }
            }
        }, true);
    }
}
