package com.evveza.sea.api.nativeAd;

import com.evveza.sea.api.control.AdRequestConfig;
import com.evveza.sea.api.response.BidConfig;

import java.util.Map;

/**
 * A native ad built from an own-API response: {@link #bind} gives it the response data, its item,
 * the request and bidding settings, the request id and the request parameters.
 *
 * @param <B> the response data
 * @param <T> the ad item
 */
public abstract class ApiNativeAd<B, T> extends NativeAd2 {
    public B data;
    public T ad;
    public AdRequestConfig requestConfig;
    public BidConfig bidConfig;
    public String requestId;
    public Map<String, String> params;
    /** Site settings of the request. */
    public SiteConfig config = new SiteConfig();

    public void bind(B data, T ad, AdRequestConfig requestConfig, BidConfig bidConfig, String requestId,
                     Map<String, String> params) {
        this.data = data;
        this.ad = ad;
        this.requestConfig = requestConfig;
        this.bidConfig = bidConfig;
        this.requestId = requestId;
        this.params = params;
        if (requestConfig != null && requestConfig.name != null) {
            config.cp = requestConfig.name;
        }
    }

    @Override
    public BidConfig getBidConfig() {
        return bidConfig;
    }

    @Override
    public SiteConfig getSiteConfig() {
        return config;
    }

    @Override
    public String getRequestId() {
        return requestId == null ? "" : requestId;
    }
}
