/*
 * Defines the MVP contract for the ranking module. View2 lists the callbacks a presenter uses to
 * report load results, tab group updates, vault rank lists and category rank data, and Presenter
 * lists the calls a view makes. BookRankListFragment implements View2 and acts only on
 * onLoadFailed and onRankListLoaded.
 */
package com.evveza.adreader.ui.main.rankList;

import com.evveza.adreader.bean.bookVault.BookVaultRankListBean;

import java.util.List;

import app.bean.BookClassifyResponse;
import app.bean.TabGroup;

/**
 * MVP 契约：排行榜模块
 */
public interface RankListContract {

    interface View2 {
        void onLoadSuccess(boolean success, int errorCode, String errorMsg);

        void onLoadFinished(boolean success, int errorCode, String errorMsg);

        void onLoadFailed(boolean success, int errorCode, String errorMsg);

        void onDataUpdated(TabGroup tabGroup);

        /**
         * 书仓排行榜列表回调
         */
        void onVaultListLoaded(List<BookVaultRankListBean> data, boolean isTop);

        /**
         * 分类排行榜数据回调
         */
        void onRankListLoaded(BookClassifyResponse response);
    }

    interface Presenter {
        /**
         * BookRankListFragment calls this with its classifyId and rankId as the two arguments.
         */
        void selectTab(int position, int tabType);

        void loadRanks(String url, int pageType, int classifyId, int navId, int navType);

        void scrollToPage(int pageType, int classifyId, int pageId);

        void release();
    }
}
