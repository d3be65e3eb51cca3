// Stand-in for TopOn's ATAdInfo (com.anythink.core.api, TopOn/AnyThink SDK); only a filled ad would carry one.
package com.anythink.core.api;

public class ATAdInfo {
    private final double ecpm;
    private final int networkFirmId;
    private final String networkPlacementId;
    private final String requestId;

    private ATAdInfo(double ecpm, int networkFirmId, String networkPlacementId, String requestId) {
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

    @Override
    public String toString() {
        return "{\"network_firm_id\":" + networkFirmId + ",\"network_placement_id\":\"" + networkPlacementId
                + "\",\"ecpm\":" + ecpm + ",\"request_id\":\"" + requestId + "\"}";
    }
}
