/*
 * Keeps a process-wide daily tally of clicks on ad materials and answers whether an ad has reached
 * its configured click cap. applyConfig loads the caps and the limit mode. incrementCount records
 * a click, and isLimited compares the tally with the cap; both find the cap through getLimit from
 * the ad's source id and place id. The tally map is emptied when the day from DateUtils changes,
 * which only isLimited checks, or when a new config switches the mode. Counts are keyed by a
 * material id chosen per mode, so switching modes would otherwise mix keys of different kinds.
 */
package com.evveza.sea.ad.touch.control;

import android.util.Log;

import com.google.gson.Gson;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.base.response.base.render.RenderAd;
import com.evveza.sea.ad.base.response.render.NativeRenderAd;
import com.evveza.sea.ad.utils.DateUtils;

import java.util.HashMap;
import java.util.Map;

import ad.config2.ClickLimitConfig;

public class ClickLimitChecker {

    /**
     * Created once at class load; every caller shares the same caps and counts through
     * getInstance.
     */
    private static final ClickLimitChecker INSTANCE = new ClickLimitChecker();

    /**
     * 全局次数限制（限制类型为 1 时使用）
     */
    int totalLimit;

    /**
     * 同素材限制类型 0-不限制 1-全局限制次数 2-按广告来源限制次数 其它-按广告位限制次数
     */
    int limitType = 0;

    /**
     * 按广告来源限制点击次数
     * key-广告来源
     * value-限制次数
     */
    Map<String, Integer> limitByPlace = new HashMap<>();

    /**
     * 按广告位限制点击次数
     * key-广告来源
     * value-根据 placeId 限制点击次数
     */
    Map<String, HashMap<String, Integer>> placeCpLimits = new HashMap<>();

    /**
     * 点击广告次数统计
     * key-素材id
     * value-点击次数
     */
    Map<String, Integer> clickCounts = new HashMap<>();

    /**
     * Set when the class loads and compared with today's date on each isLimited call.
     */
    String lastDate = DateUtils.getToday();

    /**
     * Clears only the click tally; the cap maps and mode are left as they are.
     */
    private void resetCache() {
        YYLog.logD("CheckFullScreen", "resetCache");
        clickCounts.clear();
    }

    /**
     * Called only from isLimited, so a new day is noticed on the next check. An incrementCount
     * made after the date changes but before any check adds to the old tally, which that check
     * then clears.
     */
    private void checkDateChanged() {
        String dataNow = DateUtils.getToday();
        Log.d("CheckFullScreen", "dataNow: " + dataNow + " simpleData:" + lastDate);
        if (!dataNow.equals(lastDate)) {
            lastDate = dataNow;
            resetCache();
        }
    }

    /**
     * Clears counts only on a real change. For example, going from mode 1 to 2 empties the tally,
     * while re-applying mode 2 keeps today's counts.
     */
    private void updateLimitType(int limitTimesType) {
        if (this.limitType != limitTimesType) {
            Log.e("CheckFullScreen", "次数限制类型检测，之前次数限制类型: " + this.limitType + " 当前次数限制类型: " + limitTimesType);
            resetCache();
        } else {
            // 不处理
            return;
        }
        this.limitType = limitTimesType;
    }

    public static ClickLimitChecker getInstance() {
        return INSTANCE;
    }

    /**
     * Returns 0 to mean "no cap". Mode 0 gives 0, mode 1 gives totalLimit, and mode 2 gives the
     * source cap, or 0 if the source is absent. Any other mode looks up the place cap under the
     * source and falls back to the source cap. For example, with limitByPlace {A:3} and
     * placeCpLimits {A:{p1:5}} in mode 3: (A,p1) gives 5, (A,p2) gives 3, (B,p1) gives 0.
     */
    private int getLimit(String sourceId, String placeId) {
        if (AdManager.debugConfig.debugEnabled) {
            Log.d("CheckFullScreen", "同素材次数限制类型: " + limitType);
        }
        switch (limitType) {
            case 0:
                return 0;
            case 1:
                // 不区分广告位
                // 总次数限制
                return totalLimit;
            default:
                // 广告来源点击次数限制
                Integer sourceLimit = limitByPlace.get(sourceId);
                int sourceLimitCount = sourceLimit != null ? sourceLimit : 0;
                if (limitType == 2) {
                    return sourceLimitCount;
                }
                // 判断广告位，未配置时使用广告来源的限制
                HashMap<String, Integer> placeLimit = placeCpLimits.get(sourceId);
                if (placeLimit != null) {
                    Integer placeLimitCount = placeLimit.get(placeId);
                    if (placeLimitCount != null) {
                        return placeLimitCount;
                    }
                }
                return sourceLimitCount;
        }
    }

