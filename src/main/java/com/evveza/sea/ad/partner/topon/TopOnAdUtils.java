/*
 * Static helpers that turn TopOn ATAdInfo records into plain values used elsewhere: a network name
 * from the firm id, the partner placement id, header-bidding and Facebook checks, and fixed cache
 * lifetimes in milliseconds. Firm ids 1, 2, 50 and 101364 map to named networks. Any other id, and
 * a null info passed to getNetworkName, falls back to "topon".
 */
package com.evveza.sea.ad.partner.topon;

import com.anythink.core.api.ATAdInfo;

public class TopOnAdUtils {
    /**
     * Same mapping as getNetworkName, for callers that hold only the firm id; for example 50 gives
     * "pangle" and 5 gives "topon".
     */
    public static String getFirmName(int firmId) {
        if (firmId == FIRM_FACEBOOK) {
            return "facebook";
        } else if (firmId == FIRM_ADMOB) {
            return "admob";
        } else if (firmId == FIRM_PANGLE) {
            return "pangle";
        } else if (firmId == FIRM_MAX) {
            return "MAX";
        } else {
            return "topon";
        }
    }

    public static final int FIRM_FACEBOOK = 1;
    public static final int FIRM_ADMOB = 2;
    public static final int FIRM_PANGLE = 50;
    public static final int FIRM_CODE_5 = 5;
    public static final int FIRM_MAX = 101364;

    /**
     * 代码位ID
     */
    public static String getPlacementId(ATAdInfo atAdInfo) {
        // A null info yields an empty string, not null.
        if (atAdInfo == null) {
            return "";
        }
        return atAdInfo.getNetworkPlacementId();
    }

    /**
     * 渠道名
     */
    public static String getNetworkName(ATAdInfo atAdInfo) {
        if (atAdInfo == null) return "topon";
        if (atAdInfo.getNetworkFirmId() == FIRM_FACEBOOK) {
            return "facebook";
        } else if (atAdInfo.getNetworkFirmId() == FIRM_ADMOB) {
            return "admob";
        } else if (atAdInfo.getNetworkFirmId() == FIRM_PANGLE) {
            return "pangle";
        } else if (atAdInfo.getNetworkFirmId() == FIRM_MAX) {
            return "MAX";
        } else {
            return "topon";
        }
    }
    public static final String REQUEST_ID_KEY = "yy_request_id";

    /** Whether the ad came from a header-bidding ad source of the TopOn placement. */
    public static boolean isBidding(ATAdInfo atAdInfo) {
        // Null counts as not bidding; the SDK reports the flag as an int, and only 1 means header
        // bidding.
        return atAdInfo != null && atAdInfo.isHeaderBiddingAdsource() == 1;
    }

    /**
     * 是否是FACEBOOK渠道ID
     *
     * @return true -> 是 false ->不是
     */
    public static boolean isFacebook(ATAdInfo atAdInfo) {
        if (atAdInfo == null) return false;

        return atAdInfo.getNetworkFirmId() == FIRM_FACEBOOK;
    }

    public static long getShortCacheExpiry() {
        // 30 * 60 * 1000 = 1,800,000 ms, i.e. 30 minutes; the product is computed in int and fits
        // well below the int limit before widening to long.
        return 30 * 60 * 1000;
    }

    public static long getCacheExpiry() {
        // 60 * 60 * 1000 = 3,600,000 ms, one hour.
        return 60 * 60 * 1000;
    }

    public static boolean loggingEnabled = false;

    /** How long a loaded native (feed) ad stays usable (an hour, see getCacheExpiry). */
    public static long getValidDuration() {
        return getCacheExpiry();
    }

    /** How long a loaded banner stays usable (an hour, see getCacheExpiry). */
    public static long getCacheValidMillis() {
        return getCacheExpiry();
    }
}
