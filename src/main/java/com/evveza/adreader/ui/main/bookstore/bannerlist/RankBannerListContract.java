/*
 * Pairs the list screen with its data source. The presenter loads or cancels a section's requests,
 * and the view receives either render objects or an error, each flagged with whether the request
 * was a reload.
 */
package com.evveza.adreader.ui.main.bookstore.bannerlist;

import com.evveza.adreader.viewHolder.bookStore.BookStoreRenderObject;
import com.evveza.common.base.BaseContractView;

import java.util.List;

public interface RankBannerListContract {
    interface Presenter {
        void loadData(String sectionId, boolean isReload, String dateNum, String trace);

        void cancel();
    }

    interface View2 extends BaseContractView<RankBannerListContract.Presenter> {
        void showError(int errorCode, String msg, boolean isForce);

        /**
         * hasMore controls whether load-more stays enabled, and titleText replaces the screen
         * title on a reload when it is non-empty.
         */
        void showRankBanners(String titleText, List<BookStoreRenderObject> list, boolean hasMore, boolean isForce);
    }
}
