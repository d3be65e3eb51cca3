/*
 * Walks a list of priority levels of ad candidates and hands out the next batch to request,
 * dropping candidates that FrequencyController reports as limited. One cursor, currentLevel, holds
 * the position and is moved by takeAds, fetchNextLevelAds, resetLevels and findStartLevel. Without
 * bidding the cursor starts at index 0 and moves forward one non-empty level at a time. With
 * bidding, updateMaxBid records the highest bid, findStartLevel must run next to place the cursor
 * on the highest-index level with an ad whose floor price exceeds that bid, and only then does
 * takeAds gather levels from there toward index 0.
 */
package com.evveza.sea.ad.base.manager.adapter.bean;

import android.util.Log;

import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.config.AdCandidate;
import com.evveza.sea.ad.base.config.AdSiteConfig;
import com.evveza.sea.ad.reader.manager.read.pool.frequency.FrequencyController;

import java.util.ArrayList;
import java.util.List;

import annotation.NonNullResult;

public class OptimizeRequestAdapter {
    final String logTag = "OptimizeRequestAdapter";
    /**
     * A list owned by this adapter, filled from the constructor argument, while the AdLevel
     * objects in it stay shared with the caller.
     */
    public List<AdLevel> levels = new ArrayList<>();
    protected String adName;
    protected int maxCount;
    /**
     * Index of the next level to examine; once it reaches levels.size(), isExhausted reports true.
     */
    protected int currentLevel;
    boolean hasBidding;

    protected boolean hasFloorAd;
    /**
     * A value of -1 means no bid is recorded, so findStartLevel accepts any floor price of 0 or
     * more.
     */
    protected int maxBid = -1;

    /**
     * A null levels argument leaves an empty list, and resetLevels places the cursor according to
     * hasBidding.
     */
    public OptimizeRequestAdapter(String adName, List<AdLevel> levels, int maxCount, boolean hasBidding) {
        if (levels != null) {
            this.levels.addAll(levels);
        }
        this.adName = adName;
        this.maxCount = maxCount;
        this.hasBidding = hasBidding;
        resetLevels(hasBidding);
        if (AdSdk.debugConfig.debugEnabled) {
            Log.d(logTag, "广告商: " + adName + " 配置层级数量: " + this.levels.size() + " 是否有竞价层: " + hasBidding);
            for (AdLevel level : this.levels) {
                for (AdCandidate ad : level.getAds()) {
                    Log.d(logTag, "广告商: " + ad.config.cp + " 代码位: " + ad.config.placeId + " 优先级: " + ad.config.priority + " 保价: " + ad.config.floorPrice);
                }
            }
        }
    }

    /**
     * Returns a new list, possibly empty, with the level's ads in their order minus those
     * FrequencyController marks limited for this type.
     */
    @NonNullResult
    private List<AdCandidate> filterAds(AdLevel currentLevel, int type) {
        List<AdCandidate> result = new ArrayList<>();
        for (AdCandidate res : currentLevel.getAds()) {
            boolean isNotReq = FrequencyController.getInstance().isLimited(res, type);
            if (isNotReq) {
                continue;
            }
            result.add(res);
        }
        return result;
    }

    /**
     * In non-bidding mode the result comes from one level only; in bidding mode it depends on
     * found, which findStartLevel sets.
     */
    public List<AdCandidate> takeAds(int type) {
        List<AdCandidate> ads = new ArrayList<>();
        if (!hasBidding) {
            int levels = this.levels.size();
            int findTimes = 1;
            // findTimes starts at 1, so the loop ends after the first level with eligible ads, and
            // the cursor also skips every empty level on the way. Example: cursor 0, level 0 fully
            // limited, level 1 has 3 eligible ads, so 3 ads are returned and the cursor becomes 2.
            while (findTimes > 0) {
                int level = currentLevel;
                if (level >= levels) {
                    break;
                }
                AdLevel currentLevel = this.levels.get(level);
                List<AdCandidate> filterAds = filterAds(currentLevel, type);
                if (filterAds.size() > 0) {
                    findTimes--;
                    ads.addAll(filterAds);
                }
                this.currentLevel++;
            }

            return ads;
        }

        // If findStartLevel found nothing, no ads are collected, but the cursor is still advanced
        // below.
        if (found) {
            int level = currentLevel;
            int findTimes = maxCount;
            // Walks downward toward index 0 and stops after maxCount non-empty levels. Example:
            // start 3, maxCount 2, level 2 empty: levels 3 and 1 are collected.
            while (findTimes > 0 && level >= 0) {
                AdLevel adLevel = this.levels.get(level);
                List<AdCandidate> filterAds = filterAds(adLevel, type);
                if (filterAds.size() > 0) {
                    findTimes--;
                    ads.addAll(filterAds);
                }
                level--;
            }
        }
        // Leaves the cursor one above the start level, so fetchNextLevelAds continues upward from
        // there.
        currentLevel++;
        return ads;
    }

