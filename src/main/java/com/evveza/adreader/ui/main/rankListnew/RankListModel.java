/*
 * Fetches ranking data for one classify, rank and nav selection and hands the parsed result to the
 * presenter. loadRankList posts the four ids plus a launch flag as asynchronous form fields,
 * tagged with this class name. The reply is parsed into rankData, which getBookList and getTopList
 * then expose; both return null until a parse succeeds. Before the data is handed on, its choice
 * flags are rewritten so the requested classify and rank appear selected. A non-zero response
 * code, or a transport failure, goes to the presenter's failure callback instead.
 */
package com.evveza.adreader.ui.main.rankListnew;

import android.content.Context;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.ui.main.rankList.newversion.bean.RankNavListBean;
import com.evveza.adreader.ui.main.rankList.newversion.bean.TopListBean;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.ui.mvp.YLModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.rank.bean.RankBookResponse;

public class RankListModel extends YLModel<RankListPresenter> {

    /**
     * Static, so every instance shares it. It is sent as "1" until the first response with code 0
     * in the process sets it false for all later loads; failed loads leave it unchanged.
     */
    public static boolean isReboot = true;
    RankBookResponse rankData;


    public List<RankBookResponse.RankBook> getBookList() {
        return rankData == null ? null : rankData.bookList;
    }

    public List<TopListBean> getTopList() {
        return rankData == null ? null : rankData.topList;
    }

    public void loadRankList(final int classify, final int rankId,
                             final int navType, final int navId) {
        Map<String, String> params = new HashMap<>();
        params.put("classify", classify + "");
        params.put("rankId", rankId + "");
        params.put("navType", navType + "");
        params.put("navId", navId + "");
        //1-启动, 0-非启动
        params.put("isReboot", isReboot ? "1" : "0");
        Context context = EvveZaApplication.getContext();
        String url = ActionUrl.getUrl(context, 75, params);
        ApiEngine.postFormASyncWithTag(RankListModel.class.getName(), url, params, new ApiListener() {
            @Override
            public void onFailure(int code, String message) {
                if (presenter != null) {
                    presenter.onLoadFailure(code, message);
                }
            }

            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    isReboot = false;
                    // A null parse result is still passed to onLoadSuccess, and the presenter
                    // shows it the same way as a network failure.
                    rankData = AppInfoUtil.toBeanViaJson(response.getData(), RankBookResponse.class);
                    // Selection is rewritten only when both ids are positive; otherwise the
                    // server's choice flags stand. Example: classify 3 and rankId 7 mark the top
                    // entry whose classify id is 3 as chosen, its nav with id 7 as chosen and its
                    // other navs as not chosen, and every other top entry as not chosen. Navs
                    // under those other entries are left untouched.
                    if (rankData != null && rankData.topList != null && classify > 0 && rankId > 0) {
                        for (TopListBean topListBean : rankData.topList) {
                            if (topListBean.classify != null && topListBean.classify.id == classify) {
                                topListBean.choice = 1;
                                List<RankNavListBean> rankNavList = topListBean.rankNavList;
                                if (rankNavList != null) {
                                    for (RankNavListBean nav : rankNavList) {
                                        if (nav.id == rankId) {
                                            nav.choice = 1;
                                        } else {
                                            nav.choice = 0;
                                        }
                                    }
                                }
                            } else {
                                topListBean.choice = 0;
                            }
                        }
                    }
                    // Each callback skips the presenter when it is null.
                    if (presenter != null) {
                        presenter.onLoadSuccess(rankData);
                    }
                } else {
                    if (presenter != null) {
                        // Server-side error codes are forwarded with an empty message.
                        presenter.onLoadFailure(response.getCode(), "");
                    }
                }
            }
        }, true);
    }
}
