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
 * Book library (作品库) requests: classify index and condition tree, condition search and the
 * rank lists.
 */
public class BookSelectedApi {
    private volatile static BookSelectedApi mApi;

    private BookSelectedApi() {
    }

    public static BookSelectedApi instance() {
        if (mApi == null) {
            synchronized (BookSelectedApi.class) {
                if (mApi == null) {
                    mApi = new BookSelectedApi();
                }
            }
        }
        return mApi;
    }

    private static Context app() {
        return EvveZaApplication.getContext();
    }

    private static void post(Context context, int code, Map<String, String> params, ApiListener listener) {
        String url = ActionUrl.getUrl(context, code, params);
        ApiEngine.postFormASync(context, url, params, listener, null, true);
    }

    /** 书库分类首页 of a channel ("" for the default one). */
    public void getBookVaultData(String channelId, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("channelId", channelId == null ? "" : channelId);
        post(app(), 74, params, listener);
    }

    /** 按排行榜id获取条件树及书籍. */
    public void getBookVaultDataWithRankId(String classifyId, String rankId, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("classifyId", classifyId == null ? "" : classifyId);
        params.put("rankId", rankId == null ? "" : rankId);
        post(app(), 47, params, listener);
    }

    /** 作品库搜索条件树 of a classify and tag. */
    public void getBookVaultConditionData(Context context, String classify, String tag, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("classify", classify == null ? "" : classify);
        params.put("tag", tag == null ? "" : tag);
        post(context, 45, params, listener);
    }

    /** 分类条件选择后的书籍列表, one page. */
    public void getBookVaultConditionSearchData(Context context, String keySecond, String classify, String wordsRange,
                                                String orderBy, String fullFlag, String page, String tag,
                                                ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("keySecond", keySecond == null ? "" : keySecond);
        params.put("classify", classify == null ? "" : classify);
        params.put("wordsRange", wordsRange == null ? "" : wordsRange);
        params.put("orderBy", orderBy == null ? "" : orderBy);
        params.put("fullFlag", fullFlag == null ? "" : fullFlag);
        params.put("page", page == null ? "1" : page);
        params.put("tag", tag == null ? "" : tag);
        post(context, 46, params, listener);
    }

    /** 作品库排行榜 books of a rank, one page. */
    public void getBookRankListData(int rankId, int page, int pageSize, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("rankId", rankId + "");
        params.put("page", page + "");
        params.put("pageSize", pageSize + "");
        post(app(), 78, params, listener);
    }

    /** 排行榜书籍列表 (v4), one page. */
    public void getBookRankListDataNew(Context context, String rankName, int othersType, int type, int page,
                                       int pageSize, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("rankName", rankName == null ? "" : rankName);
        params.put("othersType", othersType + "");
        params.put("type", type + "");
        params.put("page", page + "");
        params.put("pageSize", pageSize + "");
        post(context, 76, params, listener);
    }

    /** 排行榜首页 (v4): the rank tree around classifyId/rankId, with bookId put first. */
    public void getRankListConfigData(Context context, int classifyId, int rankId, int bookId, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("classifyId", classifyId + "");
        params.put("rankId", rankId + "");
        params.put("bookId", bookId + "");
        post(context, 75, params, listener);
    }

    /** 二级标签列表页, one page of a classify and rank. */
    public void getRankListSecondPage(Context context, int classifyId, int rankId, int pageIndex, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("classifyId", classifyId + "");
        params.put("rankId", rankId + "");
        params.put("page", pageIndex + "");
        post(context, 82, params, listener);
    }

    /** 二级标签列表页 of a tag: the tag id, its nav type and the field it filters on. */
    public void getRankListSecondPage(Context context, int classifyId, int tagId, int navType, String field,
                                      ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("classifyId", classifyId + "");
        params.put("tagId", tagId + "");
        params.put("navType", navType + "");
        params.put("field", field == null ? "" : field);
        params.put("page", "1");
        post(context, 82, params, listener);
    }
}
