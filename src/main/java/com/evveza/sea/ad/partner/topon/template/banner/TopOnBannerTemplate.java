/*
 * Adapts a loaded ATBannerView to TemplateAdBase, and the banner view itself serves as the ad's
 * view. The SDK's top ad info and request id are captured once, at construction. Validity depends
 * on the load time and readiness on the SDK's status. Destruction is posted to the main thread.
 */
package com.evveza.sea.ad.partner.topon.template.banner;

import android.content.Context;
import android.view.View;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.template.TemplateAdBase;
import com.evveza.sea.ad.partner.topon.TopOnAdUtils;

import bidding.ChannelSettings;

public class TopOnBannerTemplate extends TemplateAdBase<ATBannerView> {

    private ATAdInfo adInfo;
    private String requestId;

    public TopOnBannerTemplate(ATBannerView aTBannerView, AdRequest2 adRequest2) {
        super(aTBannerView, adRequest2);
        // With a null view or no top ad info, adInfo and requestId stay null, and getSdkRequestId
        // then returns null.
        if (aTBannerView != null) {
            ATAdStatusInfo adStatusInfo = aTBannerView.checkAdStatus();
            if (adStatusInfo != null && adStatusInfo.getATTopAdInfo() != null) {
                adInfo = adStatusInfo.getATTopAdInfo();
                requestId = adStatusInfo.getATTopAdInfo().getRequestId();
            }
        }
    }

    @Override
    public void attachView(View view) {

    }

    @Override
    public View createView(Context context) {
        // The context is ignored; the caller gets the SDK banner view, so attachView has nothing
        // to do.
        return adObject;
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void onRenderEvent (int event, int adType, String msg, ChannelSettings settings) {

    }

    @Override
    public void onWindowChange(int state) {

    }

    @Override
    public void onAdHide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void onAdStart() {

    }

    @Override
    public void onAdRefresh() {

    }

    @Override
    public boolean isRefreshing() {
        return false;
    }

    @Override
    public int getEcpmFloor() {
        return 0;
    }

    @Override
    public boolean isValid() {
        // The ad is valid while its age is at most TopOnAdUtils.getCacheValidMillis(). With a
        // limit of 1,800,000 ms, an ad loaded 600,000 ms ago is valid, and one loaded 1,900,000 ms
        // ago is not.
        return System.currentTimeMillis() - getTrackInfo().getLoadTime() <=
                TopOnAdUtils.getCacheValidMillis();
    }

    /** The TopOn SDK's facts of the shown banner (named apart from the ad's own getAdInfo). */
    public ATAdInfo getTopOnAdInfo() {
        return adInfo;
    }

    @Override
    public boolean isAdReady() {
        // Readiness comes from the SDK's current status, not from the info captured at
        // construction.
        if (null == adObject) {
            return false;
        }
        ATAdStatusInfo bannerView = adObject.checkAdStatus();
        if (null == bannerView){
            return false;
        }
        return bannerView.isReady();
    }

    @Override
    public String getSdkRequestId() {
        return requestId;
    }

    private void destroyView() {
        if (null != adObject) {
            // The SDK view is destroyed first, then the base class's destroy runs.
            adObject.destroy();
        }
        super.destroy();
    }

    @Override
    public void destroy() {
        //销毁需在主线程执行
        CoroutineHandler.post(Dispatcher.MAIN, () -> {
            destroyView();
        });
    }

    @Override
    public int getAdStyle() {
        return 0;
    }
}
