/*
 * Shows the signed-in user's cloud bookshelf as a grid and lets them open, import or delete the
 * books in it. loadData first reads the local shelf through reloadShelf, then asks the presenter
 * for a page of cloud records. The presenter answers through onLoadSuccess or onLoadFailed, and
 * each answer is posted to the UI thread before showLoadResult or showLoadError runs. A long press
 * on an item enters batch mode, where selectedIds drives the bottom bar, the delete dialog and
 * importing to the local shelf. Switching between the loading, content, empty, no-network and
 * not-logged-in views waits until at least 500 ms after loadStartMillis, and item exposures are
 * reported once per visible stretch.
 */
package com.evveza.adreader.ui.readhistory.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.bean.BiInfo;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.bookVault.BookVaultConditionSearchDataBean;
import com.evveza.adreader.bean.cloudyShelf.QueryCloudyShelfBean;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.analytics.BiReporter;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.db.BookShelfDao;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.readhistory.CloudShelfContract;
import com.evveza.adreader.ui.readhistory.CloudShelfPresenterImpl;
import com.evveza.adreader.ui.readhistory.ReadHistoryContract;
import com.evveza.adreader.ui.readhistory.adapter.CloudShelfAdapter;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.dlg.ReadHistoryDeleteDialog;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.common.util.Util;
import com.evveza.library.refresh.layout.YYRefreshLayout;
import com.evveza.library.refresh.layout.api.RefreshLayout;
import com.evveza.library.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 云书架
 */
