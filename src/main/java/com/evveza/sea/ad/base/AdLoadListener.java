package com.evveza.sea.ad.base;

import android.content.Context;

import com.evveza.sea.ad.base.request.AdRequest2;
import app.render.activity.FloatAdListener;
import com.evveza.sea.ad.base.response.fullscreen.FullScreenLoadListener;
import com.evveza.sea.ad.base.response.insert.InsertLoadListener;
import com.evveza.sea.ad.base.response.render.RenderLoadListener;
import com.evveza.sea.ad.base.response.reward.RewardAdLoadListener;
import com.evveza.sea.ad.base.response.splash.SplashLoadListener;
import com.evveza.sea.ad.base.response.template.TemplateCallback;

import ad.core.AdListener;
import constants.constants2;

/**
 * An ad loader: a partner (PartnerAdBase) or a link of an adapter chain (ForwardingAdChain). One
 * method per ad format; a loader overrides the formats it serves. Every format it does not serve
 * ends the request at once with code 20007 (onAdFailed, then onAdLoaded, as PartnerAdBase does).
 * Several names are the same format under another name and pass on to the main one.
 */
public interface AdLoadListener {

    /** Ends the request: this loader does not serve the format. */
    static void reportUnsupported(AdRequest2 request, AdListener listener) {
        if (listener == null) {
            return;
        }
        String msg = constants2.callFunctionErrorMessage;
        listener.onAdFailed(20007, msg, request);
        listener.onAdLoaded(20007, msg, request);
    }

    /** Whether a template ad can be shown for the request right now (no loading). */
    default boolean canShowTemplate(AdRequest2 request, TemplateCallback listener) {
        return false;
    }

    default boolean canShowInterstitial(AdRequest2 request, TemplateCallback listener) {
        return false;
    }

    default void loadBanner(Context context, AdRequest2 request, RenderLoadListener listener) {
        reportUnsupported(request, listener);
    }

    default void loadNative(Context context, AdRequest2 request, RenderLoadListener listener) {
        reportUnsupported(request, listener);
    }

    default void loadFeed(Context context, AdRequest2 request, RenderLoadListener listener) {
        reportUnsupported(request, listener);
    }

    default void loadInterstitial(Context context, AdRequest2 request, RenderLoadListener listener) {
        reportUnsupported(request, listener);
    }

    default void loadVideo(Context context, AdRequest2 request, RenderLoadListener listener) {
        reportUnsupported(request, listener);
    }

    default void loadSingle(Context context, AdRequest2 request, RenderLoadListener listener) {
        reportUnsupported(request, listener);
    }

    default void loadMixed(Context context, AdRequest2 request, RenderLoadListener listener) {
        reportUnsupported(request, listener);
    }

    default void loadInteractiveVideo(Context context, AdRequest2 request, RenderLoadListener listener) {
        reportUnsupported(request, listener);
    }

    default void loadNativeExpress(Context context, AdRequest2 request, RenderLoadListener listener) {
        reportUnsupported(request, listener);
    }

    default void loadPopup(Context context, AdRequest2 request, RenderLoadListener listener) {
        reportUnsupported(request, listener);
    }

    default void loadBannerTemplate(Context context, AdRequest2 request, RenderLoadListener listener) {
        reportUnsupported(request, listener);
    }

    default void loadFloatAd(Context context, AdRequest2 request, RenderLoadListener listener) {
        reportUnsupported(request, listener);
    }

    default void loadCustom(Context context, AdRequest2 request, RenderLoadListener listener) {
        reportUnsupported(request, listener);
    }

    default void loadFeedAd(Context context, AdRequest2 request, RenderLoadListener listener) {
        reportUnsupported(request, listener);
    }

    default void loadSplashAd(Context context, AdRequest2 request, RenderLoadListener listener) {
        reportUnsupported(request, listener);
    }

    default void loadRenderBanner(Context context, AdRequest2 request, RenderLoadListener listener) {
        loadBanner(context, request, listener);
    }

    default void loadRenderNative(Context context, AdRequest2 request, RenderLoadListener listener) {
        loadNative(context, request, listener);
    }

    default void loadCard(Context context, AdRequest2 request, RenderLoadListener listener) {
        loadFeed(context, request, listener);
    }

    default void loadDraw(Context context, AdRequest2 request, RenderLoadListener listener) {
        loadFeed(context, request, listener);
    }

    default void loadTemplateFeed(Context context, AdRequest2 request, RenderLoadListener listener) {
        loadFeed(context, request, listener);
    }

    default void loadAdList(Context context, AdRequest2 request, RenderLoadListener listener) {
        loadNative(context, request, listener);
    }

    default void loadAdaptive(Context context, AdRequest2 request, RenderLoadListener listener) {
        loadBanner(context, request, listener);
    }

    default void loadHalfscreen(Context context, AdRequest2 request, RenderLoadListener listener) {
        loadInterstitial(context, request, listener);
    }

    default void loadReward(Context context, AdRequest2 request, RewardAdLoadListener listener) {
        reportUnsupported(request, listener);
    }

    default void loadRewardVideo(Context context, AdRequest2 request, RewardAdLoadListener listener) {
        reportUnsupported(request, listener);
    }

    default void loadRewardAd(Context context, AdRequest2 request, RewardAdLoadListener listener) {
        loadReward(context, request, listener);
    }

    default void loadTemplate(Context context, AdRequest2 request, TemplateCallback listener) {
        reportUnsupported(request, listener);
    }

    default void loadDrawTemplate(Context context, AdRequest2 request, TemplateCallback listener) {
        reportUnsupported(request, listener);
    }

    default void loadTemplateBanner(Context context, AdRequest2 request, TemplateCallback listener) {
        reportUnsupported(request, listener);
    }

    default void loadInteractive(Context context, AdRequest2 request, TemplateCallback listener) {
        reportUnsupported(request, listener);
    }

    default void loadFeedTemplate(Context context, AdRequest2 request, TemplateCallback listener) {
        loadDrawTemplate(context, request, listener);
    }

    default void loadTemplateImmediate(Context context, AdRequest2 request, TemplateCallback listener) {
        loadTemplate(context, request, listener);
    }

    default void loadInsert(Context context, AdRequest2 request, InsertLoadListener listener) {
        reportUnsupported(request, listener);
    }

    default void loadSplash(Context context, AdRequest2 request, SplashLoadListener listener) {
        reportUnsupported(request, listener);
    }

    default void loadFullscreen(Context context, AdRequest2 request, FullScreenLoadListener listener) {
        reportUnsupported(request, listener);
    }

    default void loadCustom(Context context, AdRequest2 request, FloatAdListener listener) {
        reportUnsupported(request, listener);
    }

    default void loadFloatAd(Context context, AdRequest2 request, FloatAdListener listener) {
        reportUnsupported(request, listener);
    }

    default void loadSimpleTemplate(AdRequest2 request, TemplateCallback listener) {
        reportUnsupported(request, listener);
    }
}
