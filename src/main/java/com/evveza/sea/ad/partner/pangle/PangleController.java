/*
 * Connects the ad framework's load entry points to Pangle SDK loaders. Reward, insert,
 * draw-template, feed-ad and splash requests are posted to YYHandler's weakHandler. The posted
 * show methods then make a fresh loader for each request, passing the view factory from
 * getViewFactory where the loader takes one. The other entry points only report through
 * reportMissingContext or reportLoadFailure and start no loader. initSdk starts PAGSdk, and its
 * callback sets sdkInitialized, which showSplash reads 100 ms after loadSplash is called.
 */
package com.evveza.sea.ad.partner.pangle;

import android.app.Application;
import android.content.Context;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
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
import com.evveza.sea.ad.partner.pangle.feed.PangleFeedLoader;
import com.evveza.sea.ad.partner.pangle.template.banner.PangleBannerLoader;
import com.evveza.sea.ad.partner.pangle.template.insert.PangleInsertLoader;
import com.evveza.sea.ad.partner.pangle.template.reward.RewardAdLoader;
import com.evveza.sea.ad.partner.pangle.template.splash.SplashAdLoader;

public class PangleController extends PartnerAdBase {

    final String logTag = "PangleController";
    /**
     * False until PAGSdk reports success, and a failed init sets it back to false; only showSplash
     * reads it.
     */
    boolean sdkInitialized = false;

    private void showReward(Context context, AdRequest2 adRequest, RewardAdLoadListener listener) {
        // When reportMissingContext returns true, the request stops here and no loader is made;
        // the same check guards each show method except showSplash.
        boolean hasNullParams = reportMissingContext(context, adRequest, listener);
        if (hasNullParams) return;
        // A new RewardAdLoader for each request, given the application context rather than the
        // caller's; the banner, insert and feed paths do the same.
        new RewardAdLoader().loadAd(context.getApplicationContext(), adRequest, listener);
    }

    private void showBanner(Context context, AdRequest2 adRequest, TemplateCallback callback) {
        boolean hasNullParams = reportMissingContext(context, adRequest, callback);
        if (hasNullParams) return;
        // Reached from loadDrawTemplate; this loader also gets the view factory.
        new PangleBannerLoader().load(context.getApplicationContext(), adRequest, getViewFactory(), callback);
    }

    private void showInterstitial(Context context, AdRequest2 adRequest, InsertLoadListener listener) {
        boolean hasNullParams = reportMissingContext(context, adRequest, listener);
        if (hasNullParams) return;
        // Reached from loadInsert.
        new PangleInsertLoader().load(context.getApplicationContext(), adRequest, listener);
    }

    private void showFeed(Context context, AdRequest2 adRequest, RenderLoadListener listener) {
        boolean hasNullParams = reportMissingContext(context, adRequest, listener);
        if (hasNullParams) return;
        // Reached from loadFeedAd, with the view factory.
        new PangleFeedLoader().load(context.getApplicationContext(), adRequest, getViewFactory(), listener);
    }

    /**
     * Splash is the only path that checks init, and it passes the caller's context unchanged. On
     * failure, both onAdFailed and onAdLoaded (ended without an ad) fire with code 0.
     */
    private void showSplash(SplashLoadListener listener, AdRequest2 adRequest, Context context) {
        // The flag is read when the posted task runs, 100 ms after loadSplash, not when loadSplash
        // is called.
        if (!sdkInitialized) {
            listener.onAdFailed(0, "init not success", adRequest);
            listener.onAdLoaded(0, "init not success", adRequest);
            return;
        }
        new SplashAdLoader().loadAd(context, adRequest, getViewFactory(), listener);
    }


    @Override
    public void loadBanner(Context context, AdRequest2 adRequest, RenderLoadListener listener) {
        // Passes the arguments to reportMissingContext and ignores its result. No loader runs for
        // this entry point, nor for loadNative, loadTemplate, loadInterstitial, loadSingle or
        // loadFullscreen.
        reportMissingContext(context, adRequest, listener);
    }

