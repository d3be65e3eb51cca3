package com.evveza.sea.ad.base.response.base;

/**
 * Extra facts of one loaded ad that the trackers and pools record: the site it was used for,
 * how often it was shown, its material keys (set by AdTracker), the second and predicted prices
 * of its bidding round, and click details.
 */
public class AdExtra {
    public int useSiteId;
    public int showTimes;
    public String materialKey = "";
    public String contentMd5 = "";
    public String cat = "";
    public String titleMd5 = "";
    /** Reward (minutes or coins) the ad grants; 0 = none. */
    public int reward;
    public int xPosition;
    public int yPosition;
    public double secondEcpm;
    public double offerEcpm;
    public double predictEcpm;
    public int freeType;
    public int deepLinkState;
    public int clickPageType;
    public int clickMode;
    public String adSource = "";
    public String adSourcePlace = "";
    public int touchLevel;
    public boolean reserved;
    public int listPosition;
    public String keywords = "";
    public int innerType;
    public int fullClickTimes;
    public int dspAdType;
    public String confirmText = "";
    public boolean accurateMatch;
    // reward, cover and report details
    public String rewardId = "";
    public String cpName = "";
    public String codeId = "";
    public String source = "";
    public String reportTag = "";
    public boolean isDirect;
    public String channel = "";
    public String placementId = "";
    public String networkName = "";
    /** Code of the mediation network firm that filled the ad (16 = the TopOn template firm). */
    public int firmCode;
    public int bidFlag;
    public int layoutStyle;
    public int status;
    public int price;

    public boolean isBidding() {
        return bidFlag == 1;
    }

    public int getLayoutStyle() {
        return layoutStyle;
    }

    public boolean hasReward() {
        return reward > 0;
    }
}
