/*
 * Loads and shows app-open ads for handler id 1 through a SplashAdManager frequency rule. The
 * constructor builds one reusable AdTask, tells the manager whether to delay loading and hooks
 * onSplashLoaded in as its splash callback. setActivity, setHostActivity and setContextActivity
 * issue requests. These are gated by the VIP check, the isRewardEnabled flag, the cached config
 * and AdState. Loaded lists arrive in loadAds, and dispatchAd picks a display path by response
 * type: splash view, rendered single view or insert ad. Every listener reports to adConfig and
 * goes quiet once destroy clears it.
 */
package com.evveza.sea.ad.reader.handle.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.util.Util;
import com.evveza.sdk.AdCache;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.cache.ConfigCache;
import com.evveza.sea.ad.base.config.AdConfigResponse;
import com.evveza.sea.ad.base.handle.AdTask;
import com.evveza.sea.ad.base.handle.BaseAdHandler;
import com.evveza.sea.ad.base.manager.AdManager;
import com.evveza.sea.ad.base.response.base.AdListenerDispatcher;
import com.evveza.sea.ad.base.response.insert.InsertAd;
import com.evveza.sea.ad.base.response.insert.InsertCallback;
import com.evveza.sea.ad.base.response.base.render.RenderAdResponse;
import com.evveza.sea.ad.base.response.splash.SplashAdResponse;
import com.evveza.sea.ad.base.view.single.SingleAdView;
import com.evveza.sea.ad.base.view.splash.SplashView;
import com.evveza.sea.ad.control.BiddingControl;
import com.evveza.sea.ad.reader.manager.splash.SplashAdManager;

import app.ad.AdState;
import app.ad.view2.SplashCallback;

import ad.core.AdInfo;
import adcore.AdResponse;

import java.util.List;

public class SplashHandler extends BaseAdHandler<AdResponse, SplashCallback> {
    static final String TAG = "CheckSplashInfo";
    /**
     * Holds the responses from the last loadAds, so that destroy can release every one of them.
     */
    private List<AdResponse> adList;
    /**
     * Built once in the constructor and reused by setActivity and setHostActivity.
     * setContextActivity builds a fresh task on each call.
     */
    public AdTask requestParams;
    /**
     * Launch mode taken from the constructor argument. Type 1 requests directly and turns on
     * delayed loading. Type 2 requests directly only when AdState.isActive(). Any other value
     * makes setActivity skip the request.
     */
    int splashType;
    /**
     * Filled by preloadConfig. While it is null, setHostActivity skips its preload request.
     */
    AdConfigResponse cachedConfig;
    public boolean isInsertAd;
    /**
     * Info of the latest loaded or attached ad, read by getAdUnitId and getAdPriority. Those two
     * must only be called after an ad has arrived.
     */
    private AdInfo adInfo;

    public SplashHandler(int adType) {
        super(1, 0, 0);
        splashType = adType;
        setFrequencyRule(AdManager.getInstance().registerHandler(1, SplashAdManager.class));
        adTaskBuilder = new AdTask.Builder()
                .setAdType(this.adType)
                .setPosition(position)
                .setCount(maxCount)
                .setRetry(this.adType)
                .setAdName("");
        // The casts below need the rule registered for SplashAdManager.class to be a
        // SplashAdManager. Delayed loading is on only for type 1.
        requestParams = adTaskBuilder.build();
        ((SplashAdManager) frequencyRule).setDelayLoad(adType == 1);
        ((SplashAdManager) frequencyRule).setSplashCallback(this::onSplashLoaded);
    }

