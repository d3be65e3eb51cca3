/*
 * Runnable that clears the cache for the given activity, submitted at a chosen executor priority.
 */
package com.evveza.adreader.ui.clearcache;

import com.evveza.adreader.util.ClearCacheUtil;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;

class ClearCacheTask extends PriorityRunnable {
    final ClearCacheActivity activity;

    ClearCacheTask(ClearCacheActivity activity, Priority priority) {
        super(priority);
        this.activity = activity;
    }

    @Override
    public void run() {
        ClearCacheUtil.clearCache(activity);
    }
}
