package com.evveza.library.refresh.layout.api;

import androidx.annotation.NonNull;

import com.evveza.library.refresh.layout.listener.OnLoadMoreListener;
import com.evveza.library.refresh.layout.listener.OnRefreshListener;
import com.evveza.library.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A pull-to-refresh / load-more layout (YYRefreshLayout) as its listeners see it.
 */
public interface RefreshLayout {

    RefreshLayout setRefreshHeader(@NonNull RefreshHeader header);

    /** Pull-down refresh on or off (default on). */
    RefreshLayout setEnableRefresh(boolean enabled);

    /** Load-more on or off (default on); off also stops auto load-more. */
    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Whether reaching the end of the content starts a load-more by itself (default on). */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    /** With no more data, load-more no longer starts until this is set back to false. */
    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    /** Opens the header and starts a refresh, as a pull would; false if refresh is off or busy. */
    boolean autoRefresh();

    /** Shows the footer and starts a load-more; false if load-more is off or busy. */
    boolean autoLoadMore();

    /** Ends the refresh successfully, keeping the header open at least 300 ms in all. */
    RefreshLayout finishRefresh();

    /** Ends the refresh successfully after delayed ms. */
    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishRefresh(boolean success);

    /** Ends the load-more, keeping the footer shown at least 300 ms in all. */
    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(boolean success);
}
