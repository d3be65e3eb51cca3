/*
 * Hosts one ranking page made of three lists: a horizontal tag bar, a vertical list of rank
 * entries on the left, and a vertical book list on the right with a footer and preloading. Each
 * list's data comes from the presenter, and every click or refresh is handed back to it, so this
 * class mainly wires views to presenter calls. When the book list comes to rest or the page
 * becomes visible, the ids of the books on screen are reported after a short delay. Books handed
 * in before the view exists are kept and passed to the presenter once the adapters are built.
 */
package com.evveza.adreader.ui.main.rankListnew.item;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.Coroutines;
import com.gallatec.coroutine.handler.Job;
import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.rankList.newversion.bean.RankNavListBean;
import com.evveza.adreader.ui.main.rankList.newversion.bean.TagNavListBean;
import com.evveza.adreader.ui.main.rankList.newversion.bean.TopListBean;
import com.evveza.adreader.ui.main.rankListnew.holder.BookRankViewHolder;
import com.evveza.adreader.ui.main.rankListnew.holder.FooterViewHolder;
import com.evveza.adreader.ui.main.rankListnew.holder.RankNavViewHolder;
import com.evveza.adreader.ui.main.rankListnew.holder.TagViewHolder;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.view.YYLinearLayoutManager;
import com.evveza.adreader.widget.DefaultPageView;
import com.evveza.common.ui.mvp.YLBaseFragment;
import com.evveza.common.ui.recycle.BaseViewHolder;
import com.evveza.common.ui.recycle.OnPreLoadListener;
import com.evveza.common.ui.recycle.YLRecycleAdapter;
import com.evveza.library.refresh.layout.YYRefreshLayout;
import com.evveza.library.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.rank.bean.RankBookResponse;

public class RankItemFragment extends YLBaseFragment<RankItemPresenter> {

    public static final String TOP_DATA_KEY = "RANK_ITEM_TOP_DATA";
    public static final String TRACE_KEY = "trace";
    public static final String SUPPORT_BACK_KEY = "rank_item_top_support_back";

    /**
     * Books supplied before initView runs; they are given to the presenter at the end of initView
     * and stay null if never set.
     */
    List<RankBookResponse.RankBook> pendingItems;
    /**
     * The pending delayed report, kept so that a newer request can stop it and at most one report
     * waits at a time.
     */
    Job scrollTask;

    // ui
    DefaultPageView pageView;
    YYRefreshLayout refreshLayout;
    RecyclerView topRecycler;
    YLRecycleAdapter<TagNavListBean> topAdapter;//标签接口
    RecyclerView leftRecycler;
    YLRecycleAdapter<RankNavListBean> leftAdapter;//类型接口
    RecyclerView rightRecycler;
    YLRecycleAdapter<RankBookResponse.RankBook> rightAdapter;//加载书籍列表
    FooterViewHolder footHolder;

    /**
     * Asks the presenter to schedule its show report and to clear what it has already reported,
     * then schedules a fresh report of the books now on screen.
     */
    public void refreshContent() {
        if (presenter != null) {
            presenter.scheduleShowReport();
        }
        if (presenter != null) {
            presenter.clearReported();
        }
        scheduleVisibleReport();
    }

    /**
     * Debounces reports: each call cancels the waiting job and starts a new 100 ms one, so several
     * quick scroll stops produce only one report.
     */
    public void scheduleVisibleReport() {
        if (scrollTask != null) {
            scrollTask.stop();
        }
        // report the visible books after a short delay on the main thread
        scrollTask = Coroutines.postDelayed(Dispatcher.MAIN, () -> {
            reportVisibleItems();
        }, 100L);
    }

    public interface OnItemSelectListener {
        void onItemSelected(int rankId);
    }

