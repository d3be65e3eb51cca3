/*
 * Turns each ad layout callback of ViewFactory into one concrete view, constructed from the
 * context, the ad response and the listener. The new view is neither returned nor kept by these
 * methods, so the constructor call is all each method does. Most methods cast their NativeAd to
 * AdViewHolder2, so a response of any other runtime type throws ClassCastException to the caller
 * before a view exists. renderInterstitial casts to AdInfo instead, renderSplash passes its
 * SplashAd through without a cast, and renderSingle and renderSingleVideo build the same view
 * class.
 */
package com.evveza.sea.ad.partner.NewApi;

import android.content.Context;
import com.evveza.sea.ad.base.view.splash.SplashListener;
import com.evveza.sea.ad.base.response.splash.SplashAd;

import app.ad.render.BiddingRenderAd;
import app.ad.render3.AdInfo;
import app.ad.render3.AdViewHolder2;
import app.ads.floating.FloatingPersonalView;

import bookshelf.ads.BookShelfCoverAdView;
import bookshelf.ads.BookShelfListAdView;

import ad.banner.DualBannerAd;
import ad.banner.MixBannerAd;
import ad.banner.NormalBannerAd;

import fullscreen.FullScreenAdView;

import com.evveza.sea.ad.base.response.base.render.RenderAdResponse;
import com.evveza.sea.ad.base.response.splash.SplashResponseAd;
import com.evveza.sea.ad.base.response.template.TemplateAd;
import com.evveza.sea.ad.base.view.factory.ViewFactory;
import com.evveza.sea.ad.base.response.render.NativeAd;
import com.evveza.sea.ad.base.response.template.TemplateRenderer;
import com.evveza.sea.ad.base.view.template.TemplateContainer;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.base.view.splash.SplashViewCallback;
import com.evveza.sea.ad.base.view.template.TemplateViewListener;
import com.evveza.sea.ad.partner.NewApi.view.screen.BaseScreenView;
import com.evveza.sea.ad.partner.NewApi.view.screen.DualAcrossScreenView;
import com.evveza.sea.ad.partner.NewApi.view.screen.DualVerticalScreenView;
import com.evveza.sea.ad.partner.NewApi.view.screen.HighLightScreenView;
import com.evveza.sea.ad.partner.NewApi.view.screen.RewardScreenView;
import com.evveza.sea.ad.partner.NewApi.view.screen.SingleScreenView;
import com.evveza.sea.ad.partner.NewApi.view.splash.SplashAdView;
import com.evveza.sea.ad.partner.NewApi.view.splash.SplashFeedHorizontal;
import com.evveza.sea.ad.partner.NewApi.view.splash.SplashFeedVertical;

public class NewApiViewFactory extends ViewFactory {
    /**
     * The response must be an AdViewHolder2 at runtime; otherwise the cast throws and no view is
     * created.
     */
    @Override
    public void renderFeed(Context context, NativeAd response, SingleAdListener adListener) {
        new BookShelfCoverAdView(context, (AdViewHolder2) response, adListener);
    }

    @Override
    public void renderInterstitial(Context context, NativeAd response, SingleAdListener adListener) {
        // The only method that needs an AdInfo rather than an AdViewHolder2, so a response shaped
        // for the other callbacks fails here unless it is both types.
        new FloatingPersonalView(context, (AdInfo) response, adListener);
    }

    @Override
    public void renderNative(Context context, NativeAd response, SingleAdListener adListener) {
        new BookShelfListAdView(context, (AdViewHolder2) response, adListener);
    }

    @Override
    public void renderOverlay(Context context, NativeAd response, SingleAdListener adListener) {
        // The diamond lets RewardScreenView's type arguments be inferred from the constructor
        // arguments; renderScreen does the same with BaseScreenView.
        new RewardScreenView<>(context, (AdViewHolder2) response, adListener);
    }

    @Override
    public void renderScreen(Context context, NativeAd adResponse, SingleAdListener adListener) {
        new BaseScreenView<>(context, (AdViewHolder2) adResponse, adListener);
    }

    @Override
    protected void renderTemplate(Context context, TemplateRenderer response, TemplateContainer adListener) {

    }

    @Override
    public void renderDefault(Context context, NativeAd response, SingleAdListener adListener) {
        new SplashFeedHorizontal(context, (AdViewHolder2) response, adListener);
    }

    @Override
    public void renderVideo(Context context, BiddingRenderAd ad, SingleAdListener adListener) {

    }

    @Override
    public void renderVerified(Context context, NativeAd response, SingleAdListener adListener) {
        new SplashFeedVertical(context, (AdViewHolder2) response, adListener);
    }

    /**
     * This and the multi-group and dual banner callbacks each build a different banner view, all
     * from an AdViewHolder2.
     */
    @Override
    public void renderBanner(Context context, NativeAd response, SingleAdListener adListener) {
        new NormalBannerAd(context, (AdViewHolder2) response, adListener);
    }

    @Override
    public void renderMultiGroup(Context context, NativeAd response, SingleAdListener adListener) {
        new MixBannerAd(context, (AdViewHolder2) response, adListener);
    }

    @Override
    public void renderTemplateBanner(Context context, TemplateRenderer response, TemplateContainer templateViewListener) {

    }

    @Override
    public void renderDualBanner(Context context, NativeAd response, SingleAdListener adListener) {
        new DualBannerAd(context, (AdViewHolder2) response, adListener);
    }

    @Override
    public void renderAcrossDual(Context context, NativeAd response, SingleAdListener adListener) {
        new DualAcrossScreenView(context, (AdViewHolder2) response, adListener);
    }

    @Override
    public void renderRewardVideo(Context context, NativeAd response, SingleAdListener adListener) {
        new HighLightScreenView(context, (AdViewHolder2) response, adListener);
    }

    @Override
    public void renderEmbeddedVideo(Context context, NativeAd response, SingleAdListener adListener) {
        new SingleScreenView(context, (AdViewHolder2) response, adListener);
    }

    @Override
    public void renderSingle(Context context, NativeAd response, SingleAdListener adListener) {
        // Builds the same view as renderSingleVideo below, so both callbacks produce one layout.
        new DualVerticalScreenView(context, (AdViewHolder2) response, adListener);
    }

    @Override
    public void renderSingleVideo(Context context, BiddingRenderAd response, SingleAdListener adListener) {
        // The BiddingRenderAd is cast to AdViewHolder2, so the bidding ad object must also be of
        // that type or the cast throws.
        new DualVerticalScreenView(context, (AdViewHolder2) response, adListener);
    }

    @Override
    public void renderInteractiveVideo(Context context, BiddingRenderAd ad, SingleAdListener adListener) {

    }

    @Override
    public void renderSplash(Context context, SplashAd responseAd, SplashListener callback) {
        // Needs no cast: the SplashAd and SplashListener go straight into the view.
        new SplashAdView(context, responseAd, callback);
    }

    @Override
    public void renderFullScreen(Context context, NativeAd response, SingleAdListener adListener) {
        // Like the other NativeAd callbacks, needs an AdViewHolder2 response.
        new FullScreenAdView(context, (AdViewHolder2) response, adListener);
    }

}
