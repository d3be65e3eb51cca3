/*
 * Sorts ad configs into a shared priority-0 bidding tier plus per-cp slots, then hands out
 * candidates in rounds counted by reqCursor. A config whose priority / 10 is 0 goes into zeroLevel
 * and marks its cp as bidding. Every other config is grouped by cp into ascending levels inside a
 * CpAdSlot, kept in biddingSlots if that cp also has a level-0 config and in unbiddingSlots
 * otherwise. nextAds serves the filtered level-0 ads first, then takeAds from every slot, then
 * fetchNextLevelAds in each later round. onAdLoaded feeds bid prices and load marks back into the
 * slots, and onPauseChanged sets the lower-limit flag that both nextAds and isPaused read.
 */
package com.evveza.sea.ad.base.manager.adapter;

import android.util.Log;

import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.config.AdCandidate;
import com.evveza.sea.ad.base.config.AdSiteConfig;
import com.evveza.sea.ad.base.manager.adapter.bean.AdLevel;
import com.evveza.sea.ad.base.manager.adapter.bean.CpAdSlot;
import com.evveza.sea.ad.reader.manager.read.pool.frequency.FailTimeController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import adcore.LoadedAd;

/**
 * 竞价/非竞价混合优化适配器：
 * <p>
 * 按广告商将广告分为竞价/非竞价分组，每个分组再按优先级分层
 * <p>
 * 第一次请求优先级为 0 的竞价层广告，之后逐层请求各分组的广告
 */
public class OptimizeRequestAdapter extends BaseAdapter2 {
    final String tag = "OptimizeRequestAdapter";
    // 已请求层级
    int reqCursor = 0;
    // 包含竞价层的广告商分组，key为广告商
    Map<String, CpAdSlot> biddingSlots = new HashMap<>();
    // 不包含竞价层的广告商分组，key为广告商
    Map<String, CpAdSlot> unbiddingSlots = new HashMap<>();
    // 优先级为 0 的竞价层广告
    AdLevel zeroLevel = new AdLevel(0);
    // 是否已达到下限
    protected boolean reachedLowerLimit;


    /**
     * maxLevel is handed unchanged to every CpAdSlot. buildSlots can only run here because the map
     * and zeroLevel initialisers run right after super() returns.
     */
    public OptimizeRequestAdapter(int adtype, List<AdSiteConfig> configs, List<AdSiteConfig> fallbackConfigs, int maxLevel) {
        super(adtype, configs, fallbackConfigs);
        if (AdSdk.DebugConfig.debugEnabled) {
            Log.e(tag, "\u7ade\u4ef7\u5c42\u5411\u4e0a\u53d6\u5c42\u6570: " + maxLevel);
        }
        biddingSlots.clear();
        unbiddingSlots.clear();
        buildSlots(configs, fallbackConfigs, maxLevel);
    }

    /**
     * 根据广告商对竞价/非竞价广告进行分组，每个分组中根据优先级区分为不同层
     */
    private void buildSlots(List<AdSiteConfig> configs, List<AdSiteConfig> fallbackConfigs, int maxLevel) {
        // Primary configs come first, then fallback configs, and either list may be null.
        List<AdSiteConfig> cacheConfigs = new ArrayList<>();
        if (configs != null) {
            cacheConfigs.addAll(configs);
        }
        if (fallbackConfigs != null) {
            cacheConfigs.addAll(fallbackConfigs);
        }
        // Holds each cp that owns at least one level-0 config; this later decides which map the
        // cp's slot goes into.
        Set<String> bdcps = new HashSet<>();
        Map<String, Map<Integer, AdLevel>> cpAdLevels = new HashMap<>();

        for (AdSiteConfig adConfig : cacheConfigs) {
            String cp = adConfig.cp;
            AdCandidate ad = new AdCandidate(adConfig);
            // Integer division gives the level, so priority 9 maps to level 0 and priority 25 to
            // level 2.
            int level = adConfig.priority / 10;
            // Level-0 ads join the shared zeroLevel and not their cp's level map, so a cp whose
            // configs are all level 0 gets no slot at all.
            if (level == 0) {
                bdcps.add(cp);
                zeroLevel.addAd(ad);
                continue;
            }
            Map<Integer, AdLevel> cpLevels = cpAdLevels.get(cp);
            if (cpLevels == null) {
                cpLevels = new HashMap<>();
                cpAdLevels.put(cp, cpLevels);
            }
            // Configs from the same cp with the same level share one AdLevel.
            AdLevel lv = cpLevels.get(level);
            if (lv == null) {
                lv = new AdLevel(level);
                cpLevels.put(level, lv);
            }
            lv.addAd(ad);
        }

        for (Map.Entry<String, Map<Integer, AdLevel>> cpLevels : cpAdLevels.entrySet()) {
            ArrayList<AdLevel> levels = new ArrayList<>(cpLevels.getValue().values());
            // Levels are ordered ascending, so a slot's level 1 precedes its level 3.
            Collections.sort(levels, (lv1, lv2) -> {
                return compareByLevel(lv1, lv2);
            });
            String cp = cpLevels.getKey();
            // The final flag tells the slot whether its cp also bids in the level-0 tier.
            if (bdcps.contains(cp)) {
                biddingSlots.put(cp, new CpAdSlot(cp, levels, maxLevel, true));
            } else {
                unbiddingSlots.put(cp, new CpAdSlot(cp, levels, maxLevel, false));
            }
        }
        if (AdSdk.DebugConfig.debugEnabled) {
            Log.d(tag, "\u89e3\u6790\u5e7f\u544a\u914d\u7f6e size: " + bdcps.size() + " \u914d\u7f6e\u6570\u91cf: " + cpAdLevels.size() + " ibds: " + biddingSlots.size() + " ubds: " + unbiddingSlots.size());
        }
    }

