package com.evveza.sea.ad.base.manager;

import java.util.List;

/**
 * Watches an ad pool manager: besides the {@link AdListener} events it hears which pooled ads
 * were handed out for a slot.
 */
public interface PoolListener extends AdListener {
    /** 池中广告被取出使用 */
    default void onAdsUsed(BaseAdManager<?> manager, List<?> ads, int slotId) {
    }
}
