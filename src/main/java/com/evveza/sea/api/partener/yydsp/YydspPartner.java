package com.evveza.sea.api.partener.yydsp;

import app.request.RequestContext;
import com.evveza.sea.api.control.AdRequestConfig;
import com.evveza.sea.api.partener.BasePartner;
import com.evveza.sea.api.response.BidConfig;

/**
 * Partner for the yydsp demand-side platform (partner key "yydsp"). No request url is configured for it, so its load entry points keep the
 * base behaviour: they report error -100815 to the listener at once (no ad).
 */
public class YydspPartner extends BasePartner<RequestContext> {

    public YydspPartner(String partnerKey) {
        super(partnerKey);
    }

    @Override
    public String getPlacementId() {
        return null;
    }

    @Override
    public String getDebugUrl() {
        return null;
    }

    @Override
    public boolean isSuppressionEnabled() {
        return true;
    }

    @Override
    public RequestContext createAd(AdRequestConfig partner, BidConfig config) {
        return new RequestContext(partner, config);
    }
}
