package com.evveza.sea.ad.base.response.base;

/**
 * Bidding and touch state of one loaded ad: its rank in the bidding (level, rankKey), how a click
 * on it counts (clickType 3 = a touch click), the show style it was placed with and the banner
 * refresh time taken from its page config.
 */
public class AdBidInfo {
    /** 1 = shown alone, 2 = shown in a mix. */
    public int showType;
    public int touchFlag;
    /** Key of the ad's rank in the bidding budget maps. */
    public String rankKey = "";
    public int clickType;
    /** External ad description attached by the pool. */
    public String extra = "";
    /** Rank of the ad in its bidding round. */
    public int level;
    /** Seconds before the banner refreshes. */
    public int refreshTime;
    public int whiteListFlag;
}
