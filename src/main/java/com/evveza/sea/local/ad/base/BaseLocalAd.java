/*
 * Shared base for local ad strategies: it gives each subclass a container bound to itself, a
 * random hex id, a site config for local API requests and a rewarded-video show flow. showAd
 * builds a RewardAdHandler and wires its listener so that preload, show, hide and close events go
 * to AdCallbackDispatcher. Close, error and reward events go back to the abstract onAdResult,
 * onAdError and onReward, carrying the cfg passed at show time. Subclasses fill readDuration and
 * showTime before calling showAd, and reset clears ready.
 */
package com.evveza.sea.local.ad.base;

import android.app.Activity;
import android.content.Context;

import core.CoreAd;
import ad.reward.AdCallbackDispatcher;
import reward.RewardCallback;

import com.evveza.common.YYHandler;
import com.evveza.sea.ad.base.config.AdConfig;
import com.evveza.sea.ad.base.config.AdSiteConfig;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.reader.handle.reward.RewardAdHandler;
import com.evveza.sea.local.ad.AdContainer;
import com.evveza.sea.local.ad.AdStrategy;

import java.util.UUID;

/**
 * 本地广告策略基类
 * 提供统一的广告加载、展示流程和公共方法
 * 
 * @param <Cfg> 广告配置类型
 */
public abstract class BaseLocalAd<Cfg> implements AdStrategy<Cfg> {
    
    protected int readDuration;
    protected long showTime;
    public boolean ready;

    @Override
    public AdContainer<Cfg> createContainer(int adChgCount) {
        // adChgCount is ignored here; the container only keeps a reference to this strategy so it
        // can call back into it.
        return new AdContainer<>(this);
    }

    @Override
    public void reset() {
        ready = false;
    }

    protected String generateId() {
        // A UUID without its dashes leaves 32 lowercase hex characters.
        return UUID.randomUUID().toString().replace("-", "").toLowerCase();
    }

    /**
     * 构建通用广告配置
     */
    protected AdConfig buildAdConfig(int siteId, String placeId, String style, int count) {
        AdSiteConfig siteConfig = new AdSiteConfig();
        siteConfig.cp = "local_api_ad";
        siteConfig.placeId = placeId;
        // The request count is always 1; the count argument goes into time, not reqCount.
        siteConfig.reqCount = 1;
        siteConfig.siteId = siteId;
        siteConfig.platform = 2;
        siteConfig.style = style;
        siteConfig.time = count;
        siteConfig.flipSwitchV = 1;
        siteConfig.flipSwitch = 1;
        return new AdConfig(siteConfig);
    }

    /**
     * 展示激励视频广告
     */
    protected void showAd(Activity activity, int priority, int reqCount, String adKey, Cfg cfg) {
        RewardAdHandler handler = new RewardAdHandler(priority, 0,
                0, adKey, reqCount);
        // Inside this anonymous listener "this" is the RewardCallback, which is what
        // AdCallbackDispatcher receives, so subclass hooks must be reached through
        // BaseLocalAd.this.
        handler.setListener(new RewardCallback() {
            @Override
            public void onAdPreload() {
                AdCallbackDispatcher.onAdPreload(this);
            }

            @Override
            public void onAdShow(CoreAd ad) {
                AdCallbackDispatcher.onRewardGranted(this, ad);
            }

            @Override
            public void onAdHide() {
                AdCallbackDispatcher.onAdComplete(this);
            }

            @Override
            public void onAdClose(boolean success, boolean isInstantly) {
                AdCallbackDispatcher.showRewardHint(this, success, isInstantly);
                // The result is posted through YYHandler so onAdResult runs on the UI thread,
                // where subclasses show toasts.
                YYHandler.getInstance().runOnUi(() -> notifyResult(success, cfg));
            }

            @Override
            public void onError(int adType, String code) {
                onAdError(adType, code, cfg);
            }

            @Override
            public void onReward(Context context, AdRequest2 adRequest) {
                BaseLocalAd.this.onReward(context, adRequest, cfg);
            }

            private void notifyResult(boolean success, Object cfg) {
                // cfg arrives as Object and is cast back to Cfg unchecked; it is the same cfg
                // captured by showAd, so the cast matches.
                BaseLocalAd.this.onAdResult(success, (Cfg) cfg);
            }
        });
        // The listener is attached before show so that no callback from the handler is missed.
        handler.show(activity);
    }

    /**
     * 广告结果回调
     */
    public abstract void onAdResult(boolean success, Cfg cfg);

    /**
     * 视频广告展示错误回调
     */
    public abstract void onAdError(int adType, String code, Cfg cfg);

    /**
     * 视频广告激励回调
     */
    public abstract void onReward(Context context, AdRequest2 adRequest, Cfg cfg);
}
