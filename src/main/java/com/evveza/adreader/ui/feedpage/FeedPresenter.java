/*
 * Fetches one page of feed data for a channel and feed module, then hands the result to the
 * attached view. The constructor links the presenter and view both ways. requestFeed posts form
 * parameters asynchronously under a fixed tag, and cancel drops requests that share that tag.
 * Response code 0 delivers the parsed FeedData. Any other code, or a transport failure, only calls
 * onLoadFinished. Both paths pass the refresh flag through unchanged.
 */
package com.evveza.adreader.ui.feedpage;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import model.FeedData;

import java.util.HashMap;

public class FeedPresenter implements FeedContract.Presenter {
    FeedContract.View2 view;
    /**
     * The same tag goes on every request from this presenter, so cancel() stops all of them at
     * once, not only the latest one.
     */
    String requestTag = "feed_page_module";

    public FeedPresenter(FeedContract.View2 view) {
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
    public void requestFeed(String channelId, String page, String pageSize, String feedModuleId, final boolean refresh) {
        HashMap<String, String> params = new HashMap<>();
        params.put("chanId", channelId);
        params.put("page", page);
        params.put("psize", pageSize);
        params.put("feedModuleId", feedModuleId);
        // The same params map is used to build the URL and is also posted as the form body.
        String api = ActionUrl.getUrl(EvveZaApplication.getContext(), 41, params);
        ApiEngine.postFormASyncWithTag(requestTag, api, params, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                if (view != null) {
                    view.onLoadFinished(refresh);
                }
            }

            @Override
            public void onResponse(ApiResponse response) {
                // Only code 0 counts as success.
                if (response.getCode() == 0) {
                    FeedData feedData = AppInfoUtil.toBeanViaJsonType(response.getData(),
                            new TypeToken<FeedData>() {
                            }.getType());
                    if (view != null) {
                        view.onFeedLoaded(feedData,refresh);
                    }
                } else {
                    if (view != null) {
                        view.onLoadFinished(refresh);
                    }
                }
            }
        }, false);
    }
}
