/*
 * For each code ID, keeps a bounded window of recent exposure eCPM prices plus an exposure
 * counter, and turns them into an average price. getAverageEcpm returns the configured price, or
 * the integer average of the window when a window size (getTime) is configured and prices exist.
 * recordExposure adds a price only if a record already exists; only resetExposureCounts and
 * updateExposureCounts create records. updateExposureCounts counts ready ecpm ads once per code ID
 * and clears the window when the count reaches the request's viewCount. Access to the shared map
 * is synchronized on the map, and one instance is shared through getInstance.
 */
package com.evveza.sea.ad.utils;

import com.evveza.common.YYLog;
import com.evveza.sea.ad.base.config.PriceInfo;
import com.evveza.sea.ad.base.request.AdRequest2;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import ad.core.AdInfo;

public class EcpmAverager {

    /**
     * Keyed by code ID. Every read and write of a record happens inside synchronized
     * (ecpmRecords).
     */
    final Map<String, PriceRecord> ecpmRecords = new HashMap<>();

    private EcpmAverager() {

    }

    /**
     * Looks up the price config for this code ID in the request's defaultEcpmMap2. If any link in
     * that chain is null, or the code ID is absent, it returns a new PriceInfo built from "1" and
     * "100", so the result is never null.
     */
    private PriceInfo findPriceConfig(AdRequest2 request, String codeId) {
        if (request.adConfig != null && request.adConfig.config != null && request.adConfig.config.defaultEcpmMap2 != null) {
            PriceInfo priceInfo = request.adConfig.config.defaultEcpmMap2.get(codeId);
            if (priceInfo == null) {
                priceInfo = new PriceInfo("1", "100");
            }
            return priceInfo;
        }

        return new PriceInfo("1", "100");
    }

    /**
     * Same lookup as findPriceConfig, but it walks the ad's own request and uses the ad's code ID.
     */
    private PriceInfo findAdPriceConfig(AdInfo adItem) {
        if (adItem.getAdInfo() != null && adItem.getAdInfo().getRequest() != null &&
                adItem.getAdInfo().getRequest().adConfig != null && adItem.getAdInfo().getRequest().adConfig.config != null
                && adItem.getAdInfo().getRequest().adConfig.config.defaultEcpmMap2 != null) {
            String codeId = adItem.getCodeId();
            PriceInfo priceInfo = adItem.getAdInfo().getRequest().adConfig.config.defaultEcpmMap2.get(codeId);
            if (priceInfo == null) {
                priceInfo = new PriceInfo("1", "100");
            }
            return priceInfo;
        }

        return new PriceInfo("1", "100");
    }

    /**
     * volatile so that the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private static volatile EcpmAverager instance = null;

    public static EcpmAverager getInstance() {
        if (instance == null) {
            synchronized (EcpmAverager.class) {
                if (instance == null) {
                    instance = new EcpmAverager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns 0 for null or non-numeric text after logging, so an unset value such as "abc" reads
     * as 0 and fails the "> 0" checks below.
     */
    private int parseIntSafe(String intStr) {
        int value = 0;
        try {
            value = Integer.parseInt(intStr);
        } catch (Exception e) {
            YYLog.printStack(e);
        }
        return value;
    }

    /**
     * For each ecpm ad, makes sure a record exists and sets its exposure counter to zero; recorded
     * prices are kept. The loop sits inside one try, so the first exception skips the rest of the
     * list.
     */
    public void resetExposureCounts(List<? extends AdInfo> ads) {
        try {
            for (AdInfo ad : ads) {
                if (ad.getAdInfo().isEcpmAd()) {
                    PriceInfo priceInfo = findAdPriceConfig(ad);
                    if (priceInfo == null) {
                        continue;
                    }
                    String vendorName = ad.getAdInfo().getNetworkName();
                    String flowType = ad.getAdInfo().getNetworkCp();
                    String codeId = ad.getAdInfo().getCodeId();
                    synchronized (ecpmRecords) {
                        PriceRecord record = ecpmRecords.get(codeId);
                        if (record == null) {
                            record = new PriceRecord();
                            record.prices = new ArrayDeque<>();
                            ecpmRecords.put(codeId, record);
                        }
                        record.exposureCount = 0;
                    }
                }
            }
        } catch (Exception e) {
            YYLog.printStack(e);
        }
    }

    /**
     * Starts from 100, which a positive configured ecpm replaces. If the configured time is
     * positive and the window has prices, it returns their integer average instead. For example,
     * 120, 95 and 100 sum to 315 and give 105. If an exception occurs, the value reached so far is
     * returned.
     */
    public int getAverageEcpm(String vendorName, String flowType, String codeId, AdRequest2 request) {
        int average = 100;
        try {
            PriceInfo priceInfo = findPriceConfig(request, codeId);
            if (priceInfo == null) {
                YYLog.logD("average_ecpm", "厂商：" + vendorName + " networkCp: " + flowType + "[" + codeId + "] 未获取到ecpm的配置 使用默认价格 " + 100);
                return average;
            }
            int ecpm = parseIntSafe(priceInfo.ecpm);
            if (ecpm > 0) {
                average = ecpm;
            }

            if (parseIntSafe(priceInfo.getTime()) > 0) {
                synchronized (ecpmRecords) {
                    PriceRecord record = ecpmRecords.get(codeId);
                    // No record, or a window just cleared by updateExposureCounts, falls back to
                    // the configured price.
                    if (record == null || record.prices.isEmpty()) {
                        return average;
                    }
                    int sum = 0;
                    for (Integer priceItem : record.prices) {
                        sum += priceItem;
                    }
                    if (sum > 0) {
                        average = sum / record.prices.size();
                    }
                }
            } else {
                YYLog.logD("average_ecpm", "厂商：" + vendorName + " networkCp: " + flowType + "[" + codeId + "] 该代码位下未配置次数,使用后台配置的价格：" + priceInfo.ecpm);
            }
        } catch (Exception e) {
            YYLog.printStack(e);
        }

        return average;
    }

