/*
 * Pairs a View2 with a Presenter. View2 receives head-load outcomes (a load-more flag, a status
 * code and a cache flag), a list of AssembleConfigBean, and typed lists of AssembleItemBean.
 * Presenter loads head pages by number, loads block pages by app index, section id and page, and
 * cancels requests.
 */
package com.evveza.adreader.ui.main.bookstore.page.assemble;

import java.util.List;

import annotations4.NotNull;

public interface AssembleContract {
    interface View2 {


        /**
         * 橱窗部分头部数据加载结果
         */
        void onLoadResult(boolean isLoadMore, int status, boolean cache);

        /**
         * 橱窗部分配置数据加载
         */
        void onConfigLoaded(@NotNull List<AssembleConfigBean> configs);

        /**
         * 橱窗部分页面数据加载
         */
        void onPageDataLoaded(int type, @NotNull List<AssembleItemBean> data);
    }

    interface Presenter {

        /**
         * 加载橱窗头部
         */
        void loadHeadPage(int page);

        /**
         * 加载橱窗分区
         */
        void loadBlockPage(int appIndex,
                           int sectionId,
                           int page);

        /**
         * 取消网络请求
         */
        void cancel();
    }
}