public class CloudyBookShelfFragment extends YYBasePageFragment implements
        CloudShelfContract.CloudShelfView, View.OnClickListener, ReadHistoryDeleteDialog.ReadHistoryDeleteListener,
        ReadHistoryContract.CloudShelfActions {

    /**
     * Request code used when the book detail page is opened with startActivityForResult from a
     * non-manage-mode item click.
     */
    public static int bookDetailRequestCode = 5114;
    /**
     * Hosting activity, set in onAttach and cleared in onDetach; most public entry points return
     * early while it is null.
     */
    ReadHistoryContract.ReadHistoryView host;
    /**
     * True until the first successful non-empty load, so the page "show" event 51-1-1 is logged
     * only once.
     */
    private boolean firstShow = true;
    /**
     * Set on the first scroll so that first scroll reports exposures without waiting for the list
     * to go idle.
     */
    boolean hasScrolled = false;

    /**
     * Base trace path for analytics; onViewCreated replaces it with a built event URL when a trace
     * id argument is present.
     */
    private String traceUrl = "51-1-3";
    /**
     * Shared analytics params; onViewCreated puts type=2 here before any event is logged.
     */
    private final HashMap<String, String> traceParams = new HashMap<>();

    // 加载时间
    private long loadStartMillis;
    /**
     * Start of a pull-to-refresh, used by finishRefreshing to keep the refresh header shown for at
     * least about one second.
     */
    private long refreshStartMillis;

    /**
     * Created once in onViewCreated; many methods below call it without a null check and so must
     * run only after the view exists.
     */
    CloudShelfAdapter adapter;
    /**
     * 12-span vertical grid; findVisibleItem reads its first and last visible positions for
     * exposure reporting.
     */
    private GridLayoutManager gridLayoutManager;
    // 列表
    RecyclerView recyclerView;
    // 刷新控件
    YYRefreshLayout refreshLayout;

    /**
     * Bottom bar of batch mode, holding the selected count, delete and add buttons; visible only
     * while managing.
     */
    private RelativeLayout bottomBar;
    private TextView selectedText;
    private TextView deleteButton;
    private TextView addButton;

    /**
     * Button inside the not-logged-in view that asks the host to start login.
     */
    private TextView loginButton;
    // 无网络布局
    private View noNetView;
    /**
     * Shown when the user lacks permission and the network is up; refresh is disabled while it is
     * visible.
     */
    private View noLoginView;
    // 内容为空布局
    private View noContentView;
    // 加载中
    private ImageView loadingImage;
    // 选中id
    private List<Integer> selectedIds = new ArrayList<>();

    /**
     * Local shelf rows, rebuilt on each reloadShelf and passed to the adapter with the cloud list.
     */
    private List<BookShelfItem> shelfItems;

    /**
     * Every cloud record received so far, keyed by book id; used to map selected ids back to
     * records for import and delete.
     */
    private Map<Integer, QueryCloudyShelfBean.ListBean> listBeanById = new HashMap<>();

    /**
     * Local shelf rows keyed by book id; membership here decides whether a cloud book counts as
     * already on the shelf.
     */
    private Map<Integer, BookShelfItem> shelfItemById = new HashMap<>();

    /**
     * The adapter's current cloud list, reassigned from adapter.getItems after each load and used
     * for select-all and deletion.
     */
    private List<QueryCloudyShelfBean.ListBean> listBeans = new ArrayList<>();

    /**
     * List that is committed back to listBeans after the server confirms a delete.
     */
    private List<QueryCloudyShelfBean.ListBean> pendingBeans = new ArrayList<>();

    /**
     * Number of records requested per page from the presenter.
     */
    private final int pageSize = 50;

    private CloudShelfContract.CloudShelfPresenter presenter;

    /**
     * Exposure keys reported during the last findVisibleItem pass; a key is reported again only
     * after it drops out of view or the page is hidden.
     */
    private final Map<String, BiInfo> exposedInfos = new HashMap<>();
    /**
     * Requires the hosting context to implement the read history view; any other host fails fast
     * with a RuntimeException.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ReadHistoryContract.ReadHistoryView) {
            host = (ReadHistoryContract.ReadHistoryView) context;
        } else {
            throw new RuntimeException(
                    context.toString() + " must implement ReadHistoryFragmentInterface");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is made once per fragment and released in onDetach.
        presenter = new CloudShelfPresenterImpl(this);
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_cloudy_book_shelf;
    }

    /**
     * Lazy load runs the first fetch only while the adapter is still empty, so returning to a
     * filled page does not reload it.
     */
    @Override
    protected void onLazyLoad() {
        if (adapter != null && adapter.getItemCount() > 0) {
            return;
        }
        lazyLoadData();
    }

    /**
     * Full refresh with the loading indicator, skipped while detached.
     */
    public void lazyLoadData() {
        if (host == null || getActivity() == null) {
            return;
        }
        refreshData(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The null check on recyclerView means views and listeners are wired only once, even if
        // the view is created again for the same instance.
        if (recyclerView == null && getActivity() != null) {
            traceParams.put("type", "2");
            // Arguments are set by newInstance; this code assumes they exist and reads the trace
            // id from them.
            Bundle args = getArguments();
            String traceId = args.getString("key_trace");
            if (!TextUtils.isEmpty(traceId)) {
                traceUrl = BiStoreEngine.getInstance().buildEventUrl(traceId, traceUrl, "0",
                        traceParams);
            }
            this.recyclerView = mRootView.findViewById(R.id.rl_book_list);
            this.refreshLayout = mRootView.findViewById(R.id.refreshLayout);
            bottomBar = mRootView.findViewById(R.id.rl_bottom_root);
            selectedText = mRootView.findViewById(R.id.tv_book_selectd);
            deleteButton = mRootView.findViewById(R.id.tv_book_delete);
            addButton = mRootView.findViewById(R.id.tv_book_add);
            loginButton = mRootView.findViewById(R.id.no_login_btn);
            noContentView = mRootView.findViewById(R.id.view_no_content_layout);
            noNetView = mRootView.findViewById(R.id.view_no_net_layout);
            noLoginView = mRootView.findViewById(R.id.view_no_login_layout);
            loadingImage = mRootView.findViewById(R.id.loading_img);
            ImageLoader.loadGifResource(getActivity(), R.drawable.page_loading, loadingImage);

            deleteButton.setOnClickListener(this);
            addButton.setOnClickListener(this);
            loginButton.setOnClickListener(this);
            noContentView.setOnClickListener(this);
            noNetView.setOnClickListener(this);

            gridLayoutManager = new GridLayoutManager(getContext(), 12, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(gridLayoutManager);

            // Exposure reporting fires on the first scroll and again each time scrolling settles,
            // so only items left on screen are counted.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (hasScrolled == false) {
                        hasScrolled = true;
                        // 上报当前可见条目的曝光
                        findVisibleItem();
                    }
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 上报当前可见条目的曝光
                        findVisibleItem();
                    }
                }
            });
            // The adapter calls back into this fragment through the cloud shelf actions for item
            // clicks and long presses.
            adapter = new CloudShelfAdapter(getActivity(), this);
            recyclerView.setAdapter(adapter);

            refreshLayout.setRefreshHeader(new AppRefreshHeaderView(getContext()));
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    loadMore();
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Timestamp taken before the refresh request so finishRefreshing can measure
                    // how long it took.
                    refreshStartMillis = SystemClock.currentThreadTimeMillis();
                    refreshData(false);
                }
            });
        }
    }

    /**
     * Presenter callback, possibly off the UI thread; ignored once views or the activity are gone,
     * otherwise handed to the UI thread.
     */
    @Override
    public void onLoadSuccess(List<QueryCloudyShelfBean.ListBean> list, boolean isRefresh,
                              boolean hasNoMore) {
        if (noContentView == null || getActivity() == null) {
            return;
        }
        if (noNetView == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(
                () -> {
                    showLoadResult(isRefresh, list, hasNoMore);
                });
    }

    /**
     * Applies one page result. A null list means nothing came back: on a refresh it shows the
     * empty view, and on load-more with no more pages it either shows the end-of-list footer or,
     * when the grid is empty, leaves batch mode and shows the empty view.
     */
    private void showLoadResult(boolean isRefresh, List list, boolean hasNoMore) {
            showLoadingIndicator(false);
            if (isRefresh) {
                // Ends whichever gesture started the request, the pull-to-refresh header or the
                // load-more footer.
                finishRefreshing();
            } else {
                refreshLayout.finishLoadMore();
            }
            if (list == null) {
                // Load-more stays off for any null result, including a load-more that reports more
                // pages.
                refreshLayout.setEnableLoadMore(false);
                if (isRefresh) {
                    if (host != null) {
                        host.onItemCheckedChanged(1, false);
                    }
                    showNoContentDelayed();
                } else if (hasNoMore == true) {
                    if (adapter != null && adapter.getItemCount() > 0) {
                        adapter.setKeyword(getString(R.string.item_no_load_text), false);
                    } else {
                        if (host != null) {
                            host.onItemCheckedChanged(1, false);
                            host.onManageModeChanged(false);
                            host.updateRightText("管理");
                        }
                        bottomBar.setVisibility(View.GONE);
                        showNoContentDelayed();
                    }
                }
            } else {
                if (host != null) {
                    // A non-empty result tells the host that this tab has content; the empty and
                    // error paths pass false instead.
                    host.onItemCheckedChanged(1, true);
                }
                showContentDelayed();
                // Every record is indexed by book id so later selection, import and delete can
                // find it; the list elements are expected to be cloud records.
                for (int i = 0; i < list.size(); i++) {
                    QueryCloudyShelfBean.ListBean bean = (QueryCloudyShelfBean.ListBean) list.get(i);
                    listBeanById.put(bean.getBookId(), bean);
                }

                // A refresh replaces the adapter's data and scrolls to the top, while a load-more
                // appends to it; both pass the local shelf so the adapter can tell which books are
                // already on it.
                if (isRefresh) {
                    listBeans.clear();
                    adapter.setData(shelfItems, list);
                    recyclerView.scrollToPosition(0);
                } else {
                    adapter.appendItems(shelfItems, list);
                }
                // listBeans follows the adapter's merged list, so select-all and delete work on
                // what is displayed.
                listBeans = adapter.getItems();
                if (hasNoMore == true) {
                    // 没有更多数据
                    refreshLayout.setEnableLoadMore(false);
                    // When the last page is reached, a non-empty grid shows the end-of-list text
                    // in its footer.
                    if (adapter != null && adapter.getItemCount() > 0) {
                        adapter.setKeyword(getString(R.string.item_no_load_text), false);
                    }
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }

                // 埋点
                if (this.firstShow == true) {
                    this.firstShow = false;
                    BiStoreEngine.getInstance().addBiData("51-1-1", "show",
                            BiStoreEngine.getInstance()
                                    .buildQueryMap(0, traceUrl,
                                            traceParams));
                }
            }
    }

    /**
     * Failure callback with the same guards and UI-thread handoff as onLoadSuccess; code and msg
     * are not used.
     */
    @Override
    public void onLoadFailed(int code, String msg, boolean isRefresh) {
        if (noContentView == null || getActivity() == null) {
            return;
        }
        if (noNetView == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(
                () -> {
                    showLoadError(isRefresh);
                });
    }

    /**
     * On failure a list with more than one item stays in view: a refresh failure shows a toast and
     * a load-more failure shows a retryable error footer. With one item or none it switches to the
     * no-network view, for example on a first load that fails.
     */
    private void showLoadError(boolean isRefresh) {
        showLoadingIndicator(false);
        if (host != null) {
            host.onItemCheckedChanged(1, false);
        }
        if (isRefresh) {
            finishRefreshing();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (adapter != null && adapter.getItemCount() > 1) {
            if (isRefresh) {
                if (host != null) {
                    host.showToastMessage(getString(R.string.http_error));
                }
            } else {
                if (adapter != null) {
                    adapter.setKeyword(getString(R.string.item_load_error_text), true);
                }
            }
        } else {
            showNoNetDelayed();
        }
    }

    /**
     * The two condition callbacks below are part of an implemented interface and do nothing here.
     */
    @Override
    public void onConditionClick(BookVaultConditionSearchDataBean bookVaultConditionSearchDataBean) {

    }

    @Override
    public void onConditionShow(BookVaultConditionSearchDataBean bookVaultConditionSearchDataBean) {

    }

    /**
     * Showing the page reports the items currently on screen; hiding it forgets past exposures so
     * they are reported again on the next show.
     */
    @Override
    public void setUserVisibleHint(boolean isUserVisibleHint) {
        if (isUserVisibleHint) {
            // 上报当前可见条目的曝光
            findVisibleItem();
        } else {
            this.exposedInfos.clear();
        }
    }

    /**
     * Releasing the presenter and clearing host makes later load calls and many callbacks return
     * early after detaching.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.release();
        }
        clearHost();
    }

    private void clearHost() {
        host = null;
    }

    // 内容状态
    private void showContentState() {
        noContentView.setVisibility(View.GONE);
        noNetView.setVisibility(View.GONE);
        noLoginView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
    }

    /**
     * 立刻显示空内容布局
     */
    private void showNoContentNow() {
        showNoContentState();
    }

    /**
     * Switches to the content view no sooner than 500 ms after loadStartMillis. For example, if
     * loading began 200 ms ago, delay is 500 - 200 = 300 ms; if it began 700 ms ago, delay is
     * clamped from -200 to 0.
     */
    private void showContentDelayed() {
        if (noNetView == null || noLoginView == null || noContentView == null
                || recyclerView == null || refreshLayout == null) {
            return;
        }
        // 延迟500ms显示内容布局
        long now = SystemClock.currentThreadTimeMillis();
        long delay = now - loadStartMillis;
        delay = 500 - delay;
        if (delay < 0) {
            delay = 0;
        }
        recyclerView.postDelayed(this::showContentState, delay);
    }

    /**
     * Same 500 ms rule as showContentDelayed, posted on the empty view; the empty view has no null
     * check here, so it must already be bound.
     */
    private void showNoContentDelayed() {
        // 延迟500ms显示空内容布局
        long now = SystemClock.currentThreadTimeMillis();
        long delay = now - loadStartMillis;
        delay = 500 - delay;
        if (delay < 0) {
            delay = 0;
        }
        noContentView.postDelayed(this::showNoContentNow, delay);
    }

    /**
     * 显示空内容布局
     */
    private void showNoContentState() {
        if (noNetView == null || noLoginView == null) {
            return;
        }
        if (noContentView == null || recyclerView == null
                || refreshLayout == null) {
            return;
        }
        noContentView.setVisibility(View.VISIBLE);
        noNetView.setVisibility(View.GONE);
        noLoginView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
    }

    // 没有登录状态
    private void showNoLoginDelayed() {
        if (noLoginView == null || noNetView == null || noContentView == null
                || recyclerView == null || refreshLayout == null) {
            return;
        }
        // 延迟500ms显示没有登录布局
        long now = SystemClock.currentThreadTimeMillis();
        long delay = now - loadStartMillis;
        delay = 500 - delay;
        if (delay < 0) {
            delay = 0;
        }
        noLoginView.postDelayed(this::showNoLoginState, delay);
    }

    /**
     * Not-logged-in state turns off both refresh and load-more, so the login button is the only
     * way forward.
     */
    private void showNoLoginState() {
        noLoginView.setVisibility(View.VISIBLE);
        noNetView.setVisibility(View.GONE);
        noContentView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    // 无网络状态
    private void showNoNetDelayed() {
        if (noNetView == null) {
            return;
        }
        // 延迟500ms显示没有网络布局
        long now = SystemClock.currentThreadTimeMillis();
        long delay = now - loadStartMillis;
        delay = 500 - delay;
        if (delay < 0) {
            delay = 0;
        }
        noNetView.postDelayed(this::showNoNetNow, delay);
    }

    private void showNoNetNow() { showNoNetState();
    }

    /**
     * No-network state keeps pull-to-refresh on for retry; tapping the view also reloads, through
     * onClick.
     */
    private void showNoNetState() {
        if (noNetView == null || noLoginView == null || noContentView == null
                || recyclerView == null || refreshLayout == null) {
            return;
        }
        noNetView.setVisibility(View.VISIBLE);
        noLoginView.setVisibility(View.GONE);
        noContentView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * 免费加入书架
     */
    private void importSelectedBooks() {
        try {
            if (selectedIds != null && selectedIds.size() > 0) {
                for (int i = 0; i < selectedIds.size(); i++) {
                    QueryCloudyShelfBean.ListBean bean = listBeanById.get(selectedIds.get(i));
                    if (bean != null) {
                        if (shelfItemById == null || shelfItemById.containsKey(bean.getBookId())) {
                        } else {
                            BookInfo bookInfo = toBookInfo(bean);
                            // The loop index is subtracted so each book's read time is slightly
                            // earlier than the one imported before it.
                            bookInfo.setReadTimer(
                                    AppInfoUtil.secondsToMinutesText(System.currentTimeMillis() - i));
                            // 加入书架
                            BookShelfManager.getInstance().saveBookWithFullFlagAndUpload(bookInfo, bean.getChapterId(), false, false, true);
                        }
                    }
                }
                // 重新加载书架
                BookShelfManager.getInstance().reloadShelf();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after an exception so the grid, add button and toast still update.
        refreshAdapter();
        // 更新添加按钮
        updateAddButton();
        // 提示
        ToastUtil.show(getActivity(), "书籍导入成功", Toast.LENGTH_SHORT);

        // 埋点
        BiStoreEngine.getInstance().addBiData("51-1-10", "click",
                BiStoreEngine.getInstance()
                        .buildQueryMap(0, traceUrl, traceParams));
    }

    /**
     * 更新添加按钮
     */
    private void updateAddButton() {
        int count = countNotOnShelf();
        if (count == 0) {
            addButton.setTextColor(getResources().getColor(R.color.color_B3B3B3));
            addButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.vector_cloudy_book_add_no, 0, 0, 0);
        } else {
            addButton.setTextColor(getResources().getColor(R.color.color_ff444444));
            addButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.vector_cloudy_book_add, 0, 0, 0);
        }
    }

    /**
     * 更新删除按钮
     */
    private void updateDeleteButton() {
        if (selectedIds.size() == 0) {
            deleteButton.setTextColor(getResources().getColor(R.color.color_B3B3B3));
            deleteButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.vector_cloudy_book_delete_no, 0, 0, 0);
        } else {
            deleteButton.setTextColor(getResources().getColor(R.color.color_ff444444));
            deleteButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.vector_cloudy_book_delete, 0, 0, 0);
        }
    }

    /**
     * 删除选中的云书架的书籍
     */
    private void deleteSelected() {
        if (selectedIds != null && selectedIds.size() > 0) {
            StringBuilder builder = new StringBuilder();
            pendingBeans = listBeans;
            for (int i = 0; i < selectedIds.size(); i++) {
                if (i == 0) {
                    builder.append("").append(selectedIds.get(i));
                } else {
                    builder.append(",").append(selectedIds.get(i));
                }
                QueryCloudyShelfBean.ListBean bean = listBeanById.get(selectedIds.get(i));
                pendingBeans.remove(bean);
            }
            String bookIds = builder.toString();
            presenter.deleteCloudShelf(getActivity(),bookIds);
        }
    }

    /**
     * Delete success is handed to the UI thread and ignored once the activity is gone.
     */
    @Override
    public void onDeleteSuccess() {
        try {
            if (getActivity() == null) {
                return;
            }
            YYHandler.getInstance().runOnUi(() -> showDeleteSuccess());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the selection, resets the counter text and both buttons, and shows the remaining
     * list. If nothing is left it fetches the next page when online, or shows the no-network view
     * and a toast when offline.
     */
    private void showDeleteSuccess() {
        // 移除选中
        ToastUtil.show(getActivity(), "删除成功", Toast.LENGTH_SHORT);
        selectedIds.clear();
        selectedText.setText("已选" + selectedIds.size() + "项");
        updateDeleteButton();
        updateAddButton();
        listBeans = pendingBeans;
        refreshAdapter();
        // 如果无数据依然刷新数据
        if (listBeans != null && listBeans.size() > 0) {

        } else {
            if (!Util.Network.isConnected()) {
                showNoNetDelayed();
                ToastUtil.show(getActivity(), "当前无网络，请稍后再试", Toast.LENGTH_SHORT);
            } else {
                loadMore();
            }
        }
    }


    @Override
    public void clearCloudSelection() { }

    /**
     * Counts selected ids whose record is known and whose book is not in shelfItemById; ids with
     * no record are not counted.
     */
    private int countNotOnShelf() {
        int count = 0;
        if (selectedIds != null && selectedIds.size() > 0) {
            for (int i = 0; i < selectedIds.size(); i++) {
                QueryCloudyShelfBean.ListBean bean = listBeanById.get(selectedIds.get(i));
                if (bean != null) {
                    if (shelfItemById == null || shelfItemById.containsKey(bean.getBookId())) {

                    } else {
                        count += 1;
                    }
                }
            }
        }
        return count;
    }

    /**
     * 刷新数据
     */
    public void refreshData(boolean firstLoad) {
        if (host == null || getActivity() == null) {
            return;
        }
        // 显示加载布局
        if (firstLoad) {
            showLoadingIndicator(true);
        }
        loadData();
    }

    /**
     * Rebuilds the local shelf and requests the first page without the login check or any loading
     * UI.
     */
    public void reloadAndLoad() {
        reloadShelf();
        presenter.loadCloudShelf(getActivity(), pageSize, true);
    }

    /**
     * Shows the loading image only when the grid is empty and the user has permission, then
     * reloads.
     */
    public void refreshIfNeeded() {
        if (host == null || getActivity() == null) {
            return;
        }
        boolean isEmpty = adapter == null || adapter.getItemCount() == 0;
        boolean isLogin = AppPrefDao.isUserPermissionGranted();
        if (isEmpty && isLogin) {
            showLoadingIndicator(true);
        }
        loadData();
    }

    /**
     * Clears the selection first, then acts by code: 1 opens the bottom bar, 2 selects every
     * displayed book, and 3 only logs an event, leaving the selection empty. The adapter, counter
     * and buttons are then resynced; any exception is printed and swallowed.
     */
    public void handleBatchAction(boolean titleM, int action) {
        try {
            selectedIds.clear();
            if (action == 1) {
                // 编辑
                bottomBar.setVisibility(View.VISIBLE);
                // 埋点
                BiStoreEngine.getInstance().addBiData("51-1-1", "click",
                        BiStoreEngine.getInstance()
                                .buildQueryMap(0, traceUrl,
                                        traceParams));
            } else if (action == 2) {
                // 全选
                if (listBeans != null && listBeans.size() > 0) {
                    int size = listBeans.size();
                    for (int i = 0; i < size; i++) {
                        selectedIds.add(listBeans.get(i).getBookId());
                    }
                }
                // 埋点
                BiStoreEngine.getInstance().addBiData("51-1-8",
                        "click",
                        BiStoreEngine.getInstance().buildQueryMap(0,
                                traceUrl, traceParams));
            } else if (action == 3) {
                // 埋点
                BiStoreEngine.getInstance().addBiData("51-1-9",
                        "click",
                        BiStoreEngine.getInstance().buildQueryMap(0,
                                traceUrl, traceParams));
            }
            adapter.setSelection(selectedIds, titleM);
            refreshAdapter();
            selectedText.setText("已选" + selectedIds.size() + "项");
            updateDeleteButton();
            updateAddButton();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateSelectAllButton() {
        if (host != null) {
            // Select-all is treated as active when the selection count equals the list size, which
            // also holds when both are zero.
            if (selectedIds.size() == listBeans.size()) {
                // Label changes to "cancel select all" and a select-all event is logged whenever
                // all books end up selected.
                host.updateRightText("取消全选");
                // 埋点
                BiStoreEngine.getInstance().addBiData("51-1-8",
                        "click",
                        BiStoreEngine.getInstance().buildQueryMap(0,
                                traceUrl, traceParams));
            } else {
                host.updateRightText("全选");
            }
        }
    }

    // 退出批量管理模式
    public void exitBatchMode(boolean titleM) {
        if (bottomBar == null) {
            return;
        }
        bottomBar.setVisibility(View.GONE);
        selectedIds.clear();
        if (adapter != null) {
            adapter.setSelection(selectedIds, titleM);
            refreshAdapter();
        }
    }

    /**
     * The trace id is stored under the same key onViewCreated reads.
     */
    public static CloudyBookShelfFragment newInstance(String traceId) {
        CloudyBookShelfFragment fragment = new CloudyBookShelfFragment();
        Bundle args = new Bundle();
        args.putString("key_trace", traceId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads all local shelf rows into a new list and indexes them by book id; shelfItemById is
     * added to here and not cleared.
     */
    private void reloadShelf() {
        // 最新书籍
        shelfItems = new ArrayList<>();
        BookShelfDao.getInstance(getActivity()).loadAll(shelfItems, BookShelfItem.class);
        if (shelfItems.size() > 0) {
            for (int i = 0; i < shelfItems.size(); i++) {
                BookShelfItem item = shelfItems.get(i);
                shelfItemById.put(item.getBookId(), item);
            }
        }
    }

    /**
     * Reloads the local shelf before redrawing so on-shelf marks reflect any import that just
     * happened.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            reloadShelf();
            adapter.setData(shelfItems, listBeans);
        }
    }

    /**
     * Keeps the refresh header up for about one second in total. For example, a refresh that took
     * 300 ms finishes with a 700 ms delay, and one that took 1200 ms finishes at once.
     */
    private void finishRefreshing() {
        if (refreshLayout == null) {
            return;
        }
        long now = SystemClock.currentThreadTimeMillis();
        long delay = now - refreshStartMillis;
        if (delay <= 1000) {
            refreshLayout.finishRefresh((int)(1000 - delay));
        } else {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Delete dialog confirm: sends the delete request, then logs the confirm events when still
     * attached.
     */
    @Override
    public void okClick() {
        deleteSelected();
        if (getActivity() != null) {
            BiReporter.reportCloudyBookshelf(getActivity(), "alertOk", "click", 0, "");
            BiStoreEngine.getInstance().addBiData("51-1-12", "click", BiStoreEngine.getInstance().buildQueryMap(0, traceUrl, traceParams));
        }
    }

    @Override
    public void cancelClick() {
        if (getActivity() != null) {
            BiReporter.reportCloudyBookshelf(getActivity(), "alertCancel",  "click", 0, "");
            BiStoreEngine.getInstance().addBiData("51-1-13", "click", BiStoreEngine.getInstance().buildQueryMap(0, traceUrl, traceParams));
        }

    }

    @Override
    public void onClose() {
        if (getActivity() != null) {
            BiReporter.reportCloudyBookshelf(getActivity(), "alertClose", "click", 0, "");
        }
    }

    /**
     * Delete opens a confirm dialog only when something is selected; add imports only when at
     * least one selected book is missing from the shelf, and otherwise explains why with a toast.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_book_delete:
                if (selectedIds.size() > 0) {
                    // 埋点
                    BiStoreEngine.getInstance().addBiData("51-1-11",
                            "click",
                            BiStoreEngine.getInstance().buildQueryMap(0,
                                    traceUrl, traceParams));
                    ReadHistoryDeleteDialog.create(getActivity(),
                            this, getString(R.string.book_shelf_delete_dialog_content)).show();
                } else {
                    ToastUtil.show(getActivity(), "请选择记录", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.tv_book_add:
                if (getActivity() != null) {
                    BiReporter.reportCloudyBookshelf(getActivity(), "import",  "click", 0, "");
                }
                int count = countNotOnShelf();
                if (count == 0) {
                    if (selectedIds != null && selectedIds.size() > 0) {
                        ToastUtil.show(getActivity(), "书籍已在书架", Toast.LENGTH_SHORT);
                    } else {
                        ToastUtil.show(getActivity(),"请选择记录", Toast.LENGTH_SHORT);
                    }
                } else {
                    importSelectedBooks();
                }
                break;
            case R.id.no_login_btn:
                if (host != null) {
                    // The host handles login; the event id is passed as the trace of the source.
                    host.userLoginEvent("51-1-2");
                }
                break;
            case R.id.view_no_content_layout:
                if (getActivity() == null) {
                    return;
                }
                // Tapping the empty or no-network view hides it and retries with the loading
                // image.
                noContentView.setVisibility(View.GONE);
                refreshData(true);
                break;
            case R.id.view_no_net_layout:
                if (getActivity() == null) {
                    return;
                }
                noNetView.setVisibility(View.GONE);
                refreshData(true);
                break;
            default:
                break;
        }
    }

    /**
     * With permission it rebuilds the local shelf, then requests the first page; without it, it
     * hides the loading image and shows no-login when online or no-network when offline.
     */
    private void loadData() {
        if(AppPrefDao.isUserPermissionGranted()) {
            // 重新加载书架
            reloadShelf();
            if (presenter != null) {
                presenter.loadCloudShelf(getActivity(), pageSize, true);
            }

        } else {
            showLoadingIndicator(false);
            if (Util.Network.isConnected()) {
                showNoLoginDelayed();
            } else {
                showNoNetDelayed();
            }

        }
    }

    /**
     * Requests the next page; the presenter is given false to mark this as a load-more.
     */
    private void loadMore() {
        if(host != null && getActivity() != null){
            presenter.loadCloudShelf(getActivity(), pageSize, false);
        }
    }

    /**
     * Showing records the load start time that all delayed state changes measure from, and it
     * happens only when the not-logged-in view is hidden. Hiding waits until 500 ms after that
     * start, hiding at once only when the user is online, has permission and more than 500 ms have
     * passed.
     */
    public void showLoadingIndicator(boolean show) {
        if (noNetView == null || noLoginView == null || noContentView == null
                || recyclerView == null  || refreshLayout == null) {
            return;
        }
        if (show && noLoginView.getVisibility() == View.GONE) {
            noContentView.setVisibility(View.GONE);
            noNetView.setVisibility(View.GONE);
            noLoginView.setVisibility(View.GONE);
            loadStartMillis = SystemClock.currentThreadTimeMillis();
            loadingImage.setVisibility(View.VISIBLE);
        } else {
            long now = SystemClock.currentThreadTimeMillis();
            long delay = now - loadStartMillis;
            boolean isConnected = Util.Network.isConnected();
            if (isConnected && AppPrefDao.isUserPermissionGranted() && delay > 500) {
                loadingImage.setVisibility(View.GONE);
            } else {
                loadingImage.postDelayed(this::hideLoadingImage, 500 - delay);
            }
        }
    }

    private void hideLoadingImage() {
        loadingImage.setVisibility(View.GONE);
    }

    // 跳转
    @Override
    public void onCloudItemSelected(QueryCloudyShelfBean.ListBean bean) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "2");
            params.put("bookId", "" + bean.getBookId());
            // 已在书架 直接进阅读页
            if (shelfItemById != null && shelfItemById.containsKey(bean.getBookId())) {
                // 埋点
                BiStoreEngine.getInstance().addBiData("51-1-6", "click",
                        BiStoreEngine.getInstance().buildQueryMap(0,
                                traceUrl, params));
                String newTraceUrl = BiStoreEngine.getInstance()
                        .buildEventUrl(traceUrl, "51-1-6", "" + bean.getBookId(), params);
                BookInfo bookInfo = toBookInfo(bean);
                BookShelfManager.getInstance().saveBookWithFullFlagAndUpload(bookInfo, bean.getChapterId(), true, false, true);
                Map<String, Object> readExtras = new HashMap<>();
                readExtras.put("keyBookId",  bean.getBookId());
                readExtras.put("keyIsTmpBook", Boolean.FALSE);
                readExtras.put("keyIsTmpBookTrace", newTraceUrl);
                AppInfoUtil.startActivityWithExtras(getActivity(), ReadActivity.class, readExtras);

                BiReporter.reportCloudyBookshelf(requireActivity(), "look", "click", bean.getBookId(), bean.getSource());
            } else {
                // 免费加入书架
                BiReporter.reportCloudyBookshelf(requireActivity(), "addShelf", "click", bean.getBookId(), bean.getSource());
                BookInfo b = toBookInfo(bean);
                int startChapter = bean.getChapterId();
                // A record with no chapter id starts at the book id plus one, since toBookInfo
                // copies the book id into the site book id; for book 1000 the start chapter
                // becomes 1001.
                if (startChapter == 0) {
                    startChapter = b.getSiteBookID() + 1;
                }
                b.setReadTimer(
                        AppInfoUtil.secondsToMinutesText(System.currentTimeMillis()));
                BookShelfManager.getInstance().saveBookWithFullFlagAndUpload(b, startChapter, true, false, true);
                refreshAdapter();
                // 提示
                ToastUtil.show(getActivity(), "书籍导入成功", Toast.LENGTH_SHORT);

                // 埋点
                BiStoreEngine.getInstance().addBiData("51-1-7", "click",
                        BiStoreEngine.getInstance().buildQueryMap(0,
                                traceUrl, params));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the cloud record into a new BookInfo, with source used for both source and
     * information. If the update time cannot be parsed the read time is left unset and the error
     * is printed.
     */
    public BookInfo toBookInfo(QueryCloudyShelfBean.ListBean bean) {
        BookInfo bookInfo = new BookInfo();
        bookInfo.setSiteBookID(bean.getBookId());
        bookInfo.setName(bean.getBookName());
        bookInfo.setAuthor(bean.getAuthorName());
        bookInfo.setCopyrightName(bean.getCopyrightName());
        bookInfo.setChapterCount(bean.getChapterCount());
        bookInfo.setImageUrl(bean.getBookCover());
        bookInfo.setSource(bean.getSource());
        bookInfo.setInformation(bean.getSource());
        try {
            bookInfo.setReadTimer(AppInfoUtil.secondsToMinutesText(Util.Time.string2Millis(bean.getUpdateTime())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bookInfo;
    }

    @Override
    public void onCloudItemDeselected(QueryCloudyShelfBean.ListBean bean) {
        if (bean != null && getActivity() != null) {
            BiReporter.reportCloudyBookshelf(getActivity(), "bookDetail", "click", bean.getBookId(), bean.getSource());
        }
        boolean titleM = host != null && host.isManaging();
        if (titleM) {
            if (selectedIds.contains(bean.getBookId())) {
                // Integer.valueOf makes remove drop the id by value; a plain int would be read as
                // a list index.
                selectedIds.remove(Integer.valueOf(bean.getBookId()));
            } else {
                selectedIds.add(bean.getBookId());
            }
            adapter.setSelection(selectedIds, true);
            refreshAdapter();
            updateSelectAllButton();
            selectedText.setText("已选" + selectedIds.size() + "项");
            updateDeleteButton();
            updateAddButton();
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("bookId", "" + bean.getBookId());
            BiStoreEngine.getInstance().addBiData("51-1-5", "click",
                    BiStoreEngine.getInstance()
                            .buildQueryMap(0, traceUrl, params));
            String newTraceUrl = BiStoreEngine.getInstance().joinIdentifier(traceUrl, "51-1-5", "" + bean.getBookId());
            // 不在书架 打开书籍详情页
            if (shelfItemById == null || shelfItemById.containsKey(bean.getBookId()) == false) {
                Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                // The detail page gets a query-style string holding the book id and the
                // URL-encoded trace.
                intent.putExtra(BookDetailActivity.KEY_BOOK_INFO,
                        BookDetailActivity.KEY_BOOK_ID_PARAM + "=" + bean.getBookId()
                                + "&" + BookDetailActivity.PARAM_TRACE + "="
                                + AppInfoUtil.urlEncode(newTraceUrl));
                getActivity().startActivityForResult(intent, bookDetailRequestCode);
            } else {

                Map<String, Object> readExtras = new HashMap<>();
                readExtras.put("keyBookId",  bean.getBookId());
                readExtras.put("keyIsTmpBook", Boolean.FALSE);
                readExtras.put("keyIsTmpBookTrace", newTraceUrl);
                AppInfoUtil.startActivityWithExtras(getActivity(), ReadActivity.class, readExtras);
                BiReporter.reportCloudyBookshelf(requireActivity(), "look", "click", bean.getBookId(), bean.getSource());
            }
        }
    }

    @Override
    public boolean isCloudItemChecked(QueryCloudyShelfBean.ListBean bean) {
        boolean titleM = host != null && host.isManaging();
        if (titleM) {
            return true;
        }
        // 进入批量管理模式
        try {
            if (host != null) {
                host.setScrollable(false);
                host.updateTitle("批量管理");
                host.onManageModeChanged(true);
                host.updateRightText("全选");
            }
            selectedIds.clear();
            selectedIds.add(bean.getBookId());
            adapter.setSelection(selectedIds, true);
            refreshAdapter();
            bottomBar.setVisibility(View.VISIBLE);
            updateSelectAllButton();
            selectedText.setText("已选" + selectedIds.size() + "项");
            updateDeleteButton();
            updateAddButton();
            // 埋点
            BiStoreEngine.getInstance().addBiData("51-1-1", "click",
                    BiStoreEngine.getInstance()
                            .buildQueryMap(0, traceUrl,
                                    traceParams));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Builds the set of exposure keys for the ids held by each visible view holder, then reports
     * only the keys absent from the last pass. It finishes by replacing exposedInfos with the
     * current set, so a book that scrolls away and back is reported again.
     */
    public void findVisibleItem() {
        if (gridLayoutManager == null) {
            return;
        }
        int startIndex = gridLayoutManager.findFirstVisibleItemPosition();
        int endIndex = gridLayoutManager.findLastVisibleItemPosition();

        // 记录当前可见的书籍
        Map<String, BiInfo> curPagerInfoMap = new HashMap<>();
        for (int i = startIndex; i <= endIndex; i++) {
            //查找Viewholder
            RecyclerView.ViewHolder viewHolder = this.recyclerView.findViewHolderForAdapterPosition(i);
            if (viewHolder instanceof CloudShelfAdapter.CloudShelfViewHolder) {
                CloudShelfAdapter.CloudShelfViewHolder vh = (CloudShelfAdapter.CloudShelfViewHolder) viewHolder;
                for (Integer sid : vh.selectedIds) {
                    BiInfo info = new BiInfo(sid, "", "51-1-5", "show", "");
                    curPagerInfoMap.put(info.key, info);
                }
            }
        }
        for (Map.Entry<String, BiInfo> entry : curPagerInfoMap.entrySet()) {
            String key = entry.getKey();
            //如果之前已曝光，不重复上报
            if (this.exposedInfos.containsKey(key)) {
                //如果之前不存在，则发送埋点
            } else {
                BiInfo info = entry.getValue();
                HashMap<String, String> bookData = new HashMap<>();
                bookData.put("bookId", info.sid + "");
                // Exposure events carry the page trace URL and a bookId param; the event id and
                // action come from the BiInfo.
                String eventUrl = this.traceUrl; //父页面信息
                Map<String, Object> params = BiStoreEngine.getInstance().buildQueryMap(
                        0, eventUrl, bookData);
                BiStoreEngine.getInstance().addBiData(info.eventId, info.action, params);
            }
        }
        this.exposedInfos.clear();
        this.exposedInfos.putAll(curPagerInfoMap);
    }
}
