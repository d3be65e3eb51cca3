/*
 * Shows a paged, pull-to-refresh list of matrix entries for one ad position id taken from the
 * launching intent. onCreate wires the refresh layout, the RecyclerView and the retry views, then
 * asks the presenter for page 1. The presenter answers through loadSuccess or loadError, which
 * post to the UI thread and rebuild the shared items list that the inner adapter reads directly.
 * The page counter goes up before a load-more request and back down when that request fails.
 * Besides normal entries, the list can end with a tips row after an empty page or an error row
 * after a failed load-more.
 */
package com.evveza.adreader.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.matrix.MatrixContract;
import com.evveza.adreader.ui.matrix.MatrixPresenter;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.adreader.viewHolder.bookStore.BottomTipsViewHolder;
import com.evveza.adreader.viewHolder.bookVault.LoadErrorViewHolder;
import com.evveza.adreader.viewHolder.matrix.MatrixRenderObject;
import com.evveza.adreader.viewHolder.matrix.MatrixViewHolder;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.util.ScreenUtils;
import com.evveza.library.refresh.layout.YYRefreshLayout;
import com.evveza.library.refresh.layout.api.RefreshLayout;
import com.evveza.library.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import app.model.config.MatrixPage;

public class MatrixListActivity extends BaseActivity implements MatrixContract.View2 {
    /**
     * Intent extra keys written by startMatrixListActivity and read back in onCreate.
     */
    private static final String TITLE_EXTRA = "matrix_title";
    private static final String ADS_POSID_EXTRA = "matrix_ads_posid";

    private ViewGroup emptyLayout;
    private ViewGroup noNetLayout;
    private ImageView floatingButton;

    private YYRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MatrixRecyclerViewAdapter adapter = null;
    /**
     * View type ids stored in MatrixRenderObject.type and used as case labels in
     * onCreateViewHolder, so the three values must stay distinct compile-time constants.
     */
    private final int normalType = 1;
    private final int tipsType = 100;
    private final int errorType = 101;
    /**
     * Backing list shared with the adapter; it is changed only inside UI-thread callbacks,
     * followed by notifyDataSetChanged in showList.
     */
    private List<MatrixRenderObject> items = new ArrayList<>();
    /**
     * One-based page number of the last page requested.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Running sum of vertical scroll deltas, compared against the screen-based threshold to toggle
     * the floating button.
     */
    private int scrollOffset = 0;
    private int adsPosId = 0;

    private MatrixContract.Presenter presenter;


    /**
     * Adds the tips row only when something is already listed, so an empty first page falls
     * through to the empty layout instead; load-more is switched off because no more pages are
     * expected.
     */
    private void addTipsItem() {
        if (items.size() > 0) {
            refreshLayout.setEnableLoadMore(false);
            MatrixRenderObject tips = new MatrixRenderObject();
            tips.type = tipsType;
            items.add(tips);
        }
    }

    /**
     * A failed first page only ends the refresh animation. A failed later page ends load-more and
     * undoes the page++ from onLoadMore, so the next pull asks for the same page again; for
     * example, a failed page 3 sets page back to 2 and the next load-more requests 3.
     */
    private void showLoadError() {
        noNetLayout.setVisibility(View.GONE);
        // The no-network view appears only when there is nothing else to show.
        if (items.size() <= 0) {
            noNetLayout.setVisibility(View.VISIBLE);
        }
        if (page == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
            page--;
            //添加一个加载失败
            if (items.size() > 0 && items.get(items.size() - 1).type != errorType) {
                MatrixRenderObject errorItem = new MatrixRenderObject();
                errorItem.type = errorType;
                items.add(errorItem);
            }
        }
    }