    private static int compareByLevel(AdLevel lv1, AdLevel lv2) {
        return Integer.compare(lv1.level, lv2.level);
    }

    /**
     * The branch depends only on how many rounds have been served, and reqNum is passed to the
     * frequency filter and to each slot.
     */
    @Override
    public List<AdCandidate> nextAds(int reqNum, int level) {
        List<AdCandidate> result = new ArrayList<>();

        // First round: only level-0 ads are returned, minus any that FailTimeController filters
        // out for this reqNum.
        if (reqCursor == 0) {
            List<AdCandidate> zeroList = zeroLevel.getAds();
            if (zeroList != null) {
                for (AdCandidate ad : zeroList){
                    if (FailTimeController.getInstance().isFiltered(ad, reqNum)) {
                        if (AdSdk.DebugConfig.debugEnabled) {
                            Log.d(tag, "\u7ade\u4ef7\u5e7f\u544a\u88ab\u9891\u63a7\uff0c\u5e7f\u544a\u5546: " + ad.config.cp + " \u4ee3\u7801\u4f4d: " + ad.config.placeId);
                        }
                        continue;
                    }
                    result.add(ad);
                }
            }
            // If every level-0 ad is filtered, or none exist, the cursor moves on and the
            // recursive call takes the reqCursor == 1 branch, so this call returns the second
            // round's ads and not an empty list.
            if (result.size() <= 0) {
                if (AdSdk.DebugConfig.debugEnabled) {
                    Log.d(tag, "\u7ade\u4ef7\u5c42\u5e7f\u544a\u5168\u90e8\u88ab\u9891\u63a7\u4e86\uff0c\u9700\u8981\u518d\u53d6\u4e00\u5c42\u3002");
                }
                reqCursor++;
                result.addAll(nextAds(reqNum, level));
            }
        } else if (reqCursor == 1){
            for (Map.Entry<String, CpAdSlot> e : biddingSlots.entrySet()) {
                List<AdCandidate> ads = e.getValue().takeAds(reqNum);
                if (ads.size() <= 0) {
                    continue;
                }
                result.addAll(ads);
            }

            for (Map.Entry<String, CpAdSlot> e : unbiddingSlots.entrySet()) {
                List<AdCandidate> ads = e.getValue().takeAds(reqNum);
                if (ads.size() <= 0) {
                    continue;
                }
                result.addAll(ads);
            }
        } else {
            // Later rounds: once the lower limit is reached, bidding slots are skipped and
            // non-bidding slots receive the flag.
            if (!reachedLowerLimit) {
                for (Map.Entry<String, CpAdSlot> e : biddingSlots.entrySet()) {
                    List<AdCandidate> ads = e.getValue().fetchNextLevelAds(reqNum, false);
                    if (ads.size() <= 0) {
                        continue;
                    }
                    result.addAll(ads);
                }
            }

            for (Map.Entry<String, CpAdSlot> e : unbiddingSlots.entrySet()) {
                List<AdCandidate> ads = e.getValue().fetchNextLevelAds(reqNum, reachedLowerLimit);
                if (ads.size() <= 0) {
                    continue;
                }
                result.addAll(ads);
            }
        }

        // The cursor advances once per call, and the recursive path above advances it again.
        reqCursor++;
        if (AdSdk.DebugConfig.debugEnabled) {
            for (AdCandidate ad : result){
                String cp = ad.config.cp;
                Log.i(tag, "\u8bf7\u6c42\u5e7f\u544a\u5546: " + cp + " \u4ee3\u7801\u4f4d: " + ad.config.placeId + " \u4fdd\u4ef7: " + ad.config.floorPrice + " \u662f\u5426\u5305\u542b\u7ade\u4ef7\u5c42: " + biddingSlots.containsKey(cp));
            }
            Log.i(tag, "\u8bf7\u6c42\u5e7f\u544a\u6570\u91cf: " + result.size() + " reqCursor: " + reqCursor + " adapter: " + this);
        }
        return result;
    }

