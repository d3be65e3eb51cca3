package com.evveza.adreader.service.api;

import android.app.Dialog;
import android.content.Context;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Book store requests: section rank lists and feed clicks.
 */
public class BookStoreApi {
    private volatile static BookStoreApi mApi;

    private BookStoreApi() {
    }

    public static BookStoreApi instance() {
        if (mApi == null) {
            synchronized (BookStoreApi.class) {
                if (mApi == null) {
                    mApi = new BookStoreApi();
                }
            }
        }
        return mApi;
    }

    /** 主列表右侧排行榜书籍数据 of a section, one page; priorityBookIds are put first. */
    public void getRankListData(Context context, int sectionId, int page, String priorityBookIds,
                                ApiListener listener, Dialog process) {
        Map<String, String> params = new HashMap<>();
        params.put("sectionId", sectionId + "");
        params.put("page", page + "");
        params.put("priorityBookIds", priorityBookIds == null ? "" : priorityBookIds);
        String url = ActionUrl.getUrl(context, 43, params);
        ApiEngine.postFormASync(context, url, params, listener, process, true);
    }

    /** 点击FEED模块上报: the item, its tag, the channel and the module content. */
    public void onFeedViewClick(Context context, String itemId, String tag, String channelId, String content,
                                ApiListener listener, Dialog process) {
        Map<String, String> params = new HashMap<>();
        params.put("itemId", itemId == null ? "" : itemId);
        params.put("tag", tag == null ? "" : tag);
        params.put("channelId", channelId == null ? "" : channelId);
        params.put("content", content == null ? "" : content);
        String url = ActionUrl.getUrl(context, 42, params);
        ApiEngine.postFormASync(context, url, params, listener, process, true);
    }
}
