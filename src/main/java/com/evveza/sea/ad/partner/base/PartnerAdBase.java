/*
 * Base for one ad network's adapter. Each load method here reports error code 20007 through
 * reportLoadFailure, and both canShow checks return false, so a subclass overrides only the
 * formats its network supports and must supply initSdk and createViewFactory. The two guards,
 * reportMissingContext (code 20006) and checkInitialized (code 20010), let a subclass's load
 * method report the failure to its listener and then return early. The initialized flag is shared
 * state: setInitialized writes it and checkInitialized reads it. The ViewFactory is built on the
 * first getViewFactory call and reused after that.
 */
package com.evveza.sea.ad.partner.base;

import android.app.Application;
import android.content.Context;

import com.evveza.sea.ad.base.AdLoadListener;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.fullscreen.FullScreenLoadListener;
import com.evveza.sea.ad.base.response.insert.InsertLoadListener;
import com.evveza.sea.ad.base.response.render.RenderLoadListener;
import com.evveza.sea.ad.base.response.reward.RewardAdLoadListener;
import com.evveza.sea.ad.base.response.splash.SplashLoadListener;
import com.evveza.sea.ad.base.response.template.TemplateCallback;
import com.evveza.sea.ad.base.view.factory.ViewFactory;

import constants.constants2;
import app.render.activity.FloatAdListener;
import ad.core.AdListener;

public abstract class PartnerAdBase implements AdLoadListener{
    /**
     * Starts false, so checkInitialized reports code 20010 until setInitialized(true) is called.
     */
    public boolean initialized = false;
    /**
     * Null until the first getViewFactory call fills it.
     */
    protected ViewFactory viewFactory;

    /**
     * Implemented by each network adapter; nothing in this class calls it.
     */
    public abstract void initSdk(Application application, Context context, String aid, boolean isDebug);

    @Override
    public void loadBanner(Context context, AdRequest2 adRequest, RenderLoadListener listener) {
        // Default for a format the network does not support: the listener gets code 20007 at once,
        // and no load is started.
        reportLoadFailure(adRequest,listener);
    }

    @Override
    public void loadNative(Context context, AdRequest2 adRequest, RenderLoadListener listener) {
        reportLoadFailure(adRequest,listener);
    }

    @Override
    public void loadReward(Context context, AdRequest2 adRequest, RewardAdLoadListener listener) {
        reportLoadFailure(adRequest,listener);
    }

    @Override
    public boolean canShowTemplate(AdRequest2 adRequest, TemplateCallback listener) {
        // With no override, no template ad is ever reported as showable.
        return false;
    }

    @Override
    public void loadFeed(Context context, AdRequest2 adRequest, RenderLoadListener listener) {
        reportLoadFailure(adRequest,listener);
    }

    @Override
    public void loadTemplate(Context context, AdRequest2 adRequest, TemplateCallback listener) {
        reportLoadFailure(adRequest,listener);
    }

    @Override
    public void loadInterstitial(Context context, AdRequest2 adRequest, RenderLoadListener listener) {
        reportLoadFailure(adRequest,listener);
    }

    @Override
    public boolean canShowInterstitial(AdRequest2 adRequest, TemplateCallback listener) {
        return false;
    }

    @Override
    public void loadInsert(Context context, AdRequest2 adRequest, InsertLoadListener listener) {
        reportLoadFailure(adRequest,listener);
    }

    @Override
    public void loadSplash(Context context, AdRequest2 adRequest, SplashLoadListener listener) {
        reportLoadFailure(adRequest,listener);
    }

    @Override
    public void loadVideo(Context context, AdRequest2 adRequest, RenderLoadListener listener) {
        reportLoadFailure(adRequest,listener);
    }

    @Override
    public void loadCustom(Context context, AdRequest2 adRequest, FloatAdListener listener) {
        reportLoadFailure(adRequest,listener);
    }

    @Override
    public void loadDrawTemplate(Context context, AdRequest2 adRequest, TemplateCallback listener) {
        reportLoadFailure(adRequest, listener);
    }

    @Override
    public void loadSingle(Context context, AdRequest2 adRequest, RenderLoadListener listener) {
        reportLoadFailure(adRequest,listener);
    }

    @Override
    public void loadMixed(Context context, AdRequest2 adRequest, RenderLoadListener listener) {
        reportLoadFailure(adRequest,listener);
    }

    @Override
    public void loadRewardVideo(Context context, AdRequest2 adRequest, RewardAdLoadListener listener) {
        reportLoadFailure(adRequest,listener);
    }

    @Override
    public void loadTemplateBanner(Context context, AdRequest2 adRequest, TemplateCallback listener) {
        reportLoadFailure(adRequest,listener);
    }

    @Override
    public void loadInteractiveVideo(Context context, AdRequest2 adRequest, RenderLoadListener listener) {
        reportLoadFailure(adRequest,listener);
    }

    @Override
    public void loadFullscreen(Context context, AdRequest2 adRequest, FullScreenLoadListener listener) {
        reportLoadFailure(adRequest,listener);
    }

    /**
     * Sends code 20007 and the shared error message to onAdFailed and then to onAdLoaded, with the
     * same request both times, so the listener hears the result through either callback. The
     * listener is used without a null check, so it must not be null.
     */
    public void reportLoadFailure(AdRequest2 adRequest, AdListener listener) {
        String msg = constants2.callFunctionErrorMessage;
        listener.onAdFailed(20007, msg, adRequest);
        listener.onAdLoaded(20007, msg, adRequest);
    }

    /**
     * Returns true only for a null context, after reporting code 20006 through both callbacks, so
     * a caller can write if (reportMissingContext(...)) return; with a non-null context it reports
     * nothing and returns false.
     */
    public boolean reportMissingContext(Context context, AdRequest2 adRequest, AdListener listener) {
        if (context != null) {
            return false;
        }
        String msg = constants2.contextNullMessage;
        listener.onAdFailed(20006, msg, adRequest);
        listener.onAdLoaded(20006, msg, adRequest);
        return true;
    }

    /**
     * Called through getViewFactory. If it returns null, the next getViewFactory call runs it
     * again.
     */
    public abstract ViewFactory createViewFactory();

    public ViewFactory getViewFactory() {
        if (viewFactory == null) {
            viewFactory = createViewFactory();
        }
        return this.viewFactory;
    }

    /**
     * Returns the flag unchanged. When the flag is false, it first reports code 20010 and the
     * fixed message through onAdFailed and then onAdLoaded, so a caller should stop loading when
     * it gets false.
     */
    public boolean checkInitialized(AdRequest2 adRequest, AdListener listener) {
        if (!initialized) {
            listener.onAdFailed(20010, "init sdk not success", adRequest);
            listener.onAdLoaded(20010, "init sdk not success", adRequest);
        }
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }
}
