package com.evveza.library.adapter.base.module;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.library.adapter.base.BaseQuickAdapter;
import com.evveza.library.adapter.base.listener.OnLoadMoreListener;
import com.evveza.library.adapter.base.loadmore.BaseLoadMoreView;
import com.evveza.library.adapter.base.loadmore.LoadMoreStatus;
import com.evveza.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.evveza.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The load-more row of a BaseQuickAdapter. The row is shown after the data while load-more is
 * enabled (setting a listener enables it) and the data is not empty. When it comes within
 * preLoadNumber items of the end with auto load-more on (or is tapped after a failure), the
 * listener is asked for the next page; the caller answers with loadMoreComplete (more may follow),
 * loadMoreEnd (no more) or loadMoreFail.
 */
public class BaseLoadMoreModule {
    private final BaseQuickAdapter<?, ?> adapter;

    private OnLoadMoreListener loadMoreListener;
    private BaseLoadMoreView loadMoreView = new SimpleLoadMoreView();
    private LoadMoreStatus loadMoreStatus = LoadMoreStatus.Complete;
    private boolean enableLoadMore = false;
    private boolean autoLoadMore = true;
    private boolean enableLoadMoreIfNotFullPage = true;
    private boolean nextLoadEnable = true;
    private boolean loadEndMoreGone = false;
    private int preLoadNumber = 1;