    /**
     * Returns the eligible ads of the first non-empty level at or above the cursor, or an empty
     * list when none remains.
     */
    public List<AdCandidate> fetchNextLevelAds(int type, boolean success) {
        List<AdCandidate> ads = new ArrayList<>();
        if (AdSdk.debugConfig.debugEnabled) {
            Log.d(logTag, "获取其他阶广告配置，广告商: " + adName + " 是否达到下限: " + success + " 是否有保价广告返回: " + hasFloorAd + " 是否有竞价层: " + hasBidding + " 起始层: " + currentLevel + " 总层数: " + levels.size());
        }
        // A request that reached its target while a floor-price ad was returned needs no further
        // levels.
        if (success && hasFloorAd) {
            return ads;
        }

        int levels = this.levels.size();

        for (int level = currentLevel; level < levels; level++) {
            AdLevel currentLevel = this.levels.get(level);
            List<AdCandidate> filterAds = filterAds(currentLevel, type);
            // The cursor advances for every examined level, the returned one included. Example:
            // cursor 1, level 1 limited, level 2 eligible: ads of level 2 are returned and the
            // cursor becomes 3.
            this.currentLevel++;
            if (filterAds.size() > 0) {
                ads.addAll(filterAds);
                break;
            }
        }
        return ads;
    }

    public void markFloorAdReturned() {
        if (AdSdk.debugConfig.debugEnabled) {
            Log.d(logTag, "广告商: " + adName + " 有保价广告返回");
        }
        hasFloorAd = true;
    }

    public boolean isExhausted(boolean success) {
        // The floor-ad condition counts only without bidding; with bidding, only the cursor
        // position decides.
        return currentLevel >= levels.size() || (!hasBidding && success && hasFloorAd);
    }

    /**
     * Clears the bid and floor-ad state. With bidding and an empty level list, the cursor keeps
     * its previous value.
     */
    public void resetLevels(boolean isBidding) {
        maxBid = -1;
        hasFloorAd = false;
        if (isBidding) {
            if (levels.size() > 0) {
                currentLevel = levels.size() - 1;
            }
        } else {
            currentLevel = 0;
        }
    }

    /**
     * Keeps the highest bid seen. Example: with maxBid 50, a bid of 30 is ignored, while a bid of
     * 50 is logged and stored again.
     */
    public void updateMaxBid(int bidd) {
        if (maxBid > bidd) {
            return;
        }
        if (AdSdk.debugConfig.debugEnabled) {
            Log.d(logTag, "包含竞价层的广告商: " + adName + " 当前最大竞价价格: " + maxBid + " 竞价广告返回竞价价格: " + bidd);
        }
        this.maxBid = bidd;
    }

    /**
     * Set only by findStartLevel and read by takeAds in bidding mode.
     */
    boolean found = false;

    /**
     * Scans levels from the last index down and stops at the first level holding any ad whose
     * floorPrice is strictly above maxBid. Example: maxBid 80, level 2 ads at 50 and 70, level 1
     * ad at 100: the cursor becomes 1. If no ad qualifies, the cursor keeps its value.
     */
    public void findStartLevel() {
        int priority = 0;
        found = false;
        for (int i = levels.size() - 1; i >= 0; i--) {
            AdLevel level = levels.get(i);
            AdSiteConfig config;
            int bidd;
            List<AdCandidate> ads = level.getAds();

            for (AdCandidate ad : ads) {
                config = ad.config;
                bidd = config.floorPrice;
                // Holds only the last inspected ad's priority and feeds the log line alone.
                priority = config.priority;
                if (AdSdk.debugConfig.debugEnabled) {
                    Log.d(logTag, "查找起始层级，现有广告商: " + ad.config.cp + " 代码位: " + ad.config.placeId + " 保价价格: " + bidd + " 配置优先级: " + priority + " 该广告商最大竞价价格: " + maxBid);
                }
                if (bidd > maxBid) {
                    found = true;
                    break;
                }
            }
            if (found) {
                currentLevel = i;
                break;
            }
        }
        if (AdSdk.debugConfig.debugEnabled) {
            Log.e(logTag, "广告商: " + adName + " 包含竞价层，遍历后获取起始层级: " + currentLevel + " 配置优先级: " + priority + " 是否找到大于竞价价格的保价代码位: " + found);
        }
    }
}
