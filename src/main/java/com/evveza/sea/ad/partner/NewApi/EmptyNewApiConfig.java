/*
 * Supplies platform settings whose app ID, secret and every slot ID getter all return null;
 * NewApiPartner passes it into AdConfig when starting the SDK, so no IDs come from this object.
 */
package com.evveza.sea.ad.partner.NewApi;

public class EmptyNewApiConfig extends platform.AdPlatform {
    @Override
    public String getAppId() {
        return null;
    }

    @Override
    public String getAppSecret() {
        return null;
    }

    @Override
    public String getBannerSlotId() {
        return null;
    }

    @Override
    public String getFeedSlotId() {
        return null;
    }

    @Override
    public String getRewardSlotId() {
        return null;
    }

    @Override
    public String getSplashSlotId() {
        return null;
    }

    @Override
    public String getInterstitialSlotId() {
        return null;
    }

    @Override
    public String getFullScreenSlotId() {
        return null;
    }

    @Override
    public String getNativeSlotId() {
        return null;
    }
}
