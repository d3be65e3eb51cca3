/*
 * Turns fetched ad configs into AdTestGroup entries stored in results by slot id, and tells the
 * activity which slot to refresh. Config 666 is split into slot 5, which holds sites of adType 16
 * or 18, and slot 15, which holds every other site; other configs keep their own id as the slot.
 * Successful loads are processed on the IO dispatcher and then post their UI refresh through doUI,
 * while failures go straight to the UI thread. Each map put happens before the matching refresh is
 * posted, so the UI finds the new entry.
 */
package com.evveza.sea.ad.test;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.evveza.common.ui.mvp.YLPresenter;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.config.AdPlaceConfig;
import com.evveza.sea.ad.base.config.AdSiteConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdDebugPresenter extends YLPresenter<AdDebugActivity, AdDebugModel> {

    /**
     * A concurrent map because handleConfig writes it from the IO dispatcher. Keys are slot ids,
     * for example 1, 5, 15 and 667.
     */
    Map<Integer, AdTestGroup> results = new ConcurrentHashMap<>();

    List<AdNetworkItem> networks = new ArrayList<>();

    private void showConfigError(int cfgId) {
        // A failed 666 marks both slots it feeds, so cfgId 666 gives slots 5 and 15, while cfgId 1
        // gives slot 1 alone.
        int[] slots = cfgId == 666 ? new int[]{5, 15} : new int[]{cfgId};
        for (int slot : slots) {
            AdTestGroup group = new AdTestGroup();
            group.title = "没有配置或配置加载失败";
            results.put(slot, group);
            ui.showAdStatusError(slot);
        }
    }

    private void refreshBanner() {
        ui.showAdStatusNormal(5);
    }

    private void refreshInterstitial() {
        ui.showAdStatusNormal(15);
    }

    private void showStatusNormal(int cfgId) {
        ui.showAdStatusNormal(cfgId);
    }

    private void handleConfig(int cfgId, AdPlaceConfig config) {
        if (cfgId == 666) {
            AdTestGroup bannerGroup = new AdTestGroup();
            Map<String, List<AdSiteConfig>> bannerConfigs = filterBannerAds(config);
            bannerGroup.configsByNetwork = bannerConfigs;
            // Null means the config had no sites at all; an empty map means sites exist but none
            // fit this filter. For example, a config whose sites all have adType 16 fills slot 5
            // and leaves slot 15 empty.
            if (bannerConfigs == null || bannerConfigs.isEmpty()) {
                bannerGroup.title = "没有横幅广告配置";
            } else {
                bannerGroup.title = "配置id：" + config.siteCfgId;
            }
            results.put(5, bannerGroup);
            doUI(this::refreshBanner);

            AdTestGroup interstitialGroup = new AdTestGroup();
            Map<String, List<AdSiteConfig>> interstitialConfigs = filterInterstitialAds(config);
            interstitialGroup.configsByNetwork = interstitialConfigs;
            if (interstitialConfigs == null || interstitialConfigs.isEmpty()) {
                interstitialGroup.title = "没有插屏广告配置";
            } else {
                interstitialGroup.title = "配置id：" + config.siteCfgId;
            }
            results.put(15, interstitialGroup);
            doUI(this::refreshInterstitial);
        } else {
            // No filtering here, and configsByNetwork is null when both lists are null or empty,
            // though the title still names the config id.
            AdTestGroup group = new AdTestGroup();
            group.title = "配置id：" + config.siteCfgId;
            group.configsByNetwork = groupAllAds(config);
            results.put(cfgId, group);
            doUI(() -> showStatusNormal(cfgId));
        }
    }

    /**
     * Merges adContentList, then defaultAdContentList, and buckets the items by cp, keeping list
     * order inside each bucket; items with cp "a", "b", "a" give {a: [first, third], b: [second]}.
     * Returns null when both lists are null or empty.
     */
    private Map<String, List<AdSiteConfig>> groupAllAds(AdPlaceConfig config) {
        List<AdSiteConfig> all = new ArrayList<>();
        if (config.adContentList != null) {
            all.addAll(config.adContentList);
        }
        if (config.defaultAdContentList != null) {
            all.addAll(config.defaultAdContentList);
        }

        if (!all.isEmpty()) {
            Map<String, List<AdSiteConfig>> map = new HashMap<>();
            for (AdSiteConfig item : all) {
                if (map.get(item.cp) == null) {
                    map.put(item.cp, new ArrayList<>());
                }
                map.get(item.cp).add(item);
            }
            return map;
        }
        return null;
    }

    private Map<String, List<AdSiteConfig>> filterBannerAds(AdPlaceConfig config) {
        List<AdSiteConfig> all = new ArrayList<>();
        if (config.adContentList != null) {
            all.addAll(config.adContentList);
        }
        if (config.defaultAdContentList != null) {
            all.addAll(config.defaultAdContentList);
        }

        if (!all.isEmpty()) {
            Map<String, List<AdSiteConfig>> map = new HashMap<>();
            for (AdSiteConfig item : all) {
                if (item.adType == 16 || item.adType == 18) {
                    if (map.get(item.cp) == null) {
                        map.put(item.cp, new ArrayList<>());
                    }
                    map.get(item.cp).add(item);
                }
            }
            return map;
        }
        return null;
    }

    private Map<String, List<AdSiteConfig>> filterInterstitialAds(AdPlaceConfig config) {
        List<AdSiteConfig> all = new ArrayList<>();
        if (config.adContentList != null) {
            all.addAll(config.adContentList);
        }
        if (config.defaultAdContentList != null) {
            all.addAll(config.defaultAdContentList);
        }

        if (!all.isEmpty()) {
            Map<String, List<AdSiteConfig>> map = new HashMap<>();
            for (AdSiteConfig item : all) {
                // The banner test negated, so each site lands in exactly one of slots 5 and 15.
                if (item.adType != 16 && item.adType != 18) {
                    if (map.get(item.cp) == null) {
                        map.put(item.cp, new ArrayList<>());
                    }
                    map.get(item.cp).add(item);
                }
            }
            return map;
        }
        return null;
    }

    public void loadAdConfig() {
        model.load();
    }

    public void onConfigFailed(int cfgId) {
        doUI(() -> showConfigError(cfgId));
    }

    public void onConfigLoaded(int cfgId, AdPlaceConfig config) {
        // Only the success path moves to the IO dispatcher; handleConfig then posts its own UI
        // updates.
        CoroutineHandler.post(Dispatcher.IO, () -> handleConfig(cfgId, config));
    }

    @Override
    protected void initData() {
        super.initData();
        networks.add(new AdNetworkItem(1, "FaceBook", R.mipmap.ad_debug_network_icon_1));
        networks.add(new AdNetworkItem(2, "Admob", R.mipmap.ad_debug_network_icon_admob));
        networks.add(new AdNetworkItem(5, "Applovin", R.mipmap.ad_debug_network_icon_5));
        networks.add(new AdNetworkItem(101364, "Max", R.mipmap.ad_debug_network_icon_5));
        networks.add(new AdNetworkItem(50, "Pangle", R.mipmap.ad_debug_network_icon_15));
    }
}
