/*
 * Adapts the shared partner interface to TopOn by handing each supported ad format to its own
 * TopOn loader with the application context and the request, plus the view factory for formats
 * that are rendered. Most supported loads are queued with post on YYHandler's weakHandler and
 * check the context only when the task runs; loadInterstitial also checks before queuing. Formats
 * without a TopOn path only call reportMissingContext or reportLoadFailure, so no ad request
 * reaches the SDK for them. initSdk sets the sdkInitialized flag, and loadSplash is the only load
 * that reads it.
 */
package com.evveza.sea.ad.partner.topon;

import android.app.Application;
import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.fullscreen.FullScreenLoadListener;
import com.evveza.sea.ad.base.response.insert.InsertLoadListener;
import com.evveza.sea.ad.base.response.render.RenderLoadListener;
import com.evveza.sea.ad.base.response.reward.RewardAdLoadListener;
import com.evveza.sea.ad.base.response.splash.SplashLoadListener;
import com.evveza.sea.ad.base.response.template.TemplateCallback;
import com.evveza.sea.ad.base.view.factory.ViewFactory;
import com.evveza.sea.ad.partner.base.PartnerAdBase;
import com.evveza.sea.ad.partner.topon.feed.TopOnFeedAdLoader;
import com.evveza.sea.ad.partner.topon.template.banner.TopOnBannerLoader;
import com.evveza.sea.ad.partner.topon.template.insert.TopOnInterstitialLoader;
import com.evveza.sea.ad.partner.topon.template.reward.TopOnRewardLoader;
import com.evveza.sea.ad.partner.topon.template.splash.TopOnSplashLoader;

public class TopOnController extends PartnerAdBase {

    final String tag = "TopOnController";

    /**
     * Set once initSdk has run; nothing in this class resets it.
     */
    boolean sdkInitialized = false;


    @Override
    public void initSdk(Application application, Context context, String appKey, boolean debug) {
        YYLog.logE(tag, "init : appKey = " + appKey);
        // appKey is only logged and debug is not read; ATSDK.init receives the two string literals
        // passed here.
        ATSDK.init(application, "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY");
        sdkInitialized = true;
    }


    private void logDeviceInfo(String from) {
        YYLog.logE(tag, "deviceInfo: " + from);
    }

    @Override
    public ViewFactory createViewFactory() {
        return new TopOnViewFactory();
    }

    @Override
    public void loadSplash(Context context, AdRequest2 request, SplashLoadListener splashListener) {
        // Splash is the only format refused when initSdk has not run; the listener is answered
        // synchronously and nothing is posted.
        if (!sdkInitialized) {
            splashListener.onAdFailed(0, "init not success", request);
            splashListener.onAdLoaded(0, "init not success", request);
            return;
        }
        // Queued so the splash load happens in a later handler task; doLoadSplash then applies the
        // context guard.
        YYHandler.getInstance().weakHandler.post(() -> doLoadSplash(context, request, splashListener));
    }

    @Override
    public void loadTemplate(Context context, AdRequest2 request, TemplateCallback templateCallback) {
        // The boolean from reportMissingContext is ignored and no loader follows, so template
        // requests never reach TopOn through this method.
        reportMissingContext(context, request, templateCallback);
    }

    @Override
    public void loadInsert(Context context, AdRequest2 request, InsertLoadListener insertLoadListener) {
        YYHandler.getInstance().weakHandler.post(() -> doLoadInsert(context, request, insertLoadListener));
    }

    @Override
    public void loadNative(Context context, AdRequest2 request, RenderLoadListener renderLoadListener) {
        // Only the context report runs here and in loadNativeDirect; no loader is created.
        reportMissingContext(context, request, renderLoadListener);
    }

    public void loadNativeDirect(Context context, AdRequest2 request, RenderLoadListener renderLoadListener) {
        reportMissingContext(context, request, renderLoadListener);
    }

    @Override
    public void loadFeed(Context context, AdRequest2 request, RenderLoadListener renderLoadListener) {
        // Answered only through reportLoadFailure, with no context check and no loader, the same
        // as loadCustom and loadTemplateFailed.
        reportLoadFailure(request, renderLoadListener);
    }

    @Override
    public void loadFeedAd(Context context, AdRequest2 request, RenderLoadListener renderLoadListener) {
        // Rendered feed ads reach TopOnFeedAdLoader via loadRenderFeed inside the posted task.
        YYHandler.getInstance().weakHandler.post(() -> loadRenderFeed(context, request, renderLoadListener));
    }

