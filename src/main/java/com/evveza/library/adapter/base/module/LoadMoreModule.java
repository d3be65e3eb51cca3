package com.evveza.library.adapter.base.module;

/**
 * Implemented by a BaseQuickAdapter subclass to get a load-more row (getLoadMoreModule).
 */
public interface LoadMoreModule {
}
