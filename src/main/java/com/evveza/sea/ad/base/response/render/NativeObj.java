/*
 * Base class for self-rendered native ad responses that supplies defaults for the NativeAd getters
 * and passes ad events to the callback handed in through bindInteractionViews. Click and exposure
 * run the superclass handling first. Then, unless the request config is muted, they report to
 * AdTracker and log details in debug mode; the listener is notified in every case. Rendering goes
 * through adRenderer in bindView and containers go through RenderUtil, while getView asks the
 * subclass's createView for a view. The object is its own AdInfo and response, so the log calls
 * read fields from this instance.
 */
package com.evveza.sea.ad.base.response.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.evveza.common.YYLog;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.app.YYAdAppInfo;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.response.base.render.RenderAdResponse;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.bi.AdTracker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ad.core.AdInfo;

public abstract class NativeObj<T, V extends View> extends RenderAdResponse<T> implements NativeAd {

    /**
     * Set only by bindInteractionViews; every event method dereferences it, so events that arrive
     * before that call throw.
     */
    public com.evveza.sea.ad.base.response.base.AdCallback listener;
    public NativeObj(T t, AdRequest2 adRequest2) {
        super(t, adRequest2);
    }

    /**
     * Each subclass implements this to build the ad's view; getView calls it afresh on every
     * request and does not store the result in view.
     */
    public abstract V createView(Context context);
    public V view;

    final String tag = "YYNativeObj";

    @Override
    public void onClick() {
        // Superclass click handling runs before tracking, whether or not the request is muted.
        super.onClick();
        // A muted request skips tracking and logging, but the listener below still gets the click.
        if (!getAdInfo().getRequestConfig().muted) {
            AdTracker.reportAdEvent(this, true);
            if (AdSdk.DebugConfig.debugEnabled) {
                YYLog.logE(tag, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA)
                        .format(new Date(System.currentTimeMillis())) +
                        "：《广告点击》" + " 广告位: " + getAdInfo().getResponse().pages +
                        " 厂商: " + getAdInfo().getPlatformTag() +
                        " 底层厂商: " + getAdInfo().getHeadline() +
                        " 配置代码位: " + getAdInfo().getChannelName() +
                        " 价格: " + getAdInfo().getRenderType() +
                        " 请求id: " + getAdInfo().getRequestId() +
                        " 三方请求id: " + getAdInfo().getRequestId() +
                        " 是否全屏: " + getResponse().getDisplayDescription() +
                        " 标题: " + getTitle()+
                        " 描述: " + getDisplayDescription()+
                        " 素材宽度: " + getMaterialWidth()+
                        " 素材高度: " + getHeightDp()+
                        " 展示样式: " + getLayout());
            }
        }
        listener.onClick(this);
    }

    @Override
    public void onError(int code, String msg) {
        listener.onError(code, msg);
    }

    @Override
    public void onExpose() {
        // Same order as onClick: the superclass runs first, then tracking unless muted, then the
        // listener.
        super.onExpose();

        if (!getAdInfo().getRequestConfig().muted) {
            AdTracker.reportAdEvent(this, false);
            if (AdSdk.DebugConfig.debugEnabled) {
                YYLog.logE(tag, "《广告曝光》 " + "曝光位置: " + getAdInfo().getResponse().pages +
                        " 厂商: " + getAdInfo().getPlatformTag() +
                        " 底层厂商: " + getAdInfo().getHeadline() + "[" + getAdInfo().getChannelName() + "]" +
                        " 曝光的实际价格: " + getRenderType() +
                        " 请求代码位: " + getAdInfo().getDescription() +
                        " 请求id: " + getAdInfo().getRequestId() +
                        " 三方请求id: " + getAdInfo().getNetworkName() +
                        " 是否全屏: " + getResponse().getDisplayDescription() +
                        " 标题: " + getTitle() +
                        " 描述: " + getDisplayDescription() +
                        " 素材宽度: " + getMaterialWidth() +
                        " 素材高度: " + getHeightDp() +
                        " 展示样式: " + getLayout());
            }
        }
        listener.onExpose(this);
    }

    @Override
    public void onClose() {
        listener.onClose();
    }


    @Override
    public void onSkip() {
        listener.onSkip();
    }


    @Override
    public void onDownloadStart() {
        listener.onStartDownload();
    }

    @Override
    public View getView(Context context) {
        // Nothing is cached, so two calls give two separate views.
        return createView(context);
    }

    @Override
    public AdInfo getAdInfo() {
        return this;
    }

    @Override
    public NativeObj<T, V> getResponse() {
        // Returning this makes getAdInfo().getResponse() in the logs read this object's own
        // fields.
        return this;
    }

    @Override
    public boolean isClickable() {
        return true;
    }

    @Override
    public boolean needsAppPermission() {
        // Worked cases: no app info gives true; app info with an appName of "Demo" and every other
        // detail empty gives false; app info whose details are all empty or null gives true.
        YYAdAppInfo appInfo = getAppInfo();
        if (appInfo == null) {
            return true;
        }
        // true only when the app info carries none of these details
        return TextUtils.isEmpty(appInfo.permissionsUrl) && appInfo.permissionsMap == null &&
                TextUtils.isEmpty(appInfo.privacyAgreement) &&
                TextUtils.isEmpty(appInfo.versionName) &&
                TextUtils.isEmpty(appInfo.appName);
    }

    public boolean hasSubItems() {
        // True when the AdInfo click count is positive; a count of zero or less gives false.
        return getAdInfo().getClickCount() > 0;
    }

    @Override
    public void load() {
        listener.onLoad(this);
    }

    /** The ad's description text as the views show it; the ad's description unless a network's ad knows better. */
    @Override
    public String getDisplayDescription() {
        // getDescription2 goes through this method, so overriding it changes both results.
        return getDescription();
    }

    /** The icon (logo) image URL the banner loads into its logo view; empty when none. */
    @Override
    public String getLogoImageUrl() {
        return "";
    }

    /** The ad's description text (the same as getDisplayDescription unless a network's ad knows better). */
    @Override
    public String getDescription2() {
        return getDisplayDescription();
    }

    /** The network label of the ad's source; null when the network gives none. */
    @Override
    public String getSource() {
        return null;
    }

    /** The view that closes the ad; null when the network gives none (the banner then hides its slot). */
    @Override
    public View createCloseView(Context context) {
        return null;
    }

    /** The network's logo (ad choices) view; null when the network gives none. */
    @Override
    public View getAdLogoView() {
        return null;
    }

    @Override
    public boolean isSelfRendering() {
        return false;
    }

    @Override
    public void bindView(Context context, SingleAdListener singleAdListener) {
        // Rendering is handed to the superclass's adRenderer along with this ad and the single-ad
        // listener.
        adRenderer.render(context,NativeObj.this,singleAdListener);
    }

    @Override
    public void registerContainer(ViewGroup viewGroup) {
        RenderUtil.attachContainer(this, viewGroup);
    }

    @Override
    public void bindInteractionViews(View view, View view1, View view2, List<View> list, List<View> list1, List<View> list2, com.evveza.sea.ad.base.response.base.AdCallback listener) {
        // Only the callback is kept; the view and list arguments are not used here.
        this.listener = listener;
    }

    @Override
    public void onAdClose() {
        // Passes this response to the callback as the closed ad.
        listener.onAdClose(this);
    }
}
