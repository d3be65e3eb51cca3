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
 * Book requests: detail, detail recommendations, the first-book event and auto-buy.
 */
public class BookApi {
    private volatile static BookApi mApi;

    private BookApi() {
    }

    public static BookApi instance() {
        if (mApi == null) {
            synchronized (BookApi.class) {
                if (mApi == null) {
                    mApi = new BookApi();
                }
            }
        }
        return mApi;
    }

    /** 书籍详情 with the caller's parameters (bookId and the rest). */
    public void getBookDetail(Context context, Map<String, String> params, ApiListener listener) {
        Map<String, String> body = params == null ? new HashMap<>() : params;
        String url = ActionUrl.getUrl(context, 27, body);
        ApiEngine.postFormASync(context, url, body, listener, null, true);
    }

    /** 书籍详情推荐列表 for a book, leaving out the shelf's books; position names the slot. */
    public void getBookRecommendList(Context context, String bookId, String templateId, String shelfBookIds,
                                     String position, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId == null ? "" : bookId);
        params.put("templateId", templateId == null ? "" : templateId);
        params.put("shelfBookIds", shelfBookIds == null ? "" : shelfBookIds);
        params.put("position", position == null ? "" : position);
        String url = ActionUrl.getUrl(context, 28, params);
        ApiEngine.postFormASync(context, url, params, listener, null, true);
    }

    /** 上报首本书事件; the reply is not needed. */
    public void setFirstBook(Context context, String bookId) {
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId == null ? "" : bookId);
        String url = ActionUrl.getUrl(context, 34, params);
        ApiEngine.postFormASync(context, url, params, null, null, true);
    }

    /** 设置自动购买章节 of a book (autoBuy 1 = on). */
    public void updateAutoBuyState(Context context, String userId, int bookId, int autoBuy, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId == null ? "" : userId);
        params.put("bookId", bookId + "");
        params.put("autoBuy", autoBuy + "");
        String url = ActionUrl.getUrl(context, 72, params);
        ApiEngine.postFormASync(context, url, params, listener, null, true);
    }
}
