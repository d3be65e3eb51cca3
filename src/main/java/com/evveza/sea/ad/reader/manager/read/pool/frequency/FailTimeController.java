/*
 * Decides whether an ad config should be skipped by running three filters in a fixed order: slot
 * availability, then blocked words, then failure count. A slot-type hit ends the check as filtered
 * outright. A blocked-word or failure-count hit reports filtered only when its result is not time
 * limited. Only a config that passes all three has its daily validation count for its position key
 * read and written back. One shared instance holds the three filter objects, so every caller goes
 * through the same filter state.
 */
package com.evveza.sea.ad.reader.manager.read.pool.frequency;

import android.util.Log;

import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.config.AdConfig;
import com.evveza.sea.ad.base.config.InitAd;
import com.evveza.sea.ad.reader.manager.read.pool.filter.BlockedWordFilter;
import com.evveza.sea.ad.reader.manager.read.pool.filter.FailTimeFilter;
import com.evveza.sea.ad.reader.manager.read.pool.filter.FilterResult;
import com.evveza.sea.ad.reader.manager.read.pool.filter.SlotTypeFilter;

import app.ad.AdKvStore;

/**
 * 失败次数控制器
 * 综合管理屏蔽词和失败次数控制
 */
public class FailTimeController {

    /**
     * Created eagerly, and the private constructor keeps it the only instance, so the filter
     * fields below are shared by every caller of getInstance.
     */
    private final static FailTimeController INSTANCE = new FailTimeController();

    private FailTimeController(){
    }

    public static FailTimeController getInstance() {
        return INSTANCE;
    }

    /**
     * These filters are reused on every isFiltered call, and the same slot-type filter also
     * answers the isSlotTypeA and isSlotTypeB queries.
     */
    SlotTypeFilter availabilityFilter = new SlotTypeFilter();
    BlockedWordFilter blockedWordFilter = new BlockedWordFilter();
    FailTimeFilter failTimeFilter = new FailTimeFilter();

    public boolean isSlotTypeB(int type) {
        return availabilityFilter.isSlotTypeB(type);
    }

    /**
     * 检查指定广告配置的过滤结果
     */
    public boolean isFiltered(AdConfig config, int statType) {
        // The filters read only the site config; a plain AdConfig is wrapped as an InitAd for them.
        InitAd initAd = config instanceof InitAd ? (InitAd) config : new InitAd(config.config);
        FilterResult availabilityResult = availabilityFilter.check(initAd, statType);
        if (availabilityResult.filtered) {
            // 仅可用过滤，不进行屏蔽词和失败次数过滤
            if (AdSdk.DebugConfig.debugEnabled) {
                Log.d("FailTimeController", "仅可用过滤，广告商: " + config.config.cp
                        + " 代码位: " + config.config.placeId);
            }
            return true;
        }

        // 1.检查屏蔽词
        FilterResult blockedResult = blockedWordFilter.check(initAd, statType);
        // Returning here skips the failure-count filter. A time-limited blocked-word hit therefore
        // returns false (not filtered) without the failure count being checked.
        if (blockedResult.filtered) {
            // 被过滤后：根据时间限制判断
            return !blockedResult.timeLimited;
        }

        // 2.检查失败次数限制
        FilterResult failTimeResult = failTimeFilter.check(initAd, statType);
        if (failTimeResult.filtered) {
            // 被过滤后：根据时间限制判断
            return !failTimeResult.timeLimited;
        }

        // 3. 如果都没有被过滤，保存每日校验次数
        String adPositionKey = AdKvStore.buildAdPositionKey(config.config);
        // The count is keyed by the position key built from the site config, and this read and
        // save run only on the path where nothing filtered the config.
        int validDailyCount = AdKvStore.getValidDailyCount(adPositionKey);
        AdKvStore.saveValidDailyCount(adPositionKey, validDailyCount);
        // 没有被过滤
        return false;
    }

    public boolean isSlotTypeA(int type) {
        return availabilityFilter.isSlotTypeA(type);
    }
}
