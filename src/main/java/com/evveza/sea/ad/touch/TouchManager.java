package com.evveza.sea.ad.touch;

import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.common.YYUtils;
import com.evveza.sea.ad.touch.control.ClickLimitChecker;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import ad.config2.ClickLimitConfig;
import ad.params.ClickRecord;
import app.ad.AdKvStore;

/**
 * Settings and records of touch (full-screen click) ads: the click limits from the server, the
 * reader's touch config id, the day's touch record, the vendors that take priority and the cache
 * time of the CPC settings. The code reaches this one object under the names TouchManager,
 * TouchConfig, TouchAdManager and AdTouchManager. With no settings from the server nothing is
 * limited or preferred.
 */
public class TouchManager {
    static final AdTouchManager INSTANCE = new AdTouchManager();

    private ClickLimitConfig clickLimitConfig;
    private int configId;
    private ClickRecord record;
    private final Set<String> priorityVendors = new HashSet<>();
    private final Map<String, Integer> slotCaps = new HashMap<>();
    private int touchLimit;
    private int cacheSeconds;
    private long lastCacheTime;

    TouchManager() {
    }

    public static TouchManager getInstance() {
        return INSTANCE;
    }

    /** Applies the server's click limits and keeps them for the debug screen. */
    public synchronized void applyConfig(ClickLimitConfig config) {
        clickLimitConfig = config;
        ClickLimitChecker.getInstance().applyConfig(config);
    }

    /** The click limits last applied (null before any). */
    public synchronized ClickLimitConfig getBackupConfig() {
        return clickLimitConfig;
    }

    /** Applies the reader's touch settings. */
    public synchronized void applyConfig(UserReadCfg.TouchCfg touchCfg) {
        configId = touchCfg == null ? 0 : touchCfg.id;
    }

    public synchronized int getConfigId() {
        return configId;
    }

    /** Saves the day's touch record (stamped with today's date when it has none). */
    public synchronized void saveRecord(ClickRecord clickRecord) {
        if (clickRecord == null) {
            return;
        }
        if (clickRecord.summary == null) {
            clickRecord.summary = YYUtils.getSimpleDate();
        }
        record = clickRecord;
        AdKvStore.saveScreenTouchInfo(clickRecord);
    }

    /** Reads today's touch record back from the store (none when the stored one is stale). */
    public synchronized ClickRecord loadCachedRecord() {
        record = AdKvStore.getTodayScreenTouchInfo();
        return record;
    }

    public synchronized ClickRecord getRecord() {
        return record;
    }

    /** True for a vendor whose ads go first in full-screen touch matching. */
    public synchronized boolean isVendorBlocked(String vendor) {
        return vendor != null && priorityVendors.contains(vendor);
    }

    public synchronized void setPriorityVendors(Set<String> vendors) {
        priorityVendors.clear();
        if (vendors != null) priorityVendors.addAll(vendors);
    }

    /** Minutes free of touch ads granted by a touch; 0 when none is configured. */
    public synchronized int getTouchLimit() {
        return touchLimit;
    }

    public synchronized void setTouchLimit(int minutes) {
        touchLimit = minutes;
    }

    /** How many touch showings a code position may have; 0 when none is configured. */
    public synchronized int getCapForSlot(String slotKey) {
        Integer cap = slotCaps.get(slotKey);
        return cap == null ? 0 : cap;
    }

    public synchronized void setCapForSlot(String slotKey, int cap) {
        slotCaps.put(slotKey, cap);
    }

    /** Seconds the CPC settings stay cached; 0 means they are not loaded at all. */
    public synchronized int getCacheSeconds() {
        return cacheSeconds;
    }

    public synchronized void setCacheSeconds(int seconds) {
        cacheSeconds = seconds;
    }

    /** True when the CPC settings' cache time has run out since they were last loaded. */
    public synchronized boolean isCacheTimeReached() {
        long now = System.currentTimeMillis();
        if (now - lastCacheTime >= cacheSeconds * 1000L) {
            lastCacheTime = now;
            return true;
        }
        return false;
    }
}
