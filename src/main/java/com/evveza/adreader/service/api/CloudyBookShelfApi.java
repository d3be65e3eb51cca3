package com.evveza.adreader.service.api;

import android.content.Context;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookReportBean;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's cloud shelf on the server: reading progress per book, page queries, deletes and the
 * reload after a login.
 */
public class CloudyBookShelfApi {
    private volatile static CloudyBookShelfApi mApi;

    private CloudyBookShelfApi() {
    }

    public static CloudyBookShelfApi instance() {
        if (mApi == null) {
            synchronized (CloudyBookShelfApi.class) {
                if (mApi == null) {
                    mApi = new CloudyBookShelfApi();
                }
            }
        }
        return mApi;
    }

    /**
     * 云书架保存阅读的书籍: the book's chapter and offset at updateTime ("yyyy-MM-dd HH:mm:ss").
     */
    public void updateCloudyShelf(Context context, CloudyBookReportBean report, int bookId, int chapterId,
                                  int displayOffset, String updateTime, String source, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId + "");
        params.put("chapterId", chapterId + "");
        params.put("displayOffset", displayOffset + "");
        params.put("updateTime", updateTime == null ? "" : updateTime);
        params.put("source", source == null ? "" : source);
        String url = ActionUrl.getUrl(context, 36, params);
        ApiEngine.postFormASync(context, url, params, listener, null, true);
    }

    /**
     * 查询云书架书籍进度 of one book.
     */
    public void getCloudyBookProgress(int bookId, ApiListener listener) {
        Context context = EvveZaApplication.getContext();
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId + "");
        String url = ActionUrl.signUrl(context, ActionUrl.URL_CHECK_CLOUDY_BOOK_PROGRESS, params);
        ApiEngine.postFormASync(context, url, params, listener, null, true);
    }

    /**
     * 云书架查询, one page (1-based) of pageSize books.
     */
    public void queryCloudyShelf(int pageIndex, int pageSize, ApiListener listener) {
        Context context = EvveZaApplication.getContext();
        Map<String, String> params = new HashMap<>();
        params.put("page", pageIndex + "");
        params.put("pageSize", pageSize + "");
        String url = ActionUrl.signUrl(context, ActionUrl.URL_QUERY_CLOUDY_SHELF, params);
        ApiEngine.postFormASync(context, url, params, listener, null, true);
    }

    /**
     * 删除云书架数据; ids is a comma-separated list of book ids.
     */
    public void deleteCloudyShelf(Context context, String ids, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("bookIds", ids == null ? "" : ids);
        String url = ActionUrl.getUrl(context, 37, params);
        ApiEngine.postFormASync(context, url, params, listener, null, true);
    }

    /**
     * After a login: pulls the account's cloud shelf and adds its books to the local shelf. With
     * keepLocal false the shelf is reloaded from the database first, so the books of the previous
     * account are dropped from memory.
     */
    public static void reLoadBookShelfBooks(Context context, boolean keepLocal) {
        if (!keepLocal) {
            BookShelfManager.getInstance().reloadShelf();
        }
        Map<String, String> params = new HashMap<>();
        params.put("shelfBookIds", BookShelfManager.getInstance().getBookIdsString());
        String url = ActionUrl.signUrl(context, ActionUrl.URL_PULL_CLOUDY_SHELF, params);
        ApiEngine.postFormASync(context, url, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    BookShelfManager.getInstance().mergeCloudyBooks(response.getData());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        }, null, true);
    }
}
