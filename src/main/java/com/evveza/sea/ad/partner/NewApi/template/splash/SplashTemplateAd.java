package com.evveza.sea.ad.partner.NewApi.template.splash;

import com.evveza.sea.ad.base.response.splash.SplashBase;

/**
 * Splash ad contract that adds a missing-or-blocked check on top of SplashBase.
 */
public interface SplashTemplateAd extends SplashBase {

    boolean isMissingOrBlocked();
}
