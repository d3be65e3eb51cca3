/*
 * Routes each ad format request to an AdMob loader, handing the loader the application context.
 * Banner, splash and feed loads also get the view factory from getViewFactory. Most load entry
 * points check the context with reportMissingContext, post the real work to the main dispatcher,
 * and check again inside the posted task; a true result at either point ends the load without
 * calling the loader. loadFeedAd is the exception and loads on the calling thread. SDK start-up
 * only logs each mediation adapter's initialization state.
 */
package com.evveza.sea.ad.partner.admobs;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.fullscreen.FullScreenLoadListener;
import com.evveza.sea.ad.base.response.insert.InsertLoadListener;
import com.evveza.sea.ad.base.response.render.RenderLoadListener;
import com.evveza.sea.ad.base.response.reward.RewardAdLoadListener;
import com.evveza.sea.ad.base.response.splash.SplashLoadListener;
import com.evveza.sea.ad.base.response.template.TemplateCallback;
import com.evveza.sea.ad.base.view.factory.ViewFactory;
import com.evveza.sea.ad.partner.admobs.feed.AdMobFeedLoader;
import com.evveza.sea.ad.partner.admobs.template.banner.AdMobBannerLoader;
import com.evveza.sea.ad.partner.admobs.template.insert.AdMobInterstitialLoader;
import com.evveza.sea.ad.partner.admobs.template.reward.AdMobRewardInterstitialLoader;
import com.evveza.sea.ad.partner.admobs.template.reward.AdMobRewardLoader;
import com.evveza.sea.ad.partner.admobs.template.splash.AdMobSplashLoader;
import com.evveza.sea.ad.partner.base.PartnerAdBase;

import java.util.Map;

public class AdMobController extends PartnerAdBase {
    @Override
    public ViewFactory createViewFactory() {
        // Each call builds a new AdMobViewFactory.
        return new AdMobViewFactory();
    }

    @Override
    public void initSdk(Application application, Context activity, String appId, boolean debug) {
        // Only the context is used: application, appId and debug are ignored, and on completion
        // adapter states are only logged through logInitStatus.
        MobileAds.initialize(activity, status -> logInitStatus(status));
    }

    @Override
    public void loadInsert(Context activity, AdRequest2 request2, InsertLoadListener loadListener) {
        if (reportMissingContext(activity, request2, loadListener)) {
            return;
        }
        // The context is checked again in doLoadInsert because that runs later on the main thread,
        // not during this call.
        CoroutineHandler.post(Dispatcher.MAIN, () -> doLoadInsert(activity, request2, loadListener));
    }

    /**
     * Runs on the main thread, and its repeated check covers state that may have changed between
     * posting and running.
     */
    private void doLoadInsert(Context activity, AdRequest2 adRequest2, InsertLoadListener loadListener) {
        if (reportMissingContext(activity, adRequest2, loadListener)) {
            return;
        }
        new AdMobInterstitialLoader().loadAd(activity.getApplicationContext(), adRequest2, loadListener);
    }

    @Override
    public void loadInterstitial(Context activity, AdRequest2 request2, RenderLoadListener loadListener) {
    }

    @Override
    public void loadRewardVideo(Context activity, AdRequest2 request2, RewardAdLoadListener loadListener) {
        if (reportMissingContext(activity, request2, loadListener)) {
            return;
        }
        // Rewarded video requests go to the rewarded interstitial loader, while loadRewardAd below
        // uses the plain rewarded loader.
        CoroutineHandler.post(Dispatcher.MAIN, () -> loadRewardInterstitial(activity, request2, loadListener));
    }

    private void loadRewardInterstitial(Context activity, AdRequest2 request2, RewardAdLoadListener loadListener) {
        if (reportMissingContext(activity, request2, loadListener)) {
            return;
        }
        new AdMobRewardInterstitialLoader().loadAd(activity.getApplicationContext(), request2, loadListener);
    }

    @Override
    public void loadRewardAd(Context activity, AdRequest2 request2, RewardAdLoadListener loadListener) {
        if (reportMissingContext(activity, request2, loadListener)) {
            return;
        }
        CoroutineHandler.post(Dispatcher.MAIN, () -> loadReward(activity, request2, loadListener));
    }

