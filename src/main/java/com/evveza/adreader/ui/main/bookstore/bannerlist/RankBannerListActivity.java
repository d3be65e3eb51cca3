/*
 * Shows a section's ranking banners as a list that can be refreshed and paged. onCreate builds a
 * presenter that registers itself through setPresenter, then requestData asks it for data with a
 * reload or load-more flag. Results come back through showRankBanners or showError, which post to
 * the UI thread and end in onDataLoaded or onLoadFailed. Those stop the refresh layout's
 * indicators, switch between the list and the no-network or no-content views, and feed the private
 * adapter. LoadingShowOrHide manages a full-screen loading overlay around the first request and
 * manual retries, and onResume applies the reading night-mode mask.
 */
package com.evveza.adreader.ui.main.bookstore.bannerlist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.util.cache.DeviceDisplayCache;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.adreader.viewHolder.bookStore.BookStoreRenderObject;
import com.evveza.adreader.viewHolder.bookStore.BottomImgTipViewHolder;
import com.evveza.adreader.viewHolder.bookStore.HeaderOnlyTitleViewHolder;
import com.evveza.adreader.viewHolder.bookStore.RankBanner;
import com.evveza.adreader.viewHolder.bookStore.RankBanner3D;
import com.evveza.adreader.viewHolder.bookStore.RankBannerSimple;
import com.evveza.adreader.viewHolder.bookStore.RankBannerTabs;
import com.evveza.adreader.viewHolder.bookStore.RankBannerTabsLong;
import com.evveza.adreader.viewHolder.bookVault.LoadErrorViewHolder;
import com.evveza.common.YYHandler;
import com.evveza.common.util.Util;
import com.evveza.library.refresh.layout.YYRefreshLayout;
import com.evveza.library.refresh.layout.api.RefreshLayout;
import com.evveza.library.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RankBannerListActivity extends BaseActivity implements RankBannerListContract.View2 {
    private ImageView loadingImg;
    private FrameLayout loadingRoot;
    /**
     * Stamp taken when the overlay is shown; LoadingShowOrHide(false) subtracts it from a later
     * stamp to keep the overlay up at least 500 ms.
     */
    private long loadStartTime;
    private RecyclerView recyclerView;
    private RankBannerAdapter adapter;
    private View noNetView;
    private View noContentView;
    private YYRefreshLayout refreshLayout;
    /**
     * Running sum of the vertical scroll deltas from onScrolled, used as the list's offset from
     * the top; scrollToTop resets it to 0.
     */
    private int scrollY = 0;
    private TextView titleView;
    /**
     * Extra keys written by start and read back in onCreate, so both sides must use these same
     * constants.
     */
    private static final String EXTRA_SECTION_ID = "KEY_SECTION_ID";
    private static final String EXTRA_TRACE = "KEY_TRACE";
    private static final String EXTRA_DATE_NUM = "DATE_NUM";
    private static final String EXTRA_TITLE = "KEY_TITLE";
    /**
     * sectionId and trace are read from the launching intent and passed unchanged to every
     * loadData call.
     */
    private String sectionId = "";
    private String trace = "";
    private String dateNum;
    private String title;
    private ImageView slideToTopView;
    private RankBannerListContract.Presenter presenter;

    /**
     * Launches this screen with four extras. dateNum is later posted as the ignoreDateNum request
     * parameter, and title stays shown until a reload returns a non-empty title.
     */
    public static void start(Activity activity, String sectionId, String trace, String dateNum, String title) {
        Intent intent = new Intent(activity, RankBannerListActivity.class);
        intent.putExtra(EXTRA_SECTION_ID, sectionId);
        intent.putExtra(EXTRA_TRACE, trace);
        intent.putExtra(EXTRA_DATE_NUM, dateNum);
        intent.putExtra(EXTRA_TITLE, title);
        activity.startActivity(intent);
    }

    @Override
    public void setPresenter(RankBannerListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_rank_banner_list);

        // The presenter constructor calls setPresenter on this view, which stores it in the
        // presenter field. This must run before requestData, which does nothing while presenter is
        // null.
        new RankBannerListPresenterImpl(this);

        sectionId = getIntent().getStringExtra(EXTRA_SECTION_ID);
        trace = getIntent().getStringExtra(EXTRA_TRACE);
        // Appending an empty string yields a non-null String; a missing extra becomes the text
        // "null".
        trace += "";
        dateNum = getIntent().getStringExtra(EXTRA_DATE_NUM);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        findViewById(R.id.rank_banner_list_back).setOnClickListener(this::onBackClick);
        loadingImg = findViewById(R.id.loading_img);
        loadingRoot = findViewById(R.id.loading_root);
        ImageLoader.loadGifResource(this, R.drawable.page_loading, loadingImg);


        titleView = findViewById(R.id.rank_banner_list_title);
        titleView.setText(title);

        noNetView = findViewById(R.id.view_no_net_layout);
        noContentView = findViewById(R.id.view_no_content_layout);
        noNetView.setOnClickListener(this::onNoNetClick);
        noContentView.setOnClickListener(this::onNoContentClick);
        slideToTopView = findViewById(R.id.iv_slide_to_top);
        slideToTopView.setOnClickListener(this::onSlideToTopClick);

        refreshLayout = findViewById(R.id.rank_banner_list_refreshLayout);
        refreshLayout.setRefreshHeader(new AppRefreshHeaderView(this));
        refreshLayout.setEnableAutoLoadMore(true);
        // Pull-to-refresh reloads from page 1, while load-more asks the presenter for its current
        // page without resetting it.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData(true);
            }
        });

        recyclerView = findViewById(R.id.rank_banner_list_recycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new RankBannerListDecoration(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The retry callback starts a load-more again. Because the presenter advances its page
        // only after a success, tapping the error footer requests the same page that failed.
        adapter = new RankBannerAdapter(this::retryLoadMoreFromList);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down and negative when scrolling up, so the sum
                // tracks the net distance from the top.
                scrollY += dy;
                // Show the back-to-top button once the list has scrolled past one screen height
                if (scrollY >= DeviceDisplayCache.getInstanceWithAppContext().getDisplayMetrics().heightPixels) {
                    slideToTopView.setVisibility(View.VISIBLE);
                } else {
                    slideToTopView.setVisibility(View.GONE);
                }
            }
        });

        ImmersionBar.with(this).statusBarView(findViewById(R.id.view_temp)).
                transparentStatusBar().
                statusBarDarkFont(true).
                autoDarkModeEnable(true).
                init();

        // The overlay covers the first request; onDataLoaded and onLoadFailed both ask for it to
        // be hidden.
        LoadingShowOrHide(true);
        requestData(true);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onNoNetClick(View view) {
        // Re-showing the overlay also hides both empty-state views before reloading from page 1.
        LoadingShowOrHide(true);
        requestData(true);
    }

    private void onNoContentClick(View view) {
        // Same retry as the no-network view: show the overlay and reload from page 1.
        LoadingShowOrHide(true);
        requestData(true);
    }

    private void onSlideToTopClick(View view) {
        scrollToTop();
    }

    @Override
    public void showError(int errorCode, String msg, boolean isForce) {
        // Posted through YYHandler so the view work runs on the UI thread whatever thread calls
        // this; isForce tells whether the failed request was a reload.
        YYHandler.getInstance().runOnUi(() -> onLoadFailed(isForce));

    }

    @Override
    public void showRankBanners(String title, List<BookStoreRenderObject> list, boolean hasMore, boolean isForce) {
        // Load-more stays enabled only while the presenter reports more data. Its empty-response
        // path passes false, which stops further paging.
        refreshLayout.setEnableLoadMore(hasMore);
        YYHandler.getInstance().runOnUi(() -> onDataLoaded(isForce, title, list));
    }

    private void retryLoadMoreFromList() {
        // Retry callback of the first adapter; asks the refresh layout to start a load-more.
        refreshLayout.autoLoadMore();
    }

    private void requestData(boolean isReload) {
        if (presenter != null) {
            presenter.loadData(sectionId, isReload, dateNum, trace);
        }
    }

    /**
     * Ends the gesture that started the request as failed. A reload only stops the refresh header,
     * while a failed load-more also appends the error footer row that offers a retry.
     */
    private void onLoadFailed(boolean isForce) {
        LoadingShowOrHide(false);
        if (isForce) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
            adapter.addFooter();
        }

        // Empty-state views appear only when nothing is listed. getDataCount includes the footer,
        // but addFooter never adds one to an empty list, and connectivity decides between
        // no-network and no-content.
        if (adapter.getDataCount() <= 0) {
            if (Util.Network.isConnected()) {
                noNetView.setVisibility(View.GONE);
                noContentView.setVisibility(View.VISIBLE);
            } else {
                noNetView.setVisibility(View.VISIBLE);
                noContentView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Hides the overlay and any empty-state view, then closes both refresh and load-more before
     * applying the new rows.
     */
    private void onDataLoaded(boolean isReload, String title, List<BookStoreRenderObject> list) {
        LoadingShowOrHide(false);
        if (noNetView.getVisibility() == View.VISIBLE) {
            noNetView.setVisibility(View.GONE);
        }
        if (noContentView.getVisibility() == View.VISIBLE) {
            noContentView.setVisibility(View.GONE);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        if (isReload && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        if (isReload) {
            // A reload swaps in a fresh adapter, dropping the previous rows and recycled holders;
            // setData with isReload then also starts from an empty list.
            adapter = new RankBannerAdapter(this::retryLoadMore);
            recyclerView.setAdapter(adapter);
        }

        adapter.setData(list, isReload);
    }

    private void scrollToTop() {
        // 瞬间滚动到第一项
        if (recyclerView != null) {
            scrollY = 0;
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * With show true, clears the empty-state views, stamps the start time, shows the overlay and
     * schedules a fallback hide after 10 seconds in case no callback arrives. With show false,
     * hides the overlay, enforcing a 500 ms minimum display.
     */
    public void LoadingShowOrHide(boolean show) {
        if (loadingRoot != null) {
            if (show) {
                if (noNetView != null) {
                    noNetView.setVisibility(View.GONE);
                }
                if (noContentView != null) {
                    noContentView.setVisibility(View.GONE);
                }

                loadStartTime = SystemClock.currentThreadTimeMillis();
                loadingRoot.setVisibility(View.VISIBLE);
                loadingRoot.postDelayed(this::hideLoadingOnTimeout, 10 * 1000);
            } else {
                long currentTimeMillis = SystemClock.currentThreadTimeMillis();
                long usedDuration = currentTimeMillis - loadStartTime;
                // Both stamps come from SystemClock.currentThreadTimeMillis. If 200 ms passed, the
                // hide is posted 300 ms later; after 600 ms it happens at once.
                if (usedDuration > 500) {
                    loadingRoot.setVisibility(View.GONE);
                } else {
                    loadingRoot.postDelayed(this::hideLoadingRoot, (500 - usedDuration));
                }
            }
        }
    }

    private void hideLoadingOnTimeout() {
        loadingRoot.setVisibility(View.GONE);
    }

    private void hideLoadingRoot() {
        loadingRoot.setVisibility(View.GONE);
    }

    /**
     * Retry callback of adapters created on reload; like retryLoadMoreFromList, it starts a
     * load-more.
     */
    private void retryLoadMore() {
        refreshLayout.autoLoadMore();
    }

    private interface RetryListener {
        void onRetry();
    }

    /**
     * Holds render objects in display order, and each object's type picks its view holder. Type
     * 101 marks the error footer that addFooter appends.
     */
    private static class RankBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<BookStoreRenderObject> items = new ArrayList<>();
        private final RetryListener retryListener;

        public RankBannerAdapter(RetryListener retryListener) {
            this.retryListener = retryListener;
        }

        /**
         * Removes every type 101 row, so new data or a new footer can be added without duplicates.
         */
        private void removeFooter() {
            Iterator<BookStoreRenderObject> iterator = items.iterator();
            while (iterator.hasNext()) {
                BookStoreRenderObject obj = iterator.next();
                if (obj.type == 101) {
                    iterator.remove();
                }
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        public void addFooter() {
            // Removing first keeps at most one footer. None is added to an empty list, because the
            // activity shows an empty-state view there instead.
            removeFooter();
            if (items.size() > 0) {
                BookStoreRenderObject obj = new BookStoreRenderObject();
                obj.type = 101;
                items.add(obj);
            }
            notifyDataSetChanged();
        }

        public int getDataCount() {
            return items.size();
        }

        @SuppressLint("NotifyDataSetChanged")
        public void setData(List<BookStoreRenderObject> list, boolean isReload) {
            if (isReload) {
                items.clear();
            }
            // A footer from a failed load-more is dropped before the new page is appended, so it
            // never ends up between pages.
            removeFooter();
            items.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Positions outside the list map to -1.
            if (position < items.size()) {
                return items.get(position).type;
            }
            return -1;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((BaseViewHolder) holder).renderView(items.get(position), new BaseViewHolder.ViewHolderListener() {
                @Override
                public void onClickListener(Object object, String eventType, Object... params) {
                    if (holder instanceof LoadErrorViewHolder) {
                        if (retryListener != null) {
                            retryListener.onRetry();
                        }
                    }
                }

                @Override
                public void onReadBtnClickListener(Object object, String eventType, Object... params) {

                }

                @Override
                public void onMoreClickListener(Object object, String eventType, Object... params) {

                }

                @Override
                public void onLongClick(Object object, String eventType, Object... params) {
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each render type maps to a holder and layout: 3 header, 28, 29, 31, 32 and 34 banner
            // variants (32 and 34 share the tabs layout), 100 bottom tip and 101 error footer. The
            // parent context is cast to Activity, so the list must sit in an Activity's view tree.
            Activity activity = ((Activity) parent.getContext());
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case 29:
                    return new RankBanner3D(inflater.inflate(R.layout.fragment_book_store_item_type_rank_banner_3d, parent, false), activity);
                case 100:
                    return new BottomImgTipViewHolder(inflater.inflate(R.layout.fragment_book_store_item_img_tips, parent, false), activity);

                case 101:
                    return new LoadErrorViewHolder(inflater.inflate(R.layout.fragment_book_store_item_load_error, parent, false), activity);
                case 31:
                    return new RankBannerSimple(inflater.inflate(R.layout.fragment_book_store_item_type_rank_banner_simple, parent, false), activity);
                case 32:
                    return new RankBannerTabs(inflater.inflate(R.layout.fragment_book_store_item_type_rank_banner_tabs, parent, false), activity);
                case 28:
                    return new RankBanner(inflater.inflate(R.layout.fragment_book_store_item_type_rank_banner, parent, false), activity);
                case 3:
                    return new HeaderOnlyTitleViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_header_1, parent, false), activity);
                case 34:
                    return new RankBannerTabsLong(inflater.inflate(R.layout.fragment_book_store_item_type_rank_banner_tabs, parent, false), activity);
            }
            return null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a night-mode change made on another screen is applied on
        // return. The mask covers the page and the navigation bar takes the reading-menu color;
        // any exception is printed and leaves the current state as it was.
        try {
            ReadSettingInfo readSettings = ReadConfigManager.getInstance().getReadSettings();
            if (readSettings != null && readSettings.isNight()) {
                findViewById(R.id.night_mask).setVisibility(View.VISIBLE);
                setNavigationBarColor(R.color.readMenu);
            } else {
                findViewById(R.id.night_mask).setVisibility(View.GONE);
                setNavigationBarColor(R.color.color_white);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setNavigationBarColor(int color) {
        getWindow().setNavigationBarColor(getResources().getColor(color));
    }
}
