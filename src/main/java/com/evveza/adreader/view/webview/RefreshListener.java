package com.evveza.adreader.view.webview;

/**
 * Told when the user pulled a PullToRefreshBase far enough to refresh.
 */
public interface RefreshListener {
    void onRefresh();
}
