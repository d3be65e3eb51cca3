/*
 * Holds the state of one ranking page: the rank and tag choices taken from the top-list data, the
 * loaded books and the paging cursor. initNavs seeds the choices, chooseNav and chooseTag change
 * them, and loadNextPage fetches the page for the current pair on the IO dispatcher. Results come
 * back through RankListCallback and deliverItems, which switches to the main dispatcher, where
 * onPageLoaded appends books, advances page and updates hasMore. The loading flag lets only one
 * request run at a time, and the callback clears it.
 */
package com.evveza.adreader.ui.main.rankListnew.item;

import android.text.TextUtils;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.Coroutines;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.ui.main.rankList.newversion.bean.RankNavListBean;
import com.evveza.adreader.ui.main.rankList.newversion.bean.TagNavListBean;
import com.evveza.adreader.ui.main.rankList.newversion.bean.TopListBean;
import com.evveza.common.ui.mvp.YLModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.rank.bean.RankBookResponse;

public class RankItemModel extends YLModel<RankItemPresenter> {

    TopListBean topListData;
    RankNavListBean selectedRank;
    TagNavListBean selectedTag;
    List<RankNavListBean> navList = new ArrayList<>();
    List<TagNavListBean> tagList = new ArrayList<>();
    List<RankBookResponse.RankBook> bookItems = new ArrayList<>();
    /**
     * Turned off once a page returns fewer than 20 books or none; after that, loadPage stops
     * requesting.
     */
    boolean hasMore = true;
    /**
     * One-based page to request next; onPageLoaded raises it after each non-empty page and clears
     * the book list whenever it is 1.
     */
    int page = 1;
    /**
     * Set when a request starts; cleared by the callback, or by loadPage when no more pages
     * remain.
     */
    boolean loading = false;
    String requestTag = "rank_list_new_info";

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void addPrefetchedItems(List<RankBookResponse.RankBook> books) {
        if (books != null && !books.isEmpty()) {
            bookItems.addAll(books);
        }
    }

    /**
     * Copies the rank entries and picks the one marked chosen (the last such one if several are
     * marked), or else the first entry; it then does the same for that rank's tags. It returns
     * early when there are no rank entries or the chosen rank has no tags.
     */
    public void initNavs() {
        if (topListData == null || topListData.rankNavList == null || topListData.rankNavList.isEmpty()) {
            return;
        }
        for (RankNavListBean bean : topListData.rankNavList) {
            navList.add(bean);
            if (bean.isChoice()) {
                selectedRank = bean;
            }
        }
        if (selectedRank == null) {
            selectedRank = topListData.rankNavList.get(0);
        }
        if (selectedRank != null) {
            selectedRank.setChoice(true);
        }

        if (selectedRank == null || selectedRank.tagNavList == null || selectedRank.tagNavList.isEmpty()) {
            return;
        }
        for (TagNavListBean tagBean : selectedRank.tagNavList) {
            tagList.add(tagBean);
            if (tagBean.isChoice()) {
                selectedTag = tagBean;
            }
        }
        if (selectedTag == null) {
            selectedTag = selectedRank.tagNavList.get(0);
        }
        if (selectedTag != null) {
            selectedTag.setChoice(true);
        }
    }

    public void loadNextPage() {
        if (selectedRank == null) {
            return;
        }
        if (loading) {
            return;
        }
        loading = true;
        // Without a selected tag the request uses type 0 and no value, so only rankId and paging
        // are sent.
        loadPage(selectedRank.id, selectedTag == null ? 0 : selectedTag.type, selectedTag == null ? null : selectedTag.value);
    }

    public void chooseNav(RankNavListBean bean) {
        for (RankNavListBean item : navList) {
            item.setChoice(false);
        }
        bean.setChoice(true);
        selectedRank = bean;
        tagList.clear();
        selectedTag = null;
        if (bean.tagNavList == null || bean.tagNavList.isEmpty()) {
            return;
        }
        // Defaults to the first tag, but a tag already marked chosen overrides it; the loop clears
        // every mark, and only the selected tag is marked again afterwards.
        selectedTag = bean.tagNavList.get(0);
        for (TagNavListBean tagBean : bean.tagNavList) {
            tagList.add(tagBean);
            if (tagBean.isChoice()) {
                selectedTag = tagBean;
            }
            tagBean.setChoice(false);
        }
        if (selectedTag != null) {
            selectedTag.setChoice(true);
        }
    }

    public void chooseTag(TagNavListBean bean) {
        for (TagNavListBean item : tagList) {
            item.setChoice(false);
        }
        bean.setChoice(true);
        selectedTag = bean;
    }

    private void loadPage(int rankId, int navType, String navValue) {
        if (!hasMore) {
            loading = false;
            presenter.setEmptyState(1);
            return;
        }
        Coroutines.post(Dispatcher.IO, () -> requestPage(rankId, navValue, navType));
    }

    private void requestPage(int rankId, String navValue, int navType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("rankId", rankId + "");
        if (!TextUtils.isEmpty(navValue)) {
            params.put("navType", navType + "");
            params.put("navValue", navValue);
        }
        params.put("page", page + "");
        // Twenty per page here matches the threshold onPageLoaded uses to decide whether more
        // pages exist.
        params.put("psize", 20 + "");
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 76, params);
        ApiEngine.postFormASyncWithTag(requestTag, url, params, new RankListCallback(this), true);
    }

    final void deliverItems(List<RankBookResponse.RankBook> books) {
        Coroutines.post(Dispatcher.MAIN, () -> onPageLoaded(books));
    }

    private void onPageLoaded(List<RankBookResponse.RankBook> books) {
        presenter.onRefreshComplete();
        // Page 1 means a fresh load, so earlier books are dropped before the new ones are added.
        if (page == 1) {
            bookItems.clear();
        }

        if (books == null || books.isEmpty()) {
            hasMore = false;
            presenter.setEmptyState(1);
            return;
        }

        // Example: a full page of 20 keeps hasMore true and moves page from 1 to 2; a page of 7 is
        // still appended, but it sets hasMore to false and the empty state to 1.
        hasMore = books.size() >= 20;
        if (!hasMore) {
            presenter.setEmptyState(1);
        }
        // start is the insert position passed to notifyBooksChanged: with 40 books loaded and 20
        // new ones, it reports 20 items inserted at 40.
        int start = bookItems.size();
        page++;
        int insertCount = books.size();
        bookItems.addAll(books);
        presenter.notifyBooksChanged(start, insertCount);
    }
}