    /**
     * Skips non-bidding slots, prices of 0 or below, and code IDs that have no record yet.
     * Otherwise it drops the oldest prices until fewer than time remain, then appends the new one.
     * With time 3, the window [80, 90, 100] plus 110 becomes [90, 100, 110].
     */
    public void recordExposure(String vendorName, String flowType, String codeId, int ecpm, AdRequest2 request) {
        if (!request.adConfig.isEcpmSlot()) {
            YYLog.logD("average_ecpm", "厂商：" + vendorName + " networkCp: " + flowType + "[" + codeId + "] 不是竞价代码位，不记录曝光次数");
            return;
        }
        if (ecpm <= 0) {
            YYLog.logD("average_ecpm", "厂商：" + vendorName + " networkCp: " + flowType + "[" + codeId + "] 实际曝光价格为0，不记录曝光次数");
            return;
        }

        try {
            PriceInfo priceInfo = findPriceConfig(request, codeId);
            if (priceInfo == null || parseIntSafe(priceInfo.getTime()) <= 0) {
                YYLog.logD("average_ecpm", "厂商：" + vendorName + " networkCp: " + flowType + "[" + codeId + "] 未获取到ecpm的配置或次数配置为0，不记录曝光的ecpm");
                return;
            }
            synchronized (ecpmRecords) {
                PriceRecord record = ecpmRecords.get(codeId);
                if (record != null) {
                    while (record.prices.size() >= parseIntSafe(priceInfo.getTime())) {
                        record.prices.poll();
                    }

                    record.prices.add(ecpm);
                    ecpmRecords.put(codeId, record);
                }
            }
        } catch (Exception e) {
            YYLog.printStack(e);
        }
    }

    /**
     * prices is kept oldest first: poll removes from the head and add appends to the tail.
     * exposureCount counts calls that updateExposureCounts has counted since the last clear or
     * reset.
     */
    public static class PriceRecord {
        public Queue<Integer> prices;
        public int exposureCount;
    }

    /**
     * Skips code IDs that appear in exceptRequestFailAds. Each remaining code ID is handled once
     * even if several ads share it, and the first ad in list order is the one used. Ads that are
     * not ready are skipped.
     */
    public void updateExposureCounts(List<? extends AdInfo> ads, List<? extends AdInfo> exceptRequestFailAds) {
        if (ads == null || ads.isEmpty()) {
            return;
        }
        try {
            List<String> excludeCodeIds = new ArrayList<>();
            if (exceptRequestFailAds != null) {
                for (AdInfo ad : exceptRequestFailAds) {
                    excludeCodeIds.add(ad.getAdInfo().getCodeId());
                }
            }
            Map<String, AdInfo> uniqueAds = new HashMap<>();
            for (AdInfo ad : ads) {
                if (!uniqueAds.containsKey(ad.getAdInfo().getCodeId()) && !excludeCodeIds.contains(ad.getAdInfo().getCodeId())) {
                    uniqueAds.put(ad.getAdInfo().getCodeId(), ad);
                }
            }
            for (Map.Entry<String, AdInfo> uniqueAd : uniqueAds.entrySet()) {
                AdInfo ad = uniqueAd.getValue();
                String vendorName = ad.getAdInfo().getNetworkName();
                String flowType = ad.getAdInfo().getNetworkCp();
                String codeId = ad.getAdInfo().getCodeId();
                if (ad.getAdInfo().isEcpmAd()) {
                    PriceInfo priceInfo = findAdPriceConfig(ad);
                    if (priceInfo == null) {
                        continue;
                    }
                    if (!ad.getAdInfo().isAdReady()) {
                        YYLog.logD("average_ecpm", "厂商：" + vendorName + " networkCp: " + flowType + "[" + codeId + "] 广告未准备好，不增加次数");
                        continue;
                    }
                    // Because of the short-circuit &&, a viewCount of 0 or less never increments
                    // the counter. With viewCount 3, the third counted call clears the prices, so
                    // the next average falls back to the configured price.
                    synchronized (ecpmRecords) {
                        PriceRecord record = ecpmRecords.get(codeId);
                        if (record == null) {
                            record = new PriceRecord();
                            record.prices = new ArrayDeque<>();
                            ecpmRecords.put(codeId, record);
                        }
                        // 曝光次数达到配置值后清空价格记录
                        if (ad.getAdInfo().getRequest().viewCount > 0 && ++record.exposureCount >= ad.getAdInfo().getRequest().viewCount) {
                            record.prices.clear();
                            record.exposureCount = 0;
                        }
                    }
                }
            }
        } catch (Exception e) {
            YYLog.printStack(e);
        }
    }

}
