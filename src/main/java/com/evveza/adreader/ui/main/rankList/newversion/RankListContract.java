/*
 * Declares the contract for the new rank-list page as two nested interfaces. Presenter groups the
 * operations for rank navigation, tags, selection, paging, exposure reporting and cancellation.
 * View2 covers toasts, loading state, rank navigation rendering, tab state and tag results.
 * Neither has a body, so all behaviour comes from implementing classes. RankBookResponse,
 * RankNavListBean, TagNavListBean and RankItemFragment are the types passed between the two sides.
 */
package com.evveza.adreader.ui.main.rankList.newversion;

import app.rank.bean.RankBookResponse;
import com.evveza.adreader.ui.main.rankList.newversion.bean.RankNavListBean;
import com.evveza.adreader.ui.main.rankList.newversion.bean.TagNavListBean;
import com.evveza.adreader.ui.main.rankList.newversion.item.RankItemFragment;
import com.evveza.common.base.BaseContractView;

import java.util.List;
import java.util.Map;

/**
 * 新排行榜页面的 MVP 契约。
 */
public interface RankListContract {

    interface Presenter {
        List<RankItemFragment> buildRankItems(List<RankItemFragment> fragments, List<RankNavListBean> navList, String tagName, boolean refresh, int tabIndex, int start, int end);
        List<TagNavListBean> selectDefaultNavTags(List<RankNavListBean> navList);
        int getClassifyId(int position);
        String getSelectedTagName();
        Map<String, StringBuilder> getRankClassifyNames();
        void updateSelection(int tabIndex, int tagPosition);
        void setLoading(boolean loading);
        void setRankRequest(RankBookResponse rankRequest);
        String getTitleForPosition(int position);
        int getSelectedIndex();
        int getPageIndex(boolean forward);
        void refreshData();
        List<RankNavListBean> buildRankNavList(RankBookResponse request);
        int clampIndex(int index, int length);

        int getRankOffset(int selectedIndex);

        String getCurrentTagName();

        int indexOfTag(int tabIndex, int tagPosition);
        int indexOfRankNav(int tabIndex, String tagName);
        List<TagNavListBean> loadTagNavList(int tabIndex, int rankType);
        /**
         * Unlike the int index parameters elsewhere in Presenter, selectedIndex is a String here,
         * so callers holding an int index must convert it first.
         */
        List<TagNavListBean> loadTagsByRank(String selectedIndex, String tagName);
        String getNameForTag(int rankType);
        TagNavListBean getTagNavItem(int selectedIndex, int position, int rankType);
        int getTagCount();
        int getMaxCount();
        String buildQueryString(List<RankItemFragment> items);
        String formatRankKey(int selectedIndex, int rankType, int pageIndex);
        int parseRankId(String rankId);
        void cancel();
        int getSelectedClassifyId();

        void reportExposure(int tabIndex, int rankOffset, int start, int end);

        void selectCategory(String categoryName);

        void recordTagClick(String rankName, String rankTagName, boolean needRequest);

        /**
         * Presenter's showToast has the same signature as View2's, so a single class implementing
         * both interfaces satisfies both with one method.
         */
        void showToast(String msg);
    }

    /**
     * Binding BaseContractView to Presenter through its type parameter ties each View2 to this
     * contract's presenter type.
     */
    interface View2 extends BaseContractView<Presenter> {
        void showToast(String msg);
        void showLoading(boolean loading);
        void renderRankNav(RankBookResponse response);
        void updateTabState(boolean isBoy, int selectedIndex);

        void showTagResult(int tagPosition, String tagName);

        int getVisibleCount(boolean isBoy);
    }
}
