package com.evveza.sea.ad.base.view.factory;

import android.content.Context;

import com.evveza.sea.ad.base.response.base.render.RenderAd;
import com.evveza.sea.ad.base.response.render.NativeAd;
import com.evveza.sea.ad.base.response.splash.SplashAd;
import com.evveza.sea.ad.base.response.template.TemplateRenderer;
import com.evveza.sea.ad.base.view.base.AdViewMarker;
import com.evveza.sea.ad.base.view.group.AdGroupListener;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.base.view.splash.SplashListener;
import com.evveza.sea.ad.base.view.template.TemplateContainer;
import com.evveza.sea.ad.partner.base.views.library.BookShelfCoverTemplateView;
import com.evveza.sea.ad.partner.base.views.screen.ScreenBannerView;
import com.evveza.sea.ad.reader.view.group.banner.DualBannerGroup;
import com.evveza.sea.ad.reader.view.group.screen.MixtureThreeGroup;
import com.evveza.sea.ad.reader.view.group.screen.SixSpellGroup;
import com.evveza.sea.ad.reader.view.group.screen.VerticalDualGroup;
import com.evveza.sea.ad.reader.view.group.screen.FourSpellGroup;
import com.evveza.sea.ad.reader.view.group.screen.AcrossDualGroup;

import java.util.List;

import app.ad.render.BiddingRenderAd;

/**
 * 广告渲染的分发
 */
public abstract class ViewFactory {
    /***
     * 按布局类型分发渲染
     *
     * @param context 上下文
     * @param ad      广告
     * @param view    承载的view
     */
    public <Ad extends RenderAd, T extends AdViewMarker> void dispatchLayout(Context context, Ad ad,
                                                                             T view) {
        // Routes by layout id. Each branch's cast is a precondition on the ad and view types, and
        // a mismatch throws ClassCastException. Layouts not listed are ignored.
        switch (ad.getLayout()) {
            case 230:
            case 231:
                renderFeed(context, (NativeAd) ad, (SingleAdListener) view);
                break;
            case 200:
                renderNative(context, (NativeAd) ad, (SingleAdListener) view);
                break;
            // These layouts need a SplashAd and a SplashListener; every other branch needs a
            // SingleAdListener view.
            case 100:
            case 101:
            case 408:
                renderSplash(context, (SplashAd) ad, (SplashListener) view);
                break;
            case 202:
                renderInterstitial(context, (NativeAd) ad, (SingleAdListener) view);
                break;
            case 700:
                renderRewardVideo(context, (NativeAd) ad, (SingleAdListener) view);
                break;
            case 402:
                renderFullScreen(context, (NativeAd) ad, (SingleAdListener) view);
                break;
            case 900:
                renderEmbeddedVideo(context, (NativeAd) ad, (SingleAdListener) view);
                break;
            case 301:
            case 303:
                renderBanner(context, (NativeAd) ad, (SingleAdListener) view);
                break;
            case 302:
            case 304:
                renderDualBanner(context, (NativeAd) ad, (SingleAdListener) view);
                break;
            case 404:
                renderAcrossDual(context, (NativeAd) ad, (SingleAdListener) view);
                break;
            case 405:
                // Order is checked before any cast, so order 64 ads only need to be
                // BiddingRenderAd; others must be NativeAd.
                if (ad.getTemplateInfo().getOrder() == 64) {
                    renderSingleVideo(context, (BiddingRenderAd) ad, (SingleAdListener) view);
                } else {
                    renderSingle(context, (NativeAd) ad, (SingleAdListener) view);
                }
                break;
            case 406:
                // Mode 0 renders one ad exactly as layout 405 does; any other mode renders as a
                // group, like 416 and 417.
                if (ad.getMode() == 0) {
                    if (ad.getTemplateInfo().getOrder() == 64) {
                        renderSingleVideo(context, (BiddingRenderAd) ad, (SingleAdListener) view);
                    } else {
                        renderSingle(context, (NativeAd) ad, (SingleAdListener) view);
                    }
                } else {
                    renderMultiGroup(context, (NativeAd) ad, (SingleAdListener) view);
                }
                break;
            // Always rendered as a group, unlike 405 and 406, which can render a single ad.
            case 416:
            case 417:
                renderMultiGroup(context, (NativeAd) ad, (SingleAdListener) view);
                break;
            case 407:
                // Layout 407 always needs a BiddingRenderAd, with no order check.
                renderInteractiveVideo(context, (BiddingRenderAd) ad, (SingleAdListener) view);
                break;
            case 102:
                // Order 64 wins over isVerified, so a verified order 64 ad still renders as
                // bidding video.
                if (ad.getTemplateInfo().getOrder() == 64) {
                    //优先渲染竞价
                    renderVideo(context, (BiddingRenderAd) ad, (SingleAdListener) view);
                } else if (ad.isVerified()) {
                    renderVerified(context, (NativeAd) ad, (SingleAdListener) view);
                } else {
                    renderDefault(context, (NativeAd) ad, (SingleAdListener) view);
                }
                break;
            // The default renderOverlay and renderScreen do nothing; subclasses override them to
            // act on 5001 and 5002.
            case 5001:
                renderOverlay(context, (NativeAd) ad, (SingleAdListener) view);
                break;
            case 5002:
                renderScreen(context, (NativeAd) ad, (SingleAdListener) view);
                break;
        }
    }

