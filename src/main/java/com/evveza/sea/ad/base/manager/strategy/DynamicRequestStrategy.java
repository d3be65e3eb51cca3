/*
 * Splits ad configs into fixed floor layers and, for advertisers named in the step config, into
 * price layers; on each request it picks a window of those price layers around the user's recorded
 * value. loadConfigs groups the configs, and buildLayers turns each advertiser's configs into
 * layers whose index grows as the weighted price falls. getLayers copies the floor layers, runs
 * filterLayers and merges the chosen advertiser layers into floors starting at 1; while no config
 * is held, it calls loadConfigs itself. filterLayers reads UserValueManager values and
 * FailTimeController limits, so its output changes as values are applied. When reporting is
 * enabled, each advertiser's chosen keys are sent to AdTracker.
 */
package com.evveza.sea.ad.base.manager.strategy;

import android.text.TextUtils;
import android.util.Log;

import app.config.CpStepConfig;

import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.config.AdCandidate;
import com.evveza.sea.ad.base.config.AdSiteConfig;
import com.evveza.sea.ad.base.manager.adapter.bean.AdLevel;
import com.evveza.sea.ad.base.manager.controller.FailTimeController;
import com.evveza.sea.ad.base.manager.controller.UserValueManager;
import com.evveza.sea.ad.bi.AdTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicRequestStrategy {

    final String TAG = "DynamicRequestStrategy";

    /**
     * Floor layers of configs that are not priority-valid, keyed by floorCode divided by 10.
     * loadConfigs rebuilds them, and getLayers only reads and copies them.
     */
    Map<Integer, AdLevel> layers = new HashMap<>();
    
    /**
     * Per advertiser, the price layers from buildLayers; filterLayers walks each list in its
     * stored order.
     */
    final Map<String, List<AdLevel>> layersByAdvertiser = new HashMap<>();

    /**
     * Fetched lazily by ensureConfig. While it is null, isDynamic is false and getLayers returns
     * only copies of the floor layers.
     */
    CpStepConfig stepConfig;
    
    int retryCount = 0;
    
    final int MAX_RETRY = 10;

    /**
     * When false, reportStep returns at once, but filterLayers still builds the key strings.
     */
    boolean reportEnabled = false;

    /**
     * Both are reset for each advertiser in filterLayers and filled by addLayerAds. firstLayerKeys
     * covers only the user's own layer, while allKeys covers every chosen ad.
     */
    StringBuilder firstLayerKeys = new StringBuilder();
    StringBuilder allKeys = new StringBuilder();



    /**
     * 将以cp为组别的广告 数据按竞价价格和广告竞价权重分组
     * @param configs 广告配置
     */
    private void buildLayers(Map<String, List<AdSiteConfig>> configs) {
        // The caller's lists are sorted in place, descending by bidPrice times cpWeight divided by
        // 100 in integer math. The sort is stable, so configs with equal prices keep their input
        // order.
        layersByAdvertiser.clear();

        //广告竞价价格和广告竞价权重分组
        for (Map.Entry<String, List<AdSiteConfig>> entry : configs.entrySet()) {
            List<AdSiteConfig> list = entry.getValue();
            
            //广告竞价价格和广告竞价权重排序
            Collections.sort(list, (o1, o2) -> {
                int p1 = o1.bidPrice * o1.cpWeight / 100;
                int p2 = o2.bidPrice * o2.cpWeight / 100;
                return Integer.compare(p2, p1);
            });
            
            Map<Integer, AdLevel> levels = new HashMap<>();
            int count = 0;
            int startIndex = 0;
            int eachPriceHigh = 0;
            for (AdSiteConfig config : list) {
                int eachPrice = config.bidPrice * config.cpWeight / 100;
                // A new layer starts whenever the weighted price differs from the previous one.
                // For example, weighted prices 100, 100 and 96 land in layers 1, 1 and 2. Because
                // the tracker starts at 0, a leading weighted price of 0 stays in layer 0.
                if (eachPriceHigh != eachPrice) {
                    //价格变化时进入下一层
                    startIndex++;
                    
                }
                count += 1;
                AdLevel level = levels.get(startIndex);
                if (level == null) {
                    level = new AdLevel(startIndex);
                    levels.put(startIndex, level);
                }

                // Only the last config of the advertiser's whole list gets true as the second
                // argument, not the last config of each layer.
                AdCandidate ad = new AdCandidate(config, (count == list.size()), startIndex);
                level.addAd(ad);
                if (AdSdk.requestConfig.debugEnabled) {
                    Log.e(TAG, "创建 广告商: " + entry.getKey() +
                            " 代码位: " + config.placeId +
                            " 广告竞价价格: " + config.bidPrice +
                            " 广告价格权重: " + config.cpWeight +
                            " 是否是结束层: " + ad.fromCache +
                            " 层级: " + ad.layer);
                }
                
                eachPriceHigh = eachPrice;
                
            }
            
            List<AdLevel> layerList = new ArrayList<>(levels.values());
            layersByAdvertiser.put(entry.getKey(), layerList);
        }
    }

    /**
     * 将对应的广告JSON 请求 过滤并分层级
     */
    private Map<Integer, AdLevel> filterLayers() {
        // One result map is shared by all advertisers. Each advertiser's chosen layers fill slots
        // 0, 1, 2 and so on, so layers of different advertisers at the same position merge into
        // one slot.
        if (AdSdk.requestConfig.debugEnabled) {
            Log.d(TAG, "开始动态请求过滤 :");
        }
        
        //最终结果
        Map<Integer, AdLevel> resultLayers = new HashMap<>();
        
        //开始过滤
        for (Map.Entry<String, List<AdLevel>> entry : layersByAdvertiser.entrySet()) {
            //广告商
            String cp = entry.getKey();
            
            //广告商层级
            List<AdLevel> layerList = new ArrayList<>();
            //从收益最高的开始 可能有多层级价格相同
            int startIndex = 0;
            //用户之前确定的层级
            int userLevel = 0;
            //用户之前确定的层级所在层级下标
            int userLayerIndex = 0;

            // The layer whose first ad's bid equals the recorded value is kept whole, without the
            // limit check. userLayerIndex is its position in layerList, because startIndex counts
            // only the layers added before it. If several layers match, the last match wins.
            for (AdLevel adLevel : entry.getValue()) {
                //取最高价格
                AdCandidate adInfo = adLevel.ads.get(0);
                //与用户已确定的价值相同的层级，不过滤
                if (adInfo.config.bidPrice == UserValueManager.getLevel(cp)) {
                    userLevel = adInfo.layer;
                    userLayerIndex = startIndex;

                    layerList.add(adLevel);

                } else {
                    // Every ad in the other layers is checked with error code 666, and ads that
                    // are limited are dropped. A layer left empty is dropped without advancing
                    // startIndex.
                    AdLevel l = new AdLevel(adLevel.getLevel());
                    for (AdCandidate ad : adLevel.ads) {
                        //开始过滤
                        int errorCode = 666;
                        //过滤掉了
                        if (FailTimeController.isNoReturnLimited(ad, errorCode)) {
                            if (AdSdk.requestConfig.debugEnabled) {
                                Log.e(TAG, "被过滤掉 过滤 广告商: " + ad.config.cp +
                                        " 层级: " + entry.getKey() +
                                        " 代码位: " + ad.config.placeId +
                                        " 广告竞价价格: " + ad.config.bidPrice +
                                        " 广告价格权重: " + ad.config.cpWeight +
                                        " 动态请求是否是结束层: " + ad.fromCache +
                                        " 动态请求层级: " + ad.layer);

                            }
                            continue;
                        }

                        l.addAd(ad);

                    }

                    if (l.ads.size() > 0) {
                        layerList.add(l);
                        startIndex++;
                    }
                }
            }

            if (AdSdk.requestConfig.debugEnabled) {
                for (AdLevel l : layerList) {
                    for (AdCandidate k : l.ads) {
                        Log.e(TAG, "起始 过滤 广告商: " + k.config.cp +
                                " 层级: " + entry.getKey() +
                                " 代码位: " + k.config.placeId +
                                " 广告竞价价格: " + k.config.bidPrice +
                                " 广告价格权重: " + k.config.cpWeight +
                                " 动态请求是否是结束层: " + k.fromCache +
                                " 动态请求层级: " + k.layer);

                    }
                }
            }

            firstLayerKeys = new StringBuilder();
            allKeys = new StringBuilder();

            // With a recorded value, the window is upStep layers above the user's layer, then the
            // user's layer, then downStep layers below. Without a recorded value, every layer from
            // position 0 is taken.
            int operStartIndex = 0;
            int operEndIndex = 0;
            //默认按照顺序取全部
            if (userLevel != 0) {
                operStartIndex = stepConfig.upStep;
                operEndIndex = stepConfig.downStep + 1;
                // When too few layers lie below, the shortfall moves above, and the count above is
                // capped at userLayerIndex. Example: with 5 layers, the user at 3, upStep 1 and
                // downStep 2, end is 3, then start becomes 1 + (3 - 2) = 2 and end becomes 2, so
                // positions 1 to 4 are taken.
                if (userLayerIndex + operEndIndex > layerList.size()) {
                    //后面取不够
                    operStartIndex = operStartIndex + (operEndIndex - (layerList.size() - userLayerIndex));
                    operEndIndex = layerList.size() - userLayerIndex;
                    
                    if (userLayerIndex - operStartIndex <= 0) {
                        operStartIndex = userLayerIndex;
                    }
                    
                } else {
                    // When too few layers lie above, the shortfall moves below and is capped at
                    // the end of the list. Example: with 5 layers, the user at 0, upStep 2 and
                    // downStep 1, end becomes 2 + 2 = 4 and start 0, so positions 0 to 3 are
                    // taken.
                    if (userLayerIndex - operStartIndex <= 0) {
                        //前面取不够
                        operEndIndex = operEndIndex + (operStartIndex - userLayerIndex);
                        operStartIndex = userLayerIndex;
                        
                        if (userLayerIndex + operEndIndex > layerList.size()) {
                            operEndIndex = layerList.size() - userLayerIndex;
                        }
                    }
                }
            } else {
                operEndIndex = layerList.size();
            }

            if (AdSdk.requestConfig.debugEnabled) {
                Log.d(TAG, "动态请求过滤 广告商: " + cp +
                        " 配置上步宽: " + stepConfig.upStep +
                        " 配置下步宽: " + stepConfig.downStep +
                        " 实际上步宽: " + operStartIndex +
                        " 实际下步宽: " + (operEndIndex - 1) +
                        " 用户上次确定层级: " + userLevel +
                        " 循环中用户处于第几层: " + userLayerIndex);

            }

            int waitForIndex = 0;
            if (operStartIndex > 0) {
                //有上步宽
                for (int i = 0; i < operStartIndex; i++) {
                    // Layers above the user's layer fill result slots from 0 upward, reading from
                    // position userLayerIndex minus operStartIndex.
                    AdLevel level = layerList.get(userLayerIndex - operStartIndex + waitForIndex);
                    addLayerAds(waitForIndex, level, resultLayers, false);
                    waitForIndex++;
                }
            }

            int stepIndex = 0;
            if (operEndIndex > 0) {
                //有下步宽
                for (int i = 0; i < operEndIndex; i++) {
                    AdLevel level = layerList.get(userLayerIndex);
                    // The user's own layer is checked against the limits again. The check only
                    // decides whether the layer is kept; a kept layer is added whole, with
                    // isUserLevelIndex true.
                    if (stepIndex == 0 && userLevel != 0) {
                        //第一层
                        AdLevel filtered = new AdLevel(level.getLevel());
                        for (AdCandidate ad : level.ads) {
                            //开始过滤
                            int errorCode = 666;
                            //过滤掉了
                            if (!FailTimeController.isNoReturnLimited(ad, errorCode)) {
                                filtered.addAd(ad);
                            }
                        }
                        
                        // A user layer that is fully limited uses up one step but no slot. The
                        // next layer below takes its slot, and one fewer layer is returned.
                        if (filtered.ads.size() <= 0) {
                            //全被过滤，不插入
                            stepIndex += 1;
                            userLayerIndex += 1;
                            continue;
                        }
                        addLayerAds(waitForIndex, level, resultLayers, true);
                    } else {
                        addLayerAds(waitForIndex, level, resultLayers, false);
                    }
                    stepIndex += 1;
                    waitForIndex += 1;
                    userLayerIndex += 1;
                }
            }

            // operEndIndex is reported as the down width, and allKeys is sent without its leading
            // comma.
            reportStep(cp, stepConfig.upStep, stepConfig.downStep, operStartIndex, operEndIndex, firstLayerKeys.toString(), allKeys.length() > 0 ? allKeys.substring(1) : "");
        }
        
        if (AdSdk.requestConfig.debugEnabled) {
            for (Map.Entry<Integer, AdLevel> entry : resultLayers.entrySet()) {
                for (AdCandidate ad : entry.getValue().ads) {
                    Log.e(TAG, "过滤 广告商: " + ad.config.cp +
                            " 层级: " + entry.getKey() +
                            " 代码位: " + ad.config.placeId +
                            " 广告竞价价格: " + ad.config.bidPrice +
                            " 广告价格权重: " + ad.config.cpWeight +
                            " 动态请求是否是结束层: " + ad.fromCache +
                            " 动态请求层级: " + ad.layer);

                }
            }
            Log.d(TAG, "动态请求过滤结束 :");
        }
        return resultLayers;
    }

    /**
     * Appends every ad of level to result slot waitForIndex, creating the slot if needed, and
     * records each ad in allKeys as a comma plus placeId:bidPrice. For the user's layer it also
     * records each ad in firstLayerKeys, but as a bare 0 per ad when the slot is 0.
     */
    private void addLayerAds(int waitForIndex, AdLevel level, Map<Integer, AdLevel> resultLayers, boolean isUserLevelIndex) {
        AdLevel l = resultLayers.get(waitForIndex);
        if (l == null) {
            l = new AdLevel(waitForIndex);
            resultLayers.put(waitForIndex, l);
        }

        for (AdCandidate ad : level.ads) {
            l.addAd(ad);
            
            if (isUserLevelIndex) {
                if (waitForIndex == 0) {
                    firstLayerKeys.append("0");
                } else {
                    firstLayerKeys.append(",");
                    firstLayerKeys.append(ad.config.placeId);
                    firstLayerKeys.append(":");
                    firstLayerKeys.append(ad.config.bidPrice);
                }
            }
            
            allKeys.append(",");
            allKeys.append(ad.config.placeId);
            allKeys.append(":");
            allKeys.append(ad.config.bidPrice);
        }
    }

    /**
     * Acts only until a config is obtained; if the callback gives null, the field stays null and a
     * later call tries again. When a config with a non-empty cpList arrives, UserValueManager is
     * rebuilt to track exactly those advertisers.
     */
    private void ensureConfig() {
        if (stepConfig == null) {
            stepConfig = AdSdk.getCommerceCallback();
            if (isDynamic()) {
                // 公式里面有几个广告商就维护几个
                UserValueManager.refreshKeys(stepConfig);
            }
        }
    }

    /**
     * An empty first-layer string, or one that is just 0, is sent as 0. Otherwise its first
     * character is dropped, which removes the leading comma, so ",p1:50" becomes "p1:50".
     */
    private void reportStep(String cp, int stepUpWidthConfig, int stepDownWidthConfig,
                            int stepUpWidth, int stepDownWidth, 
                            String firstLayerKeys, String keys) {
        if (!reportEnabled) {
            return;
        }
        if (TextUtils.isEmpty(firstLayerKeys) || firstLayerKeys.equals("0")) {
            firstLayerKeys = "0";
        } else {
            firstLayerKeys = firstLayerKeys.substring(1);
        }
        
        AdTracker.reportStepConfig(cp, stepUpWidthConfig, stepDownWidthConfig,
                stepUpWidth, stepDownWidth,
                firstLayerKeys, keys);
    }

    /**
     * While no config is held, each call tries to fetch one and rebuilds all layers from its
     * arguments before building the result.
     */
    public List<AdLevel> getLayers(List<AdSiteConfig> siteConfigs, List<AdSiteConfig> siteConfigs1) {
        if (stepConfig == null) {
            if (retryCount < MAX_RETRY) {
                ensureConfig();
                loadConfigs(siteConfigs, siteConfigs1);
                retryCount += 1;
            }
        }
        
        //开始复制出一个新的
        Map<Integer, AdLevel> newLayers = new HashMap<>();
        // The floor layers are copied into new AdLevel objects, so appending dynamic ads below
        // never changes the cached layers; the candidate objects inside are shared.
        for (Map.Entry<Integer, AdLevel> entry : layers.entrySet()) {
            int level = entry.getKey();
            AdLevel adLevel = entry.getValue();
            AdLevel l = new AdLevel(adLevel.getLevel());
            for (AdCandidate ad : adLevel.ads) {
                l.addAd(ad);
            }
            newLayers.put(level, l);
        }
        
        if (isDynamic()) {
            //大广告商
            //进行动态过滤
            Map<Integer, AdLevel> finalLayers = filterLayers();

            //插入大广告商
            //完成后层级
            int currentLayer = 0;
            // The result slots run without gaps from 0, because every advertiser fills slots from
            // 0 in order, so get(i) always finds a layer. Slot i is merged into floor i + 1, next
            // to any floor layer already there.
            for (int i = 0; i < finalLayers.size(); i++) {
                AdLevel l = finalLayers.get(i);
                l.setLevel(currentLayer + 1);

                AdLevel adLevel = newLayers.get(currentLayer + 1);
                if (adLevel == null) {
                    adLevel = new AdLevel(currentLayer + 1);
                    newLayers.put(currentLayer + 1, adLevel);
                }

                //修改层级 除最后一层外都为附加层
                for (AdCandidate ad : l.ads) {
                    // Wrapping each ad anew leaves the candidates held in layersByAdvertiser
                    // unchanged while the price layer from buildLayers is carried over.
                    AdCandidate adInfo = new AdCandidate(ad.config, ((i + 1) == finalLayers.size()), ad.layer);
                    adLevel.addAd(adInfo);
                }
                
                currentLayer += 1;
            }
        }
        
        //结果由map转为List
        return new ArrayList<>(newLayers.values());
    }

    /**
     * 是否为动态请求
     * @return 是否动态请求
     */
    public boolean isDynamic() {
        if (stepConfig != null && stepConfig.cpList != null && stepConfig.cpList.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 计算分层级的广告
     * @param codePlaces 代码位
     * @param siteConfigs 广告
     */
    public void loadConfigs(List<AdSiteConfig> codePlaces, List<AdSiteConfig> siteConfigs) {
        List<AdSiteConfig> all = new ArrayList<>();
        if (codePlaces != null) {
            all.addAll(codePlaces);
        }
        
        if (siteConfigs != null) {
            all.addAll(siteConfigs);
        }
        
        // The config is fetched before isDynamic and hasLevel are read, so even the first load
        // sees the tracked advertisers.
        ensureConfig();

        //重置重试次数
        retryCount = 0;

        boolean isDynamic = isDynamic();
        
        //存储需要动态请求的广告商 key:广告商 value:动态请求的广告商配置
        Map<String, List<AdSiteConfig>> dynamicInAdvertisers = new HashMap<>();
        
        //清除非动态的层级
        layers.clear();

        for (AdSiteConfig config : all) {
            // A priority-valid config is grouped per advertiser only when dynamic mode is on and
            // UserValueManager tracks its advertiser; otherwise it is left out of both groupings.
            // The other configs are grouped by floorCode / 10, so floor code 23 lands in layer 2
            // and floor code 5 in layer 0.
            if (config.isPriorityValid()) {
                //仅保留配置中的动态广告商
                if (isDynamic && UserValueManager.hasLevel(config.cp)) {
                    //大广告商 维护列表
                    List<AdSiteConfig> configs = dynamicInAdvertisers.get(config.cp);
                    if (configs == null) {
                        configs = new ArrayList<>();
                        dynamicInAdvertisers.put(config.cp, configs);
                    }
                    configs.add(config);
                }
                
            } else {
                //按楼层分组
                int layer = config.floorCode / 10;
                AdLevel level = layers.get(layer);
                if (level == null) {
                    level = new AdLevel(layer);
                    layers.put(layer, level);
                }
                level.addAd(new AdCandidate(config));
            }
        }
        
        // This runs even when nothing is dynamic, which leaves layersByAdvertiser empty.
        buildLayers(dynamicInAdvertisers);
    }

    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }
}
