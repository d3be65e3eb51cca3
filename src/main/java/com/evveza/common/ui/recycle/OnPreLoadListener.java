package com.evveza.common.ui.recycle;

/**
 * Lets a YLRecycleAdapter ask for the next page when the rows near the end are bound.
 */
public interface OnPreLoadListener {

    /**
     * True while more items can be loaded.
     */
    boolean hasMore();

    void onLoadMore();
}
