package com.evveza.sea.ad.partner.topon;

import com.anythink.core.api.ATAdInfo;
import com.evveza.sea.ad.base.request.AdRequest2;

/**
 * The TopOn eCPM rules as the TopOn feed and reward loaders ask them: {@link TopOnEcpmCalculator}
 * with the estimate for a request under the name {@link #findEcpmPoint(AdRequest2)}.
 */
public final class TopOnEcpmResolver {
    private static final TopOnEcpmResolver INSTANCE = new TopOnEcpmResolver();

    private TopOnEcpmResolver() {
    }

    public static TopOnEcpmResolver getInstance() {
        return INSTANCE;
    }

    public ToponEcpmPoint computeEcpm(String networkName, String networkRequestId, String networkFirmId,
                                      String networkPlacementId, AdRequest2 request, ATAdInfo adInfo) {
        return TopOnEcpmCalculator.getInstance().computeEcpm(networkName, networkRequestId, networkFirmId,
                networkPlacementId, request, adInfo);
    }

    public int resolveEcpm(String networkName, String networkFirmId, String networkPlacementId,
                           AdRequest2 request, ATAdInfo adInfo, int ecpm) {
        return TopOnEcpmCalculator.getInstance().resolveEcpm(networkName, networkFirmId, networkPlacementId,
                request, adInfo, ecpm);
    }

    /** The eCPM point estimated for a request before any ad came back. */
    public ToponEcpmPoint findEcpmPoint(AdRequest2 request) {
        return TopOnEcpmCalculator.getInstance().estimateEcpm(request);
    }
}
