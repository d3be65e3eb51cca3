/*
 * Base class for full-screen ad responses that turns ad-network events into FullScreenCallback
 * calls on the listener stored by bindListener. Click and exposure first report to AdTracker and,
 * with debug enabled, log the ad's details; the other events go straight to the listener. The
 * object is its own AdInfo, so the tracker and the logs read the ad's fields from this instance.
 * bindListener has to run before any event, because every forwarding method dereferences the
 * listener.
 */
package com.evveza.sea.ad.base.response.fullscreen;

import android.app.Activity;

import androidx.annotation.fyfi_2;

import com.evveza.common.YYLog;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.base.AdResponse;
import com.evveza.sea.ad.bi.AdTracker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ad.core.AdInfo;

public abstract class FullScreenObj<T> extends AdResponse<T> implements FullScreenAd {

    public FullScreenObj(T t, AdRequest2 adRequest2) {
        super(t, adRequest2);
    }

    final String tag = "YYFullScreenObj";
    /**
     * Set only by bindListener and null before that; destroy does not clear it.
     */
    public FullScreenCallback listener;
    /** Request id reported by the Pangle (头条) SDK for this ad, when a partner sets it; only logged. */
    public String headerRequestId;

    @Override
    public void onClick() {
        // true marks a click for the tracker; onExpose makes the same call with false.
        AdTracker.reportAdEvent(this, true);
        // The timestamped detail line is built only in debug mode, so normal runs skip the date
        // formatting and string building.
        if (AdSdk.DebugConfig.debugEnabled) {
            YYLog.logD(tag, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA)
                    .format(new Date(System.currentTimeMillis())) +
                    "：广告发生点击 " + "广告位: " + touchLayer.pages +
                    " 广告商: " + getAdInfo().getPlatformTag() +
                    " 配置代码位: " + getAdInfo().getSlotName() +
                    " 实际请求代码位: " + getAdInfo().getDescription() +
                    " 请求Id: " + getAdInfo().getRequestId() +
                    " 实际请求Id: " + getAdInfo().getSourceId() +
                    " 头条RequestId: " + headerRequestId);
        }
        listener.onClick(this);
    }

    @Override
    public void onError(int code, String msg) {
        listener.onError(code, msg);
    }

    @Override
    public void onExpose() {
        AdTracker.reportAdEvent(this, false);
        if (AdSdk.DebugConfig.debugEnabled) {
            YYLog.logD(tag, "广告曝光 " + "广告位: " + touchLayer.pages +
                    " 广告商: " + getAdInfo().getPlatformTag() +
                    " networkCp: " + getAdInfo().getHeadline() + "[" + getAdInfo().getChannelName() + "]" +
                    " 曝光时候的实际价格: " + getRenderType() +
                    " 配置代码位: " + getAdInfo().getSlotName() +
                    " 实际请求代码位: " + getAdInfo().getDescription() +
                    " 请求Id: " + getAdInfo().getRequestId() +
                    " 实际请求Id: " + getAdInfo().getSourceId());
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
    public void bindListener(Activity activity, FullScreenCallback listener) {
        // The activity is not kept; only the callback is stored.
        this.listener = listener;
    }

    @Override
    public AdInfo getAdInfo() {
        return this;
    }

    /**
     * Public triggers for the callback's two full-screen events; nothing in this class calls them.
     */
    public void notifyFirst() {
        listener.onFullScreenFirst();
    }
    public void notifySecond() {
        listener.onFullScreenSecond();
    }

    @fyfi_2
    @Override
    public void destroy() {
        // Only fontStyle is cleared; the listener stays bound.
        fontStyle = null;
    }

    @Override
    public void load() {
        listener.onLoad(this);
    }

    @Override
    public void onAdClose() {
        listener.onAdClose(this);
    }
}
