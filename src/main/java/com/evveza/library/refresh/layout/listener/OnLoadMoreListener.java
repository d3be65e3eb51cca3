package com.evveza.library.refresh.layout.listener;

import androidx.annotation.NonNull;

import com.evveza.library.refresh.layout.api.RefreshLayout;

/**
 * Told when a load-more starts (pulled up at the end of the content, the content scrolled to its
 * end with auto load-more on, or autoLoadMore). The listener loads and then calls
 * refreshLayout.finishLoadMore.
 */
public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