    private void showInsertAd(InsertAd ad) {
        ad.bindListener(context instanceof Activity ? (Activity) context : activity, new InsertCallback() {
            @Override
            public void onAdShow(ad.core.AdInfo ad) {
                if (adConfig == null) {
                    return;
                }
                adConfig.onAdShow(ad);
            }


            @Override
            public void onError(int errorCode, String errorMsg) {
                if (adConfig == null) {
                    return;
                }
                adConfig.onError(errorCode, errorMsg);
            }

            @Override
            public void onAdHide(ad.core.AdInfo ad) {
                if (adConfig == null) {
                    return;
                }
                adConfig.onAdHide();
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClose(ad.core.AdInfo ad) {
                if (adConfig == null) {
                    return;
                }
                adConfig.onAdClose();
                ad.destroy();
            }

            @Override
            public void onAdSkip() {

            }

            @Override
            public void onAdEvent(ad.core.AdInfo ad) {
                AdListenerDispatcher.dispatch(this, ad);
            }

            @Override
            public void onStartDownload() {

            }
        });
    }

    private void showRenderAd(RenderAdResponse ad) {
        ad.bindView(context, this::bindSingleAdView);
    }

    private void showSplashAd(SplashAdResponse ad) {
        ad.showSplash(context, this::onSplashViewReady);
    }

    private void onSplashViewReady(SplashView splash) {
        if (adConfig == null) {
            return;
        }
        ViewGroup splashContainer = adConfig.getAdContainer();
        // The container is INVISIBLE while the splash view is attached and initialised. A task
        // posted for 100 ms later makes it VISIBLE again through setGroupVisible.
        splashContainer.setVisibility(View.INVISIBLE);
        splash.setContainer(splashContainer);
        // SplashNoDestroyListener reports close without destroying the ad. Release is left to
        // destroy.
        splash.initView(true, new SplashNoDestroyListener(this));
        splashContainer.postDelayed(() -> setGroupVisible(splashContainer), 100L);
    }

    private static void setGroupVisible(ViewGroup group) {
        if (group != null) group.setVisibility(View.VISIBLE);
    }

    private void onSplashLoaded(SplashAdResponse ad) {
        // adInfo is recorded before the adConfig check, so the status getters still work after
        // destroy has cleared adConfig.
        adInfo = ad.getAdInfo();
        if (adConfig == null) return;
        adConfig.onAdPreload();
        // The partner shows the ad from the screen's ad container (its activity).
        ad.attach(adConfig.getAdContainer(), new SplashAdListener(this));
    }

    private void dispatchAd(AdResponse ad) {
        // The flag is reset first, so a non-insert response clears a value left by an earlier
        // insert ad. A response of none of the three types shows nothing.
        isInsertAd = false;
        if (ad instanceof SplashAdResponse) {
            BiddingControl.addSceneAd(adType, ad.getAdInfo().getBidType(), ad.getAdInfo().getPlatformTag());
            showSplashAd((SplashAdResponse) ad);
        } else if (ad instanceof RenderAdResponse) {
            showRenderAd((RenderAdResponse) ad);
        } else if (ad instanceof InsertAd) {
            isInsertAd = true;
            showInsertAd((InsertAd) ad);
        }
    }

    private void bindSingleAdView(SingleAdView singleView) {
        if (adConfig == null) return;
        singleView.setContainer(adConfig.getAdContainer());
        singleView.bindAdData(new SplashSingleViewListener(this));
    }

    public void onNewIntent(Activity activity, Intent intent) {
        ((SplashAdManager) frequencyRule).launchSplash(activity, intent);
    }

    public void preloadConfig() {
        cachedConfig = ConfigCache.getInstance().getConfig(context, adType);
    }

    public void stopSplashAd() {
        frequencyRule.reset();
    }

    public void resumeSplashAd() {
        if (frequencyRule == null) {
            return;
        }
        frequencyRule.resetAdapterIfNeeded();
    }

    @Override
    public void loadAds(List<AdResponse> adList) {
        this.adList = adList;
        // Only the first response is dispatched, but the whole list is kept for destroy. adInfo is
        // set at once, while showing waits for the posted task.
        AdResponse ad = adList.get(0);
        adInfo = ad.getAdInfo();
        YYHandler.getInstance().weakHandler.post(() -> dispatchAd(ad));
    }

    @Override
    public void destroy() {
        super.destroy();
        // Clearing adConfig after super.destroy makes the adConfig-guarded callbacks in this
        // package return early.
        adConfig = null;
        if (adList != null) {
            for (AdResponse ad : adList) {
                ad.destroy();
            }
            adList = null;
        }
    }

    @Override
    public void setActivity(Activity activity) {
        super.setActivity(activity);
        // Skips the request when the user is VIP and AdCache is enabled. The log says VIP users
        // get no splash ad.
        if (AdSdk.isVipUser() && AdCache.getInstance().isEnabled()) {
            YYLog.logE(TAG, "用户是VIP或vip免广告，不请求开屏广告");
            return;
        }
        // The second guard logs that global ad blocking is on, or that the GDPR prompt has not
        // returned a result, and skips the request.
        if (AdSdk.isRewardEnabled()) {
            YYLog.logE(TAG, "全局广告屏蔽打开，或GDPR弹窗没返回结果，不请求广告");
            return;
        }

        boolean isCache = false;
        AdConfigResponse config = ConfigCache.getInstance().getConfig(activity, adType);
        // A cached config is applied to the rule before requesting. It is also remembered, so that
        // a context request runs at the end.
        if (config != null) {
            frequencyRule.updateConfig(config);
            frequencyRule.onConfigReady(false);
            isCache = true;
        }

        // Type 1 always requests now. Type 2 requests now when AdState.isActive(); otherwise it
        // queues a matched load and calls matchAd(true). Any other type requests nothing here.
        if (splashType == 1) {
            frequencyRule.requestAd(activity, requestParams, false, this);
        } else if (splashType == 2) {
            if (AdState.isActive()) frequencyRule.requestAd(activity, requestParams, false, this);
            else {
                frequencyRule.enqueueMatchedLoad(this.adType, this, requestParams);
                ((SplashAdManager)frequencyRule).matchAd(true);
            }
        }

        if (isCache) {
            // Runs after the main request and issues a second request through setContextActivity.
            setContextActivity(activity);
        }
    }

    @Override
    public void setHostActivity(Activity activity) {
        super.setHostActivity(activity);
        if (AdSdk.isRewardEnabled()) return;
        if (AdSdk.DebugConfig.debugEnabled)
            YYLog.logD(TAG, "预加载开屏，获取广告配置: " + cachedConfig + " 是否执行过热启开屏: " + AdState.screenAdReady);
        // When screenAdReady is set, the config is loaded if missing and the flag is cleared, so
        // this branch runs once each time the flag is set.
        if (AdState.screenAdReady) {
            if (cachedConfig == null) {
                preloadConfig();
            }
            AdState.setScreenAdReady(false);
        }
        // The preload request passes true as its third argument, unlike the main request in
        // setActivity. With no cached config, nothing is requested.
        if (cachedConfig != null) frequencyRule.requestAd(activity, requestParams, true, this);
    }

    @Override
    public void setContextActivity(Activity activity) {
        super.setContextActivity(activity);
        frequencyRule.requestAd(Util.getApp(), adTaskBuilder.build(), true, this);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onRefresh(Context context, boolean bidding, boolean refreshType) {

    }

    @Override
    public void onAttach(Context context) {

    }

    @Override
    public void onNoAdLoad(int errorCode, String errorMsg) {
        if (AdSdk.DebugConfig.debugEnabled)
            YYLog.logD(TAG, "noAdLoad code: " + errorCode + " message: " + errorMsg);
        if (adConfig == null) return;
        adConfig.onError(errorCode, errorMsg);
    }

    public int getAdStatus() {
        return ((SplashAdManager) frequencyRule).getPoolSize();
    }

    public String getAdUnitId() {
        return adInfo.getPlatformTag();
    }

    public int getAdPriority() {
        return adInfo.getAdRequest().adConfig.config.priority;
    }

    public boolean isReady() {
        return ((SplashAdManager) frequencyRule).hasValidAd();
    }
}