    /**
     * Template ads use their own layout table. 301, 303, 230 and 231 also appear in dispatchLayout
     * but go to template rendering here. Unlisted layouts are ignored, and views built here are
     * not kept.
     */
    public <Ad extends RenderAd, T extends AdViewMarker> void dispatchTemplate(Context context, Ad ad,
                                                                               T view) {
        switch (ad.getLayout()) {
            case 201:
                new BookShelfCoverTemplateView(context, (TemplateRenderer) ad, (TemplateContainer) view);
                break;
            case 301:
            case 303:
            case 230:
            case 231:
            case 232:
                renderTemplateBanner(context, (TemplateRenderer) ad, (TemplateContainer) view);
                break;
            case 420:
                renderScreenBanner(context, (TemplateRenderer) ad, (TemplateContainer) view);
                break;
        }
    }

    /***
     * 渲染信息流
     *
     * @param context    上下文
     * @param ad         广告
     * @param singleView 承载的view
     */
    public abstract void renderFeed(Context context, NativeAd ad, SingleAdListener singleView);

    /**
     * 原生自渲染
     *
     * @param context 上下文
     * @param ad      广告
     * @param view    承载的view
     */
    public abstract void renderNative(Context context, NativeAd ad, SingleAdListener view);

    /***
     * 渲染模板
     * @param view 承载的容器
     * @param context 上下文
     * @param renderer 模板渲染器
     */
    protected abstract void renderTemplate(Context context, TemplateRenderer renderer, TemplateContainer view);

    /**
     * 默认的样式渲染
     *
     * @param context 上下文
     * @param ad   广告
     * @param view 承载的view
     */
    public abstract void renderDefault(Context context, NativeAd ad, SingleAdListener view);

    /**
     * 渲染竞价视频
     *
     * @param context 上下文
     * @param ad   广告
     * @param view 承载的view
     */
    public abstract void renderVideo(Context context, BiddingRenderAd ad, SingleAdListener view);

    /**
     * 渲染已验证的广告
     *
     * @param context 上下文
     * @param ad   广告
     * @param view 承载的view
     */
    public abstract void renderVerified(Context context, NativeAd ad, SingleAdListener view);

    /**
     * 渲染嵌入式视频
     *
     * @param context 上下文
     * @param ad   广告
     * @param view 承载的view
     */
    public abstract void renderEmbeddedVideo(Context context, NativeAd ad, SingleAdListener view);

    /**
     * 渲染Overlay
     *
     * @param context 上下文
     * @param ad   广告
     * @param view 承载的view
     */
    public void renderOverlay(Context context, NativeAd ad, SingleAdListener view) {

    }

