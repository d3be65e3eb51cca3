// Stand-in for TopOn's ATAdInfo (com.anythink.core.api, TopOn/AnyThink SDK): what a filled ad carries
// (the stand-in ad formats make one per load).
package com.anythink.core.api;

public class ATAdInfo {
    private final double ecpm;
    private final int networkFirmId;
    private final String networkPlacementId;
    private final String requestId;

    public ATAdInfo(double ecpm, int networkFirmId, String networkPlacementId, String requestId) {
        this.ecpm = ecpm;
        this.networkFirmId = networkFirmId;
        this.networkPlacementId = networkPlacementId;
        this.requestId = requestId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    public String getRequestId() {
        return requestId;
    }

    /** 1 when the ad came from a header-bidding ad source; the stand-in's ads never do. */
    public int isHeaderBiddingAdsource() {
        return 0;
    }

    @Override
    public String toString() {
        return "{\"network_firm_id\":" + networkFirmId + ",\"network_placement_id\":\"" + networkPlacementId
                + "\",\"ecpm\":" + ecpm + ",\"request_id\":\"" + requestId + "\"}";
    }
}
