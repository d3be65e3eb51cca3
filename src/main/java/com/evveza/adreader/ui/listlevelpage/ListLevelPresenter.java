/*
 * Loads one page of ranked entries for a section through BookStoreApi and reports the outcome to
 * the view it was built with. Success with code 0 and a non-empty parsed list calls
 * onRankListLoaded. A transport failure, a non-zero code or an empty result calls onLoadFailed.
 * Each callback passes page == 1 as the first-page flag. release clears the view reference.
 */
package com.evveza.adreader.ui.listlevelpage;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.bean.rankList.RankListBean;
import com.evveza.adreader.service.api.BookStoreApi;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.List;

public class ListLevelPresenter implements ListLevelContract.Presenter {

    private ListLevelContract.View2 view;

    public ListLevelPresenter(ListLevelContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadRankList(Context context,int sectionId,String priorityBookIds, int page,int pageSize) {
        try {
            // pageSize is accepted but not passed to the request. Only section, page and
            // priorityBookIds are sent.
            BookStoreApi.instance().getRankListData(context, sectionId, page,priorityBookIds, new ApiListener() {
                @Override
                public void onFailure(int code, String msg) {
                    view.onLoadFailed(false, code, msg, page == 1);
                }

                @Override
                public void onResponse(ApiResponse response) {
                    int code = response.getCode();
                    if (code == 0) {
                        List<RankListBean> beanList = AppInfoUtil.toBeanViaJsonType(response
                                .getData(), new TypeToken<List<RankListBean>>() {
                        }.getType());
                        // A null or empty parse is reported as a failure, so the view never
                        // receives an empty list from here.
                        if (beanList != null && beanList.size() != 0) {
                            view.onRankListLoaded(beanList, page == 1);
                        } else {
                            // 解析为空时按加载失败处理
                            view.onLoadFailed(false, response.getCode(), response.getMsg(), page == 1);
                        }
                    }  else {
                        view.onLoadFailed(false, response.getCode(), response.getMsg(), page == 1);
                    }
                }
            }, null);
        } catch (Exception e) {
            // An exception thrown while sending the request is only printed, so no callback
            // reaches the view.
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        // After release, any callback still pending would call a null view.
        if (view != null) {
            view = null;
        }
    }
}