    /**
     * Packs the top-list data, the trace string and the back-support string into the arguments
     * bundle under the three keys above, so they are kept across fragment re-creation.
     */
    public static RankItemFragment newInstance(TopListBean mTopListBean, String trace, String topSupportBack) {
        RankItemFragment fragment = new RankItemFragment();
        Bundle args = new Bundle();
        args.putSerializable(TOP_DATA_KEY, mTopListBean);
        args.putSerializable(TRACE_KEY, trace);
        args.putSerializable(SUPPORT_BACK_KEY, topSupportBack);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.book_rank_item_fragment, null);
    }

    @Override
    public void initView(View rootView) {
        pageView = (DefaultPageView) rootView.findViewById(R.id.view_default);
        refreshLayout = rootView.findViewById(R.id.book_rank_list_refreshLayout);
        refreshLayout.setRefreshHeader(new AppRefreshHeaderView(getContext()));
        // Load-more on the refresh layout is off; further pages come from the book adapter's
        // preload listener instead.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this::onPullRefreshInit);

        // render top select bar
        topRecycler = rootView.findViewById(R.id.book_rank_list_item_recycler_top);
        // Tags scroll horizontally, while the rank and book lists use the default vertical
        // orientation.
        topRecycler.setLayoutManager(new YYLinearLayoutManager(rootView.getContext(), LinearLayoutManager.HORIZONTAL, false));

        // render left position bar
        leftRecycler = rootView.findViewById(R.id.book_rank_list_item_recycler_left);
        leftRecycler.setLayoutManager(new YYLinearLayoutManager(rootView.getContext()));

        rightRecycler = rootView.findViewById(R.id.book_rank_list_item_recycler_right);
        rightRecycler.setLayoutManager(new YYLinearLayoutManager(rootView.getContext()));

        // Replaces the refresh listener set above; both handlers call reloadFirstPage.
        bindRefreshListener();
        initTopAdapter();
        initLeftAdapter();
        initRightAdapter();
        // Runs last, after all three adapters are bound, and only when books were handed in
        // earlier through setPendingItems.
        if (pendingItems != null) {
            presenter.setBookList(pendingItems);
        }
    }

    @Override
    protected void onShow(boolean isShow) {
        super.onShow(isShow);
        presenter.reloadIfEmpty(isShow);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible triggers a refresh; becoming hidden does nothing here.
        if (isVisibleToUser) {
            refreshContent();
        }
    }

    public void setPendingItems(List<RankBookResponse.RankBook> books) {
        pendingItems = books;
    }

    /**
     * Selects the first rank entry whose id matches, through the presenter. Nothing happens before
     * the presenter and left adapter exist, when the nav list is null or empty, or when no entry
     * matches.
     */
    public void selectRankById(int rankId) {
        if (presenter == null || leftAdapter == null) {
            return;
        }
        List<RankNavListBean> navList = presenter.getRankNavList();
        if (navList == null || navList.isEmpty()) {
            return;
        }
        for (RankNavListBean bean : navList) {
            // Null entries in the nav list are skipped.
            if (bean != null && bean.id == rankId) {
                presenter.selectRank(bean);
                return;
            }
        }
    }

    public void setFilterText(String traceId) {
        presenter.setTraceId(traceId);
    }

    private static BaseViewHolder createTopHolder(Context context, ViewGroup parent, int type) {
        return new TagViewHolder(context, parent);
    }

    private void onTopItemClick(View itemView, int position, TagNavListBean bean) {
        // Stops any fling in the book list before the selection changes what that list shows.
        rightRecycler.stopScroll();
        presenter.selectTag(bean, position, itemView);
    }

    private void onLeftItemClick(View itemView, int position, RankNavListBean bean) {
        rightRecycler.stopScroll();
        presenter.selectRank(bean);
    }

    private void onRightItemClick(View itemView, int position, RankBookResponse.RankBook bean) {
        presenter.onBookClick(bean);
    }

    private void onPullRefresh(RefreshLayout rf) {
        presenter.reloadFirstPage();
    }

    private void onPullRefreshInit(RefreshLayout rf) {
        presenter.reloadFirstPage();
    }

    private static BaseViewHolder createLeftHolder(Context context, ViewGroup parent, int type) {
        return new RankNavViewHolder(context, parent);
    }

    private static BaseViewHolder createRightHolder(Context context, ViewGroup parent, int type) {
        return new BookRankViewHolder(context, parent);
    }

    /**
     * Keeps a reference to the footer holder it creates; the holder is built against the book list
     * rather than the parent passed in.
     */
    private BaseViewHolder createFootHolder(Context context, ViewGroup parent, int type) {
        footHolder = new FooterViewHolder(getContext(), rightRecycler);
        return footHolder;
    }

    private void initTopAdapter() {
        topAdapter = new YLRecycleAdapter<TagNavListBean>()
                .itemCreator(RankItemFragment::createTopHolder)
                .clickListener(this::onTopItemClick)
                .setDataList(presenter.getTagNavList());
        topRecycler.setAdapter(topAdapter);
    }

    private void initLeftAdapter() {
        leftAdapter = new YLRecycleAdapter<RankNavListBean>()
                .itemCreator(RankItemFragment::createLeftHolder)
                .clickListener(this::onLeftItemClick)
                .setDataList(presenter.getRankNavList());
        leftRecycler.setAdapter(leftAdapter);
    }

    private void initRightAdapter() {
        rightAdapter = new YLRecycleAdapter<RankBookResponse.RankBook>()
                .itemCreator(RankItemFragment::createRightHolder)
                .footCreator(this::createFootHolder)
                .clickListener(this::onRightItemClick)
                .preLoadListener(new OnPreLoadListener() {
                    @Override
                    public boolean hasMore() {
                        return presenter.hasMore();
                    }

                    @Override
                    public void onLoadMore() {
                        presenter.reload();
                    }
                })
                .setDataList(presenter.getBookList());

        rightRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Book clicks are allowed only while the list is idle; dragging or settling turns
                // them off until scrolling stops.
                presenter.clickEnabled = newState == RecyclerView.SCROLL_STATE_IDLE;
                // Coming to rest also schedules a report of the books now shown.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scheduleVisibleReport();
                }
            }
        });

        rightRecycler.setAdapter(rightAdapter);
    }

    private void bindRefreshListener() {
        refreshLayout.setOnRefreshListener(this::onPullRefresh);
    }

    /**
     * Collects the distinct book ids at the visible positions and reports them through the
     * presenter. It does nothing if the views or the presenter are missing, the page is hidden,
     * the layout manager is not linear, nothing is visible, the book list is empty, or no non-null
     * book falls in the range.
     */
    private void reportVisibleItems() {
        if (rightRecycler == null || presenter == null || rightAdapter == null) {
            return;
        }
        if (!isShow()) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = rightRecycler.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisible = linearLayoutManager.findLastVisibleItemPosition();

        List<RankBookResponse.RankBook> books = presenter.getBookList();
        if (firstVisible < 0 || lastVisible < firstVisible || books == null || books.isEmpty()) {
            return;
        }

        List<Integer> visibleIds = new ArrayList<>();
        // Clamps to the last book so that positions past the list's end are skipped; with 20 books
        // and lastVisible 22, the loop stops at index 19.
        int maxIndex = Math.min(lastVisible, books.size() - 1);
        for (int i = firstVisible; i <= maxIndex; i++) {
            RankBookResponse.RankBook item = books.get(i);
            // Null entries are skipped, and an id that appears more than once is reported only
            // once.
            if (item == null || visibleIds.contains(item.bookId)) {
                continue;
            }
            visibleIds.add(item.bookId);
        }

        if (visibleIds.isEmpty()) {
            return;
        }

        presenter.reportBookShow(visibleIds);
    }
}