    public void renderScreen(Context context, NativeAd ad, SingleAdListener view) {

    }

    /**
     * 渲染Banner
     *
     * @param context 上下文
     * @param ad   广告
     * @param view 承载的view
     */
    public abstract void renderBanner(Context context, NativeAd ad, SingleAdListener view);

    /**
     * Handles template layouts 301, 303, 230, 231 and 232 from dispatchTemplate.
     */
    public abstract void renderTemplateBanner(Context context, TemplateRenderer renderer, TemplateContainer view);

    /**
     * 渲染双Banner
     *
     * @param context 上下文
     * @param ad   广告
     * @param view 承载的view
     */
    public abstract void renderDualBanner(Context context, NativeAd ad, SingleAdListener view);


    /**
     * 页面双拼
     *
     * @param context 上下文
     * @param ad   广告
     * @param view 承载的view
     */
    public abstract void renderAcrossDual(Context context, NativeAd ad, SingleAdListener view);

    /**
     * 渲染激励视频
     *
     * @param context 上下文
     * @param ad   广告
     * @param view 承载的view
     */
    public abstract void renderRewardVideo(Context context, NativeAd ad, SingleAdListener view);

    /**
     * 渲染组合
     *
     * @param context 上下文
     * @param ad   广告
     * @param group 承载的view
     */
    public abstract void renderMultiGroup(Context context, NativeAd ad, SingleAdListener group);


    /**
     * 渲染单广告
     *
     * @param context 上下文
     * @param ad   广告
     * @param view 承载的view
     */
    public abstract void renderSingle(Context context, NativeAd ad, SingleAdListener view);


    /**
     * 渲染单个竞价广告
     *
     * @param context 上下文
     * @param ad      广告
     * @param view    承载的view
     */
    public abstract void renderSingleVideo(Context context, BiddingRenderAd ad, SingleAdListener view);

    /**
     * 渲染互动视频
     *
     * @param context 上下文
     * @param ad      广告
     * @param view    承载的view
     */
    public abstract void renderInteractiveVideo(Context context, BiddingRenderAd ad, SingleAdListener view);

    /***
     * 开屏
     *
     * @param context 上下文
     * @param ad   广告
     * @param listener 开屏view的监听
     */
    public abstract void renderSplash(Context context, SplashAd ad, SplashListener listener);

    /**
     * Called for layout 202.
     */
    public abstract void renderInterstitial(Context context, NativeAd ad, SingleAdListener view);

    /**
     * Called for layout 402.
     */
    public abstract void renderFullScreen(Context context, NativeAd ad, SingleAdListener view);

    /**
     * For layout 420 the default builds a ScreenBannerView; override to use another view.
     */
    public void renderScreenBanner(Context context, TemplateRenderer renderer, TemplateContainer view) {
        new ScreenBannerView(context, renderer, view);
    }

    /**
     * 按布局类型创建广告组
     *
     * @param context     上下文
     * @param layout      布局类型
     * @param ads         组内广告
     * @param groupResult 组的回调
     */
    public static void createGroup(Context context, int layout, List<RenderAd> ads, AdGroupListener groupResult) {
        //获取排列方式
        switch (layout) {
            // Static group builder whose layouts match the group branches of dispatchLayout. 406
            // always builds MixtureThreeGroup here, whatever the mode. Other layouts create
            // nothing and call nothing on groupResult.
            case 302:
            case 304:
                // Banner
                new DualBannerGroup(context, ads, groupResult);
                break;
            case 404:
                //拼接
                new AcrossDualGroup(context, ads, groupResult);
                break;
            case 405:
                new VerticalDualGroup(context, ads, groupResult);
                break;
            case 406:
                new MixtureThreeGroup(context, ads, groupResult);
                break;
            case 416:
                new FourSpellGroup(context, ads, groupResult);
                break;
            case 417:
                new SixSpellGroup(context, ads, groupResult);
                break;
            default:
        }
    }
}
