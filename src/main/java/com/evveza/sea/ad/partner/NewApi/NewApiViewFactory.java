package com.evveza.sea.ad.partner.NewApi;

import android.content.Context;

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

/**
 * Chooses the view class for each render call. Most methods cast the response to AdViewHolder2, so
 * any other response type throws ClassCastException. The created view is neither stored nor
 * returned by this factory.
 */
public class NewApiViewFactory extends ViewFactory {
    @Override
    public void renderFeed(Context context, RenderAdResponse response, SingleAdListener adListener) {
        // Feed uses the bookshelf cover view, while native uses the bookshelf list view.
        new BookShelfCoverAdView(context, (AdViewHolder2) response, adListener);
    }

    @Override
    public void renderInterstitial(Context context, RenderAdResponse response, SingleAdListener adListener) {
        // Casts to AdInfo, not to AdViewHolder2 like the other methods.
        new FloatingPersonalView(context, (AdInfo) response, adListener);
    }

    @Override
    public void renderNative(Context context, RenderAdResponse response, SingleAdListener adListener) {
        new BookShelfListAdView(context, (AdViewHolder2) response, adListener);
    }

    @Override
    public void renderRewardScreen(Context context, RenderAdResponse response, SingleAdListener adListener) {
        // The two reward paths use different views: RewardScreenView here, and HighLightScreenView
        // for renderRewardVideo.
        new RewardScreenView<>(context, (AdViewHolder2) response, adListener);
    }

    @Override
    public void releaseView(Context context, RenderAdResponse adResponse, SingleAdListener adListener) {
        // Builds a BaseScreenView from the response, the same way the render methods build their
        // views.
        new BaseScreenView<>(context, (AdViewHolder2) adResponse, adListener);
    }

    @Override
    protected void renderTemplate(Context context, TemplateAd response, TemplateViewListener adListener) {

    }

    @Override
    public void renderDefault(Context context, RenderAdResponse response, SingleAdListener adListener) {
        // Default renders SplashFeedHorizontal, while renderVerified uses SplashFeedVertical.
        new SplashFeedHorizontal(context, (AdViewHolder2) response, adListener);
    }

    @Override
    public void renderVideo(Context context, BiddingRenderAd ad, SingleAdListener adListener) {

    }

    @Override
    public void renderVerified(Context context, RenderAdResponse response, SingleAdListener adListener) {
        new SplashFeedVertical(context, (AdViewHolder2) response, adListener);
    }

    @Override
    public void renderNormalBanner(Context context, RenderAdResponse response, SingleAdListener adListener) {
        new NormalBannerAd(context, (AdViewHolder2) response, adListener);
    }

    @Override
    public void renderBanner(Context context, RenderAdResponse response, SingleAdListener adListener) {
        new MixBannerAd(context, (AdViewHolder2) response, adListener);
    }

    @Override
    public void renderTemplateBanner(Context context, TemplateAd response, TemplateViewListener templateViewListener) {

    }

    @Override
    public void renderDualBanner(Context context, RenderAdResponse response, SingleAdListener adListener) {
        new DualBannerAd(context, (AdViewHolder2) response, adListener);
    }

    @Override
    public void renderDualAcrossScreen(Context context, RenderAdResponse response, SingleAdListener adListener) {
        new DualAcrossScreenView(context, (AdViewHolder2) response, adListener);
    }

    @Override
    public void renderRewardVideo(Context context, RenderAdResponse response, SingleAdListener adListener) {
        new HighLightScreenView(context, (AdViewHolder2) response, adListener);
    }

    @Override
    public void renderSingleScreen(Context context, RenderAdResponse response, SingleAdListener adListener) {
        new SingleScreenView(context, (AdViewHolder2) response, adListener);
    }

    @Override
    public void renderSingle(Context context, RenderAdResponse response, SingleAdListener adListener) {
        // Uses DualVerticalScreenView, the same view as renderSingleVideo.
        new DualVerticalScreenView(context, (AdViewHolder2) response, adListener);
    }

    @Override
    public void renderSingleVideo(Context context, BiddingRenderAd response, SingleAdListener adListener) {
        // The BiddingRenderAd must also be an AdViewHolder2 for this cast to succeed.
        new DualVerticalScreenView(context, (AdViewHolder2) response, adListener);
    }

    @Override
    public void renderInteractiveVideo(Context context, BiddingRenderAd ad, SingleAdListener adListener) {

    }

    @Override
    public void renderSplash(Context context, SplashResponseAd responseAd, SplashViewCallback callback) {
        // Splash takes the response uncast and reports through SplashViewCallback rather than
        // SingleAdListener.
        new SplashAdView(context, responseAd, callback);
    }

    @Override
    public void renderFullScreen(Context context, RenderAdResponse response, SingleAdListener adListener) {
        new FullScreenAdView(context, (AdViewHolder2) response, adListener);
    }

}
