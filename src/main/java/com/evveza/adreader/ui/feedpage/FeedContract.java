/*
 * Declares both sides of the feed page. A presenter fetches one page of a channel's feed or
 * cancels requests. A view receives either a loaded page or a failure, each flagged as refresh or
 * load-more.
 */
package com.evveza.adreader.ui.feedpage;

import com.evveza.common.base.BaseContractView;

import model.FeedData;

public interface FeedContract {

    interface Presenter {

        /*
         * 拉取数据.
         * */
        void requestFeed(String channelId, String page, String pageSize, String offset, final boolean isLoadMore);

        // 销毁请求.
        void cancel();
    }

    interface View2 extends BaseContractView<Presenter> {

        /**
         * 请求到数据返回.
         * @param data           数据
         * @param loadMore         是否加载更多
         */
        void onFeedLoaded(FeedData data, boolean loadMore);

        /**
         * 加载失败.
         */
        void onLoadFinished(boolean loadMore);
    }
}
