package com.evveza.sea.ad.touch;

import com.evveza.sea.ad.base.response.base.render.RenderAd;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Decides which pooled ads may show as full-screen touch ads. An ad's display mode is 0 (not
 * checked), 1 (normal) or 2 (full screen). Full screen needs touch settings from the server (a
 * touch limit or a cap for some position); without them every check stops at once and no ad is
 * shown full screen.
 */
public final class FullScreenChecker2 {
    private static final Map<RenderAd, Integer> MODES = Collections.synchronizedMap(new WeakHashMap<>());

    private FullScreenChecker2() {
    }

    /** The display mode decided for the ad (0 when it was not checked). */
    public static int getDisplayMode(RenderAd ad) {
        Integer mode = ad == null ? null : MODES.get(ad);
        return mode == null ? 0 : mode;
    }

    /** True when the checks for this trigger (5 banner, 15 interstitial) should stop here. */
    public static boolean isInterrupted(RenderAd ad, int triggerFlag) {
        return ad == null || !isTouchConfigured();
    }

    /** Decides and keeps the ad's display mode: full screen while touch ads are configured. */
    public static void checkAndCacheAd(RenderAd ad) {
        if (ad == null) {
            return;
        }
        MODES.put(ad, isTouchConfigured() ? 2 : 1);
    }

    /** True when the ad may show full screen now. */
    public static boolean shouldTriggerFullScreen(RenderAd ad) {
        if (ad == null || !isTouchConfigured()) {
            return false;
        }
        if (getDisplayMode(ad) == 0) {
            checkAndCacheAd(ad);
        }
        return getDisplayMode(ad) == 2;
    }

    private static boolean isTouchConfigured() {
        return TouchManager.getInstance().getTouchLimit() > 0;
    }
}