    /**
     * Public, so it can be called directly, but then it runs on the caller's thread with only this
     * single context check.
     */
    public void loadReward(Context activity, AdRequest2 request2, RewardAdLoadListener loadListener) {
        if (reportMissingContext(activity, request2, loadListener)) {
            return;
        }
        new AdMobRewardLoader().loadAd(activity.getApplicationContext(), request2, loadListener);
    }

    @Override
    public void loadFullscreen(Context activity, AdRequest2 adRequest2, FullScreenLoadListener loadListener) {
    }

    @Override
    public void loadFeed(Context activity, AdRequest2 adRequest2, RenderLoadListener loadListener) {
    }

    public void loadDualFeed(Context activity, AdRequest2 adRequest2, RenderLoadListener loadListener) {
    }

    @Override
    public void loadDrawTemplate(Context activity, AdRequest2 adRequest2, TemplateCallback templateAdListener) {
        if (reportMissingContext(activity, adRequest2, templateAdListener)) {
            return;
        }
        // Draw template requests are served by the banner loader, which also receives the view
        // factory.
        CoroutineHandler.post(Dispatcher.MAIN, () -> loadTemplateBanner(activity, adRequest2, templateAdListener));
    }

    public void loadTemplateBanner(Context activity, AdRequest2 adRequest2, TemplateCallback templateAdListener) {
        if (reportMissingContext(activity, adRequest2, templateAdListener)) {
            return;
        }
        // The banner loader is started through load rather than loadAd, with the application
        // context.
        new AdMobBannerLoader().load(activity.getApplicationContext(), adRequest2, getViewFactory(), templateAdListener);
    }

    @Override
    public void loadBanner(Context activity, AdRequest2 adRequest2, RenderLoadListener loadListener) {
    }

    @Override
    public void loadBannerTemplate(Context activity, AdRequest2 adRequest2, RenderLoadListener templateAdListener) {
    }

    @Override
    public void loadSplash(Context activity, AdRequest2 adRequest2, SplashLoadListener splashLoadListener) {
        // Unlike the other posted loads, no context check runs before posting. It happens only in
        // doLoadSplash on the main thread.
        CoroutineHandler.post(Dispatcher.MAIN, () -> doLoadSplash(activity, adRequest2, splashLoadListener));
    }

    private void doLoadSplash(Context activity, AdRequest2 adRequest2, SplashLoadListener splashLoadListener) {
        if (reportMissingContext(activity, adRequest2, splashLoadListener)) {
            return;
        }
        // The view factory is passed along here, as it is for the banner and feed loads.
        new AdMobSplashLoader().loadAd(activity.getApplicationContext(), adRequest2, getViewFactory(), splashLoadListener);
    }

    @Override
    public void loadNative(Context context, AdRequest2 adRequest2, RenderLoadListener loadListener) {

    }

    /**
     * Unlike the other loads, this one is not posted to the main dispatcher, so the loader runs on
     * whatever thread calls it.
     */
    @Override
    public void loadFeedAd(Context context, AdRequest2 adRequest2, RenderLoadListener loadListener) {
        if (reportMissingContext(context, adRequest2, loadListener)) {
            return;
        }
        new AdMobFeedLoader().load(context.getApplicationContext(), adRequest2, getViewFactory(), loadListener);
    }

    @Override
    public void loadTemplate(Context activity, AdRequest2 adRequest2, TemplateCallback loadListener) {
    }

    public void loadTemplateFallback(Context activity, AdRequest2 adRequest2, TemplateCallback loadListener) {
        // Reports a load failure unconditionally, and no loader is tried.
        reportLoadFailure(adRequest2, loadListener);
    }

    /**
     * Logs one error-level line per mediation adapter: the adapter key, then its state name, such
     * as READY.
     */
    private static void logInitStatus(InitializationStatus status) {
        Map<String, AdapterStatus> statusMap = status.getAdapterStatusMap();
        for (Map.Entry<String, AdapterStatus> entry : statusMap.entrySet()) {
            YYLog.logE("AdMobController", entry.getKey() + " : " + entry.getValue().getInitializationState().name());
        }
    }
}
