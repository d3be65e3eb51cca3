/*
 * Maps each rendering slot of the shared ViewFactory to a TopOn view class by constructing that
 * view with the context, ad and listener. The factory keeps no reference to the created view, so
 * any effect comes from the view's constructor. Native-ad slots cast the NativeAd to
 * NativeAdHolder and throw ClassCastException for any other type. The splash and template-banner
 * slots pass their argument on uncast. Six slots have empty bodies and create nothing.
 */
package com.evveza.sea.ad.partner.topon;

import android.content.Context;
import com.evveza.sea.ad.base.view.splash.SplashListener;
import com.evveza.sea.ad.base.response.splash.SplashAd;

import app.ad.render.BiddingRenderAd;
import app.ad.topon.ToponSignInView;
import app.topon.shelf.ToponBookShelfCoverView;
import app.topon.shelf.ToponBookShelfListView;
import com.evveza.sea.ad.base.response.render.RenderAdItem;
import com.evveza.sea.ad.base.response.splash.SplashAdResponse;
import com.evveza.sea.ad.base.response.template.TemplateView;
import com.evveza.sea.ad.base.view.factory.ViewFactory;
import com.evveza.sea.ad.base.response.render.NativeAd;
import com.evveza.sea.ad.base.response.template.TemplateRenderer;
import com.evveza.sea.ad.base.view.template.TemplateContainer;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.base.view.splash.SplashViewListener;
import com.evveza.sea.ad.base.view.template.TemplateViewListener;
import com.evveza.sea.ad.partner.topon.feed.NativeAdHolder;
import com.evveza.sea.ad.partner.topon.views.banner.TopOnBannerFeedView;
import com.evveza.sea.ad.partner.topon.views.banner.TopOnBannerNormalView;
import com.evveza.sea.ad.partner.topon.views.banner.TopOnBannerTemplateView;
import com.evveza.sea.ad.partner.topon.views.screen.ToponDualAcrossScreenAd;
import com.evveza.sea.ad.partner.topon.views.screen.ToponHighLightScreenAd;
import com.evveza.sea.ad.partner.topon.views.screen.ToponMixtureAcrossScreenAd;
import com.evveza.sea.ad.partner.topon.views.screen.ToponScreenAdBase;
import com.evveza.sea.ad.partner.topon.views.splash.ToponFeedHorizontalSplashAd;
import com.evveza.sea.ad.partner.topon.views.splash.ToponFeedHorizontalSplashAdV2;
import com.evveza.sea.ad.partner.topon.views.splash.ToponSplashAd;

public class TopOnViewFactory extends ViewFactory {

    @Override
    public void renderDefault(Context context, NativeAd adItem, SingleAdListener singleAdListener) {
        // Default rendering uses the horizontal splash-style feed view; an ad that is not a
        // NativeAdHolder fails the cast before any view exists.
        new ToponFeedHorizontalSplashAd(context, (NativeAdHolder) adItem, singleAdListener);
    }

    @Override
    public void renderSplash(Context context, SplashAd adItem, SplashListener singleAdListener) {
        // Splash ads arrive as SplashAd and go to ToponSplashAd without a cast.
        new ToponSplashAd(context, adItem, singleAdListener);
    }

    @Override
    public void renderFullScreen(Context context, NativeAd adItem, SingleAdListener singleAdListener) {
        // The full-screen slot is drawn by ToponSignInView rather than by a class from
        // views.screen.
        new ToponSignInView(context, (NativeAdHolder) adItem, singleAdListener);
    }

    @Override
    public void renderAcrossDual(Context context, NativeAd adItem, SingleAdListener singleAdListener) {
        // Dual and multi-group across-screen slots each build their own views.screen class.
        new ToponDualAcrossScreenAd(context, (NativeAdHolder) adItem, singleAdListener);
    }

    @Override
    public void renderMultiGroup(Context context, NativeAd adItem, SingleAdListener singleAdListener) {
        new ToponMixtureAcrossScreenAd(context, (NativeAdHolder) adItem, singleAdListener);
    }

    @Override
    public void renderVerified(Context context, NativeAd adItem, SingleAdListener singleAdListener) {
        // The verified slot uses the V2 variant of the horizontal splash feed view, while
        // renderDefault uses the first one.
        new ToponFeedHorizontalSplashAdV2(context, (NativeAdHolder) adItem, singleAdListener);
    }

    @Override
    public void renderVideo(Context context, BiddingRenderAd adItem, SingleAdListener singleAdListener) {

    }

    @Override
    protected void renderTemplate(Context context, TemplateRenderer templateView, TemplateContainer templateViewListener) {

    }


    @Override
    public void renderInterstitial(Context context, NativeAd adItem, SingleAdListener singleAdListener) {

    }

    @Override
    public void renderFeed(Context context, NativeAd adItem, SingleAdListener singleAdListener) {
        // The feed slot builds the bookshelf cover view, while renderNative builds the bookshelf
        // list view.
        new ToponBookShelfCoverView(context, (NativeAdHolder) adItem, singleAdListener);
    }

    @Override
    public void renderNative(Context context, NativeAd adItem, SingleAdListener singleAdListener) {
        new ToponBookShelfListView(context, (NativeAdHolder) adItem, singleAdListener);
    }

    @Override
    public void renderTemplateBanner(Context context, TemplateRenderer ad, TemplateContainer listener) {
        // Template banners keep the TemplateRenderer uncast and pass the TemplateContainer as the
        // listener.
        new TopOnBannerTemplateView(context, ad, listener);
    }

    @Override
    public void renderDualBanner(Context context, NativeAd adItem, SingleAdListener singleAdListener) {
        // The dual banner uses the feed-style banner view, and renderBanner uses the normal one.
        new TopOnBannerFeedView(context, (NativeAdHolder) adItem, singleAdListener);
    }

    @Override
    public void renderSingle(Context context, NativeAd adItem, SingleAdListener singleAdListener) {
        // The single slot builds ToponScreenAdBase itself.
        new ToponScreenAdBase(context, (NativeAdHolder) adItem, singleAdListener);
    }

    @Override
    public void renderEmbeddedVideo(Context context, NativeAd adItem, SingleAdListener singleAdListener) {

    }

    @Override
    public void renderBanner(Context context, NativeAd adItem, SingleAdListener singleAdListener) {
        new TopOnBannerNormalView(context, (NativeAdHolder) adItem, singleAdListener);
    }

    @Override
    public void renderRewardVideo(Context context, NativeAd adItem, SingleAdListener singleAdListener) {
        // The reward-video slot renders the native ad with ToponHighLightScreenAd.
        new ToponHighLightScreenAd(context, (NativeAdHolder) adItem, singleAdListener);
    }

    @Override
    public void renderSingleVideo(Context context, BiddingRenderAd adItem, SingleAdListener singleAdListener) {

    }

    @Override
    public void renderInteractiveVideo(Context context, BiddingRenderAd adItem, SingleAdListener singleAdListener) {

    }
}
