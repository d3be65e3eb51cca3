/*
 * Maps each render request to an AdMob view class and builds the view with the given context, ad
 * data and callback. The view is not stored or returned, so everything after construction is up to
 * the view and its callback. Render methods for native ads cast the data to FeedMediaAd, so any
 * other NativeAd type fails with a ClassCastException.
 */
package com.evveza.sea.ad.partner.admobs;

import android.content.Context;
import com.evveza.sea.ad.base.view.splash.SplashListener;

import admob.AdmobCoverAdView;
import admob.AdmobListAdView;
import app.ad.render.BiddingRenderAd;
import com.evveza.sea.ad.base.response.render.RenderAdData;
import com.evveza.sea.ad.base.response.splash.SplashAd;
import com.evveza.sea.ad.base.response.template.TemplateAd;
import com.evveza.sea.ad.base.view.factory.ViewFactory;
import com.evveza.sea.ad.base.response.render.NativeAd;
import com.evveza.sea.ad.base.response.template.TemplateRenderer;
import com.evveza.sea.ad.base.view.template.TemplateContainer;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.base.view.splash.SplashReadyListener;
import com.evveza.sea.ad.base.view.template.TemplateViewCallback;
import com.evveza.sea.ad.partner.admobs.feed.FeedMediaAd;
import com.evveza.sea.ad.partner.admobs.views.banner.AdMobBannerDual;
import com.evveza.sea.ad.partner.admobs.views.banner.AdMobBannerNormal;
import com.evveza.sea.ad.partner.admobs.views.banner.AdMobBannerTemplate;
import com.evveza.sea.ad.partner.admobs.views.screen.AdmobDualAcrossScreenView;
import com.evveza.sea.ad.partner.admobs.views.screen.AdmobHighLightScreenView;
import com.evveza.sea.ad.partner.admobs.views.screen.AdmobMixtureAcrossScreenView;
import com.evveza.sea.ad.partner.admobs.views.screen.AdmobSingleScreenView;
import com.evveza.sea.ad.partner.admobs.views.splash.AdmobSplashFeedHorizontalAltView;
import com.evveza.sea.ad.partner.admobs.views.splash.AdmobSplashFeedHorizontalView;
import com.evveza.sea.ad.partner.admobs.views.splash.AdmobSplashView;
import app.ad.admob.AdmobSignInView;

public class AdMobViewFactory extends ViewFactory {
    @Override
    public void renderFullScreen(Context context, NativeAd adData, SingleAdListener callback) {
        // Full screen requests are drawn with the sign-in view, not with a dedicated full screen
        // class.
        new AdmobSignInView(context, (FeedMediaAd) adData, callback);
    }

    @Override
    public void renderSplash(Context context, SplashAd splashAd, SplashListener listener) {
        // Splash data is passed as a SplashAd without a cast, unlike the native render methods.
        new AdmobSplashView(context, splashAd, listener);
    }

    /**
     * 插屏全屏视频
     */
    @Override
    public void renderInteractiveVideo(Context context, BiddingRenderAd adData, SingleAdListener callback) {
    }

    @Override
    public void renderTemplateBanner(Context context, TemplateRenderer adData, TemplateContainer callback) {
        // Template banners take a TemplateRenderer and a TemplateContainer rather than a
        // SingleAdListener.
        new AdMobBannerTemplate(context, adData, callback);
    }

    /**
     * 插屏全屏视频
     */
    @Override
    public void renderSingleVideo(Context context, BiddingRenderAd adData, SingleAdListener callback) {
    }


    @Override
    public void renderAcrossDual(Context context, NativeAd adData, SingleAdListener callback) {
        // Dual across-screen layout; renderMultiGroup below uses the mixture variant of the same
        // across-screen family.
        new AdmobDualAcrossScreenView(context, (FeedMediaAd) adData, callback);
    }

    @Override
    public void renderRewardVideo(Context context, NativeAd adData, SingleAdListener callback) {
        // Reward video requests render the highlight screen view from the native ad, not a video
        // player view.
        new AdmobHighLightScreenView(context, (FeedMediaAd) adData, callback);
    }

    @Override
    public void renderVideo(Context context, BiddingRenderAd adData, SingleAdListener callback) {
    }

    @Override
    protected void renderTemplate(Context context, TemplateRenderer adData, TemplateContainer callback) {
    }

    @Override
    public void renderSingle(Context context, NativeAd adData, SingleAdListener callback) {
        // Single-ad screen view; the cast requires the data to be a FeedMediaAd.
        new AdmobSingleScreenView(context, (FeedMediaAd) adData, callback);
    }

    /**
     * 插屏
     */
    @Override
    public void renderInterstitial(Context context, NativeAd adData, SingleAdListener callback) {
    }


    @Override
    public void renderFeed(Context context, NativeAd adData, SingleAdListener callback) {
        // Feed requests use the cover view from the admob package, while renderNative uses the
        // list view.
        new AdmobCoverAdView(context, (FeedMediaAd) adData, callback);
    }

    @Override
    public void renderMultiGroup(Context context, NativeAd adData, SingleAdListener callback) {
        new AdmobMixtureAcrossScreenView(context, (FeedMediaAd) adData, callback);
    }

    /**
     * banner
     */
    @Override
    public void renderEmbeddedVideo(Context context, NativeAd adData, SingleAdListener callback) {

    }

    @Override
    public void renderBanner(Context context, NativeAd adData, SingleAdListener callback) {
        // Normal and dual banners both take native data, unlike the template banner above.
        new AdMobBannerNormal(context, (FeedMediaAd) adData, callback);
    }

    @Override
    public void renderDualBanner(Context context, NativeAd adData, SingleAdListener callback) {
        new AdMobBannerDual(context, (FeedMediaAd) adData, callback);
    }

    @Override
    public void renderNative(Context context, NativeAd adData, SingleAdListener callback) {
        new AdmobListAdView(context, (FeedMediaAd) adData, callback);
    }

    /**
     * 渲染默认
     */
    @Override
    public void renderDefault(Context context, NativeAd adData, SingleAdListener singleAdListener) {
        // The default render falls back to the horizontal splash feed view.
        new AdmobSplashFeedHorizontalView(context, (FeedMediaAd) adData, singleAdListener);
    }

    @Override
    public void renderVerified(Context context, NativeAd adData, SingleAdListener singleAdListener) {
        // Verified requests use the alternate horizontal splash feed view.
        new AdmobSplashFeedHorizontalAltView(context, (FeedMediaAd) adData, singleAdListener);

    }
}
