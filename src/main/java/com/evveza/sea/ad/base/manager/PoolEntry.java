package com.evveza.sea.ad.base.manager;

import com.evveza.sea.ad.base.handle.AdTask;

/**
 * A queued load as some managers name it; the same as {@link LoadEntry}.
 */
public class PoolEntry<T> extends LoadEntry<T> {
    public PoolEntry(AdLoader<T> loader, AdTask task, boolean isWaitConfig) {
        super(loader, task, isWaitConfig);
    }
}