    @Override
    public void loadNative(Context context, AdRequest2 adRequest, RenderLoadListener listener) {
        reportMissingContext(context, adRequest, listener);
    }

    @Override
    public void loadRewardAd(final Context context, final AdRequest2 adRequest, final RewardAdLoadListener listener) {
        // Posts the load instead of running it at once; the lambda captures the three arguments.
        YYHandler.getInstance().weakHandler.post(() -> showReward(context, adRequest, listener));
    }


    @Override
    public void loadFeed(Context context, AdRequest2 adRequest, RenderLoadListener listener) {
        // Reports failure without checking the arguments; loadCustom and loadInteractive do the
        // same.
        reportLoadFailure(adRequest, listener);
    }

    @Override
    public void loadTemplate(Context context, AdRequest2 adRequest, TemplateCallback callback) {
        reportMissingContext(context, adRequest, callback);
    }


    @Override
    public void loadInterstitial(Context context, AdRequest2 adRequest, RenderLoadListener listener) {
        // PangleInsertLoader is reached through loadInsert, not through this method.
        reportMissingContext(context, adRequest, listener);
    }

    @Override
    public void loadInsert(final Context context, final AdRequest2 adRequest, final InsertLoadListener listener) {
        YYHandler.getInstance().weakHandler.post(() -> showInterstitial(context, adRequest, listener));
    }

    @Override
    public void loadSplash(final Context context, final AdRequest2 adRequest, final SplashLoadListener listener) {
        // Only the splash path is delayed; the other posted loads use post.
        YYHandler.getInstance().weakHandler.postDelayed(() -> showSplash(listener, adRequest, context), 100);
    }

    @Override
    public void loadDrawTemplate(final Context context, final AdRequest2 adRequest, TemplateCallback callback) {
        // Draw-template requests go through showBanner and PangleBannerLoader.
        YYHandler.getInstance().weakHandler.post(() -> showBanner(context, adRequest, callback));
    }

    @Override
    public void loadCustom(Context context, AdRequest2 adRequest, RenderLoadListener listener) {
        reportLoadFailure(adRequest, listener);
    }

    @Override
    public void loadFeedAd(final Context context, final AdRequest2 adRequest, final RenderLoadListener listener) {
        YYHandler.getInstance().weakHandler.post(() -> showFeed(context, adRequest, listener));
    }

    @Override
    public void loadInteractive(Context context, AdRequest2 adRequest, TemplateCallback callback) {
        reportLoadFailure(adRequest, callback);
    }

    @Override
    public void loadSingle(Context context, AdRequest2 adRequest, RenderLoadListener listener) {
        reportMissingContext(context, adRequest, listener);
    }

    @Override
    public void loadFullscreen(Context context, AdRequest2 adRequest, FullScreenLoadListener listener) {
        reportMissingContext(context, adRequest, listener);
    }

    @Override
    public ViewFactory createViewFactory() {
        // Returns a PangleViewFactory, which maps render kinds to Pangle view classes.
        return new PangleViewFactory();
    }


    @Override
    public void initSdk(Application application, Context context, String appKey, boolean isDebugMode) {
        YYLog.logE(logTag,"pangle init appKey : "+appKey);
        // With a null key the SDK is not started and sdkInitialized stays false, so splash loads
        // fail with "init not success" until an init succeeds.
        if (appKey == null) {
            return;
        }

        // The key is trimmed before it is used as the app id; debug logging and multi-process
        // support are turned off.
        PAGSdk.init(context, new PAGConfig.Builder()
                .appId(appKey.trim())
                .debugLog(false)
                .supportMultiProcess(false)
                .build(), new PAGSdk.PAGInitCallback() {
            @Override
            public void success() {
                // Only this callback lets showSplash go on to SplashAdLoader.
                sdkInitialized = true;
                YYLog.logE(logTag,"pangle init success: ");
            }

            @Override
            public void fail(int code, String msg) {
                sdkInitialized = false;
                YYLog.logE(logTag,"pangle init fail: "+ code);
            }
        });
    }
}
