package com.evveza.adreader.ui.main;

/**
 * Hooks for one load; start, complete and fail carry no data, and isStarted is the only query.
 */
public interface MainLoadCallback {
    void start();
    void complete();
    void fail();
    boolean isStarted();
}
