/*
 * Wraps a loaded AdMob AdView as a template ad whose own view is the AdView itself, so getAdView
 * hands the SDK view straight to the caller. pause, resume and destroy forward to the AdView when
 * one is held. resume and destroy also run the base class logic.
 */
package com.evveza.sea.ad.partner.admobs.template.banner;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.base.AdInteraction;
import com.evveza.sea.ad.base.response.template.TemplateAdBase;
import com.evveza.sea.ad.partner.admobs.AdMobUtils;

import bidding.ChannelSettings;

public class AdMobBannerAd extends TemplateAdBase<AdView> {
    public AdMobBannerAd(AdView adView, AdRequest2 request) {
        super(adView, request);
    }

    @Override
    public View getAdView(Context context) {
        return adObject;
    }

    @Override
    public void registerView(View view) {

    }

    @Override
    public void bindCallback(int i, int i1, String s, ChannelSettings berSettin) {

    }

    @Override
    public boolean isValid() {
        // The ad stays valid while its age since the base ad's load time is at most the shared
        // AdMob window, so an age equal to the window still counts.
        return System.currentTimeMillis() - asBaseAd().getLoadTime() <= AdMobUtils.getValidDuration();
    }

    @Override
    public void setAd(com.evveza.sea.ad.base.response.base.AdCallback adInteraction) {
        super.setAd(adInteraction);
    }

    @Override
    public void pause() {
        if (adObject != null) {
            adObject.pause();
        }
    }

    @Override
    public void resume() {
        // The base resume runs before the AdView itself is resumed.
        super.resume();
        if (adObject != null) {
            adObject.resume();
        }
    }

    @Override
    public int getMaterialType() {
        return 0;
    }

    @Override
    public boolean isPortraitVideo() {
        return false;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public void setAdMode(int nativeMode) {

    }

    @Override
    public void onRelease() {

    }


    @Override
    public void destroy() {
        // Destroy the AdView.
        if (adObject != null) {
            adObject.destroy();
        }
        super.destroy();
    }

    @Override
    public void onAdShown() {

    }
}
