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
 * ad-network partner layer (AdPartnerManager#updateSlots).
 */
public class AdManager extends AdSdk {

    /** Reading-mix settings per site (5 banner, 15 interstitial, 1 splash) as the server sent them. */
    private static volatile List<ReadSiteConfig> adList = new ArrayList<>();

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
        if (manager.currentConfig != null) {
            getPartnerManager().updateSlots(manager.adSlotId, manager.currentConfig, false);
        }
    }
}
