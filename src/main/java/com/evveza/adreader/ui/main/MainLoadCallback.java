package com.evveza.adreader.ui.main;

/**
 * Hooks for one load; start, complete and fail carry no data, and isCancelled is the only query.
 */
public interface MainLoadCallback {
    void start();
    void complete();
    void fail();
    boolean isCancelled();
}
