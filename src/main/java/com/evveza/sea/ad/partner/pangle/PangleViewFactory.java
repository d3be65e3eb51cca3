/*
 * Maps each render kind that the ViewFactory base asks for to a Pangle view class or a shared one.
 * Each method that builds a view passes it the context, the ad and the listener, then keeps no
 * reference to it. So whatever the view shows or reports has to start from its constructor and the
 * listener. Splash ads come with a SplashListener and template banners with a TemplateContainer,
 * while every other kind takes a SingleAdListener. Several methods cast the NativeAd to
 * RenderAdResponse, so those kinds must be handed that type.
 */
package com.evveza.sea.ad.partner.pangle;

import android.content.Context;
import com.evveza.sea.ad.base.response.splash.SplashAd;

import ad.bookshelf.BookShelfCoverAdView;
import ad.bookshelf.BookShelfListAdView;
import fullscreen.FullScreenAdView;
import app.ad.render.BiddingRenderAd;
import com.evveza.sea.ad.base.response.render.RenderAdData;
import com.evveza.sea.ad.base.response.splash.SplashAdData;
import com.evveza.sea.ad.base.response.template.TemplateAdView;
import com.evveza.sea.ad.base.view.factory.ViewFactory;
import com.evveza.sea.ad.base.response.render.NativeAd;
import com.evveza.sea.ad.base.response.base.render.RenderAdResponse;
import com.evveza.sea.ad.base.response.template.TemplateRenderer;
import com.evveza.sea.ad.base.view.template.TemplateContainer;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.base.view.splash.SplashListener;
import com.evveza.sea.ad.base.view.template.TemplateListener;
import com.evveza.sea.ad.partner.pangle.views.screen.PangleScreenDualAcrossView;
import com.evveza.sea.ad.partner.pangle.views.screen.PangleScreenDualLiveVerticalView;
import com.evveza.sea.ad.partner.pangle.views.screen.PangleScreenHighLightView;
import com.evveza.sea.ad.partner.pangle.views.screen.PangleScreenLiveView;
import com.evveza.sea.ad.partner.pangle.views.screen.PangleScreenSimpleView;
import com.evveza.sea.ad.partner.pangle.views.screen.PangleScreenSingleLiveView;
import com.evveza.sea.ad.partner.pangle.views.splash.PangleSplashHorizontalFeed;
import com.evveza.sea.ad.partner.pangle.views.splash.PangleSplashLive;
import com.evveza.sea.ad.partner.pangle.views.splash.PangleSplashVerticalFeed;
import com.evveza.sea.ad.partner.pangle.views.splash.PangleSplashMix;
import view.BannerDualView;
import view.BannerNormalView;
import view.TemplateBannerView;

/**
 * @description : 穿山甲创建view
 */
public class PangleViewFactory extends ViewFactory {

    @Override
    public void renderFeed(Context context, NativeAd ad, SingleAdListener loadListener) {
        // Feed ads use the bookshelf cover view, while renderNative uses the bookshelf list view.
        new BookShelfCoverAdView(context, ad, loadListener);
    }

    @Override
    public void renderInterstitial(Context context, NativeAd ad, SingleAdListener loadListener) {

    }

    @Override
    public void renderNative(Context context, NativeAd ad, SingleAdListener loadListener) {
        new BookShelfListAdView(context, ad, loadListener);
    }

    @Override
    protected void renderTemplate(Context context, TemplateRenderer ad, TemplateContainer listener) {

    }

    @Override
    public void renderDefault(Context context, NativeAd ad, SingleAdListener loadListener) {
        // The cast needs a RenderAdResponse, and any other NativeAd throws ClassCastException
        // here; default rendering is the horizontal splash feed.
        new PangleSplashHorizontalFeed(context, (RenderAdResponse) ad, loadListener);
    }

    @Override
    public void renderVideo(Context context, BiddingRenderAd ad, SingleAdListener loadListener) {
        // Video ads arrive as BiddingRenderAd and use the live splash view, unlike the feed-style
        // splash views built from RenderAdResponse.
        new PangleSplashLive(context, ad, loadListener);
    }

    @Override
    public void renderVerified(Context context, NativeAd ad, SingleAdListener loadListener) {
        // Verified ads use the vertical splash feed, with the same RenderAdResponse cast as
        // renderDefault.
        new PangleSplashVerticalFeed(context, (RenderAdResponse) ad, loadListener);
    }

    @Override
    public void renderBanner(Context context, NativeAd ad, SingleAdListener loadListener) {
        // The cast needs a RenderAdResponse, as in renderDualBanner.
        new BannerNormalView(context, (RenderAdResponse) ad, loadListener);
    }

    @Override
    public void renderMultiGroup(Context context, NativeAd ad, SingleAdListener loadListener) {

    }

    @Override
    public void renderTemplateBanner(Context context, TemplateRenderer ad, TemplateContainer listener) {
        // Template banners take a TemplateRenderer and a TemplateContainer in place of a NativeAd
        // and a SingleAdListener.
        new TemplateBannerView(context, ad, listener);
    }

    @Override
    public void renderDualBanner(Context context, NativeAd ad, SingleAdListener loadListener) {
        new BannerDualView(context, (RenderAdResponse) ad, loadListener);
    }

    @Override
    public void renderAcrossDual(Context context, NativeAd ad, SingleAdListener loadListener) {
        // Passes the NativeAd without a cast, as the other screen views below do.
        new PangleScreenDualAcrossView(context, ad, loadListener);
    }

    @Override
    public void renderRewardVideo(Context context, NativeAd ad, SingleAdListener loadListener) {
        new PangleScreenHighLightView(context, ad, loadListener);
    }

    @Override
    public void renderEmbeddedVideo(Context context, NativeAd ad, SingleAdListener loadListener) {
        new PangleScreenSingleLiveView(context, ad, loadListener);
    }

    @Override
    public void renderSingle(Context context, NativeAd ad, SingleAdListener loadListener) {
        new PangleScreenSimpleView(context, ad, loadListener);
    }

    @Override
    public void renderSingleVideo(Context context, BiddingRenderAd ad, SingleAdListener loadListener) {
        // Takes a BiddingRenderAd and uses the dual-live vertical view; renderInteractiveVideo
        // takes the same ad type but uses the live screen view.
        new PangleScreenDualLiveVerticalView(context, ad, loadListener);
    }

    @Override
    public void renderInteractiveVideo(Context context, BiddingRenderAd ad, SingleAdListener loadListener) {
        new PangleScreenLiveView(context, ad, loadListener);
    }

    @Override
    public void renderSplash(Context context, SplashAd ad, SplashListener adListener) {
        // Splash ads use PangleSplashMix with the splash listener instead of a single-ad
        // listener.
        new PangleSplashMix(context, ad, adListener);
    }

    @Override
    public void renderFullScreen(Context context, NativeAd ad, SingleAdListener loadListener) {
        // Full-screen ads use the shared FullScreenAdView rather than a Pangle view.
        new FullScreenAdView(context, ad, loadListener);
    }

}
