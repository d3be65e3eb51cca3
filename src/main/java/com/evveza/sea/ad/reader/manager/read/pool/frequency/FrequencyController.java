package com.evveza.sea.ad.reader.manager.read.pool.frequency;

import com.evveza.sea.ad.base.config.AdConfig;
import com.evveza.sea.ad.base.config.AdItem;
import com.evveza.sea.ad.base.config.InitAd;
import com.evveza.sea.ad.reader.manager.read.pool.filter.BlockedWordFilter;
import com.evveza.sea.ad.reader.manager.read.pool.filter.FailTimeFilter;

/**
 * The reading pool's request frequency rules as the pool and the request adapters ask them:
 * {@link FailTimeController} (slot types, filters) under this name, plus the checks on a single
 * code position and on a frequency key.
 */
public final class FrequencyController {
    private static final FrequencyController INSTANCE = new FrequencyController();

    private final BlockedWordFilter blockedWordFilter = new BlockedWordFilter();
    private final FailTimeFilter failTimeFilter = new FailTimeFilter();

    private FrequencyController() {
    }

    public static FrequencyController getInstance() {
        return INSTANCE;
    }

    /** True when the config is filtered (it must not be requested now). */
    public boolean isFiltered(AdConfig config, int statType) {
        return FailTimeController.getInstance().isFiltered(config, statType);
    }

    /** True for a slot type that goes to the interstitial-only pool. */
    public boolean isInterstitialOnly(int type) {
        return FailTimeController.getInstance().isSlotTypeA(type);
    }

    /** True for a slot type that goes to the banner-only pool. */
    public boolean isBannerOnly(int type) {
        return FailTimeController.getInstance().isSlotTypeB(type);
    }

    /** {@link #isInterstitialOnly(int)} for a frequency key (the slot type as text); an empty key is not. */
    public boolean isInterstitialOnly(String frequencyKey) {
        Integer type = parse(frequencyKey);
        return type != null && isInterstitialOnly(type);
    }

    /** {@link #isBannerOnly(int)} for a frequency key (the slot type as text); an empty key is not. */
    public boolean isBannerOnly(String frequencyKey) {
        Integer type = parse(frequencyKey);
        return type != null && isBannerOnly(type);
    }

    /** True when the code position is filtered by the blocked list or by its failures. */
    public boolean isLimited(AdItem item, int statType) {
        if (item == null || item.config == null) {
            return false;
        }
        InitAd initAd = new InitAd(item.config);
        return blockedWordFilter.check(initAd, statType).filtered
                || failTimeFilter.check(initAd, statType).filtered;
    }

    private static Integer parse(String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        try {
            return Integer.parseInt(key.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
