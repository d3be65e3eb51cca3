/*
 * Gson model of Facebook ad details: numeric ids and names for the ad, ad group, campaign,
 * campaign group and account, plus the flags is_an and is_instagram. Getters expose the group,
 * campaign and account fields, and getAdSourceName turns the two flags into a short source label.
 */
package com.evveza.adreader.deeplink.platform;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FBAdsData implements Serializable {
    /**
     * Ids are primitive longs, so a missing key leaves 0, not null.
     */
    @SerializedName("ad_id")
    private long ad_id;

    @SerializedName("ad_objective_name")
    private String ad_objective_name;

    @SerializedName("adgroup_id")
    private long adgroup_id;

    @SerializedName("adgroup_name")
    private String adgroup_name;

    @SerializedName("campaign_id")
    private long campaign_id;

    @SerializedName("campaign_name")
    private String campaign_name;

    @SerializedName("campaign_group_id")
    private long campaign_group_id;

    @SerializedName("campaign_group_name")
    private String campaign_group_name;

    @SerializedName("account_id")
    private long account_id;

    @SerializedName("is_an")
    private boolean is_an;
    @SerializedName("is_instagram")
    private boolean is_instagram;

    public long getAccount_id() {
        return account_id;
    }

    /**
     * Returns an when is_an is set, otherwise ig when is_instagram is set, otherwise fb; is_an
     * wins when both flags are true.
     */
    public String getAdSourceName() {
        return is_an ? "an" : is_instagram ? "ig" : "fb";
    }

    public long getAdgroup_id() {
        return adgroup_id;
    }

    public String getAdgroup_name() {
        return adgroup_name;
    }

    public long getCampaign_group_id() {
        return campaign_group_id;
    }

    public String getCampaign_group_name() {
        return campaign_group_name;
    }

    public long getCampaign_id() {
        return campaign_id;
    }

    public String getCampaign_name() {
        return campaign_name;
    }

    @Override
    public String toString() {
        // Labels itself AdDetails and omits both flags, so the source label cannot be read from
        // this output.
        return "AdDetails{" +
                "ad_id=" + ad_id +
                ", ad_objective_name='" + ad_objective_name + '\'' +
                ", adgroup_id=" + adgroup_id +
                ", adgroup_name='" + adgroup_name + '\'' +
                ", campaign_id=" + campaign_id +
                ", campaign_name='" + campaign_name + '\'' +
                ", campaign_group_id=" + campaign_group_id +
                ", campaign_group_name='" + campaign_group_name + '\'' +
                ", account_id=" + account_id +
                '}';
    }
}