    private void loadRenderFeed(Context context, AdRequest2 request, RenderLoadListener renderLoadListener) {
        // A true result ends the load here; the same guard comes before every loader call in this
        // class.
        if (reportMissingContext(context, request, renderLoadListener)) {
            return;
        }
        // Only the application context is handed on, never the caller's context itself, such as an
        // Activity.
        new TopOnFeedAdLoader().loadAd(context.getApplicationContext(), request, getViewFactory(), renderLoadListener);
    }

    @Override
    public void loadInterstitial(Context context, AdRequest2 request, RenderLoadListener renderLoadListener) {
        if (reportMissingContext(context, request, renderLoadListener)) {
            return;
        }
        // The context is checked both before posting and again inside doLoadInterstitial when the posted
        // task runs.
        YYHandler.getInstance().weakHandler.post(() -> doLoadInterstitial(context, request, renderLoadListener));
    }

    @Override
    public void loadDrawTemplate(Context context, AdRequest2 request, TemplateCallback templateCallback) {
        // Draw templates load as TopOn banners: loadTemplateBanner runs in the posted task and
        // gives the TemplateCallback to TopOnBannerLoader.
        YYHandler.getInstance().weakHandler.post(() -> loadTemplateBanner(context, request, templateCallback));

    }

    /**
     * Public, so it can also be called directly without posting; the context guard applies either
     * way.
     */
    public void loadTemplateBanner(Context context, AdRequest2 request, TemplateCallback templateCallback) {
        if (reportMissingContext(context, request, templateCallback)) {
            return;
        }
        new TopOnBannerLoader().loadAd(context.getApplicationContext(), request, getViewFactory(), templateCallback);
    }

    public void loadTemplateFailed(Context context, AdRequest2 request, TemplateCallback templateCallback) {
        reportLoadFailure(request, templateCallback);
    }

    @Override
    public void loadCustom(Context context, AdRequest2 request, RenderLoadListener renderLoadListener) {
        reportLoadFailure(request, renderLoadListener);
    }

    @Override
    public void loadFullscreen(Context context, AdRequest2 request, FullScreenLoadListener fullScreenLoadListener) {
        // Fullscreen requests, like loadBanner below, only get the context report and never start
        // a loader.
        reportMissingContext(context, request, fullScreenLoadListener);
    }

    @Override
    public void loadBanner(Context context, AdRequest2 request, RenderLoadListener renderLoadListener) {
        reportMissingContext(context, request, renderLoadListener);
    }

    @Override
    public void loadRewardVideo(Context context, AdRequest2 request, RewardAdLoadListener rewardAdLoadListener) {
        // Reward video loads in a posted task through loadReward, which uses TopOnRewardLoader
        // without a view factory.
        YYHandler.getInstance().weakHandler.post(() -> loadReward(context, request, rewardAdLoadListener));
    }

    private void doLoadInsert(Context context, AdRequest2 request, InsertLoadListener insertLoadListener) {
        if (reportMissingContext(context, request, insertLoadListener)) {
            return;
        }
        // The insert listener goes straight to TopOnInterstitialLoader.load; this format needs no
        // view factory.
        new TopOnInterstitialLoader().load(context.getApplicationContext(), request, insertLoadListener);
    }

    private void doLoadInterstitial(Context context, AdRequest2 request, RenderLoadListener renderLoadListener) {
        if (reportMissingContext(context, request, renderLoadListener)) {
            return;
        }
        // Interstitials reuse the same feed loader and view factory as loadRenderFeed.
        new TopOnFeedAdLoader().loadAd(context.getApplicationContext(), request, getViewFactory(), renderLoadListener);
    }

    private void doLoadSplash(Context context, AdRequest2 request, SplashLoadListener splashLoadListener) {
        if (reportMissingContext(context, request, splashLoadListener)) {
            return;
        }
        new TopOnSplashLoader().load(context.getApplicationContext(), request, getViewFactory(), splashLoadListener);
    }

    public void loadReward(Context context, AdRequest2 request, RewardAdLoadListener rewardAdLoadListener) {
        if (reportMissingContext(context, request, rewardAdLoadListener)) {
            return;
        }
        new TopOnRewardLoader().loadAd(context.getApplicationContext(), request, rewardAdLoadListener);
    }

}