    // 点击后需要添加至缓存
    public void incrementCount(RenderAd bindInfo) {
        YYLog.logD("CheckFullScreen", "进入增加次数方法");
        String sourceId = bindInfo.getAdInfo().getSourceId();
        String placeId = bindInfo.getAdInfo().getAdConfig().config.placeId;
        int limit = getLimit(sourceId, placeId);
        if (limit <= 0) {
            YYLog.logD("CheckFullScreen", "没有配置，不增加次数");
            return;
        }

        // This key choice must match the one in isLimited. Type 1 uses the title hash, type 2 the
        // content hash (app key + slot + title + desc), and every other type the material key.
        String materialId = bindInfo.getAdInfo().getAdExtra().materialKey;
        if (this.limitType == 2) {
            materialId = bindInfo.getAdInfo().getAdExtra().contentMd5;
        } else if (this.limitType == 1) {
            materialId = bindInfo.getAdInfo().getAdExtra().titleMd5;
        }
        // The first click stores 1 and each later click adds 1 to the stored value.
        Integer count = clickCounts.get(materialId);
        int countAdd;
        if (count != null) {
            countAdd = count + 1;
        } else {
            countAdd = 1;
        }

        if (AdManager.debugConfig.debugEnabled) {
            String title = "";
            String desc = "";
            if (bindInfo instanceof NativeRenderAd) {
                title = ((NativeRenderAd) bindInfo).getTitle();
                desc = ((NativeRenderAd) bindInfo).getDisplayDescription();
            }
            Log.d("CheckFullScreen", "增加次数，当前次数："
                    + countAdd + " 素材id：" + materialId + " 广告商：" + bindInfo.getAdInfo().getSourceId()
                    + " 标题: " + title + " 描述: " + desc + " 总次数: " + limit + " 当前次数: " + countAdd);
        }

        clickCounts.put(materialId, countAdd);
        if (AdManager.debugConfig.debugEnabled) {
            Log.d("CheckFullScreen", "clickMap: " + new Gson().toJson(clickCounts));
        }
    }

    /**
     * 是否达到广告素材点击上限
     */
    public boolean isLimited(RenderAd bindInfo) {
        checkDateChanged();
        String sourceId = bindInfo.getAdInfo().getSourceId();
        String placeId = bindInfo.getAdInfo().getAdConfig().config.placeId;
        int limit = getLimit(sourceId, placeId);
        if (AdManager.debugConfig.debugEnabled) {
            String materialId = bindInfo.getAdInfo().getAdExtra().materialKey;
            if (this.limitType == 2) {
                materialId = bindInfo.getAdInfo().getAdExtra().contentMd5;
            } else if (this.limitType == 1) {
                materialId = bindInfo.getAdInfo().getAdExtra().titleMd5;
            }
            String title = "";
            String desc = "";
            if (bindInfo instanceof NativeRenderAd) {
                title = ((NativeRenderAd) bindInfo).getTitle();
                desc = ((NativeRenderAd) bindInfo).getDisplayDescription();
            }
            Log.d("CheckFullScreen", "判断是否因为点击被限制，广告商: " + bindInfo.getAdInfo().getSourceId()
                    + " placeId: " + bindInfo.getAdInfo().getAdConfig().config.placeId
                    + " 标题: " + title + " 描述: " + desc + " 总次数: " + limit + " 当前次数: "
                    + clickCounts.get(materialId) + " 素材id：" + bindInfo.getAdInfo().getAdExtra().materialKey);
        }

        // A cap of 0 or below disables limiting for this ad, whatever its count.
        if (limit <= 0) {
            return false;
        }
        String materialId = bindInfo.getAdInfo().getAdExtra().materialKey;
        if (this.limitType == 2) {
            materialId = bindInfo.getAdInfo().getAdExtra().contentMd5;
        } else if (this.limitType == 1) {
            materialId = bindInfo.getAdInfo().getAdExtra().titleMd5;
        }
        Integer current = clickCounts.get(materialId);
        // A material that has never been counted is not limited.
        return current != null && current >= limit;
    }

    /**
     * The caps and totalLimit are cleared first, so a null config or null cpList leaves every cap
     * at 0 and turns limiting off. In that case limitType and the counts stay as they were. The
     * mode is updated before the loop because the loop reads limitType.
     */
    public void applyConfig(ClickLimitConfig config) {
        limitByPlace.clear();
        placeCpLimits.clear();
        totalLimit = 0;
        if (config == null || config.cpList == null) {
            return;
        }
        updateLimitType(config.limitTimesType);
        totalLimit = config.totalLimitCount;
        // 更新 CP 次数限制
        for (ClickLimitConfig.AdScreenConfig adScreenConfig : config.cpList) {
            String cpId = adScreenConfig.cpId;
            // If cpIds repeat, the later entry's cap replaces the earlier one.
            limitByPlace.put(cpId, adScreenConfig.limitTimes);
            // 更新广告位限制
            if (limitType == 2 || adScreenConfig.limitTimesList == null) {
                // 按广告来源限制时不需要广告位配置
                continue;
            }
            // Place tables are built only outside mode 2, since getLimit reads them only in the
            // modes that come after the mode 2 return. A repeated placeId keeps the last rule's
            // count.
            HashMap<String, Integer> placeLimitConfig = new HashMap<>();
            for (ClickLimitConfig.ClickLimitRule rule : adScreenConfig.limitTimesList) {
                placeLimitConfig.put(rule.placeId, rule.count);
            }
            placeCpLimits.put(cpId, placeLimitConfig);
        }
    }
}
