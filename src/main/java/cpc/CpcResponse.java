package cpc;

import java.util.List;

/**
 * The CPC (click-priced) ad settings the server sends (read by Gson): white and black lists of
 * code positions, the average bidding cpm of positions, the budget ranking and the matching modes.
 */
public class CpcResponse {
    /** Mode of the CPC logic; 6 ranks by budget. */
    public int type;
    /** 1: a higher-priority ad may take the place at once. */
    public int priorityTrigger;
    /** Bidding match: 1 highest price, 2 earliest. */
    public int bidCompareMode;
    public List<CpcItem> whiteList;
    public List<CpcItem> blackList;
    public List<CpcItem> biddingCpm;
    /** Rank keys in budget order (the first is ranked 0). */
    public List<String> budgetRank;

    /** One code position of one network, with its value (cpm) where given. */
    public static class CpcItem {
        public String vendor;
        public String placementCode;
        public int value;
    }
}
