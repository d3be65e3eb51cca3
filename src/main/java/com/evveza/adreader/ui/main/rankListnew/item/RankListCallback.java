/*
 * Receives the response to one book page request. Both paths clear the model's loading flag and
 * end the refresh. A failure or a nonzero code sets the empty state to 0, while success parses the
 * data into books and hands them to the model, which moves them to the main dispatcher.
 */
package com.evveza.adreader.ui.main.rankListnew.item;

import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.List;

import app.rank.bean.RankBookResponse;

class RankListCallback implements ApiListener {

    final RankItemModel model;

RankListCallback(RankItemModel model) {
        this.model = model;
        }

@Override
public void onFailure(int errorCode, String msg) {
        model.loading = false;
        model.presenter.onRefreshComplete();
        model.presenter.setEmptyState(0);
        }

@Override
public void onResponse(ApiResponse response) {
        try {
        model.loading = false;
        model.presenter.onRefreshComplete();
        if (response.getCode() != 0) {
        model.presenter.setEmptyState(0);
        return;
        }
        // A parsing error is only printed; the loading flag is already cleared by then, and no
        // books are delivered.
        List<RankBookResponse.RankBook> items = AppInfoUtil.toBeanViaJsonType(response.getData(), new RankItemListTypeToken(this).getType());
        model.deliverItems(items);
        } catch (Exception e) {
        e.printStackTrace();
        }
        }

}
