/*
 * Gson-mapped record of ad attribution data. It holds the channel and media source, several device
 * identifiers, account, campaign, ad group and creative ids, an install timestamp, two flags and a
 * list of integer tags.
 */
package com.evveza.adreader.service.analytics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 广告归因信息
 */
public class AdAttributionInfo {

    /** 渠道ID */
    @SerializedName("channelId")
    public String channelId;

    /** 投放平台 */
    @SerializedName("media")
    public String media;

    /** 设备信息 */
    @SerializedName("imei")
    public String imei;

    /**
     * These device identifiers are plain strings filled by Gson from the JSON keys of the same
     * names. Absent keys stay null.
     */
    @SerializedName("oaid")
    public String oaid;

    @SerializedName("androidId")
    public String androidId;

    @SerializedName("udid2")
    public String udid2;

    @SerializedName("mac")
    public String mac;

    @SerializedName("ua")
    public String ua;

    @SerializedName("fbc")
    public String fbc;

    @SerializedName("fbp")
    public String fbp;


    /** 账户ID */
    @SerializedName("accountId")
    public String accountId;

    /** 广告活动ID */
    @SerializedName("campaignId")
    public String campaignId;

    /** 广告组ID */
    @SerializedName("adGroupId")
    public String adGroupId;

    /** 广告创意ID */
    @SerializedName("creativeId")
    public String creativeId;

    /**
     * Plain string mapped from the "bookChan" JSON key.
     */
    @SerializedName("bookChan")
    public String bookChan;

    /** 安装时间戳 */
    @SerializedName("insTs")
    public long insTs;

    /** 是否首次登录 */
    @SerializedName("isFirstLogin")
    public boolean isFirstLogin;

    /** 是否激活回传 */
    @SerializedName("isActCbk")
    public boolean isActCbk;

    /**
     * 激活标签列表
     */
    @SerializedName("activeTags")
    public List<Integer> activeTags;

    /** 格式化 activeTags 为逗号分隔字符串 */
    public String activeTagsString() {
        // A null or empty list gives "" rather than null, so callers can concatenate the result
        // directly.
        if (activeTags == null || activeTags.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < activeTags.size(); i++) {
            sb.append(activeTags.get(i));
            // The comma goes only between elements, so [3, 7, 12] becomes "3,7,12" with no
            // trailing comma.
            if (i != activeTags.size() - 1) sb.append(",");
        }
        return sb.toString();
    }
}
