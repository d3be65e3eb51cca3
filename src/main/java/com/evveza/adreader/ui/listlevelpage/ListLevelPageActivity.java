/*
 * A paged, pull-to-refresh list screen for one section, opened with a section id, title, source
 * and an optional extra id string. init reads the intent, wires the refresh layout, the scroll
 * listener and the empty-state views, then requests page 1. The presenter's results come back
 * through onRankListLoaded or onLoadFailed, which switch to the UI thread. They then either append
 * rows and advance page, or show an empty state or toast. Scroll events drive exposure reporting
 * and the slide-to-top button.
 */
package com.evveza.adreader.ui.listlevelpage;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.BiInfo;
import com.evveza.adreader.bean.rankList.RankListBean;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.base.YYBaseActivity;
import com.evveza.adreader.ui.listlevelpage.adapter.RankListAdapter;
import com.evveza.adreader.util.cache.DisplayCache;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.YYHandler;
import com.evveza.common.util.Util;
import com.evveza.library.refresh.layout.YYRefreshLayout;
import com.evveza.library.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListLevelPageActivity extends YYBaseActivity implements ListLevelContract.View2, View.OnClickListener {
    /**
     * These extra keys are shared with AssembleLevelPageActivity.start, which fills them the same
     * way.
     */
    public static final String KEY_RANK_TITLE = "rankTitle";
    public static final String KEY_SECTION_ID = "sectionId";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_PRIORITY_BOOK_IDS = "priorityBookIds";

    private String rankTitle;
    /**
     * init overwrites this with the intent extra, which defaults to 0 when missing.
     */
    private int sectionId = 1;
    private String priorityBookIds;

    private ListLevelPresenter listPresenter;


    protected RecyclerView recyclerView;
    protected RankListAdapter adapter = null;
    private boolean loadingMore = false;
    private YYRefreshLayout refreshLayout = null;
    private GridLayoutManager layoutManager;
    /**
     * Makes the first onScrolled call report exposure once, even before any idle state is reached.
     */
    private boolean scrolledOnce = false;

    /**
     * refreshStartTime and loadingStartTime are the reference points for the minimum-duration
     * rules in finishRefreshWithMinDelay and LoadingShowOrHide.
     */
    private long refreshStartTime, loadingStartTime;
    /**
     * Holds the next page to request. It starts at 1, goes up by one after each non-empty result,
     * and is reset to 1 by pull-to-refresh.
     */
    private int page = 1;
    private final int pageSize = 20;
    /**
     * Rows gathered across pages. A first-page result clears it, and each later page appends to it
     * before the adapter receives the whole list.
     */
    private final List<RankListBean> rankList = new ArrayList<>();
    /**
     * Used when the intent has no source, or an empty one.
     */
    protected String source = "33-14-4";
    /**
     * Total vertical scroll since the last reset, built from dy deltas. It is zeroed when a first
     * page loads and when slide-to-top is tapped.
     */
    private int scrollDistance = 0;
    private ImageView slideToTopButton;

    private FrameLayout loadingRoot;
    private ImageView loadingImage;
    /**
     * Keys of the items found at the last exposure report. An item is reported again only after it
     * leaves the visible range and comes back.
     */
    private final Map<String, BiInfo> exposedBiInfos = new HashMap<>();
    private View noNetLayout, noContentLayout;

    public static void start(Activity activity, int sectionId, String pageTitle, String source, String communityDarenId) {
        Intent intent = new Intent(activity, ListLevelPageActivity.class);
        intent.putExtra(KEY_SECTION_ID, sectionId);
        intent.putExtra(KEY_RANK_TITLE, pageTitle);
        intent.putExtra(KEY_SOURCE, source);
        intent.putExtra(KEY_PRIORITY_BOOK_IDS, communityDarenId);
        activity.startActivity(intent);
    }

    private void hideNoNetAndNoContent() {

        noNetLayout.setVisibility(View.GONE);
        noContentLayout.setVisibility(View.GONE);
    }

    private void showNoContent() {

        noNetLayout.setVisibility(View.GONE);
        noContentLayout.setVisibility(View.VISIBLE);
    }

    private void showNoNet() {

        noNetLayout.setVisibility(View.VISIBLE);
        noContentLayout.setVisibility(View.GONE);
    }

    /**
     * true shows the overlay, hides both empty views and schedules a hide after 10 seconds. false
     * keeps the overlay up for at least 500 ms: for example, a hide 200 ms after the show posts
     * the actual hide 300 ms later.
     */
    public void LoadingShowOrHide(boolean setOrHide) {

        if (null != loadingRoot) {

            if (setOrHide) {
                if (null != noNetLayout)
                    noNetLayout.setVisibility(View.GONE);
                if (null != noContentLayout)
                    noContentLayout.setVisibility(View.GONE);
                loadingStartTime = SystemClock.currentThreadTimeMillis();
                loadingRoot.setVisibility(View.VISIBLE);
                loadingRoot.postDelayed(this::hideLoadingDelayed, 10000L);
            } else {
                long time = SystemClock.currentThreadTimeMillis() - loadingStartTime;
                if (time > 500) {
                    loadingRoot.setVisibility(View.GONE);
                } else {
                    loadingRoot.postDelayed(() -> hideLoading(), 500 - time);
                }
            }
        }
    }

    private void hideLoading() {

        loadingRoot.setVisibility(View.GONE);
    }

    private void hideLoadingDelayed() {
        loadingRoot.setVisibility(View.GONE);
    }

    @Override
    public void onRankListLoaded(List<RankListBean> beanList, boolean refresh) {
        // Presenter callbacks may arrive on any thread, so view changes are posted to the UI
        // thread.
        YYHandler.getInstance().runOnUi(() -> applyRankList(refresh, beanList));
    }

    /**
     * Gathers the ids from every visible view holder, marks the ones the holder flags as
     * recommended, and sends an event only for keys missing from the previous report. The visible
     * set then replaces exposedBiInfos. Example: the last report held A and B and now A and C are
     * visible, so only C is sent, and the stored set becomes A and C.
     */
    private void reportExposure() {
        LinearLayoutManager lm = layoutManager;
        if (lm == null) return;

        int firstPos = lm.findFirstVisibleItemPosition();
        int lastPos = lm.findLastVisibleItemPosition();

        Map<String, BiInfo> reportExposure = new HashMap<>();

        for (int i = firstPos; i <= lastPos; i++) {
            // Every holder is cast to BaseViewHolder, so the adapter must create only that type of
            // holder.
            BaseViewHolder holder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            if (holder == null) continue;
            for (Integer id : holder.idList.keySet()) {
                BiInfo biInfo = new BiInfo(id, source, "33-14-1", "show", "");
                biInfo.isFromRecommend = Boolean.TRUE.equals(holder.idList.get(id));
                reportExposure.put(biInfo.key, biInfo);
            }
        }
        for (Map.Entry<String, BiInfo> biInfoEntry : reportExposure.entrySet()) {
            if (!exposedBiInfos.containsKey(biInfoEntry.getKey())) {
                BiInfo value = biInfoEntry.getValue();
                String source = BiStoreEngine.getInstance().joinIdentifier(this.source, "33-14-4", "");
                Map<String, Object> map = BiStoreEngine.getInstance().buildTrackingMap(value.sid, source, "");
                if (value.isFromRecommend) {
                    map.put("book_store_recom", "1");
                }
                BiStoreEngine.getInstance().addBiData(value.eventId, value.action, map);
            }
        }

        exposedBiInfos.clear();
        exposedBiInfos.putAll(reportExposure);

    }

    /**
     * isFirstPage comes from the presenter's page == 1 flag. A failure with rows already shown
     * only toasts on page 1, or clears the adapter's error state on later pages. With no rows at
     * all, the no-network view is shown whatever the page.
     */
    private void applyLoadFailure(boolean isFirstPage) {

        LoadingShowOrHide(false);
        loadingMore = false;

        if (isFirstPage) {
            finishRefreshWithMinDelay();
        } else {
            refreshLayout.finishLoadMore();
        }

        if (adapter != null && adapter.getItemCount() > 0) {
            if (isFirstPage) {
                ToastUtil.showToast(this, R.string.http_error, Toast.LENGTH_SHORT);
            } else {
                // 上拉加载失败，不展示错误视图
                if (null != adapter)
                    adapter.setLoadError(false);
            }
        } else {
            showNoNet();
        }
    }

    /**
     * A first-page result replaces the list and resets scrolling. Later pages append. The page
     * title is taken from the first row's sectionName.
     */
    private void applyRankList(boolean isFirstPage, List<RankListBean> rankList) {
        LoadingShowOrHide(false);
        if (isFirstPage) {
            loadingMore = false;
            finishRefreshWithMinDelay();
        } else {
            refreshLayout.finishLoadMore();
        }

        if (rankList != null && rankList.size() > 0) {
            if (isFirstPage) {
                scrollDistance = 0;
                this.rankList.clear();
            }
            // The incoming list is known to be non-empty here, so get(0) is safe.
            rankTitle = rankList.get(0).sectionName;
            setTitle(getTitleName());
            this.rankList.addAll(rankList);
            // Load-more stays on after each non-empty page.
            refreshLayout.setEnableLoadMore(true);
            if (null != adapter)
                adapter.setShowTips(false);
            adapter.setRankList(this.rankList);
            page++;
        } else {
            // 第一页返回空才展示空态
            if (isFirstPage) {
                showNoContent();
            } else {
                // 翻页已无内容
                refreshLayout.setEnableLoadMore(false);
                if (null != adapter)
                    adapter.setShowTips(true);
            }
        }
    }

    /**
     * Keeps the refresh animation on screen for at least one second. For example, 300 ms after the
     * refresh starts, this calls finishRefresh(700).
     */
    private void finishRefreshWithMinDelay() {
        if (refreshLayout == null) return;
        long dur = SystemClock.currentThreadTimeMillis() - refreshStartTime;
        if (dur > 1000) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishRefresh((int) (1000 - dur));
        }
    }

    @Override
    public void onLoadFailed(boolean refresh, int code, String msg, boolean show) {
        // refresh is ignored, and show is passed on as the first-page flag.
        YYHandler.getInstance().runOnUi(() -> applyLoadFailure(show));
    }


    @Override
    public String getTitleName() {
        return rankTitle;
    }

    @Override
    public void init() {
        sectionId = getIntent().getIntExtra(KEY_SECTION_ID, 0);
        // A missing section id or title ends the activity.
        if (sectionId == 0) {
            finish();
        }
        rankTitle = getIntent().getStringExtra(KEY_RANK_TITLE);
        if (rankTitle == null) {
            finish();
        }
        // This local variable hides the field, so the field changes only when the extra is
        // non-empty.
        String source = getIntent().getStringExtra(KEY_SOURCE);
        if (!TextUtils.isEmpty(source)) {
            this.source = source;
        }
        loadingImage = findViewById(R.id.loading_img);
        loadingRoot = findViewById(R.id.loading_root);
        ImageLoader.loadGifResource(this, R.drawable.page_loading, loadingImage);

        priorityBookIds = getIntent().getStringExtra(KEY_PRIORITY_BOOK_IDS);
        listPresenter = new ListLevelPresenter(this);
        slideToTopButton = findViewById(R.id.iv_slide_to_top);
        slideToTopButton.setOnClickListener(this);
        refreshLayout = findViewById(R.id.book_store_refreshLayout);
        refreshLayout.setRefreshHeader(new AppRefreshHeaderView(this));
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.evveza.library.refresh.layout.api.RefreshLayout refreshLayout) {
                // Stops once the adapter shows the end-of-list tips, i.e. loading is complete.
                if (null == adapter || adapter.isShowTips())
                    return;
                listPresenter.loadRankList(ListLevelPageActivity.this, sectionId, priorityBookIds, page, pageSize);
            }

            @Override
            public void onRefresh(@NonNull com.evveza.library.refresh.layout.api.RefreshLayout refreshLayout) {
                // When offline, no request is sent. After 400 ms a toast appears and the refresh
                // animation ends, while page and the current rows stay as they are.
                if (!Util.Network.isConnected()) {
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(ListLevelPageActivity.this, R.string.http_error, Toast.LENGTH_SHORT);
                            ListLevelPageActivity.this.refreshLayout.finishRefresh();
                        }
                    }, 400);
                    return;
                }
                if (null != adapter) {
                    adapter.setLoadError(false);
                    adapter.setShowTips(false);
                }
                // Turns load-more back on and restarts from page 1, because an earlier empty page
                // may have switched it off.
                ListLevelPageActivity.this.refreshLayout.setEnableLoadMore(true);
                page = 1;
                refreshStartTime = SystemClock.currentThreadTimeMillis();
                listPresenter.loadRankList(ListLevelPageActivity.this, sectionId, priorityBookIds, page, pageSize);
            }
        });
        noNetLayout = findViewById(R.id.view_no_net_layout);
        noContentLayout = findViewById(R.id.view_no_content_layout);
        ImageLoader.loadGifResource(this, R.drawable.page_loading, loadingImage);
        noContentLayout.setOnClickListener((view) -> onNoContentRetry(view));
        noNetLayout.setOnClickListener((view) -> onNoNetRetry(view));
        recyclerView = findViewById(R.id.book_store_item_recyclerview);
        recyclerView.setHasFixedSize(true);
        // A GridLayoutManager with 12 spans. It is a LinearLayoutManager, which is what
        // reportExposure needs in order to find the visible positions.
        layoutManager = new GridLayoutManager(this, 12, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is reported each time scrolling settles.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportExposure();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!scrolledOnce) {
                    scrolledOnce = true;
                    reportExposure();
                }
                scrollDistance += dy;

                // The slide-to-top button appears once the total scroll reaches one screen height.
                // On a 2000-pixel-tall display it shows at scrollDistance 2000 and hides again
                // below that.
                if (scrollDistance >= DisplayCache.getInstanceWithAppContext().getDisplayMetrics().heightPixels) {
                    slideToTopButton.setVisibility(View.VISIBLE);
                } else {
                    slideToTopButton.setVisibility(View.GONE);
                }
            }
        });
        // The adapter must exist before the first request, because the result handlers call it.
        // Subclasses replace it by overriding createAdapter.
        createAdapter();
        LoadingShowOrHide(true);
        listPresenter.loadRankList(this, sectionId, priorityBookIds, page, pageSize);
        // Records one page view event, with id 0 and this page's source.
        BiStoreEngine.getInstance().addBiData("33-14-4", "show", BiStoreEngine.getInstance().buildTrackingMap(0, this.source, ""));
    }

    @Override
    public int getContentResId() {
        return R.layout.activity_list_level_page;
    }

    /**
     * Retries with the current page, which is still 1 unless an earlier page has loaded.
     */
    private void onNoNetRetry(View view) {
        LoadingShowOrHide(true);
        listPresenter.loadRankList(this, sectionId, priorityBookIds, page, pageSize);
    }

    private void onNoContentRetry(View view) {
        LoadingShowOrHide(true);
        listPresenter.loadRankList(this, sectionId, priorityBookIds, page, pageSize);
    }


    /**
     * Rows are tagged with this page's source joined with "33-14-4".
     */
    protected void createAdapter() {
        String source = BiStoreEngine.getInstance().joinIdentifier(this.source, "33-14-4", "");
        adapter = new RankListAdapter(this, source);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_slide_to_top) {
            if (null == recyclerView) return;
            // Resetting scrollDistance makes the next onScrolled call hide the button.
            scrollDistance = 0;
            recyclerView.scrollToPosition(0);
        }
    }


}