    /**
     * Wraps each received MatrixItem in its own normalType render object; page 1 replaces the
     * list, later pages append to it.
     */
    private void showList(MatrixPage matrixPage) {
        List<MatrixRenderObject> data = new ArrayList<>();
        if (page == 1) {
            // Re-enables load-more on a fresh first page, because an earlier empty page may have
            // switched it off through addTipsItem.
            refreshLayout.setEnableLoadMore(true);
        }
        if (matrixPage.items != null) {
            for (MatrixPage.MatrixItem item : matrixPage.items) {
                MatrixRenderObject storeRenderObject = new MatrixRenderObject();
                storeRenderObject.type = normalType;
                storeRenderObject.list.add(item);
                data.add(storeRenderObject);
            }
        }

        // Both finish calls are made whichever gesture started the load, so the refresh and
        // load-more animations both stop.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (page == 1) {
            items.clear();
            recyclerView.scrollToPosition(0);
        }
        // Drops a trailing error row from an earlier failed load-more before new rows are
        // appended, so it does not end up between pages.
        removeErrorItem();
        // An empty or missing page counts as the end of the list.
        if (matrixPage.items == null || matrixPage.items.size() <= 0) {
            addTipsItem();
        }
        items.addAll(data);
        adapter.notifyDataSetChanged();
        emptyLayout.setVisibility(View.GONE);
        // The empty layout is decided after merging, so an empty later page keeps the earlier rows
        // visible.
        if (items.size() <= 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    private void onBackClicked(View v) {
        // Ignores rapid repeated taps so that only one finish happens.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        finish();
    }

    private void onFloatingClicked(View v) {
        // The list is back at the top, so the offset restarts at zero to keep the floating-button
        // threshold accurate.
        recyclerView.scrollToPosition(0);
        scrollOffset = 0;
        floatingButton.setVisibility(View.GONE);
    }

    /**
     * Retries from the first page; onNoNetClicked below does the same from the no-network view.
     */
    private void onEmptyClicked(View v) {
        emptyLayout.setVisibility(View.GONE);
        page = 1;
        presenter.loadList(adsPosId, 1, pageSize);
    }

    private void onNoNetClicked(View v) {
        noNetLayout.setVisibility(View.GONE);
        page = 1;
        presenter.loadList(adsPosId, 1, pageSize);
    }

    /**
     * Removes at most one row, and only when the last row is an error row.
     */
    private void removeErrorItem() {
        int lastIndex = items.size();
        if (lastIndex > 0 && items.get(lastIndex - 1).type == errorType) {
            items.remove(lastIndex - 1);
        }
    }



    public static void startMatrixListActivity(Context context, String title, int adsPosId) {
        Intent intent = new Intent(context, MatrixListActivity.class);
        intent.putExtra(TITLE_EXTRA, title);
        intent.putExtra(ADS_POSID_EXTRA, adsPosId);
        context.startActivity(intent);
    }

    @Override
    public void loadError(int errorCode, String msg) {
        // Posted to the UI thread because showLoadError touches views and the shared items list.
        YYHandler.getInstance().runOnUi(this::showLoadError);
    }

    @Override
    public void loadSuccess(MatrixPage matrixPage) {
        YYHandler.getInstance().runOnUi(()-> showList(matrixPage));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_matrix_list);
        // The presenter field is assigned only in setPresenter, and the loadList calls below use
        // it, so it must be set by this point.
        new MatrixPresenter(this);
        Bundle extras = getIntent().getExtras();
        // Without extras the title stays empty and adsPosId stays 0.
        String title = "";
        if (extras != null) {
            title = extras.getString(TITLE_EXTRA);
            adsPosId = extras.getInt(ADS_POSID_EXTRA);
        }

        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);
        // Scroll threshold for the floating button: screen height minus 100 dp; for example, a
        // 2000 px screen at density 3 gives 2000 - 300 = 1700 px.
        float recyclerViewHeight = ScreenUtils.getScreenHeight(this) - AppInfoUtil.dpToPx(this, 100);
        floatingButton = findViewById(R.id.matrix_floating_btn);
        floatingButton.setOnClickListener(this::onFloatingClicked);
        items.clear();

