package com.evveza.adreader.ui.main.rankList.newversion.item;

import android.app.Activity;

import com.evveza.common.base.BaseContractView;

import java.util.List;

import app.bean.TabGroup;
import app.rank.bean.RankBookResponse;

/**
 * Contract of one rank page of the new rank list: the view shows a rank's books page by page and
 * opens the tab group of a tag; the presenter loads them.
 */
public interface RankItemContract {

    interface View2 extends BaseContractView<Presenter> {
        /** A page of books arrived; isLastPage when no more pages follow. */
        void onDataResult(List<RankBookResponse.RankBook> items, boolean isRefresh, boolean isLastPage);

        /** The page request failed (transport error or a non-zero code). */
        void onRequestFailed(boolean isRefresh);

        /** The tab group asked for with loadTabGroup arrived. */
        void onClassifyClicked(TabGroup tabGroup);
    }

    interface Presenter {
        /**
         * Loads a page of the rank's books, filtered by navType/navValue when navValue is set:
         * the first page when refresh, else the next one.
         */
        void loadRankBooks(Activity activity, int rankId, int navType, String navValue, boolean refresh);

        /** Loads the tab group (second level tabs) of a tag of the channel. */
        void loadTabGroup(int channelId, int tagId, int tagType);

        /** The first page was shown from data handed over in advance: the next load is page 2. */
        void onPreloadedDataShown();

        void cancel();
    }
}
