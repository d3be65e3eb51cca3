/*
 * Adapts a provider splash ad of type T: attach stores the container and listener, showSplash
 * hands view building to the shared SplashViewHelper, and provider callbacks become
 * SplashAdListener calls. Click and exposure first run the superclass handling, then report to
 * AdTracker and, with the debug flag on, log the ad's identifiers. Events are dropped while no
 * listener is set, though tracking still happens first.
 */
package com.evveza.sea.ad.base.response.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.fyfi_2;

import ad.core.AdInfo;

import com.evveza.common.YYLog;
import com.evveza.sea.ad.DebugConfig;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.base.render.RenderAdResponse;
import com.evveza.sea.ad.bi.AdTracker;
import com.evveza.sea.ad.partner.base.views.splash.YYSplashContainer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class SplashAd<T> extends RenderAdResponse<T> implements SplashAdResponse {
    final String tag = "YYSplashObj";

    public SplashAd(T adResponse, AdRequest2 request) {
        super(adResponse, request);
    }

    /**
     * Set by attach; onViewShown reads it to stamp the appearance time.
     */
    public ViewGroup container;
    public SplashAdListener listener;

    /** Builds the splash view that showSplash hands to the caller. */
    protected final com.evveza.sea.ad.base.view.splash.SplashViewHelper splashHelper =
            new com.evveza.sea.ad.base.view.splash.SplashViewHelper();

    @Override
    @fyfi_2
    public void attach(ViewGroup container, SplashAdListener listener) {
        this.container = container;
        this.listener = listener;
    }

    @Override
    public void onAdClick() {
        // Superclass click handling runs before tracking and logging.
        super.onAdClick();
        // true reports a click, false an exposure
        AdTracker.report(this, true);
        if (DebugConfig.Flags.debugEnabled) {
            YYLog.logD(tag, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA).format(new Date(System.currentTimeMillis())) + " 广告发生点击 广告位: " + getAdInfo().getResponse().pages + " 广告商: " + getAdInfo().getPlatformTag() + " 配置代码位: " + getAdInfo().getSlotName() + " 实际请求代码位: " + getAdInfo().getDescription() + " 请求Id: " + getAdInfo().getRequestId() + " 实际请求Id: " + getAdInfo().getSourceId());
        }
        // The listener check comes last, so the click is tracked even with no listener.
        if (listener == null) return;
        listener.onAdClicked(this);
    }

    @Override
    public void onAdError(int err, String reason) {
        if (listener == null) return;
        listener.onAdFailed(err, reason);
    }

    @Override
    public void onAdExpose() {
        super.onAdExpose();
        AdTracker.report(this, false);
        if (DebugConfig.Flags.debugEnabled) {
            YYLog.logD(tag, "广告曝光 广告位: " + getAdInfo().getResponse().pages + " 广告商: " + getAdInfo().getPlatformTag() + " networkCp: " + getAdInfo().getHeadline() + "[" + getAdInfo().getTitle() + "]" + " 曝光时候的实际价格: " + getRenderType() + " 配置代码位: " + getAdInfo().getSlotName() + " 实际请求代码位: " + getAdInfo().getDescription() + " 请求Id: " + getAdInfo().getRequestId() + " 实际请求Id: " + getAdInfo().getSourceId());
        }
        if (listener == null) return;
        // The cast passes this ad as an AdInfo, the same object getAdInfo returns.
        listener.onAdExposed((AdInfo) this);
    }

    @Override
    public void onAdVideoComplete() {
        if (listener == null) return;
        listener.onVideoCompleted();
    }

    @Override
    public void onAdPlayError() {
        if (listener == null) return;
        listener.onPlayError();
    }

    @Override
    public void onAdStartDownload() {
        if (listener == null) return;
        listener.onStartDownload();
    }

    @Override
    public void load() {

    }

    @Override
    public void showSplash(Context ctx, com.evveza.sea.ad.base.view.splash.SplashShowListener launchStatus) {
        // View building and launch-status reporting are left to the shared helper, with this ad as
        // the source.
        splashHelper.headerImage(ctx, this, launchStatus);
    }

    @Override
    public void launchIntent(Intent intent, Activity ctx) {
        // Start comes before finish, so the next screen is launched while the splash activity
        // still exists; finish then removes the splash from the back stack.
        ctx.startActivity(intent);
        ctx.finish();
    }

    @Override
    public void onViewShown(View contentView) {
        // Only a YYSplashContainer records when the view appeared, using the current wall-clock
        // time; any other container, or null, makes this a no-op.
        if (container instanceof YYSplashContainer) {
            ((YYSplashContainer) container).setViewAppearTime(System.currentTimeMillis());
        }
    }

    @Override
    public void onAdClose() {
        // Close is logged and forwarded only; no AdTracker call is made here.
        if (DebugConfig.Flags.debugEnabled) {
            YYLog.logD(tag, "广告关闭 广告位: " + getAdInfo().getResponse().pages + " 广告商: " + getAdInfo().getPlatformTag() + " 配置代码位: " + getAdInfo().getSlotName() + " 实际请求代码位: " + getAdInfo().getDescription() + " 请求Id: " + getAdInfo().getRequestId() + " 实际请求Id: " + getAdInfo().getSourceId());
        }
        if (listener == null) return;
        listener.onAdClosed(this);
    }

    @Override
    public AdInfo getAdInfo() {
        return this;
    }
}
