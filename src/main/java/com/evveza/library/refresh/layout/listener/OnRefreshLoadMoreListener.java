package com.evveza.library.refresh.layout.listener;

/**
 * Both listeners in one, for setOnRefreshLoadMoreListener.
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
