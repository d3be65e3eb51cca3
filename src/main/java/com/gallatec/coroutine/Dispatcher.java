package com.gallatec.coroutine;

/**
 * Where a piece of work runs: MAIN is the Android main looper, IO a pool of worker threads for
 * disk and network work, BACKGROUND a single worker thread for ordered low-priority work.
 */
public enum Dispatcher {
    MAIN,
    IO,
    BACKGROUND;

    /**
     * True when work posted to this dispatcher runs on another thread than the main one.
     */
    public boolean isAsync() {
        return this != MAIN;
    }
}
