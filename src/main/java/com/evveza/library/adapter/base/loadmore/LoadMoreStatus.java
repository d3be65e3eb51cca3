package com.evveza.library.adapter.base.loadmore;

/**
 * The state shown by the load-more row: Complete (a page arrived, more may follow), Loading, Fail
 * (tap to retry), End (no more pages).
 */
public enum LoadMoreStatus {
    Complete, Loading, Fail, End
}
