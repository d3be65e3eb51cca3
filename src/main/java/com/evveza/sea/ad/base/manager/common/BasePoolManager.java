package com.evveza.sea.ad.base.manager.common;

import com.evveza.sea.ad.base.manager.BaseAdManager;
import com.evveza.sea.ad.base.manager.PoolListener;

import java.util.ArrayList;
import java.util.List;

import ads.BaseAd;

/**
 * Base of the ad pool managers that keep loaded ads for later pages: adds pool listeners.
 */
public abstract class BasePoolManager<T extends BaseAd> extends BaseAdManager<T> {
    /** 广告池监听 */
    protected final List<PoolListener> poolListeners = new ArrayList<>();

    public void addPoolListener(PoolListener listener) {
        if (listener != null && !poolListeners.contains(listener)) poolListeners.add(listener);
    }

    public void removePoolListener(PoolListener listener) {
        poolListeners.remove(listener);
    }
}
