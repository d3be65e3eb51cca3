/*
 * Holds the decoded advertising payload that ClipboardPlatform reads from the clipboard. Gson
 * fills the private fields by the JSON keys named in each SerializedName, and the getters hand
 * them to the attribution code. Campaign, ad group, creative, placement and source fields become
 * the extras map, and channel_id then campaign_name are tried for attribution. fbc, fbp and ua are
 * saved for Facebook reporting, appId gates the whole payload against the running package, and
 * page_show_time becomes the result timestamp.
 */
package com.evveza.adreader.deeplink.platform;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so Java serialization derives one from the class
 * shape and adding or removing a field changes it.
 */
public class AdsData implements Serializable {

    @SerializedName("campaign_name")
    private String campaign_name;
    @SerializedName("campaign_id")
    private String campaign_id;
    @SerializedName("ad_group_name")
    private String ad_group_name;
    @SerializedName("ad_group_id")
    private String ad_group_id;

    @SerializedName("creative_name")
    private String creative_name;
    @SerializedName("creative_id")
    private String creative_id;

    @SerializedName("site_source_name")
    private String site_source_name;
    @SerializedName("channel_id")
    private String channel_id;


    @SerializedName("placement")
    private String placement;

    @SerializedName("shareId")
    private String shareId;
    @SerializedName("fbp")
    private String fbp;
    @SerializedName("fbc")
    private String fbc;
    @SerializedName("ua")
    private String ua;

    /**
     * A primitive long, so a missing key leaves it at 0 rather than null; ClipboardPlatform copies
     * it unchanged into DeepLinkResult.timestamp.
     */
    @SerializedName("page_show_time")
    private long page_show_time;

    @SerializedName("appId")
    private String appId;//包名

    public String getAd_group_id() {
        return ad_group_id;
    }

    public String getAd_group_name() {
        return ad_group_name;
    }

    public String getAppId() {
        return appId;
    }

    public String getCampaign_id() {
        return campaign_id;
    }

    public String getCampaign_name() {
        return campaign_name;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getCreative_id() {
        return creative_id;
    }

    public String getCreative_name() {
        return creative_name;
    }

    public String getFbc() {
        return fbc;
    }

    public String getFbp() {
        return fbp;
    }

    public long getPage_show_time() {
        return page_show_time;
    }

    public String getPlacement() {
        return placement;
    }

    public String getShareId() {
        return shareId;
    }

    public String getSite_source_name() {
        return site_source_name;
    }

    public String getUa() {
        return ua;
    }

    public void setAd_group_id(String ad_group_id) {
        this.ad_group_id = ad_group_id;
    }

    public void setAd_group_name(String ad_group_name) {
        this.ad_group_name = ad_group_name;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCampaign_id(String campaign_id) {
        this.campaign_id = campaign_id;
    }

    public void setCampaign_name(String campaign_name) {
        this.campaign_name = campaign_name;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setCreative_id(String creative_id) {
        this.creative_id = creative_id;
    }

    public void setCreative_name(String creative_name) {
        this.creative_name = creative_name;
    }

    public void setFbc(String fbc) {
        this.fbc = fbc;
    }

    public void setFbp(String fbp) {
        this.fbp = fbp;
    }

    public void setPage_show_time(long page_show_time) {
        this.page_show_time = page_show_time;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setSite_source_name(String site_source_name) {
        this.site_source_name = site_source_name;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    @Override
    public String toString() {
        // Prints only the ad group, campaign, creative, fbc and fbp fields. Channel, placement,
        // site source, share id, ua, appId and page_show_time are left out of this text.
        return "AdsData{" +
                "ad_group_id='" + ad_group_id + '\'' +
                ", ad_group_name='" + ad_group_name + '\'' +
                ", campaign_id='" + campaign_id + '\'' +
                ", campaign_name='" + campaign_name + '\'' +
                ", creative_id='" + creative_id + '\'' +
                ", creative_name='" + creative_name + '\'' +
                ", fbc='" + fbc + '\'' +
                ", fbp='" + fbp + '\'' +
                '}';
    }
}
