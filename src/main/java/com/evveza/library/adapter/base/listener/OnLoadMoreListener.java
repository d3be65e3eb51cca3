package com.evveza.library.adapter.base.listener;

/**
 * Asked for the next page when the load-more row comes into view (or its failed state is tapped).
 * The listener adds the data and then calls loadMoreComplete, loadMoreEnd or loadMoreFail.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
