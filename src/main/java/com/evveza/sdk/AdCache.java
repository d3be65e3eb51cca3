package com.evveza.sdk;

import com.evveza.common.database.YYKv;

/**
 * Holds the server's "VIP members read without ads" switch (vipFreeAdConf.freeAd == 1), kept in
 * the key-value store so it survives restarts. Readers ask it whether a VIP's ads are switched off.
 */
public class AdCache {
    private static final String STORE = "yyad_kv_id";
    private static final String KEY_VIP_FREE_AD = "key_vip_free_ad";

    private static volatile AdCache instance;

    /** The stored switch; null until first read or after {@link #clearVipFreeAd()}. */
    private volatile Boolean vipFreeAd;

    private AdCache() {
    }

    public static AdCache getInstance() {
        if (instance == null) {
            synchronized (AdCache.class) {
                if (instance == null) {
                    instance = new AdCache();
                }
            }
        }
        return instance;
    }

    /** Stores the switch from the latest app or chapter config. */
    public void saveVipFreeAd(boolean freeAd) {
        vipFreeAd = freeAd;
        YYKv.putBoolValueWithID(STORE, KEY_VIP_FREE_AD, freeAd);
    }

    /** Forgets the in-memory copy, so the next check reads the stored switch again. */
    public void clearVipFreeAd() {
        vipFreeAd = null;
    }

    /** Re-reads the stored switch (after a purchase changed what the user may see). */
    public void refreshAd() {
        vipFreeAd = YYKv.getBoolValueWithID(STORE, KEY_VIP_FREE_AD, false);
    }

    /** Same as {@link #refreshAd()}. */
    public void preload() {
        refreshAd();
    }

    /** Whether VIP members have ads switched off. */
    public boolean isEnabled() {
        Boolean value = vipFreeAd;
        if (value == null) {
            refreshAd();
            value = vipFreeAd;
        }
        return value != null && value;
    }

    /** Same as {@link #isEnabled()}. */
    public boolean isAdFree() {
        return isEnabled();
    }

    /** Same as {@link #isEnabled()}. */
    public boolean isFreeAdEnabled() {
        return isEnabled();
    }
}
