/*
 * Bundles what is known about one partner ad load: an int value, the partner placement id, the
 * partner request id, the originating request and the SDK ad object. toString formats the
 * placement ids into a single log-style string.
 */
package com.evveza.sea.ad.partner.topon;

import androidx.annotation.NonNull;

import com.evveza.sea.ad.base.request.AdRequest2;

public class AdRequestInfo {
    int value;
    String networkPlaceId;
    String networkRequestId;
    AdRequest2 request;
    /** The partner SDK's ad object, which clearCache drops from TopOn's cache. */
    Object adObject;

    public AdRequestInfo(int value, String networkPlaceId, String networkRequestId, AdRequest2 request, Object adObject) {
        this.value = value;
        this.networkPlaceId = networkPlaceId;
        this.networkRequestId = networkRequestId;
        this.request = request;
        this.adObject = adObject;
    }

    @Override
    @NonNull
    public String toString() {
        // Dereferences request.adConfig.config, so request and its config chain must be set before
        // this is called.
        String msg = "代码位：" + request.adConfig.config.placementId
                + " 底层代码位：" + networkPlaceId + " 三方请求id：" + networkRequestId;
        return msg;
    }
}