    public BaseLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        setEnableLoadMore(true);
    }

    @NonNull
    public BaseLoadMoreView getLoadMoreView() {
        return loadMoreView;
    }

    public void setLoadMoreView(@NonNull BaseLoadMoreView view) {
        loadMoreView = view;
    }

    @NonNull
    public LoadMoreStatus getLoadMoreStatus() {
        return loadMoreStatus;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    /**
     * Shows or removes the load-more row. Enabling also undoes an earlier loadMoreEnd, so the next
     * page can be asked for again.
     */
    public void setEnableLoadMore(boolean enable) {
        boolean had = hasLoadMoreView();
        if (enable) {
            nextLoadEnable = true;
            if (loadMoreStatus == LoadMoreStatus.End) {
                loadEndMoreGone = false;
                loadMoreStatus = LoadMoreStatus.Complete;
                if (had) {
                    adapter.notifyItemChanged(getLoadMoreViewPosition());
                }
            }
        }
        enableLoadMore = enable;
        boolean has = hasLoadMoreView();
        if (had && !has) {
            adapter.notifyItemRemoved(getLoadMoreViewPosition());
        } else if (!had && has) {
            loadMoreStatus = LoadMoreStatus.Complete;
            adapter.notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    public boolean isAutoLoadMore() {
        return autoLoadMore;
    }

    public void setAutoLoadMore(boolean auto) {
        autoLoadMore = auto;
    }

    public int getPreLoadNumber() {
        return preLoadNumber;
    }

    /** How many items before the end the next page is asked for (at least 1, the row itself). */
    public void setPreLoadNumber(int number) {
        preLoadNumber = Math.max(1, number);
    }

    public boolean isEnableLoadMoreIfNotFullPage() {
        return enableLoadMoreIfNotFullPage;
    }

    /** Whether a first page that does not fill the list may already ask for the next one. */
    public void setEnableLoadMoreIfNotFullPage(boolean enable) {
        enableLoadMoreIfNotFullPage = enable;
    }

    public boolean isLoading() {
        return loadMoreStatus == LoadMoreStatus.Loading;
    }

    /** Whether the adapter shows the row now. */
    public boolean hasLoadMoreView() {
        if (loadMoreListener == null || !enableLoadMore) {
            return false;
        }
        if (loadMoreStatus == LoadMoreStatus.End && loadEndMoreGone) {
            return false;
        }
        return !adapter.getData().isEmpty();
    }

    /** The row's adapter position (after the header and the data). */
    public int getLoadMoreViewPosition() {
        return adapter.getHeaderLayoutCount() + adapter.getData().size();
    }

    /** A page arrived and more may follow. */
    public void loadMoreComplete() {
        if (!hasLoadMoreView()) {
            return;
        }
        loadMoreStatus = LoadMoreStatus.Complete;
        adapter.notifyItemChanged(getLoadMoreViewPosition());
        checkDisableLoadMoreIfNotFullPage();
    }

    /** No more pages: the row shows the end state. */
    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** No more pages; gone removes the row instead of showing the end state. */
    public void loadMoreEnd(boolean gone) {
        if (!hasLoadMoreView()) {
            return;
        }
        nextLoadEnable = false;
        loadEndMoreGone = gone;
        loadMoreStatus = LoadMoreStatus.End;
        if (gone) {
            adapter.notifyItemRemoved(getLoadMoreViewPosition());
        } else {
            adapter.notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    /** The page failed: the row shows the failed state, and tapping it tries again. */
    public void loadMoreFail() {
        if (!hasLoadMoreView()) {
            return;
        }
        loadMoreStatus = LoadMoreStatus.Fail;
        adapter.notifyItemChanged(getLoadMoreViewPosition());
    }

    /** Asks for the next page now, showing the loading state. */
    public void loadMoreToLoading() {
        if (loadMoreStatus == LoadMoreStatus.Loading) {
            return;
        }
        loadMoreStatus = LoadMoreStatus.Loading;
        adapter.notifyItemChanged(getLoadMoreViewPosition());
        invokeLoadMoreListener();
    }

    /** New data replaced the list: more pages may follow again. */
    public void reset() {
        nextLoadEnable = true;
        loadEndMoreGone = false;
        loadMoreStatus = LoadMoreStatus.Complete;
    }

    /** Called as each position is bound: asks for the next page when the end comes near. */
    public void autoLoadMore(int position) {
        if (!autoLoadMore || !nextLoadEnable || !hasLoadMoreView()) {
            return;
        }
        if (position < adapter.getItemCount() - preLoadNumber) {
            return;
        }
        if (loadMoreStatus != LoadMoreStatus.Complete) {
            return;
        }
        loadMoreStatus = LoadMoreStatus.Loading;
        RecyclerView recyclerView = adapter.getRecyclerViewOrNull();
        if (recyclerView != null) {
            // Not during the bind itself: the listener usually changes the data.
            recyclerView.post(this::invokeLoadMoreListener);
        } else {
            invokeLoadMoreListener();
        }
    }

    /** Binds the row for the current state. */
    public void convert(@NonNull BaseViewHolder holder, int position) {
        loadMoreView.convert(holder, position, loadMoreStatus);
    }

    /** The row was tapped: a failed page (or a waiting one without auto load-more) is asked again. */
    public void onRowClick() {
        if (loadMoreStatus == LoadMoreStatus.Fail
                || (loadMoreStatus == LoadMoreStatus.Complete && !autoLoadMore)) {
            loadMoreToLoading();
        }
    }

    private void invokeLoadMoreListener() {
        loadMoreStatus = LoadMoreStatus.Loading;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * Without load-more for a page that does not fill the list: if every item is on screen, no
     * next page is asked for.
     */
    private void checkDisableLoadMoreIfNotFullPage() {
        if (enableLoadMoreIfNotFullPage) {
            return;
        }
        nextLoadEnable = false;
        RecyclerView recyclerView = adapter.getRecyclerViewOrNull();
        if (recyclerView == null) {
            return;
        }
        recyclerView.post(() -> {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof LinearLayoutManager) {
                LinearLayoutManager lm = (LinearLayoutManager) manager;
                int lastVisible = lm.findLastCompletelyVisibleItemPosition();
                if (lastVisible + 1 < adapter.getItemCount() || lm.findFirstCompletelyVisibleItemPosition() > 0) {
                    nextLoadEnable = true;
                }
            } else {
                nextLoadEnable = true;
            }
        });
    }
}
