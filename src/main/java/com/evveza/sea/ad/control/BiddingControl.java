/*
 * Keeps two static maps and builds the report bean for one bid result. The first map holds the ad
 * chosen for each scene, and the second holds a bidding report config for each channel, which
 * setBiddingReportConfigs replaces as a whole. getBiddingReportBean calls isBiddingSampled,
 * scalePrice, getSamplePercent and getReportWinner, and each of these looks up the same config by
 * cpName. A channel missing from the latest config list therefore reports only the scene and the
 * win flag.
 */
package com.evveza.sea.ad.control;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.evveza.common.YYLog;

import bidding.ChannelInfo;
import bidding.ChannelSettings;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import annotations4.NotNull;

/**
 * @Description: 上报竞胜信息
 */
public class BiddingControl {

    /**
     * Keyed by scene number. Each value stores the price in priority and the channel name in
     * label, and a later addSceneAd for the same scene replaces the earlier one.
     */
    static HashMap<Integer, ChannelSettings> sceneAds = new HashMap<>();
    /**
     * Keyed by ChannelInfo.identify, the same string callers pass as cpName.
     */
    static HashMap<String, ChannelInfo> bidConfigs = new HashMap<>();


    /**
     * 该场景使用哪个广告
     */
    public static void addSceneAd(int scene, int price, String cpName){
        ChannelSettings bean = new ChannelSettings();
        bean.setPriority(price);
        bean.setLabel(cpName);
        Log.d("CheckBdInfo", "添加某一场景使用广告，当前场景广告位: "+scene+" 广告价格: "+price+" 广告商: "+cpName);
        sceneAds.put(scene, bean);
    }

    /**
     * 报告竞价信息
     * @param scene 场景
     * @param cpName CP
     * @param originEcpm 原始价格
     * @param winnerCP 竞胜CP
     * @param isWinner 是否本次竞价的胜者
     */
    @NotNull
    public static ChannelSettings getBiddingReportBean(int scene, String cpName, int originEcpm, String winnerCP, boolean isWinner) {
        // Until sampling passes, priority holds the scene number, not a price.
        ChannelSettings reportInfo = new ChannelSettings();
        reportInfo.setPriority(scene);
        reportInfo.setEnabled(isWinner);
        boolean isReportOtherInfo = isBiddingSampled(cpName);
        YYLog.logD("GDTBidding", "biddingAd:"+cpName + " getReportBean 竞胜方：" + winnerCP+ " 竞胜价格："+ originEcpm + " 是否上报其他信息: "+isReportOtherInfo);
        // Example: samplingRatio 30, priceFactor 90 and isReturnInfo 0 with originEcpm 500. If the
        // draw passes, priority becomes 450, sortOrder 90 and label "". An empty winnerCP skips
        // the whole block even when the draw passes.
        if (isReportOtherInfo && !TextUtils.isEmpty(winnerCP)){
            int ecpm = scalePrice(cpName, originEcpm);
            int orderNum = getSamplePercent(cpName);
            String winner = getReportWinner(cpName, winnerCP);
            reportInfo.setPriority(ecpm);
            // sortOrder carries config.priceFactor, the same value used to scale the price, not
            // samplingRatio.
            reportInfo.setSortOrder(orderNum);
            reportInfo.setLabel(winner);
        }
        YYLog.logD("GDTBidding", "biddingAd 1111 price:"+reportInfo.priority+" getReportBean 竞胜方：" + reportInfo.label);
        return reportInfo;
    }

    public static ChannelSettings getSceneAd(int scene){
        return sceneAds.get(scene);
    }

    public static int scalePrice(String cpName, int originalPrice){
        int result = originalPrice;
        ChannelInfo config = bidConfigs.get(cpName);
        // A channel with no config keeps its price as it is.
        if (config == null){
            return result;
        }else {
            // Integer maths truncates. For example, 1234 at priceFactor 80 is 98720 / 100 = 987. The
            // product is formed in int before dividing.
            result = originalPrice * config.priceFactor / 100;
            return result;
        }
    }

    public static int getSamplePercent(String cpName){
        int result = 0;
        ChannelInfo config = bidConfigs.get(cpName);
        // Gives 0 when the channel has no config, and otherwise the config's priceFactor.
        if (config == null){
            return result;
        }else {
            result = config.priceFactor;
            return result;
        }
    }

    public static String getReportWinner(String cpName, String winnerCpName){
        String result = "";
        ChannelInfo config = bidConfigs.get(cpName);
        if (config == null){
            return result;
        }else if (config.isReturnInfo == 1){
            result = winnerCpName;
            return result;
        }
        return result;
    }


    public static boolean isBiddingSampled(String cpName){
        boolean result = false;

        if (!bidConfigs.containsKey(cpName)){
            Log.d("GDTBidding", "isControlBiddingAd "+"没在配置中: ");
            return result;
        }
        ChannelInfo config = bidConfigs.get(cpName);

        // A ratio of zero or below turns sampling off for this channel.
        if (config == null || config.samplingRatio <= 0){
            Log.d("GDTBidding", "isControlBiddingAd "+"配置配置为空或者抽样比例为空: ");
            return false;
        }

        // A new Random is built on every call.
        Random random = new Random();
        // Draws a number from 1 to 100. A samplingRatio of 30 passes about 30% of calls, and 100
        // or more always passes.
        int randomNum = random.nextInt(100) + 1;
        Log.d("GDTBidding", "isControlBiddingAd 333 "+"随机值: "+ randomNum+" 配置抽样: "+config.samplingRatio);

        return randomNum <= config.samplingRatio;
    }

    public static void setBiddingReportConfigs(List<ChannelInfo> list){
        // Clears first, so a null list leaves no configs and sampling fails for every channel.
        // When two entries share an identify, the later one wins.
        bidConfigs.clear();

        if (null == list){
            Log.d("ReportConfig", "null == list");
            return;
        }

        for (ChannelInfo config : list){
            bidConfigs.put(config.identify, config);
        }

        Log.d("ReportConfig", "setBiddingReportConfig: "+new Gson().toJson(bidConfigs));
    }
}
