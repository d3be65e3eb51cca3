/*
 * Serves ads through the API SDK. Each load method stops when reportMissingContext returns true,
 * otherwise it builds a fresh loader for that call and hands it the context, request, the view
 * factory and the listener, so no loader state carries over between requests. initSdk builds an
 * AdConfig from the app ID and global debug flag and calls AdSdk.init; createViewFactory returns a
 * new NewApiViewFactory.
 */
package com.evveza.sea.ad.partner.NewApi;

import android.app.Application;
import android.content.Context;

import app.render.activity.FloatAdListener;

import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.render.RenderLoadListener;
import com.evveza.sea.ad.base.response.splash.SplashLoadListener;
import com.evveza.sea.ad.base.view.factory.ViewFactory;
import com.evveza.sea.ad.partner.NewApi.feed.FeedLoader;
import com.evveza.sea.ad.partner.NewApi.floating.FloatingAdLoader;
import com.evveza.sea.ad.partner.NewApi.splash.SplashAdLoader;
import com.evveza.sea.ad.partner.NewApi.template.splash.SplashLoader;
import com.evveza.sea.ad.partner.base.PartnerAdBase;
import com.evveza.sea.api.AdConfig;
import com.evveza.sea.api.AdSdk;

public class NewApiPartner extends PartnerAdBase {
    @Override
    public void loadSplash(Context context, AdRequest2 request, SplashLoadListener listener) {
        // When the check returns true, no loader is created for this request.
        if (reportMissingContext(context, request, listener)) return;

        new SplashLoader().loadSplash(context, request, getViewFactory(), listener);
    }

    @Override
    public void loadSplashAd(Context context, AdRequest2 request, RenderLoadListener listener) {
        if (reportMissingContext(context, request, listener)) return;

        new SplashAdLoader().loadAd(context, request, getViewFactory(), listener);
    }

    @Override
    public void loadFloatAd(Context context, AdRequest2 request, FloatAdListener listener) {
        if (reportMissingContext(context, request, listener)) return;

        new FloatingAdLoader().loadAd(context, request, getViewFactory(), listener);
    }

    @Override
    public void loadFeedAd(Context context, AdRequest2 request, RenderLoadListener listener) {
        if (reportMissingContext(context, request, listener)) return;

        new FeedLoader().load(context, request, getViewFactory(), listener);
    }

    @Override
    public ViewFactory createViewFactory() {
        return new NewApiViewFactory();
    }

    @Override
    public void initSdk(Application application, Context context, String strAppId, boolean debugEnabled) {
        // The app ID goes into the title; the enabled flag reads
        // AdManager.DebugConfig.debugEnabled directly, and the debugEnabled argument, which
        // getPartner fills from that same field, is not read.
        AdConfig config = new AdConfig.Builder()
                .withTitle(strAppId)
                .withCodeId("")
                .withEnabled(AdManager.DebugConfig.debugEnabled)
                .withMuted(false)
                .withPlatform(new EmptyNewApiConfig())
                .build();

        // Uses AdManager's context and application rather than the application and context passed
        // in.
        AdSdk.init(AdManager.getContext(), AdManager.getApplication(), config);
    }

}
