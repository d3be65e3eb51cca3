package com.evveza.sea.ad.base.manager;

import com.evveza.sea.ad.base.handle.AdTask;

/**
 * A queued load as some managers name it; the same as {@link LoadEntry}.
 */
public class AdLoadHolder<T> extends LoadEntry<T> {
    public AdLoadHolder(AdLoader<T> loader, AdTask task, boolean isWaitConfig) {
        super(loader, task, isWaitConfig);
    }
}
