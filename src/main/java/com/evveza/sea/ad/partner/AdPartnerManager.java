/*
 * Creates, initialises and caches ad partner objects, and builds per-partner priority lists from a
 * page's ad configuration. getPartner first maps any partner the API partner manager knows onto
 * the shared NEW_API_NAME key, then returns the cached instance for that key or builds one
 * reflectively from partnerClasses and initialises its SDK. updateSlots drops switched-off
 * configs, collects each cp's distinct touchLevel values, sorts them high to low and swaps them
 * into renderPriorities for type 15 or splashPriorities for type 5. Only getPartner is
 * synchronized; updateSlots and the two public maps have no locking.
 */
package com.evveza.sea.ad.partner;

import android.util.Log;

import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.base.config.AdPageChecker;
import com.evveza.sea.ad.base.config.AdSiteConfig;
import com.evveza.sea.ad.partner.NewApi.NewApiPartner;
import com.evveza.sea.ad.partner.admobs.AdMobController;
import com.evveza.sea.ad.partner.base.PartnerAdBase;
import com.evveza.sea.ad.partner.pangle.PangleController;
import com.evveza.sea.ad.partner.topon.TopOnController;
import com.evveza.sea.api.AdSdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AdPartnerManager extends com.evveza.sea.api.partener.AdPartnerManager {
    /**
     * Keyed by the result of getStrPartner, so every API-handled partner name shares one instance,
     * while the other names each get their own.
     */
    HashMap<String, PartnerAdBase> partnerCache = new HashMap<>();
    /**
     * 点触广告权重缓存
     */
    public HashMap<String, List<Integer>> renderPriorities = new HashMap<>();
    /**
     * 开屏广告权重缓存
     */
    public HashMap<String, List<Integer>> splashPriorities = new HashMap<>();


    /**
     * Every cp the API partner manager has (hasPartner) collapses to NEW_API_NAME, for both the cache lookup and
     * the class lookup.
     */
    private String getStrPartner(String cp) {
        // Checked on every call, so whether a name collapses to the shared key depends on what the
        // API partner manager holds at that moment.
        if (AdSdk.getPartnerManager().hasPartner(cp)) {
            //直接使用API返回的
            cp = PartnerNames.NEW_API_NAME;
        }
        return cp;
    }

    /**
     * A key with no entry here makes getPartner return null, which is the case for the facebook
     * and MAX names unless the API manager claims them.
     */
    final HashMap<String, Class<? extends PartnerAdBase>> partnerClasses = new HashMap<String, Class<? extends PartnerAdBase>>() {{
        put(PartnerNames.NEW_API_NAME, NewApiPartner.class);
        put(PartnerNames.ADMOB_NAME, AdMobController.class);
        put(PartnerNames.PANGLE_NAME, PangleController.class);
        put(PartnerNames.TOPON_NAME, TopOnController.class);
    }};

    /**
     * Returns null when ads are disabled, when the key has no registered class, or when
     * construction or SDK init throws; synchronized so two first calls cannot build and initialise
     * two instances for one key.
     */
    public synchronized PartnerAdBase getPartner(String strPartner, String strAppId) {

        // Returns before the cache is read, so even an already-initialised partner is hidden while
        // ads are off.
        if (!AdManager.isAdEnabledFlag()) return null;

        String partnerKey = getStrPartner(strPartner);
        PartnerAdBase partnerAd = partnerCache.get(partnerKey);
        if (partnerAd == null) {
            try {
                Class<? extends PartnerAdBase> cls = partnerClasses.get(partnerKey);
                if (cls != null) {
                    // newInstance needs an accessible no-argument constructor; any failure here
                    // lands in the catch below.
                    partnerAd = cls.newInstance();
                    // Init runs once per key with the first caller's strAppId; a later call with
                    // another app ID gets the cached instance and that ID is not used.
                    partnerAd.initSdk(AdManager.getApplication(), AdManager.getContext(), strAppId, AdManager.DebugConfig.debugEnabled);
                    if (AdManager.DebugConfig.debugEnabled) {
                        Log.d("CheckInitInfo", "广告商SDK初始化 " + "广告商: " + strPartner + " 应用ID: " + strAppId);
                    }
                    // Cached only after initSdk returns, so if init throws, nothing is stored and
                    // the next call tries again from scratch.
                    partnerCache.put(partnerKey, partnerAd);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Clears an instance that was built but failed in initSdk, so a half-initialised
                // partner is never returned.
                partnerAd = null;
            }
        }
        return partnerAd;
    }

    /**
     * 刷新 广告列表
     *
     * @param adTypeId             广告类型
     * @param pageChecker          页面广告配置
     * @param activityChangeScreen 是否替换闪屏导流页
     */
    public void updateSlots(int adTypeId, AdPageChecker pageChecker, boolean activityChangeScreen) {
        if (pageChecker == null) {
            return;
        }
        List<AdSiteConfig> configs = pageChecker.getAllAdContents();
        // An empty list returns here and leaves both priority maps as they were, whereas a list
        // that the filter below empties still clears the chosen map.
        if (configs.size() <= 0) {
            return;
        }
        //每次重新刷新前，把开关关闭的过滤
        Iterator<AdSiteConfig> iterator = configs.iterator();
        while (iterator.hasNext()) {
            AdSiteConfig adSiteConfig = iterator.next();
            // Drops a config when either switch is 0, or when its adType is 10 and the API partner
            // manager does not know its cp; removals act on the list getAllAdContents returned.
            if (adSiteConfig.flipSwitch == 0 || adSiteConfig.flipSwitchV == 0 || (10 == adSiteConfig.adType && !AdSdk.getPartnerManager().hasPartner(adSiteConfig.cp))) {
                iterator.remove();
            } else {
                // For type 15 with activityChangeScreen set, adType 67 configs are dropped as
                // well.
                if ((15 == adTypeId) && activityChangeScreen && (67 == adSiteConfig.adType)) {
                    iterator.remove();
                }
            }
        }
        Map<String, List<Integer>> priorities = new HashMap<>();
        for (AdSiteConfig config : configs) {
            String cp = config.cp;
            List<Integer> prities = priorities.get(cp);
            if (prities == null) {
                prities = new ArrayList<>();
            }
            // Keeps each touchLevel once per cp: cp "topon" with levels 3, 5, 3 yields [3, 5]; the
            // list is put into the map when its first value is added.
            if (!prities.contains(config.touchLevel)) {
                prities.add(config.touchLevel);
                priorities.put(cp, prities);
            }
        }
        //设置降序序列
        for (Map.Entry<String, List<Integer>> entry : priorities.entrySet()) {
            // The Integers are compared as floats with the arguments swapped, giving descending
            // order: [3, 5] becomes [5, 3].
            Collections.sort(entry.getValue(), (o1, o2) -> Float.compare(o2, o1));
        }
        // Any adTypeId other than 15 or 5 computes the priorities and then stores nothing.
        if (adTypeId == 15) {
            // Clear followed by putAll replaces the whole map, so a cp missing from this refresh
            // loses its old priority list.
            renderPriorities.clear();
            renderPriorities.putAll(priorities);
        } else if (adTypeId == 5) {
            splashPriorities.clear();
            splashPriorities.putAll(priorities);
        }
    }


}