    @Override
    public void onAdLoaded(LoadedAd ad) {
        super.onAdLoaded(ad);
        String cp = ad.getAdInfo().getCp();

        if (AdSdk.DebugConfig.debugEnabled) {
            Log.i(tag, "\u5e7f\u544a\u8fd4\u56de\uff0c\u5e7f\u544a\u5546: " + cp + " \u4ee3\u7801\u4f4d: " + ad.getAdInfo().getAdWrapper().adConfig.config.placeId + " \u5e7f\u544a\u4ef7\u683c: " + ad.getAdInfo().getPrice() + " \u662f\u5426\u662f\u7ade\u4ef7\u5e7f\u544a: " + ad.getAdInfo().getAdWrapper().adConfig.isBidding());
        }

        // The bidding flag on the loaded ad's config decides whether it updates a max bid or marks
        // its cp as loaded.
        if (ad.getAdInfo().getAdWrapper().adConfig.isBidding()) {
            // 竞价返回成功后，更新竞价最高价格
            int newMax = ad.getAdInfo().getBidPrice();
            CpAdSlot slot = biddingSlots.get(cp);
            if (slot == null) {
                return;
            }

            // reqCursor is 1 only between the level-0 round and the next request, so only level-0
            // bids raise the max that findStartLevel later reads.
            if (reqCursor == 1) {// 只在首层更新竞价最高价
                slot.updateMaxBid(newMax);
            }
        } else {
            // 非竞价返回后，标记该广告商已加载
            CpAdSlot slot = biddingSlots.get(cp);
            if (slot == null) {
                slot = unbiddingSlots.get(cp);
            }
            if (slot == null) {
                return;
            }

            slot.markLoaded();
        }
    }

    @Override
    public boolean isPaused() {
        // Before the first round it always returns false. After that, done stays true only while
        // every checked slot's hasRemainingAds returns true, and the first false stops the scan.
        boolean done = true;
        if (reqCursor >= 1) {
            // Bidding slots are checked in round two, or in later rounds until the lower limit is
            // reached; with empty maps done stays true.
            if (reqCursor < 2 || !reachedLowerLimit) {
                for (Map.Entry<String, CpAdSlot> e: biddingSlots.entrySet()) {
                    done = e.getValue().hasRemainingAds(reachedLowerLimit);
                    if (!done) {
                        break;
                    }
                }
            }

            // Non-bidding slots are checked only when every bidding slot has already returned
            // true.
            if (done) {
                for (Map.Entry<String, CpAdSlot> e: unbiddingSlots.entrySet()) {
                    done = e.getValue().hasRemainingAds(reachedLowerLimit);
                    if (!done) {
                        break;
                    }
                }
            }
        } else {
            done = false;
        }

        if (AdSdk.DebugConfig.debugEnabled) {
            Log.d(tag, "\u662f\u5426\u8bf7\u6c42\u7ed3\u675f: " + done + " reqCursor: " + reqCursor + " \u662f\u5426\u8fbe\u5230\u4e0b\u9650: " + reachedLowerLimit + " ibds: " + biddingSlots.size() + " unbds: " + unbiddingSlots.size());
        }

        return done;
    }

    @Override
    public void onLevelFinished() {
        super.onLevelFinished();

        // 首层请求结束后，确定各竞价分组的起始层级
        if (1 == reqCursor) {
            if (AdSdk.DebugConfig.debugEnabled) {
                Log.e(tag, "\u4e00\u5c42\u8bf7\u6c42\u7ed3\u675f\uff0c\u786e\u8ba4\u8d77\u59cb\u5c42\u7ea7 adapter: " + this);
            }
            for (Map.Entry<String, CpAdSlot> e : biddingSlots.entrySet()) {
                e.getValue().findStartLevel();
            }
        }
    }

    /**
     * Sets the cursor back so the next nextAds call serves level-0 ads again and resets each
     * slot's levels. It leaves reachedLowerLimit and zeroLevel unchanged.
     */
    @Override
    public void resetForDowngrade() {
        if (AdSdk.DebugConfig.debugEnabled) {
            Log.e(tag, "\u964d\u8bf7\u6c42\u6a21\u5f0f\uff0c\u91cd\u7f6e\u8bf7\u6c42\u53c2\u6570: ");
        }
        // 重置请求层级
        reqCursor = 0;
        for (Map.Entry<String, CpAdSlot> e : biddingSlots.entrySet()) {
            e.getValue().resetLevels(true);
        }

        for (Map.Entry<String, CpAdSlot> e : unbiddingSlots.entrySet()) {
            e.getValue().resetLevels(false);
        }
    }

    /**
     * This is the only place the lower-limit flag changes, and it alters the next nextAds and
     * isPaused results.
     */
    @Override
    public void onPauseChanged(boolean reachedLowerLimit) {
        this.reachedLowerLimit = reachedLowerLimit;
    }
}
