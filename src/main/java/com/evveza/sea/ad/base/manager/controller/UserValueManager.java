/*
 * Keeps one recorded user value per advertiser key in static maps, plus a flag saying whether a
 * value has been applied since the key was added. refreshKeys has to run first, because applyLevel
 * ignores advertisers without a key; it rebuilds both maps from the step config's advertiser list.
 * applyLevel raises an advertiser's value to the bid price of a qualifying ad, and the dynamic
 * request strategy reads getLevel to find the layer its window is built around. A value of 0 means
 * that nothing is recorded.
 */
package com.evveza.sea.ad.base.manager.controller;

import android.util.Log;

import app.config.CpStepConfig;

import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.config.AdInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户价值层级管理器
 */
public class UserValueManager {
    final static String TAG = "UserValueManager";

    /**
     * 用户价值层级
     */
    static Map<String, Integer> levels = new HashMap<>();
    /**
     * 是否初始赋值过
     */
    static Map<String, Boolean> applied = new HashMap<>();



    /**
     * 是否已定义此广告商
     * @param cp 广告商
     * @return true 已定义
     */
    public static boolean hasLevel(String cp) {
        return levels.containsKey(cp);
    }

    /**
     * 是否已记录价值层级
     * @param cp 广告商
     * @return 已记录
     */
    public static boolean isLevelSet(String cp) {
        // A key that is present with value 0 counts as not set, the same as a missing key.
        return getLevel(cp) != 0;
    }

    /**
     * 获取用户价值层级
     * @param cp 广告商
     * @return 层级值（0为没有）
     */
    public static int getLevel(String cp) {
        Integer level = levels.get(cp);
        return level == null ? 0 : level;
    }

    /**
     * 按配置中的广告商重建记录，已有的值保留
     * @param config 步宽配置
     */
    public static void refreshKeys(CpStepConfig config) {
        // Both maps are copied before they are cleared, so advertisers still in cpList keep their
        // values and flags. Advertisers dropped from cpList lose their entries, and new ones start
        // at 0 and false.
        Map<String, Integer> levels = new HashMap<>();
        for (Map.Entry<String, Integer> entry : UserValueManager.levels.entrySet()) {
            levels.put(entry.getKey(), entry.getValue());
        }

        UserValueManager.levels.clear();


        Map<String, Boolean> applied = new HashMap<>();
        for (Map.Entry<String, Boolean> entry : UserValueManager.applied.entrySet()) {
            applied.put(entry.getKey(), entry.getValue());
        }

        UserValueManager.applied.clear();

        for (String cp : config.cpList) {
            Integer level = levels.get(cp);
            if (level != null) {
                UserValueManager.levels.put(cp, level);
            } else {
                UserValueManager.levels.put(cp, 0);
            }

            Boolean isApplied = applied.get(cp);
            if (isApplied != null) {
                UserValueManager.applied.put(cp, isApplied);
            } else {
                UserValueManager.applied.put(cp, false);
            }

        }
    }

    /**
     * 是否所有价值层均有记录
     * @return （true = 全部有）
     */
    public static boolean allLevelsReached() {
        // An empty map yields true, since there is nothing to check.
        for (Map.Entry<String, Integer> entry : levels.entrySet()) {
            if (entry.getValue() == 0) return false;
        }
        return true;
    }

    /**
     * 重置价值层级
     */
    public static void resetLevels() {
        // Only the values are zeroed and the applied flags keep their state. A later failed
        // fromCache ad for an already applied advertiser can therefore still set a value.
        for (String cp : levels.keySet()) {
            levels.put(cp, 0);
        }
    }

    /**
     * 设置用户价值层级
     * @param ad 为广告
     */
    public static void applyLevel(AdInfo ad, boolean isFail) {
        String cp = ad.config.cp;
        if (!ad.isPriorityValid() || !hasLevel(cp)) {
            if (AdSdk.requestConfig.debugEnabled) {
                Log.d(TAG, "设置用户价值层级，被过滤掉 广告商: " + cp +
                        " 是否是动态请求: " + ad.isPriorityValid() +
                        " 是否在配置中: " + hasLevel(cp));
            }
            return;
        }
        
        boolean isApplied =  applied.get(cp).booleanValue();

        if (AdSdk.requestConfig.debugEnabled) {
            Log.d(TAG, "设置用户价值层级，过滤失败请求前 广告商: " + cp +
                    " 是否是失败: " + isFail +
                    " 是否是动态结束层: " + ad.fromCache +
                    " 是否初始赋值过: " + isApplied);
        }

        // A successful ad always counts. A failed one counts only when it is fromCache and the
        // advertiser was applied before.
        if (!isFail || (ad.fromCache && isApplied)) {
            applied.put(cp, true);

            int bidPrice = ad.config.bidPrice;
            int applyed = getLevel(cp);
            if (AdSdk.requestConfig.debugEnabled) {
                Log.d(TAG, "设置用户价值层级 广告商: " + cp +
                        " 需要设置的价值: " + bidPrice +
                        " 价值: " + ad.config.bidPrice +
                        " 当前价值: " + applyed);
            }
            // The value only rises: with a current 50, a bid of 30 leaves 50 and a bid of 80 sets
            // 80, while a current 0 takes any bid.
            if (applyed == 0 || bidPrice > applyed) {
                levels.put(cp, bidPrice);
            }

        }

    }
    
}
