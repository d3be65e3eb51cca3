package com.evveza.sea.ad.touch;

import com.evveza.common.YYLog;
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
public class FullScreenChecker {
    private static final Map<RenderAd, Integer> MODES = Collections.synchronizedMap(new WeakHashMap<>());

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

    /**
     * Keeps one of newAd and oldAd and discards the other; a lower rank wins. getBidRank returns 0
     * outside budget mode and Integer.MAX_VALUE for an unlisted ad, and on a hit it overwrites
     * newAd's level. Display mode 2 is set only when triggerFlag is 15 and getDisplayMode already
     * reports 2.
     */
    public static void resolveAdPriority(RenderAd newAd, RenderAd oldAd, int triggerFlag, boolean autoExecute) {
        int newRank = CpcConfigManager.getInstance().getBidRank(newAd);
        if (oldAd != null) {
            // This branch ignores ranks and autoExecute.
            if (TouchConfig.getInstance().isVendorBlocked(oldAd.getAdInfo().getVendor())
                    && CpcConfigManager.getInstance().isInBudgetList(oldAd)
                    && !TouchConfig.getInstance().isVendorBlocked(newAd.getAdInfo().getVendor())) {
                YYLog.logD("CheckFullScreen", "旧广告满足广点通、头条、百度优先执行，新广告不满足");
                int oldDisplay = getDisplayMode(oldAd);
                if (oldDisplay == 2 && triggerFlag == 15) {
                    YYLog.logD("CheckFullScreen", "旧广告满足广点通、头条、百度优先执行，新广告不满足，旧广告设置满上执行");
                    oldAd.setDisplayMode(2);
                }
                newAd.discard();
                return;
            }
            // 新广告的排序名次与旧广告的层级比较，越小越优先
            int oldLevel = oldAd.getAdInfo().getBidInfo().level;
            YYLog.logD("CheckFullScreen", "新广告层级：" + newRank + " 旧广告层级：" + oldLevel);
            // Ties and unlisted new ads keep the old ad. Example: newRank 2 against oldLevel 5
            // keeps the new ad; newRank 5 keeps the old one.
            if (newRank >= 0 && newRank < oldLevel) {
                YYLog.logD("CheckFullScreen", "缓存新广告，旧广告重置");
                newAd.setDisplayMode(1);
                oldAd.discard();
                if (autoExecute) {
                    int newDisplay = getDisplayMode(newAd);
                    if (newDisplay == 2 && triggerFlag == 15) {
                        YYLog.logD("CheckFullScreen", "新广告设置为马上执行");
                        newAd.setDisplayMode(2);
                    }
                }
            } else {
                YYLog.logD("CheckFullScreen", "保留旧广告，过滤新广告，预算排序");
                newAd.discard();
                oldAd.setTriggerFlag(15);
                oldAd.setLevelCode(4);
                if (autoExecute) {
                    int oldDisplay = getDisplayMode(oldAd);
                    if (oldDisplay == 2 && triggerFlag == 15) {
                        YYLog.logD("CheckFullScreen", "旧广告设置为马上执行");
                        oldAd.setDisplayMode(2);
                    }
                }
            }
        } else if (autoExecute && getDisplayMode(newAd) == 2 && triggerFlag == 15) {
            YYLog.logD("CheckFullScreen", "新广告设置为马上执行");
            newAd.setDisplayMode(2);
        } else {
            YYLog.logD("CheckFullScreen", "新广告不满足马上执行，缓存新广告");
        }
    }
}
