/*
 * Base for template ads that wrap one network's ad object T. It turns the ad's click, expose,
 * close, show, fail, error and download events into calls on the AdCallback set through setAd, and
 * adds tracking and debug logging for clicks and exposes. The ad is also its own AdInfo, so its
 * log lines read fields from the ad itself. Rendering is handed either to the network's ad view or
 * to TemplateRenderHelper.
 */
package com.evveza.sea.ad.base.response.template;

import android.content.Context;

import androidx.annotation.fyfi_2;

import com.evveza.common.YYLog;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.base.AdResponse;
import com.evveza.sea.ad.base.response.base.render.RenderAdResponse;
import com.evveza.sea.ad.base.view.template.TemplateContainer;
import com.evveza.sea.ad.bi.AdTracker;

import ad.core.AdInfo;

/***
 * 模板广告基类
 * @param <T> 不同厂商的广告对象
 */
abstract public class TemplateAdBase<T> extends RenderAdResponse<T> implements TemplateRenderer{
    /**
     * Set by setAd. Every forwarding method except onAttach uses it without a null check, so it
     * must be set before the ad can raise events.
     */
    public com.evveza.sea.ad.base.response.base.AdCallback adCallback;
    final String logTag;

    public TemplateAdBase(T adObject, AdRequest2 request) {
        super(adObject, request);
        // The same tag is used for every instance, so debug logs from all template ads can be
        // filtered together.
        logTag = "YYTemplateObj";
    }

    @Override
    public void onClick() {
        // The superclass handles the click first. The click is then reported to tracking, with the
        // flag true here and false in onExpose, and only after that is the upper layer told.
        super.onClick();
        AdTracker.reportAdEvent(this, true);
        if ( AdSdk.config.debug ) {
            YYLog.logE(logTag, "《广告点击》 广告位: " + this.getTemplateInfo().getResponse().pages + " 广告商: "
                    + this.getTemplateInfo().getPlatformTag() + " 底层厂商: " + this.getTemplateInfo().getHeadline()
                    + "[" + this.getTemplateInfo().getTitle() + "] 价格: " + this.getTemplateInfo().getRenderType() + " 请求代码位: "
                    + this.getTemplateInfo().getDescription() + " 请求Id: " + this.getTemplateInfo().getRequestId()
                    + " 三方请求Id: " + this.getTemplateInfo().getNetworkName());
        }
        this.adCallback.onClick(this);
    }

    @Override
    public void onError(int code, String msg) {
        this.adCallback.onError(code, msg);
    }

    @Override
    public void onExpose() {
        super.onExpose();
        // Tracking, logging and the callback run inside a try, so an exception from any of them is
        // printed and dropped rather than thrown back to the caller. super.onExpose stays outside
        // the try and can still throw.
        try {
            AdTracker.reportAdEvent(this, false);
            if ( AdSdk.config.debug ) {
                YYLog.logE(logTag, "《广告曝光》 曝光位置: " + this.getTemplateInfo().getResponse().pages + " 广告商: "
                        + this.getTemplateInfo().getPlatformTag() + " 底层厂商: " + this.getTemplateInfo().getHeadline()
                        + "[" + this.getTemplateInfo().getTitle() + "] 曝光的实际价格: " + this.getRenderType()
                        + " 代码位: "
                        + this.getTemplateInfo().getSlotName() + " 请求Id: " + this.getTemplateInfo().getRequestId()
                        + " 三方请求Id: " + this.getTemplateInfo().getNetworkName());
            }
            this.adCallback.onExpose(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @fyfi_2
    public void setAd(com.evveza.sea.ad.base.response.base.AdCallback ad) {
        this.adCallback = ad;
    }

    @Override
    public void onStartDownload() {
        this.adCallback.onStartDownload();
    }

    /**
     * 将关闭回调转发给上层
     */
    @Override
    public void onAdClose() {
        this.adCallback.onAdClose(this);
    }

    @Override
    public void onAdShow() {
        this.adCallback.onAdShow();
    }

    @Override
    public void onAdFail() {
        this.adCallback.onAdFail();
    }

    /** The rendered view of the template ad: the network's ad view (see getAdView). */
    @Override
    public android.view.View createView(Context context) {
        return getAdView(context);
    }

    @Override
    public void renderTo(Context context, TemplateContainer container) {
        // Passes this ad and the target container to TemplateRenderHelper, which does the actual
        // rendering.
        TemplateRenderHelper.render(context, this, container);
    }

    /**
     * 设置是否可见
     * @param visibility 是否可见
     */
    @Override
    public void setVisibility(int visibility) {
        TemplateDispatcher.dispatch(this, visibility);
    }

    /**
     * 渲染层展示时，通知上层广告
     */
    @Override
    public void onAttach() {
        // Unlike the other forwarders, this one allows a missing callback, so an attach that comes
        // before setAd is quietly ignored.
        if ( this.adCallback != null ) {
            adCallback.onAttach(this);
        }
    }

    @Override
    public AdInfo getTemplateInfo() {
        // The ad serves as its own AdInfo, so the debug logs in onClick and onExpose read their
        // fields from this object.
        return this;
    }
}
