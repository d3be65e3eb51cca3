/*
 * Keeps one process-wide copy of the server's CPC configuration and answers ranking and list
 * questions about ads. Most lookups use the vendor string joined to the placement id. Budget ranks
 * use the bid info's rankKey instead. Call reset before applyResponse, because applyResponse only
 * adds entries and stale ones would otherwise remain. For ranks, smaller means higher priority.
 * Integer.MAX_VALUE means "not listed" while a mode is active, and 0 is returned when the mode is
 * off, which matches the top rank.
 */
package com.evveza.sea.ad.touch;

import android.util.Log;

import com.google.gson.Gson;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.response.base.AdBidInfo;
import com.evveza.sea.ad.base.response.base.render.RenderAd;
import com.evveza.sea.ad.scene.AdConfigLoader;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ad.core.AdItem;
import cpc.CpcResponse;

public class CpcConfigManager {
    private final static CpcConfigManager instance = new CpcConfigManager();

    /**
     * Holds each key's position in the server whitelist, with the first entry at 0.
     */
    Map<String, Integer> whiteListRank = new HashMap<>(); // 白名单排名
    Set<String> blackList = new HashSet<>(); // 黑名单
    Map<String, Integer> biddingCpm = new HashMap<>(); // bidding代码位cpm平均值
    Map<String, Integer> budgetRank = new HashMap<>(); // 预算排序

    private int type;
    private int priorityTrigger;
    private int bidCompareMode;
    private boolean loaded;

    public static CpcConfigManager getInstance() {
        return instance;
    }

    /**
     * There are three gates: the config was already loaded this round, no cache time is
     * configured, or the cache time has not been reached yet. loaded is set right after the load
     * starts, whatever its result, so setLoaded(false) is needed before the next round.
     */
    public void loadCpcConfig() {
        if (getInstance().isLoaded()) {
            YYLog.logD("loadCpcConfig", "本轮已经加载过:");
            return;
        }
        if (TouchConfig.getInstance().getCacheSeconds() <= 0) {
            YYLog.logD("loadCpcConfig", "没有配置缓存时间:");
            return;
        }
        if (!TouchConfig.getInstance().isCacheTimeReached()) {
            // 没到缓存时间
            YYLog.logD("loadCpcConfig", "未达到缓存时间:");
            return;
        }
        YYLog.logD("loadCpcConfig", "达到缓存时间，开始加载:");
        AdConfigLoader.loadCpcConfig(0);
        getInstance().setLoaded(true);
    }

    public int getBiddingCpm(AdItem adItem) {
        // For example, vendor "admob" with placeId "123" gives the key "admob123". A missing key
        // returns 0, and no mode is checked.
        String key = adItem.getAdInfo().getVendor() + adItem.getAdInfo().getAdConfig().config.placeId;
        Integer rank = biddingCpm.get(key);
        if (rank != null) {
            return rank;
        }
        return 0;
    }

    public int getWhiteListRank(RenderAd newAd) {
        if (!isWhiteListMode()) {
            return 0;
        }
        String key = newAd.getAdInfo().getVendor() + newAd.getAdInfo().getAdConfig().config.placeId;
        if (whiteListRank.containsKey(key)) {
            Integer rank = whiteListRank.get(key);
            if (rank != null) {
                // This is a side effect: the rank is also written into the bid info's level. A
                // miss leaves level unchanged.
                newAd.getAdInfo().getBidInfo().level = rank;
                return rank;
            }
        }
        return Integer.MAX_VALUE;
    }

