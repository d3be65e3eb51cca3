package com.evveza.adreader.util.cache;

import com.evveza.adreader.service.db.AppPrefDao;

/** App-wide switches from the server config. */
public class GlobalConfigCache {

    private static final GlobalConfigCache INSTANCE = new GlobalConfigCache();

    public static GlobalConfigCache getInstance() {
        return INSTANCE;
    }

    private GlobalConfigCache() {
    }

    /** Ads are blocked when the config closes them or the user is an active VIP. */
    public boolean isAdBlocked() {
        return AppConfigCache.getInstance().isAdClosed() || AppPrefDao.isVipActive();
    }
}
