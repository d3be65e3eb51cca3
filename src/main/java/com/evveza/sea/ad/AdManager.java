package com.evveza.sea.ad;

import android.content.Context;

import com.evveza.sea.ad.base.config.AdPageChecker;
import com.evveza.sea.ad.base.manager.BaseAdManager;

import java.util.ArrayList;
import java.util.List;

import app.config.ReadSiteConfig;

/**
 * AdManager is the ad layer's facade under the name its managers and reader screens use: it is {@link AdSdk} (same state, same static methods and the same
 * {@code DebugConfig}), plus the reading-mix settings and the hand-over of a slot's config to the
 * ad-network partner layer.
 */
public class AdManager extends AdSdk {

    /**
     * What the ad-network partner layer (com.evveza.sea.ad.partner.AdPartnerManager#updateSlots)
     * does with a slot's config: it refreshes which partner sites serve that slot.
     */
    public interface SlotRefresher {
        void updateSlots(int adTypeId, AdPageChecker pageChecker, boolean activityChangeScreen);
    }

    private static volatile SlotRefresher slotRefresher;

    /** Reading-mix settings per site (5 banner, 15 interstitial, 1 splash) as the server sent them. */
    private static volatile List<ReadSiteConfig> adList = new ArrayList<>();

    /** The partner layer registers itself here when it starts; until then no slot is refreshed. */
    public static void setSlotRefresher(SlotRefresher refresher) {
        slotRefresher = refresher;
    }

    /** Hands a slot's config to the partner layer; nothing happens without one or without a config. */
    public static void refreshSlots(int adTypeId, AdPageChecker pageChecker, boolean activityChangeScreen) {
        SlotRefresher refresher = slotRefresher;
        if (refresher != null && pageChecker != null) {
            refresher.updateSlots(adTypeId, pageChecker, activityChangeScreen);
        }
    }

    /** The reading-mix settings; empty until the server's are set. */
    public static List<ReadSiteConfig> getAdList() {
        return adList;
    }

    public static void setAdList(List<ReadSiteConfig> list) {
        adList = list != null ? new ArrayList<>(list) : new ArrayList<>();
    }

    /**
     * Once a manager's config is ready, the partner layer learns that slot's sites so their
     * loaders are prepared.
     */
    public static void loadAd(Context context, BaseAdManager<?> manager) {
        if (manager == null) {
            return;
        }
        refreshSlots(manager.adSlotId, manager.currentConfig, false);
    }
}
