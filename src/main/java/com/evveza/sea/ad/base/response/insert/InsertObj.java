/*
 * Base class for interstitial ad responses that passes ad-network events to the InsertCallback
 * stored by bindListener. Click and exposure report to AdTracker, with true for a click and false
 * for an exposure, and log details in debug mode before they notify the listener. Close, skip,
 * error and download start go straight to the listener. load does nothing here and isPlaying
 * returns false. The listener is null until bindListener runs, so events that arrive before that
 * call fail.
 */
package com.evveza.sea.ad.base.response.insert;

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

/*
 * 描述：插屏广告
 */
public abstract class InsertObj<T> extends AdResponse<T> implements InsertAd {

    public InsertObj(T t, AdRequest2 adRequest2) {
        super(t, adRequest2);
    }

    final String tag = "YYInsertObj";
    /**
     * Assigned by bindListener, which ignores its Activity argument; destroy leaves it set.
     */
    public InsertCallback listener;

    @Override
    public void load() {

    }

    @Override
    public void onClick() {
        AdTracker.reportAdEvent(this, true);
        if (AdSdk.DebugConfig.debugEnabled) {
            YYLog.logD(tag, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA)
                    .format(new Date(System.currentTimeMillis())) +
                    "：广告发生点击 " + "广告位: " + touchLayer.pages +
                    " 广告商: " + getAdInfo().getPlatformTag() +
                    " 配置代码位: " + getAdInfo().getSlotName() +
                    " 实际请求代码位: " + getAdInfo().getDescription() +
                    " 请求Id: " + getAdInfo().getRequestId() +
                    " 实际请求Id: " + getAdInfo().getSourceId());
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
                    " 广告商 Cp: " + getAdInfo().getPlatformTag() +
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
        // The ad's download-start event reaches the callback under the name onStartDownload.
        listener.onStartDownload();
    }


    @Override
    public boolean isPlaying() {
        // Fixed false unless a subclass overrides it.
        return false;
    }

    @Override
    public AdInfo getAdInfo() {
        // The response itself serves as the AdInfo, so logging reads its own fields.
        return this;
    }

    @Override
    public void bindListener(Activity activity, InsertCallback listener) {
        this.listener = listener;
    }

    @fyfi_2
    @Override
    public void destroy() {
        // Clears only fontStyle.
        fontStyle = null;
    }

    @Override
    public void onAdClose() {
        // the listeners' onAdClose(AdInfo), not the no-op onAdClose(AdCoreView) the plain call picks
        listener.onAdClose((ad.core.AdInfo) this);
    }

}