    public int getBidRank(RenderAd newAd) {
        if (!isBudgetMode()) {
            return 0;
        }
        // This looks up rankKey, not vendor plus placement. On a hit it writes the rank into
        // level, just as getWhiteListRank does.
        Integer rank = budgetRank.get(newAd.getAdInfo().getBidInfo().rankKey);
        if (rank != null) {
            newAd.getAdInfo().getBidInfo().level = rank;
            return rank;
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Returns the same value as getCpcMode: 0 after a null response and -1 after reset.
     */
    public int getType() {
        return type;
    }

    /** The cpc mode of the loaded config (4 whitelist, 5 inner list, 6 budget); -1 after reset. */
    public int getCpcMode() {
        return type;
    }

    public boolean isBudgetMode() {
        // An empty map also turns the mode off, so type 6 with no budget entries is not budget
        // mode.
        return type == 6 && budgetRank.size() > 0;
    }

    public boolean isWhiteListMode() {
        return type == 4 && whiteListRank.size() > 0;
    }

    public boolean isInWhiteList(RenderAd newAd) {
        AdBidInfo bidInfo = newAd.getAdInfo().getBidInfo();
        // A budget-list hit counts as whitelisted when budget mode is on. Otherwise the plain
        // whitelist check applies.
        if (isBudgetMode() && budgetRank.containsKey(bidInfo.rankKey)) {
            return true;
        }
        String key = newAd.getAdInfo().getVendor() + newAd.getAdInfo().getAdConfig().config.placeId;
        return isWhiteListMode() && whiteListRank.containsKey(key);
    }

    public boolean isInBudgetList(RenderAd newAd) {
        AdBidInfo bidInfo = newAd.getAdInfo().getBidInfo();
        return isBudgetMode() && budgetRank.containsKey(bidInfo.rankKey);
    }

    public boolean isWhiteListHit(RenderAd newAd) {
        String key = newAd.getAdInfo().getVendor() + newAd.getAdInfo().getAdConfig().config.placeId;
        return isWhiteListMode() && whiteListRank.containsKey(key);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isHighestPriceMode() {
        // The debug log labels 1 as highest price and 2 as earliest time.
        return bidCompareMode == 1;
    }

    public boolean isInBlackList(AdItem adItem) {
        if (AdSdk.DebugConfig.debugEnabled) {
            Log.d("CheckFullScreen", "广告是否在黑名单: "+ blackList.contains(adItem.getAdInfo().getVendor() + adItem.getAdInfo().getAdConfig().config.placeId)
                    + " 广告商: " + adItem.getAdInfo().getVendor() + " 代码位: " + adItem.getAdInfo().getAdConfig().config.placeId);
        }
        // No mode is checked, so the blacklist applies under any type.
        return blackList.contains(adItem.getAdInfo().getVendor() + adItem.getAdInfo().getAdConfig().config.placeId);
    }

    public boolean checkWhiteList(RenderAd newAd) {
        String key = newAd.getAdInfo().getVendor() + newAd.getAdInfo().getAdConfig().config.placeId;
        // No mode is checked here. A hit sets whiteListFlag to 1, and a miss never clears it.
        if (whiteListRank.containsKey(key)) {
            newAd.getAdInfo().getBidInfo().whiteListFlag = 1;
            if (AdSdk.DebugConfig.debugEnabled) {
                Log.d("CheckFullScreen", "在白名单: ");
            }
            return true;
        }
        if (AdSdk.DebugConfig.debugEnabled) {
            Log.d("CheckFullScreen", "不在白名单: ");
        }
        return false;
    }

    public boolean isPriorityTriggerOn() {
        return priorityTrigger == 1;
    }

    /**
     * 重置数据
     */
    public void reset() {
        if (AdSdk.DebugConfig.debugEnabled) {
            Log.e("CheckFullScreen", "请求更新CPC配置前，重置CPC列表。");
        }
        whiteListRank.clear();
        blackList.clear();
        biddingCpm.clear();
        budgetRank.clear();
        // The value -1 turns off both list modes and both flag checks until applyResponse runs.
        type = -1;
        bidCompareMode = -1;
        priorityTrigger = -1;
    }

    /**
     * 应用更新的配置
     */
    public void applyResponse(CpcResponse response) {
        // Set before the null check, so a null response leaves type 0 rather than the earlier
        // value. The maps are left as they are.
        type = 0;
        if (response == null) {
            if (AdSdk.DebugConfig.debugEnabled) {
                Log.e("loadCpcConfig", "服务器返回CPC配置为空");
            }
            return;
        }
        if (AdSdk.DebugConfig.debugEnabled) {
            Log.d("CheckFullScreen", "白名单配置: " + new Gson().toJson(response.whiteList));
            Log.d("CheckFullScreen", "黑名单配置: " + new Gson().toJson(response.blackList));
            Log.d("CheckFullScreen", "bidding代码位cpm平均值: " + new Gson().toJson(response.biddingCpm));
            Log.d("CheckFullScreen", "预算排序: " + new Gson().toJson(response.budgetRank));
            Log.d("CheckFullScreen", "竞价命中逻辑 1最高价 2时间早: " + response.bidCompareMode);
            Log.d("CheckFullScreen", "type: " + response.type);
            Log.d("CheckFullScreen", "priorityTrigger: " + response.priorityTrigger);
        }

        type = response.type;
        priorityTrigger = response.priorityTrigger;
        bidCompareMode = response.bidCompareMode;

        List<CpcResponse.CpcItem> whiteList = response.whiteList;
        if (whiteList != null) {
            int rank = 0;
            for (int i = 0, n = whiteList.size(); i < n; i++) {
                CpcResponse.CpcItem item = response.whiteList.get(i);
                // Ranks follow list order. A duplicate key keeps its last index: [A, B, A] gives
                // A=2 and B=1.
                whiteListRank.put(item.vendor + item.placementCode, rank++);
            }
        }
        if (response.blackList != null) {
            for (CpcResponse.CpcItem item : response.blackList) {
                blackList.add(item.vendor + item.placementCode);
            }
        }
        if (response.biddingCpm != null) {
            for (CpcResponse.CpcItem item : response.biddingCpm) {
                if (item == null) {
                    // Only this list skips null entries.
                    continue;
                }
                biddingCpm.put(item.vendor + item.placementCode, item.value);
            }
        }
        if (response.budgetRank != null) {
            for (int i = 0, n = response.budgetRank.size(); i < n; i++) {
                // The rankKey string itself is the key, and its list index is its rank.
                budgetRank.put(response.budgetRank.get(i), i);
            }
        }
    }

    public void setLoaded(boolean loaded) {
        // Clearing this flag lets loadCpcConfig run again.
        this.loaded = loaded;
    }
}