        refreshLayout = findViewById(R.id.rank_list_refreshLayout);
        refreshLayout.setRefreshHeader(new AppRefreshHeaderView(this));
        // Load-more then runs only on an explicit pull-up, through onLoadMore.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refresh) {
                // The page is raised before the request; showLoadError lowers it again if the
                // request fails.
                page++;
                presenter.loadList(adsPosId, page, pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refresh) {
                page = 1;
                presenter.loadList(adsPosId, page, pageSize);
            }
        });

        emptyLayout = findViewById(R.id.view_no_content_layout);
        emptyLayout.setOnClickListener(this::onEmptyClicked);
        noNetLayout = findViewById(R.id.view_no_net_layout);
        noNetLayout.setOnClickListener(this::onNoNetClicked);

        recyclerView = findViewById(R.id.rc_matrix);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){

            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is negative when scrolling up, so the sum tracks distance from the top; for
                // example, +1800 then -200 gives 1600, under a 1700 px threshold, and hides the
                // button.
                scrollOffset += dy;
                if (scrollOffset >= recyclerViewHeight) {
                    floatingButton.setVisibility(View.VISIBLE);
                } else {
                    floatingButton.setVisibility(View.GONE);
                }
            }
        });
        adapter = new MatrixRecyclerViewAdapter();
        recyclerView.setAdapter(adapter);

        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .autoDarkModeEnable(true)
                .init();

        // The initial load always starts at page 1.
        page = 1;
        presenter.loadList(adsPosId,1,pageSize);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Any exception while reading settings is only printed, leaving the night mask as it was.
        try {
            ReadSettingInfo readSettings = ReadConfigManager.getInstance().getReadSettings();
            if (readSettings != null && readSettings.isNight()) {
                findViewById(R.id.matrix_night_mask).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.matrix_night_mask).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPresenter(MatrixContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Reads the activity's items list directly instead of keeping its own copy.
     */
    public class MatrixRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Positions outside the list map to -1, which matches none of the three known types.
            if (items == null || position >= items.size()) {
                return -1;
            }
            MatrixRenderObject object = items.get(position);
            return object.type;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
            // Only the plain click does anything; the read, more and long-click callbacks are left
            // empty.
            baseViewHolder.renderView(items.get(position), new BaseViewHolder.ViewHolderListener() {
                @Override
                public void onClickListener(Object object, String isShow, Object... otherParam) {
                    // The clicked object is cast to a MatrixItem, which holds for rows built by
                    // showList.
                    MatrixPage.MatrixItem matrixItem = (MatrixPage.MatrixItem) object;
                    // The click is recorded with the item id before the item's jump URL is opened
                    // with its display name and action.
                    BiStoreEngine.getInstance().addBiData("2-2-1", "click", BiStoreEngine.getInstance().buildTrackingMap(matrixItem.id,"",""));

                    AppInfoUtil.openUrlWithTab(MatrixListActivity.this, matrixItem.jumpUrl, matrixItem.displayName, "", matrixItem.action);

                }

                @Override
                public void onReadBtnClickListener(Object object, String isShow, Object... otherParam) {

                }

                @Override
                public void onMoreClickListener(Object object, String isShow, Object... otherParam) {

                }

                @Override
                public void onLongClick(Object object, String isShow, Object... otherParam) {

                }
            });
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            LayoutInflater inflater = LayoutInflater.from(MatrixListActivity.this);
            // Each view type gets its own layout and holder: normal entries, the bottom tips row
            // and the load-error row.
            switch (viewType) {
                case normalType:
                    view = inflater.inflate(R.layout.module_matrix_item_type_normal, parent, false);
                    return new MatrixViewHolder(view, MatrixListActivity.this);
                case tipsType:
                    view = inflater.inflate(R.layout.fragment_book_store_item_tips, parent, false);
                    return new BottomTipsViewHolder(view, MatrixListActivity.this);
                case errorType:
                    view = inflater.inflate(R.layout.fragment_book_store_item_load_error, parent, false);
                    return new LoadErrorViewHolder(view, MatrixListActivity.this);
            }
            return null;
        }
    }
}
