package com.evveza.adreader.ui.main.rankList.newversion.item;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.BookSelectedApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.bean.TabGroup;
import app.rank.bean.RankBookResponse;

/**
 * The presenter of one rank page (RankItemContract): pages of the rank's books (20 a page, fewer
 * means the last page) and the tab group of a tag. Made with its view, which it registers itself
 * with through setPresenter.
 */
public class RankFragmentHelper implements RankItemContract.Presenter {
    private static final int PAGE_SIZE = 20;

    private final RankItemContract.View2 view;
    private final String requestTag = "rank_item_" + System.identityHashCode(this);
    /** The page the next load-more asks for. */
    private int page = 1;

    public RankFragmentHelper(RankItemContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadRankBooks(Activity activity, int rankId, int navType, String navValue, boolean refresh) {
        if (refresh) {
            page = 1;
        }
        final int requested = page;
        HashMap<String, String> params = new HashMap<>();
        params.put("rankId", rankId + "");
        if (!TextUtils.isEmpty(navValue)) {
            params.put("navType", navType + "");
            params.put("navValue", navValue);
        }
        params.put("page", requested + "");
        params.put("psize", PAGE_SIZE + "");
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 76, params);
        ApiEngine.postFormASyncWithTag(requestTag, url, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0) {
                    view.onRequestFailed(refresh);
                    return;
                }
                List<RankBookResponse.RankBook> books = AppInfoUtil.toBeanViaJsonType(response.getData(),
                        new TypeToken<List<RankBookResponse.RankBook>>() {
                        }.getType());
                if (books == null) {
                    books = new ArrayList<>();
                }
                page = requested + 1;
                view.onDataResult(books, refresh, books.size() < PAGE_SIZE);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onRequestFailed(refresh);
            }
        }, true);
    }

    @Override
    public void loadTabGroup(int channelId, int tagId, int tagType) {
        BookSelectedApi.instance().getRankListSecondPage(EvveZaApplication.getContext(), channelId, tagId, tagType, "",
                new ApiListener() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        if (response.getCode() != 0) {
                            return;
                        }
                        TabGroup tabGroup = AppInfoUtil.toBeanViaJson(response.getData(), TabGroup.class);
                        YYHandler.getInstance().runOnUi(() -> view.onClassifyClicked(tabGroup));
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
    }

    @Override
    public void onPreloadedDataShown() {
        page = 2;
    }

    @Override
    public void cancel() {
        HttpEngine.getInstance().cancel(requestTag);
    }
}
